package com.valvalio.realplayharmonium.realsounds.dialogs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All values live in one private preferences file; a null context makes reads return the default
 * and writes do nothing.
 */
public class Preferences {
    public static boolean getBooleanPref(Context context, String key, boolean defValue) {
        if (context != null) {
            return context.getSharedPreferences("CHUMOB+CO.,+LTD.", 0).getBoolean(key, defValue);
        }
        return defValue;
    }

    public static void putBooleanPref(Context context, String prefKey, boolean flag) {
        if (context != null) {
            SharedPreferences.Editor spe = context.getSharedPreferences("CHUMOB+CO.,+LTD.", 0).edit();
            spe.putBoolean(prefKey, flag);
            // commit() writes synchronously, so the value is stored before the method returns.
            spe.commit();
        }
    }

    public static int getIntPref(Context context, String key, int value) {
        if (context != null) {
            return context.getSharedPreferences("CHUMOB+CO.,+LTD.", 0).getInt(key, value);
        }
        return value;
    }

    public static void putIntPref(Context context, String key, int value) {
        if (context != null) {
            SharedPreferences.Editor spe = context.getSharedPreferences("CHUMOB+CO.,+LTD.", 0).edit();
            spe.putInt(key, value);
            spe.commit();
        }
    }
}
