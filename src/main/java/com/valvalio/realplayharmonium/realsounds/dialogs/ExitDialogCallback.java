/*
 * Handles the exit dialog's buttons: cancel only dismisses the dialog, while exit closes the
 * task's activities where the platform allows and then ends the process with System.exit(0).
 */
package com.valvalio.realplayharmonium.realsounds.dialogs;

import android.app.Activity;
import android.os.Build;

class ExitDialogCallback extends StyledDialog.ButtonCallback {
    final ExitAppDialog owner;
    final Activity activity;
    ExitDialogCallback(ExitAppDialog exitDialog, Activity activity) {
        owner = exitDialog;
        this.activity = activity;
    }

    @Override
    public void onNegative(StyledDialog dialog) {
        dialog.cancel();
    }

    @Override
    public void onPositive(StyledDialog dialog) {
        // finishAffinity needs API 16; older versions go straight to System.exit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.finishAffinity();
        }
        System.exit(0);
    }
}
