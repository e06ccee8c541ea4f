/*
 * Row view that renders a solver result group as LaTeX in a MathView found once in
 * onFinishInflate. bind chooses the text colour: the skin colour when colored, a fixed resource
 * colour when only highlighted, and white otherwise. Highlighted rows also get clickable, larger
 * text, and a null group shows empty text.
 */
package com.st.calculator.main.equation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.LogUtil;
import com.st.calculator.solver.ResultGroup;

import katex.hourglass.in.mathlib.MathView;

import unnamed.SkinManager;

public class EquationItemView extends LinearLayout {
    /**
     * Package-private, unlike the two flags, so other classes in this package can reach it.
     */
    MathView mathView;
    private boolean colored;
    private boolean highlighted;

    public EquationItemView(Context context) {
        super(context);
        this.colored = true;
    }

    public EquationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.colored = true;
    }

    public EquationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.colored = true;
    }

    public EquationItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.colored = true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.mathView = this.findViewById(R.id.math_view);
    }

    public void bind(ResultGroup resultGroup, boolean colored, boolean highlighted) {
        // Writes a debug line with a fixed tag on every bind.
        LogUtil.debug("拍照", "bindData");
        this.colored = colored;
        this.highlighted = highlighted;
        if(this.colored) {
            this.mathView.setTextColor(SkinManager.getInstance().getColor(R.color.bz));
        } else if(this.highlighted) {
            // Reached only when colored is false and highlighted is true.
            this.mathView.setTextColor(this.mathView.getResources().getColor(R.color.ed));
        } else {
            this.mathView.setTextColor(-1);
        }

        if(this.highlighted) {
            // Set only for highlighted rows; nothing in bind sets the size or clickability back.
            this.mathView.clickable(true).setTextSize(24);
        }

        // A null group is shown as empty text instead of failing on getLatex.
        this.mathView.setDisplayText(resultGroup == null?"":resultGroup.getLatex());
    }
}
