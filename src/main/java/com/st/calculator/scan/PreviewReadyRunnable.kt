package com.st.calculator.scan

import android.view.View

/**
 * Hides the host's scan light once a crop is cancelled.
 */
internal class PreviewReadyRunnable(private val host: ScanCropController) : Runnable {
    override fun run() {
        host.scanLightView.visibility = View.GONE
    }
}
