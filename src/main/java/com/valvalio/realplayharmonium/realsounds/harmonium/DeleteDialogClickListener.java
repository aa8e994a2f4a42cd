/*
 * Delete button of the harmonium recording dialog: removes the file at the activity's recordPath,
 * stops playback through the owning listener, and dismisses the dialog.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.app.Dialog;
import android.view.View;

import java.io.File;

class DeleteDialogClickListener implements View.OnClickListener 
{
	final Harm_HarmoniumActivity.RecordClickListener owner;
	final Dialog dialog;
	DeleteDialogClickListener(Harm_HarmoniumActivity.RecordClickListener owner,Dialog dialog)
	{
		this.owner=owner;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v)
	{
        File recording = new File(owner.activity.recordPath);
        // Deletion needs a non-null view; with a null one the handler only stops playback and
        // dismisses.
        if(v!=null)
		{ recording.delete(); }
        owner.stopPlayback();
        dialog.dismiss();
	}
	
}
