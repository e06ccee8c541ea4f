/*
 * Starts solving the owning EquationPage's expression when an animation ends; start and repeat
 * callbacks do nothing.
 */
package com.st.calculator.main.equation

import android.view.animation.Animation

class AnimationEndListener internal constructor(private val owner: EquationPage) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        owner.solveExpression()
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
