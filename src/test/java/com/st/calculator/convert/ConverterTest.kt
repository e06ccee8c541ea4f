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
import unnamed.ConverterView
import unnamed.UnitConverterPresenter
import unnamed.UnitTypeRegistry

@RunWith(RobolectricTestRunner::class)
class ConverterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val up = EditText(context)
    private val down = EditText(context)
    private var result = ""

    /** Shows the presenter's fields in two EditTexts, as the converter screen does. */
    private val view = object : ConverterView {
        override fun setUnitType(unitType: UnitTypeBean?) {}
        override fun setFirstUnit(unit: UnitBean?) {}
        override fun setSecondUnit(unit: UnitBean?) {}
        override fun setFirstInput(input: String, focused: Boolean, cursor: Int) = show(up, input)
        override fun setSecondInput(input: String, focused: Boolean, cursor: Int) = show(down, input)
        override fun setFirstActive(first: Boolean) {}
        override fun setResult(result: String) { this@ConverterTest.result = result }
        override fun copyText(text: String?) {}
        override fun shareText(text: String?) {}
    }

    private fun show(field: EditText, text: String) {
        field.setText(text)
        field.setSelection(text.length)
    }

    private fun weight(): UnitTypeBean {
        UnitTypeRegistry.init(context)
        return UnitTypeRegistry.unitTypes[0]
    }

    @Test
    fun oneTonneIsAThousandKilogramsAndTheSwappedSidesConvertBack() {
        val presenter = UnitConverterPresenter(context, view)
        presenter.changeUnitType(weight())
        presenter.updateUnit(UnitTypeRegistry.unitTypes[0].units[0], true)
        assertEquals("1", up.text.toString())
        assertEquals("1000", down.text.toString())
        assertEquals(context.getString(R.string.equa_to) + "   1e6 g   1e9 mg", result)
        presenter.toggleSides()
        presenter.clearAll()
        presenter.inputDigit("1", true, up)
        assertEquals("0.001", down.text.toString())
    }

    @Test
    fun aLoneMinusOrAnEmptiedInputLeavesTheResultEmpty() {
        val presenter = UnitConverterPresenter(context, view)
        presenter.changeUnitType(weight())
        presenter.clearAll()
        presenter.inputDigit("-", true, up)
        assertEquals("", down.text.toString())
        assertEquals("", result)
        presenter.clearAll()
        presenter.inputDigit("5", true, up)
        presenter.deleteChar(up)
        assertEquals("", down.text.toString())
        assertEquals("", result)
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
