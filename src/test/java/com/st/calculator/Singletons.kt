package com.st.calculator

import com.st.calculator.db.HistoryDatabase
import unnamed.SkinManager

/** The app's process-wide singletons outlive a Robolectric test and its application: tests that need them fresh drop them. */
object Singletons {
    fun dropHistory() = drop(HistoryDatabase::class.java, com.st.calculator.db.HistoryManager::class.java)

    fun drop() = drop(SkinManager::class.java, HistoryDatabase::class.java, com.st.calculator.db.HistoryManager::class.java)

    private fun drop(vararg types: Class<*>) {
        // Every listed class needs a static, non-final field named instance; otherwise reflection
        // throws and the drop fails.
        for (type in types) type.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
