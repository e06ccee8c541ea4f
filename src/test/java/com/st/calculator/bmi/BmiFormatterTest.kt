/*
 * Checks that formatBmi rounds to one decimal, drops the decimal of a whole value, and gives "0"
 * for NaN and empty text for infinity.
 */
package com.st.calculator.bmi

import org.junit.Assert.assertEquals
import org.junit.Test

class BmiFormatterTest {

    @Test
    fun wholeValuesLoseTheirDecimalAndSpecialValuesHaveTheirOwnText() {
        assertEquals("22", BmiFormatter.formatBmi(22.0f))
        assertEquals("22.5", BmiFormatter.formatBmi(22.49f))
        assertEquals("0", BmiFormatter.formatBmi(Float.NaN))
        assertEquals("", BmiFormatter.formatBmi(Float.POSITIVE_INFINITY))
    }
}
