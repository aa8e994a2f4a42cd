/*
 * Save button of the harmonium recording dialog: shows a short toast, stops playback through the
 * owning listener, and closes the dialog. It writes no file.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class SaveDialogClickListener implements View.OnClickListener
{
	final Harm_HarmoniumActivity.RecordClickListener owner;
	final Dialog dialog;
	SaveDialogClickListener(Harm_HarmoniumActivity.RecordClickListener owner,Dialog dialog)
    {
    	this.owner=owner;
    	this.dialog=dialog;
    }
	
	@Override
	public void onClick(View v) 
	{
         Toast.makeText(owner.activity,"Saved Successfully !!!",Toast.LENGTH_SHORT).show();
         owner.stopPlayback();
         dialog.dismiss();
	}
}
