/*
 * Opens the app's store listing on click, preferring a store app and falling back to the web page.
 */
package com.valvalio.realplayharmonium.realsounds.harmonium;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateAppClickListener implements View.OnClickListener {

    final Harm_HomeActivity activity;

    RateAppClickListener(final Harm_HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only an installed store app answers the market: scheme; the id is the running package
        // name.
        Uri uri = Uri.parse("market://details?id=" + this.activity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // When no app handles the URI, startActivity throws ActivityNotFoundException, and the
            // catch opens the https page, whose id is fixed in the string.
            this.activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No store app installed, fall back to the browser
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.valvalio.realplayharmonium.realsounds.jd8")));
        }
    }
}
