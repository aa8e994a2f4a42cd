package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.app.Dialog;
import android.view.View;

import java.io.File;

/**
 * Deletes the file at the activity's recordPath, refreshes the list, then closes the dialog.
 */
class DeleteClickListener implements View.OnClickListener {
    final Harm_AccordianHarmoniumActivity.RecordingsListener.RecordingItem owner;
    final Dialog dialog;

    DeleteClickListener(Harm_AccordianHarmoniumActivity.RecordingsListener.RecordingItem owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        File file = new File(owner.listener.activity.recordPath);
        if (v != null) file.delete();
        owner.refresh();
        dialog.dismiss();
    }
}
