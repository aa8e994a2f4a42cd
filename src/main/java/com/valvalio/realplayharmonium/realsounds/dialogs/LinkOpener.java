package com.valvalio.realplayharmonium.realsounds.dialogs;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.valvalio.realplayharmonium.realsounds.harmonium.HarmoniumApplication;

public class LinkOpener {
    /**
     * Opens the app's page in the store app, or on the store's web site when no store app is
     * installed.
     */
    public static void openStorePage(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // The package name is appended as it is, so storeUrl must end where the id goes.
            openUrl(context, HarmoniumApplication.storeUrl + packageName);
        }
    }

    /**
     * Nothing catches ActivityNotFoundException here; the caller gets it when no app can view the
     * URL.
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
