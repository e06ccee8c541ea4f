/*
 * Looks up one typeface from the skin manager by the font's asset name. It sets that typeface on
 * each TextView found by walking the given views and their descendants.
 */
package com.st.calculator.typeface;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.SkinManager;

/**
 * Sets a font on every TextView under the given views, as the current skin supplies it.
 */
public class FontApplier {

    public static void applyFont(AppFont font, View... views) {
        Typeface typeface = SkinManager.getInstance().getTypeface(font.assetName);
        for (View view : views) {
            apply(typeface, view);
        }
    }

    private static void apply(Typeface typeface, View view) {
        // A TextView ends the search on its branch, other ViewGroups are walked depth first, and
        // any other view is skipped.
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(typeface, group.getChildAt(i));
            }
        }
    }
}
