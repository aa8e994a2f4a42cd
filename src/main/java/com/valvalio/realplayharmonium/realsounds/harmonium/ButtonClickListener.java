/*
 * Click handler that calls the harmonium activity's showAdForSongPick, whichever view was clicked.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final Harm_HarmoniumActivity activity;

    ButtonClickListener(Harm_HarmoniumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAdForSongPick();
    }
}
