/*
 * Forwards system UI visibility changes to SystemUiUtils.setSystemBarsVisible, passing true only
 * when no visibility flag is set.
 */
package com.st.calculator.main

import android.view.View

import com.snail.utilsdk.SystemUiUtils

class FullscreenListener(private val activity: MainActivity) : View.OnSystemUiVisibilityChangeListener {

    override fun onSystemUiVisibilityChange(visibility: Int) {
        SystemUiUtils.setSystemBarsVisible(activity, visibility == View.SYSTEM_UI_FLAG_VISIBLE)
    }
}
