package com.valvalio.realplayharmonium.realsounds.jd8.util.ads;

import android.content.Context;

import com.valvalio.realplayharmonium.realsounds.dialogs.LinkOpener;

/**
 * Opens an ad's link: a web address in the browser, anything else as a package name on its store
 * page.
 */
public class AdLinkOpener {
    public static void openLink(Context context, String link) {
        // The prefix test is case-sensitive, and link must not be null.
        if (link.startsWith("http://") || link.startsWith("https://")) {
            LinkOpener.openUrl(context, link);
        } else {
            LinkOpener.openStorePage(context, link);
        }
    }
}
