package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

/**
 * Save button of the recording dialog. It only shows a toast and stops playback; the recording
 * is already on disk, so nothing is written here.
 */
class SaveClickListener implements View.OnClickListener {
    final Harm_AccordianHarmoniumActivity.LoadResourcesTask.RecordClickListener owner;
    final Dialog dialog;

    SaveClickListener(Harm_AccordianHarmoniumActivity.LoadResourcesTask.RecordClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(owner.activity, "Saved Successfully !!!", Toast.LENGTH_SHORT).show();
        owner.stopPlayer();
        dialog.dismiss();
    }
}
