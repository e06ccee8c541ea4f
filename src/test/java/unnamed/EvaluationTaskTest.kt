/*
 * Runs EvaluationTask on single input strings with a callback that only stores the result.
 * evaluate() idles the main looper up to 2400 times with 25 ms sleeps, about a minute, and its !!
 * fails the test if no result came.
 */
package unnamed

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The page's evaluation rules the page's own test (ScienceCalculatorFragmentTest) does not reach. */
@RunWith(RobolectricTestRunner::class)
class EvaluationTaskTest {

    private fun evaluate(expression: String): CalcResult {
        var result: CalcResult? = null
        EvaluationTask(object : CalcOutput.Callback {
            override fun onInput(input: CalcInput) {}
            override fun onResult(answer: CalcResult) { result = answer }
            override fun cancelCalculation() {}
            override fun getLastResult(): CalcResult? = null
        }, CalcInput(expression)).start()
        for (i in 0 until 2400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (result != null) break
            Thread.sleep(25)
        }
        return result!!
    }

    @Test
    fun aRootKeysFormIsEvaluatedAndAnUndefinedValueIsAnError() {
        // √9 evaluates to 3, while 1÷0 comes back as a result flagged isError rather than as a
        // thrown exception.
        assertEquals("3", evaluate("√9").stringResult)
        assertTrue(evaluate("1÷0").isError)
    }
}
