/*
 * Builds the BMI result dialog on a bare activity and feeds it a height of 1.7 and a BMI of 22.49.
 * The category and the healthy-weight text are checked at once. The size label is read only after
 * two seconds of main-looper time, once the dial has reached the BMI and shows 22.5.
 */
package com.st.calculator.bmi

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import calculator.photo.math.scientific.equation.converter.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BmiResultDialogTest {

    @Test
    fun showsTheHealthyRangeForTheHeightAndTheDialEndsOnTheBmi() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = BmiResultDialog(activity)
        dialog.showResult(Pair(1.7f, 22.49f))
        dialog.show()
        val size = dialog.findViewById<TextView>(R.id.bmi_size)
        assertEquals("Normal", dialog.findViewById<TextView>(R.id.bmi_type).text.toString())
        assertEquals("The healthy weight range for your height is\r\n52kg~72.2kg.",
            dialog.findViewById<TextView>(R.id.bmi_text).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("22.5", size.text.toString())
    }
}
