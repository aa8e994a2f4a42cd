package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.content.Intent;
import android.view.View;

class ShareAppClickListener implements View.OnClickListener {

    final Harm_HomeActivity activity;

    ShareAppClickListener(final Harm_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The shared text is the app name plus " :", then on a new line the store URL joined with
        // the package name.
        String s = new StringBuilder().append(this.activity.getApplicationContext().getResources().getString(R.string.app_name)).append(" :").toString();
        String s2 = new StringBuilder().append(HarmoniumApplication.storeUrl).append(this.activity.getApplicationContext().getPackageName()).toString();
        Intent intentShare = new Intent("android.intent.action.SEND");
        intentShare.setType("text/plain");
        intentShare.putExtra("android.intent.extra.TEXT", new StringBuilder().append(s).append("\n").append(s2).toString());
        // The chooser lets the user pick any app that accepts plain text.
        this.activity.startActivity(Intent.createChooser(intentShare, "Share via"));
    }
}
