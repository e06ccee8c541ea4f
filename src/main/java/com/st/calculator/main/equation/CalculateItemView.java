/*
 * List row view that shows one solver result as rendered LaTeX, with an icon marking it right or
 * wrong. Child views are looked up once in onFinishInflate, so bind works only after inflation
 * from a layout holding both ids. bind sets the text colour from the colored and highlighted flags
 * and from the result's validity. It enlarges the math and makes it clickable when highlighted,
 * then sets the text.
 */
package com.st.calculator.main.equation;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import calculator.photo.math.scientific.equation.converter.R;

import com.st.calculator.solver.ResultItem;

import katex.hourglass.in.mathlib.MathView;

import unnamed.SkinManager;

public class CalculateItemView extends LinearLayout {
    private MathView mathView;
    private ImageView icon;
    /**
     * Every constructor sets this to true, and it stays true until bind sets it.
     */
    private boolean colored;
    private boolean highlighted;

    public CalculateItemView(Context context) {
        super(context);
        this.colored = true;
    }

    public CalculateItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.colored = true;
    }

    public CalculateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.colored = true;
    }

    public CalculateItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.colored = true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.mathView = this.findViewById(R.id.math_view);
        this.icon = this.findViewById(android.support.v4.R.id.icon);
    }

    public void bind(ResultItem resultItem, boolean colored, boolean highlighted) {
        this.colored = colored;
        this.highlighted = highlighted;
        if(this.colored) {
            this.mathView.setTextColor(SkinManager.getInstance().getColor(R.color.bz));
        } else {
            // As an ARGB int, -1 is opaque white.
            this.mathView.setTextColor(-1);
        }

        if(this.highlighted) {
            // Applied only to highlighted rows; bind has no branch that sets the size or
            // clickability back.
            this.mathView.clickable(true).setTextSize(24);
        }

        Resources res = this.mathView.getContext().getResources();
        int bg_right = res.getColor(R.color.ed);
        int bg_wrong = res.getColor(R.color.ee);
        boolean isCorrect;
        // Only a valid result shows the icon, and isCorrect picks which of the two drawables it
        // uses.
        if(resultItem.isValid()) {
            isCorrect = resultItem.isCorrect();
            this.icon.setVisibility(VISIBLE);
            this.icon.setImageResource(isCorrect?R.drawable.gl:R.drawable.g6);
            // For an uncoloured highlighted row, this overrides the white set above. The first
            // colour is used when the result is correct and the second when it is wrong.
            if(!this.colored && this.highlighted) {
                if(isCorrect) {
                    this.mathView.setTextColor(bg_right);
                } else {
                    this.mathView.setTextColor(bg_wrong);
                }
            }
        } else {
            if(!this.colored && this.highlighted) {
                // An invalid result uses the same colour as a correct one.
                this.mathView.setTextColor(bg_right);
            }

            // INVISIBLE still reserves the icon's space in the layout.
            this.icon.setVisibility(INVISIBLE);
        }

        this.mathView.setDisplayText(resultItem.getLatex());
    }
}
