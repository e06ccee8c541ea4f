package com.st.calculator.scan

import android.view.View

/**
 * Hides the owner's scan light view.
 */
internal class HideViewRunnable(private val owner: ScanCropController) : Runnable {
    /**
     * GONE rather than INVISIBLE, so the scan light takes no layout space.
     */
    override fun run() {
        owner.scanLightView.visibility = View.GONE
    }
}
