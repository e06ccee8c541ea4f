package com.st.calculator

import com.st.calculator.db.HistoryDatabase
import unnamed.SkinManager

/** The app's process-wide singletons outlive a Robolectric test and its application: tests that need them fresh drop them. */
object Singletons {
    fun drop() {
        for (type in listOf(SkinManager::class.java, HistoryDatabase::class.java, com.st.calculator.db.HistoryManager::class.java)) {
            type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }
}
