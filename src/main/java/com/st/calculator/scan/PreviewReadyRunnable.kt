package com.st.calculator.scan

import android.view.View

/**
 * Hides the host's scan light once the preview is ready.
 */
internal class PreviewReadyRunnable(private val host: ScanCropController) : Runnable {
    override fun run() {
        host.scanLightView.visibility = View.GONE
    }
}
