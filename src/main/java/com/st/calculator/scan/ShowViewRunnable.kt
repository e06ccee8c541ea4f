/*
 * Makes the owner's scan light view visible when run.
 */
package com.st.calculator.scan

import android.view.View

class ShowViewRunnable(private val owner: ScanCropController) : Runnable {

    override fun run() {
        owner.scanLightView.visibility = View.VISIBLE
    }
}
