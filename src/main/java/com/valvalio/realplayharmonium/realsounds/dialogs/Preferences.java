/*
 * Reads and writes boolean and int values in one private SharedPreferences file whose name is the
 * same in every method, so all callers share a single store. A null Context makes the getters
 * return the given default and the setters do nothing. Writes use commit, which saves
 * synchronously on the calling thread.
 */
package com.valvalio.realplayharmonium.realsounds.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    public static boolean getBooleanPref(Context context, String key, boolean defValue) {
        if (context != null) {
            return context.getSharedPreferences("CHUMOB+CO.,+LTD.", Context.MODE_PRIVATE).getBoolean(key, defValue);
        }
        return defValue;
    }

    public static void putBooleanPref(Context context, String prefKey, boolean flag) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("CHUMOB+CO.,+LTD.", Context.MODE_PRIVATE).edit();
            editor.putBoolean(prefKey, flag);
            editor.commit();
        }
    }

    public static int getIntPref(Context context, String key, int value) {
        if (context != null) {
            return context.getSharedPreferences("CHUMOB+CO.,+LTD.", Context.MODE_PRIVATE).getInt(key, value);
        }
        return value;
    }

    public static void putIntPref(Context context, String key, int value) {
        if (context != null) {
            SharedPreferences.Editor editor = context.getSharedPreferences("CHUMOB+CO.,+LTD.", Context.MODE_PRIVATE).edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }
}
