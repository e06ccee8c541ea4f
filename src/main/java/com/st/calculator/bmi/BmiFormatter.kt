/*
 * Formats a float with one decimal and a dot separator: a trailing .0 is dropped (22.0 becomes
 * 22), infinity becomes empty and NaN becomes 0.
 */
package com.st.calculator.bmi

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object BmiFormatter {

    fun formatBmi(value: Float): String {
        val df = DecimalFormat("0.0", DecimalFormatSymbols(Locale.US))
        var bmi = df.format(value)
        when {
            bmi == "∞" -> bmi = ""
            bmi == "NaN" -> bmi = "0"
            bmi.endsWith(".0") -> bmi = bmi.toFloat().toInt().toString()
        }
        return bmi
    }
}
