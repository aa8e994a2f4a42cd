/*
 * Shares a plain-text message through the system chooser: the app name and a colon, a newline,
 * then HarmoniumApplication.storeUrl followed by the package name.
 */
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
        String title = this.activity.getApplicationContext().getResources().getString(R.string.app_name) + " :";
        String link = HarmoniumApplication.storeUrl + this.activity.getApplicationContext().getPackageName();
        Intent intentShare = new Intent(Intent.ACTION_SEND);
        intentShare.setType("text/plain");
        intentShare.putExtra(Intent.EXTRA_TEXT, title + "\n" + link);
        // createChooser makes the system show the app picker each time, titled Share via, instead
        // of using a remembered default.
        this.activity.startActivity(Intent.createChooser(intentShare, "Share via"));
    }
}
