/*
 * Robolectric tests of the unit converter screen for weight and of the unit search screen. Keys
 * are found by their kb_ id names at run time. The converter activity is built lazily, so the
 * grain test, which uses only the registry, never starts it.
 */
package com.st.calculator.convert

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import calculator.photo.math.scientific.equation.converter.R
import com.st.calculator.convert.bean.UnitBean
import com.st.calculator.convert.bean.UnitTypeBean
import com.st.calculator.convert.ui.CaluculateUnitActivity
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
        // Weight is type id 0, which the registry offers because it holds both a name table and a
        // converter for that id.
        UnitTypeRegistry.init(context)
        return UnitTypeRegistry.unitTypes[0]
    }

    /** The converter as the converter page opens it for weight. */
    private val activity by lazy {
        val intent = Intent(context, CaluculateUnitActivity::class.java).putExtra("unit_type_bean", weight())
        // a device's window gives the first field focus; Robolectric's does not
        Robolectric.buildActivity(CaluculateUnitActivity::class.java, intent).setup().get()
            .also { it.findViewById<View>(R.id.et_num_up).requestFocus() }
    }

    private fun press(vararg keys: String) = keys.forEach {
        activity.findViewById<View>(activity.resources.getIdentifier("kb_$it", "id", activity.packageName)).performClick()
    }

    private fun clear() = activity.findViewById<View>(R.id.kb_back).performLongClick()

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun oneTonneIsAThousandKilogramsAndTheSwappedSidesConvertBack() {
        // The chooser starts the search screen for a result. The test answers that request
        // directly with the first weight unit, the tonne, instead of running a search.
        activity.findViewById<View>(R.id.fl_unit_choose_up).performClick()
        val shadow = shadowOf(activity)
        val tonne = Intent().putExtra("select_new_unit_bean", UnitTypeRegistry.unitTypes[0].units[0])
        shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, tonne)
        assertEquals("1", text(R.id.et_num_up))
        assertEquals("1000", text(R.id.et_num_down))
        // The equal line repeats the amount in further units, in exponent form: 1 t is 1e6 g and
        // 1e9 mg.
        assertEquals(context.getString(R.string.equa_to) + "   1e6 g   1e9 mg", text(R.id.tv_equal_result_str))
        press("exchange")
        activity.findViewById<View>(R.id.et_num_up).requestFocus()
        clear()
        // With the sides swapped the top unit is the kilogram, so 1 kg shows as 0.001 t below.
        press("1")
        assertEquals("0.001", text(R.id.et_num_down))
    }

    @Test
    fun aGrainIsAbout65Milligrams() {
        val weight = weight() as UnitTypeRegistry.UnitType
        // The test takes unit 9 as the grain and unit 3 as the milligram. One grain is 64.79891
        // mg.
        assertEquals("64.79891", weight.converter.convert(weight.units[9], weight.units[3], "1", false))
    }

    @Test
    fun theCopyKeyCopiesTheConversionAndTheShareKeySharesIt() {
        press("copy")
        val clip = context.getSystemService(ClipboardManager::class.java).primaryClip!!
        // The clip joins amounts and unit names with no space, for the gram-to-kilogram pair the
        // screen opens with.
        assertEquals("1Gram = 0.001Kilogram", clip.getItemAt(0).text.toString())
        press("share")
        // Sharing goes through a chooser, so the started intent's action is ACTION_CHOOSER rather
        // than ACTION_SEND.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun aLoneMinusOrAnEmptiedInputLeavesTheResultEmpty() {
        // A lone minus sign and a digit removed by back both leave no number. Each case starts
        // from a cleared field.
        for (keys in listOf(arrayOf("pos_or_neg"), arrayOf("5", "back"))) {
            clear()
            press(*keys)
            assertEquals("" to "", text(R.id.et_num_down) to text(R.id.tv_equal_result_str))
        }
    }

    @Test
    fun searchingAUnitListsItAndPickingItReturnsIt() {
        val intent = Intent(context, SearchUnitActivity::class.java)
            .putExtra("unit_type_bean", weight()).putExtra("search_all", false)
        val activity = Robolectric.buildActivity(SearchUnitActivity::class.java, intent).setup().get()
        activity.findViewById<EditText>(R.id.et_search).setText("kilo")
        val list = activity.findViewById<RecyclerView>(R.id.rv_unit_list)
        // A single row means that, among the weight units, only the kilogram's names or symbol
        // contain "kilo".
        assertEquals(1, list.childCount)
        assertEquals("Kilogram", list.getChildAt(0).findViewById<TextView>(R.id.tv_unit_name).text.toString())
        list.getChildAt(0).performClick()
        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        val unit = shadow.resultIntent.getParcelableExtra<UnitBean>("select_new_unit_bean")!!
        // The picked unit returns in select_new_unit_bean, the extra the converter test fed back
        // by hand. Kilogram's id is 1.
        assertEquals(1, unit.unitId)
    }
}
