package com.st.calculator

import android.app.Application
import android.content.Context

class MainApp : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }

    companion object {
        @JvmStatic
        lateinit var appContext: Context
            private set
    }
}
