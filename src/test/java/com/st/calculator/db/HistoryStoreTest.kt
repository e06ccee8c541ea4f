package com.st.calculator.db

import com.st.calculator.MainApp
import com.st.calculator.db.HistoryBean.Type.base
import com.st.calculator.db.HistoryBean.Type.science
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryStoreTest {

    @Before
    fun freshStore() = com.st.calculator.Singletons.dropHistory()

    @Test
    fun recordsSurviveNewestFirstByTypeAndRemoveOrClearTouchOnlyTheirOwn() {
        val context = MainApp.appContext
        // what history.HistoryManager.addHistory/removeHistory/clearByType call
        val store = HistoryManager.getInstance(context)
        store.addBean(science, "1+1", "2")
        val removed = store.addBean(base, "2*3", "6")
        store.addBean(science, "sin(0)", "0")
        store.addBean(base, "9-4", "5")
        fun stored(type: HistoryBean.Type) =
            HistoryDatabase(context).use { it.loadAll() }.filter { it.type == type }.map { it.expression + "=" + it.result }
        assertEquals(listOf("sin(0)=0", "1+1=2"), stored(science))
        assertEquals(listOf("9-4=5", "2*3=6"), stored(base))

        store.removeBean(removed)
        store.clearByType(science)
        assertEquals(listOf<String>(), stored(science))
        assertEquals(listOf("9-4=5"), stored(base))
        assertEquals(listOf("9-4"), store.history.map { it.input })
    }
}
