/*
 * Sets up the process at start: keeps the application context in appContext, then prepares the
 * skin manager and scans for skins.
 */
package com.st.calculator

import android.app.Application
import android.content.Context
import unnamed.SimpleSkinTaskListener
import unnamed.SkinManager

class MainApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set before the skin setup, so appContext is ready for anything that runs after it; as a
        // lateinit property, reading it before this line throws.
        appContext = applicationContext
        SkinManager.getInstance().init(this)
        SkinManager.getInstance().scanSkins(SimpleSkinTaskListener(false))
    }

    companion object {
        @JvmStatic
        lateinit var appContext: Context
            private set
    }
}
