/*
 * Builds the whole dialog in code: a vertical layout holds the inflated custom view, wrapped in a
 * ScrollView when asked, above a bar of text buttons aligned to the end edge. The Builder only
 * gathers settings, and the constructor reads them once when build is called. Each button carries
 * its DialogButton as a tag, and onClick passes positive and negative clicks to the callback,
 * which decides whether to dismiss.
 */
package com.valvalio.realplayharmonium.realsounds.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.EnumMap;
import java.util.Map;

/**
 * A dialog that shows a custom view above a row of coloured text buttons. Each button reports to
 * the builder's ButtonCallback; the dialog closes only when the callback closes it.
 */
public class StyledDialog extends Dialog implements View.OnClickListener {
    /**
     * Copied from the builder; callback() must be set before build whenever a positive or negative
     * button is shown.
     */
    private final ButtonCallback callback;
    private final View customView;

    StyledDialog(Builder builder) {
        super(builder.context);
        callback = builder.callback;
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Inflated against root without attaching, so it gets LinearLayout params; customView()
        // must have been called first so that customViewRes names a real layout.
        customView = LayoutInflater.from(builder.context).inflate(builder.customViewRes, root, false);
        if (builder.wrapInScrollView) {
            // A ScrollView takes a single child, which here is the custom view.
            ScrollView scrollView = new ScrollView(builder.context);
            scrollView.addView(customView);
            root.addView(scrollView);
        } else {
            root.addView(customView);
        }
        LinearLayout buttonBar = new LinearLayout(builder.context);
        // END puts the buttons at the right edge in left-to-right layouts and at the left edge in
        // right-to-left ones.
        buttonBar.setGravity(Gravity.END);
        // The fixed order puts the positive button last, at the end edge, whatever order the
        // builder calls came in. A NEUTRAL button appears only if texts holds it, and no builder
        // method here adds that entry, so neutralColor alone shows nothing.
        for (DialogButton which : new DialogButton[]{DialogButton.NEUTRAL, DialogButton.NEGATIVE, DialogButton.POSITIVE}) {
            if (builder.texts.containsKey(which)) {
                TextView button = new TextView(builder.context);
                button.setText(builder.texts.get(which));
                button.setAllCaps(true);
                button.setTypeface(Typeface.DEFAULT_BOLD);
                // These values are raw pixels, not dp, so the buttons look smaller on denser
                // screens.
                button.setPadding(32, 24, 32, 24);
                if (builder.colors.containsKey(which)) {
                    // Without a colour entry, the button keeps the TextView's default text colour.
                    button.setTextColor(ContextCompat.getColor(builder.context, builder.colors.get(which)));
                }
                // onClick tells the buttons apart by this tag, and the tests find buttons with
                // findViewWithTag.
                button.setTag(which);
                button.setOnClickListener(this);
                buttonBar.addView(button);
            }
        }
        root.addView(buttonBar);
        setContentView(root);
    }

    public View getCustomView() {
        return customView;
    }

    @Override
    public void onClick(View view) {
        // Enum constants are single instances, so == matches them; a neutral click matches neither
        // branch and does nothing.
        if (view.getTag() == DialogButton.POSITIVE) {
            callback.onPositive(this);
        } else if (view.getTag() == DialogButton.NEGATIVE) {
            callback.onNegative(this);
        }
    }

    /**
     * Each setter stores one entry per button in an EnumMap, so calling a setter again overwrites
     * the earlier value.
     */
    public static class Builder {
        final Context context;
        int customViewRes;
        boolean wrapInScrollView;
        // String resources of the buttons to show, and colour resources of their text.
        final Map<DialogButton, Integer> texts = new EnumMap<>(DialogButton.class);
        final Map<DialogButton, Integer> colors = new EnumMap<>(DialogButton.class);
        ButtonCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            customViewRes = layoutRes;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder positiveText(int textRes) {
            texts.put(DialogButton.POSITIVE, textRes);
            return this;
        }

        public Builder negativeText(int textRes) {
            texts.put(DialogButton.NEGATIVE, textRes);
            return this;
        }

        public Builder positiveColor(int colorRes) {
            colors.put(DialogButton.POSITIVE, colorRes);
            return this;
        }

        public Builder negativeColor(int colorRes) {
            colors.put(DialogButton.NEGATIVE, colorRes);
            return this;
        }

        public Builder neutralColor(int colorRes) {
            colors.put(DialogButton.NEUTRAL, colorRes);
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public StyledDialog build() {
            return new StyledDialog(this);
        }
    }

    /**
     * Told which button was pressed; a button that is not overridden does nothing.
     */
    public abstract static class ButtonCallback {
        public void onPositive(StyledDialog dialog) {
        }

        public void onNegative(StyledDialog dialog) {
        }
    }

    public static class DialogException extends RuntimeException {
        public DialogException(String message) {
            super(message);
        }
    }
}
