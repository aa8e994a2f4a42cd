package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

/**
 * Save button of the recording dialog. It only shows a toast and refreshes the list; nothing is
 * written here.
 */
class SaveClickListener implements View.OnClickListener {
    final Harm_AccordianHarmoniumActivity.RecordingsListener.RecordingItem owner;
    final Dialog dialog;

    SaveClickListener(Harm_AccordianHarmoniumActivity.RecordingsListener.RecordingItem owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(owner.listener.activity, "Saved Successfully !!!", Toast.LENGTH_SHORT).show();
        owner.refresh();
        dialog.dismiss();
    }
}
