/*
 * RecyclerView limited to LinearLayoutManager that fills in layout animation parameters itself. It
 * gives each child its index and the child count so a layout animation controller can stagger
 * them.
 */
package com.st.calculator.main.photo.calorie;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;

public class CalorieRv extends RecyclerView {
    public CalorieRv(Context context) {
        super(context);

    }

    public CalorieRv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalorieRv(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        if (layout instanceof LinearLayoutManager) {
            // Any other manager, including null, is rejected with a ClassCastException.
            super.setLayoutManager(layout);
        } else {
            throw new ClassCastException("请使用LinearLayoutManager");
        }
    }

    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        if (getAdapter() != null && getLayoutManager() instanceof LinearLayoutManager) {
            LayoutAnimationController.AnimationParameters animationParameters = params.layoutAnimationParameters;
            // Parameters are created once per LayoutParams and reused on later layouts. Only index
            // and count are rewritten.
            if (animationParameters == null) {
                Animation animation = new AlphaAnimation(0, 1);
                animation.setDuration(1000);

                animationParameters = new LayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParameters;
            }

            animationParameters.count = count;
            animationParameters.index = index;
        } else {
            // Without an adapter or a linear manager, the ViewGroup default is used.
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
