package com.st.calculator

import android.os.Handler
import android.os.Looper
import calculator.photo.math.scientific.equation.converter.R

/**
 * The app's check of its own integrity: the running package must be the one its resources were
 * built for (a repackaged copy has another name). The check runs once, on the main thread after
 * the current work, and a failed check stops the app.
 */
object IntegrityChecker {
    private var scheduled = false

    @JvmStatic
    fun scheduleCheck() {
        // Only the first call posts the check. The flag is never cleared, so the check runs at
        // most once per process.
        if (scheduled) {
            return
        }
        scheduled = true
        Handler(Looper.getMainLooper()).post { check() }
    }

    private fun check() {
        // The generated R class sits in the package the resources were built for, e.g. a.b.R gives
        // a.b.
        val expected = R::class.java.name.removeSuffix(".R")
        if (MainApp.appContext.packageName != expected) {
            throw SecurityException("This copy of the app has been altered")
        }
    }
}
