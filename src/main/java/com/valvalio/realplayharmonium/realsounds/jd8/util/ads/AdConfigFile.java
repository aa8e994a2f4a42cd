package com.valvalio.realplayharmonium.realsounds.jd8.util.ads;

import android.content.Context;

import java.io.File;

/**
 * The file in the app's private storage that keeps the last house-ad config from the server.
 */
public class AdConfigFile {
    public static File getConfigFile(Context context) {
        // The same path on every call, inside the app's private files directory.
        return new File(context.getFilesDir(), "ad_config.json");
    }
}
