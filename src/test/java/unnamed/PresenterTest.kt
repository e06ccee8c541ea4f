package unnamed

import android.os.Looper
import com.st.calculator.solver.TrigMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The page's evaluation: an input as the keys type it, evaluated off the UI thread by the solver's engine. */
@RunWith(RobolectricTestRunner::class)
class PresenterTest {

    /** Starts the evaluation and runs the UI thread, where the answer arrives, until it does. */
    private fun evaluate(expression: String, mode: TrigMode = TrigMode.RAD): CalcResult {
        var result: CalcResult? = null
        val input = CalcInput(expression).apply { setPreview(false); setTrigMode(mode) }
        Presenter(object : CalcOutput.Callback {
            override fun onInput(input: CalcInput) {}
            override fun onResult(answer: CalcResult) { result = answer }
            override fun cancelCalculation() {}
            override fun getLastResult(): CalcResult? = null
        }, input).start()
        for (i in 0 until 2400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (result != null) break
            Thread.sleep(25)
        }
        return result!!
    }

    @Test
    fun anExpressionAsTypedGivesItsValue() {
        assertEquals("24", evaluate("12+3×4").stringResult)
        assertEquals("3", evaluate("√9").stringResult)
    }

    @Test
    fun trigFunctionsFollowTheInputsMode() {
        assertEquals("0.5", evaluate("sin(30", TrigMode.DEG).stringResult)
        assertEquals("-0.988032", evaluate("sin(30", TrigMode.RAD).stringResult)
    }

    @Test
    fun anIncompleteOrUndefinedInputIsAnError() {
        assertTrue(evaluate("2÷").isError)
        assertTrue(evaluate("1÷0").isError)
    }
}
