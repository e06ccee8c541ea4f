/*
 * Turns immersive mode back on only when the system UI visibility flags are all clear.
 */
package com.st.calculator.main.photo

import android.view.View
import com.snail.utilsdk.ImmersiveUtil

internal class SystemUiListener(private val activity: PhotoResultActivity) : View.OnSystemUiVisibilityChangeListener {
    override fun onSystemUiVisibilityChange(visibility: Int) {
        ImmersiveUtil.applyImmersive(activity, visibility == 0)
    }
}
