/*
 * Handles the No button of the delete confirmation by cancelling the dialog, leaving both the file
 * and the list untouched.
 */
package com.valvalio.realplayharmonium.realsounds.playlist;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    CancelDialogListener(DeleteClickListener deleteClickListener) {
        owner = deleteClickListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
