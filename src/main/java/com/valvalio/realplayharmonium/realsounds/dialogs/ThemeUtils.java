/*
 * Resolves single attributes from a Context's theme into colours, pixel sizes, drawables and
 * booleans, and rescales a colour's alpha. Each lookup passes a one-element array to
 * obtainStyledAttributes and reads index 0. It recycles the TypedArray in a finally block, so the
 * array is returned even when reading throws.
 */
package com.valvalio.realplayharmonium.realsounds.dialogs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class ThemeUtils {
    /**
     * Multiplies the existing alpha rather than replacing it: alpha 255 with 0.5 gives
     * round(127.5) = 128, and alpha 128 with 0.5 gives 64. Keep the factor within 0 to 1 so the
     * result stays in 0 to 255.
     */
    public static int withAlpha(int in, float alpha) {
        return Color.argb(Math.round(Color.alpha(in) * alpha), Color.red(in), Color.green(in), Color.blue(in));
    }

    public static int getColorAttrDefault(Context context, int attr) {
        // A missing attribute yields 0, which is transparent black.
        return getColorAttr(context, attr, 0);
    }

    public static int getColorAttr(Context context, int attr, int defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    public static int getDimensionAttrDefault(Context context, int attr) {
        // Returns -1 when the theme does not define the attribute.
        return getDimensionAttr(context, attr, -1);
    }

    public static int getDimensionAttr(Context context, int attr, int defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getDimensionPixelSize(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    public static Drawable getDrawableAttr(Context context, int attr) {
        return getDrawableAttrOrDefault(context, attr, null);
    }

    private static Drawable getDrawableAttrOrDefault(Context context, int attr, Drawable defaultDrawable) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        Drawable d = null;
        // Any Throwable from the lookup is swallowed and d stays null, so the method then returns
        // null rather than the default.
        try {
            d = a.getDrawable(0);
            if (d == null) {
                d = defaultDrawable;
            }
        } catch (Throwable th) {
        } finally {
            a.recycle();
        }
        return d;
    }

    public static boolean getBooleanAttr(Context context, int attr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            // An undefined attribute reads as false.
            return a.getBoolean(0, false);
        } finally {
            a.recycle();
        }
    }
}
