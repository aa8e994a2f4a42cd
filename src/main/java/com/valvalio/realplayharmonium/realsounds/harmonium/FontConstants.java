package com.valvalio.realplayharmonium.realsounds.harmonium;

/**
 * Asset path of the font that the record dialogs and the recordings title use.
 */
public class FontConstants {
    /**
     * Relative to the assets folder, as Typeface.createFromAsset expects.
     */
    public static final String FONT_PATH = "fonts/harmonium.ttf";
}
