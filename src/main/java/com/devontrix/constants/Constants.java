package com.devontrix.constants;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Shared values for the screens.
 */
public class Constants {

    // The font that SingleQuote loads for its label too.
    private static final String FONT_PATH = "fonts/MyriadProCond.otf";

    /**
     * The app's typeface for list rows and labels.
     */
    public static Typeface getTypeFace(Context context) {
        // Screens.FONT in the tests holds this same path, so the two change together.
        return Typeface.createFromAsset(context.getAssets(), FONT_PATH);
    }
}
