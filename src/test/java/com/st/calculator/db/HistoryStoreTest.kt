/*
 * Checks that history entries added through the history-package recorder persist newest first
 * within each type, with true filing a science entry and false a base one. It also checks that
 * removing one entry or clearing one type leaves the other type's entries alone. A second test
 * checks how the panel's comparator orders entries with equal timestamps.
 */
package com.st.calculator.db

import com.st.calculator.MainApp
import com.st.calculator.db.HistoryBean.Type.base
import com.st.calculator.db.HistoryBean.Type.science
import org.junit.Assert.assertEquals
import com.st.calculator.history.HistoryManager as Recorder
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryStoreTest {

    /**
     * Runs before each test, so the asserted lists hold only that test's entries.
     */
    @Before
    fun freshStore() = com.st.calculator.Singletons.dropHistory()

    @Test
    fun recordsSurviveNewestFirstByTypeAndRemoveOrClearTouchOnlyTheirOwn() {
        val context = MainApp.appContext
        val store = HistoryManager.getInstance(context)
        Recorder.addHistory(true, "1+1", "2")
        Recorder.addHistory(false, "2*3", "6")
        // Taken from the store's list right after its add, so the later removal is handed the
        // stored object.
        val removed = store.history.single { it.expression == "2*3" }
        Recorder.addHistory(true, "sin(0)", "0")
        Recorder.addHistory(false, "9-4", "5")
        // Opens a new database for every read and closes it, so the checks see what was written
        // rather than the store's list.
        fun stored(type: HistoryBean.Type) =
            HistoryDatabase(context).use { it.loadAll() }.filter { it.type == type }.map { it.expression + "=" + it.result }
        assertEquals(listOf("sin(0)=0", "1+1=2"), stored(science))
        assertEquals(listOf("9-4=5", "2*3=6"), stored(base))

        Recorder.removeHistory(removed)
        Recorder.clearByType(science)
        assertEquals(listOf<String>(), stored(science))
        assertEquals(listOf("9-4=5"), stored(base))
        // The store's own list must agree with the database after the removal and the clear.
        assertEquals(listOf("9-4"), store.history.map { it.expression })
    }

    @Test
    fun entriesOfTheSameTimeCompareEqualForThePanelSort() {
        @Suppress("UNCHECKED_CAST")
        val order = Class.forName("com.st.calculator.history.HistoryBeanComparator").declaredConstructors[0]
            .apply { isAccessible = true }.newInstance(null) as Comparator<Any>
        val now = System.currentTimeMillis()
        val first = HistoryBean(science, "1+1", "2", now)
        val second = HistoryBean(science, "2+2", "4", now)
        // Equal times give 0 in both orders, and an entry one millisecond later gives exactly -1,
        // not just any negative number.
        assertEquals(0, order.compare(first, second))
        assertEquals(0, order.compare(second, first))
        assertEquals(-1, order.compare(first, HistoryBean(science, "3+3", "6", now + 1)))
    }
}
