/*
 * Re-applies immersive mode on the result activity whenever system UI visibility changes,
 * switching it on only when no visibility flags are set.
 */
package com.st.calculator.main.equation

import android.view.View

import com.snail.utilsdk.ImmersiveHelper

internal class SystemUiListener(private val activity: EquationResultActivity) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        ImmersiveHelper.setImmersive(activity, visibility == View.SYSTEM_UI_FLAG_VISIBLE)
    }
}
