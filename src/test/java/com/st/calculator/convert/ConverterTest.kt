package com.st.calculator.convert

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import calculator.photo.math.scientific.equation.converter.R
import com.st.calculator.convert.bean.UnitBean
import com.st.calculator.convert.bean.UnitTypeBean
import com.st.calculator.convert.ui.SearchUnitActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.UnitTypeRegistry

@RunWith(RobolectricTestRunner::class)
class ConverterTest {
    private val context = RuntimeEnvironment.getApplication()
    private fun weight(): UnitTypeBean {
        UnitTypeRegistry.init(context)
        return UnitTypeRegistry.unitTypes[0]
    }

    @Test
    fun searchingAUnitListsItAndPickingItReturnsIt() {
        val intent = Intent(context, SearchUnitActivity::class.java)
            .putExtra("unit_type_bean", weight()).putExtra("search_all", false)
        val activity = Robolectric.buildActivity(SearchUnitActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.et_search).setText("kilo")
        val list = activity.findViewById<RecyclerView>(R.id.rv_unit_list)
        assertEquals(1, list.childCount)
        assertEquals("Kilogram", list.getChildAt(0).findViewById<TextView>(R.id.tv_unit_name).text.toString())
        list.getChildAt(0).performClick()
        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        val unit = shadow.resultIntent.getParcelableExtra<UnitBean>("select_new_unit_bean")!!
        assertEquals(1, unit.unitId)
    }
}
