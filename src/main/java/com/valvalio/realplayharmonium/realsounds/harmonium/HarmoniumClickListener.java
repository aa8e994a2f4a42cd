/*
 * Click handler that calls the harmonium activity's showAdForMainPager, whichever view was
 * clicked.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.view.View;

class HarmoniumClickListener implements View.OnClickListener {
    final Harm_HarmoniumActivity activity;

    HarmoniumClickListener(Harm_HarmoniumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAdForMainPager();
    }
}
