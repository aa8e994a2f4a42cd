/*
 * Reacts to the exit dialog's rating bar by recording rated_app, which keeps the rating panel
 * hidden in later exit dialogs.
 */
package com.valvalio.realplayharmonium.realsounds.dialogs;

import android.widget.RatingBar;
import android.widget.Toast;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final ExitAppDialog owner;

    RatingChangeListener(ExitAppDialog exitDialog) {
        owner = exitDialog;
    }

    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Set on every change, whether or not fromUser is true, so even a low rating stops future
        // prompts.
        Preferences.putBooleanPref(owner.activity, "rated_app", true);
        // Only ratings above 3 open the store page; lower ones only mark the app rated.
        if (rating > 3.0f) {
            Toast.makeText(owner.activity, "Thanks you very much! Please scroll down and review in Google Play..", Toast.LENGTH_SHORT).show();
            LinkOpener.openStorePage(owner.activity, owner.activity.getPackageName());
            owner.activity.finish();
        }
    }
}
