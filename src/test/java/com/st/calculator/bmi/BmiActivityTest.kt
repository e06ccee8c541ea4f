/*
 * Robolectric tests that drive the BMI activity through its own keypad and unit popups, then check
 * the result text, the category label and the result dialog. Each test builds a fresh activity.
 * Fields are filled by focusing an EditText and clicking the matching key, so input follows the
 * keypad's rules.
 */
package com.st.calculator.bmi

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import calculator.photo.math.scientific.equation.converter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The BMI screen as the drawer starts it. Held here until BmiFragment's BaseFragment joins the
 * build; it then replaces BmiPageTest in src/test/java.
 */
@RunWith(RobolectricTestRunner::class)
class BmiActivityTest {

    private val activity: Activity = Robolectric.buildActivity(BmiActivity::class.java).setup().get()

    private fun type(field: Int, digits: String) {
        activity.findViewById<EditText>(field).requestFocus()
        for (c in digits) {
            // Each digit maps to the R.id field named kb_ plus that digit, read by reflection. The
            // point has its own id because '.' cannot be part of a field name.
            val id = if (c == '.') R.id.kb_point else R.id::class.java.getField("kb_$c").getInt(null)
            activity.findViewById<View>(id).performClick()
        }
    }

    private fun chooseUnit(chooser: Int, unit: Int) {
        activity.findViewById<View>(chooser).performClick()
        // The chooser opens a popup window, so the unit is clicked in the latest popup's content,
        // not in the activity.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<View>(unit).performClick()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun metricBmiWithItsCategoryAndTheResultDialogWithTheWeightRange() {
        type(R.id.cm_edt, "170")
        type(R.id.kg_edt, "65")
        // 65 / 1.7² = 65 / 2.89 ≈ 22.49, shown as 22.5.
        assertEquals("22.5", text(R.id.out_text))
        assertEquals("Normal", text(R.id.healthy))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.healthy_red).visibility)

        activity.findViewById<View>(R.id.healthy).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(R.id.bmi_text).text.endsWith("52kg~72.2kg."))
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.healthy_red).visibility)
    }

    @Test
    fun feetInchesAndPoundsGiveTheBmiOfTheirMetricValues() {
        chooseUnit(R.id.unit_h, R.id.ft_in)
        chooseUnit(R.id.unit_w, R.id.lb)
        // 5 ft 7 in is 67 in, and 67 × 2.54 = 170.18 cm. 150 lb is 68.04 kg, and 68.04 / 1.7018² ≈
        // 23.49, shown as 23.5.
        type(R.id.ft_edt, "5")
        type(R.id.in_edt, "7")
        type(R.id.lb_edt, "150")
        // 170.18 cm and 68.04 kg
        assertEquals("23.5", text(R.id.out_text))

        chooseUnit(R.id.unit_w, R.id.st_lb)
        type(R.id.st_edt, "10")
        // the lb field stays shown, and keeps its 150, until cleared
        type(R.id.lb_edt, "")
        // type with no digits only moves focus to the lb field, so kb_clr clears that field. Then
        // 10 st plus 10 lb makes 150 lb again.
        activity.findViewById<View>(R.id.kb_clr).performClick()
        type(R.id.lb_edt, "10")
        // 10 st 10 lb is 68.04 kg as well
        assertEquals("23.5", text(R.id.out_text))
    }

    @Test
    fun anEmptyFieldShowsNoResultAndBackDeletes() {
        type(R.id.cm_edt, "170")
        assertEquals("0", text(R.id.out_text))
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.healthy).visibility)

        type(R.id.kg_edt, "650")
        // Back drops the last digit, so 650 becomes 65 and the result matches 170 cm and 65 kg.
        activity.findViewById<View>(R.id.kb_back).performClick()
        assertEquals("22.5", text(R.id.out_text))
        activity.findViewById<View>(R.id.kb_clr).performClick()
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.healthy).visibility)
    }

    @Test
    fun aSecondPointInAFieldCountsAsNoValue() {
        type(R.id.kg_edt, "65")
        // The second point makes the height no number, which hides the category just as an empty
        // field does. Back removes that point, and 170. counts as 170.
        type(R.id.cm_edt, "170..")
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.healthy).visibility)
        activity.findViewById<View>(R.id.kb_back).performClick()
        assertEquals("22.5", text(R.id.out_text))
    }
}
