/*
 * Click handler for the accordion recording dialog; its owning RecordClickListener supplies the
 * activity and the player to stop.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.app.Dialog;
import android.view.View;

import java.io.File;

/**
 * Deletes the file at the activity's recordPath, stops playback, then closes the dialog.
 */
class DeleteClickListener implements View.OnClickListener {
    final Harm_AccordianHarmoniumActivity.LoadResourcesTask.RecordClickListener owner;
    final Dialog dialog;

    DeleteClickListener(Harm_AccordianHarmoniumActivity.LoadResourcesTask.RecordClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        File file = new File(owner.activity.recordPath);
        // The file is removed only when a view is passed; a null view still stops playback and
        // closes the dialog. The result of delete is not checked, so a missing file is ignored.
        if (v != null) file.delete();
        owner.stopPlayer();
        dialog.dismiss();
    }
}
