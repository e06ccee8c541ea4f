package unnamed

import com.st.calculator.solver.TrigMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/** The page's evaluation: an input as the keys type it, evaluated off the UI thread by the solver's engine. */
@RunWith(RobolectricTestRunner::class)
class PresenterTest {

    private fun evaluate(expression: String, mode: TrigMode = TrigMode.RAD): CalcResult {
        val results = ArrayBlockingQueue<CalcResult>(1)
        val input = CalcInput(expression).apply { setPreview(false); setTrigMode(mode) }
        Presenter(object : CalcOutput.Callback {
            override fun onInput(input: CalcInput) {}
            override fun onResult(result: CalcResult) { results.add(result) }
            override fun cancelCalculation() {}
            override fun getLastResult(): CalcResult? = null
        }, input).start()
        return results.poll(60, TimeUnit.SECONDS)!!
    }

    @Test
    fun anExpressionAsTypedGivesItsValue() {
        assertEquals("24", evaluate("12+3×4").stringResult)
        assertEquals("3", evaluate("√9").stringResult)
    }

    @Test
    fun trigFunctionsFollowTheInputsMode() {
        assertEquals("0.5", evaluate("sin(30", TrigMode.DEG).stringResult)
        assertNotEquals("0.5", evaluate("sin(30", TrigMode.RAD).stringResult)
    }

    @Test
    fun anIncompleteOrUndefinedInputIsAnError() {
        assertTrue(evaluate("2÷").isError)
        assertTrue(evaluate("1÷0").isError)
    }
}
