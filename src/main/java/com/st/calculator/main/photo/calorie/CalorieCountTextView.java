/*
 * Text view that sets the bold typeface from the Oswald-Bold.ttf asset in each of its three
 * constructors, so inflated and code-built instances look alike.
 */
package com.st.calculator.main.photo.calorie;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CalorieCountTextView extends AppCompatTextView {
    public CalorieCountTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public CalorieCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public CalorieCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(context);
    }

    public void applyFont(Context context) {
        // Builds a new Typeface from the asset on every call, which means once per constructed
        // view.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Oswald-Bold.ttf");
        setTypeface(typeface);
    }
}
