/*
 * Handles the rate-now button. It records rated_app so later exit dialogs skip the rating panel,
 * shows a thank-you toast, opens this app's own store page and finishes the activity behind the
 * dialog.
 */
package com.valvalio.realplayharmonium.realsounds.dialogs;

import android.view.View;
import android.widget.Toast;

class RateNowClickListener implements View.OnClickListener {
    final ExitAppDialog owner;

    RateNowClickListener(ExitAppDialog exitDialog) {
        owner = exitDialog;
    }

    public void onClick(View view) {
        Preferences.putBooleanPref(owner.activity, "rated_app", true);
        Toast.makeText(owner.activity, "Thanks you very much! Please scroll down and review in Google Play..", Toast.LENGTH_SHORT).show();
        LinkOpener.openStorePage(owner.activity, owner.activity.getPackageName());
        owner.activity.finish();
    }
}
