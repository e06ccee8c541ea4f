/*
 * Hosts ScienceCalculatorFragment as the only page of a ViewPager in a bare FragmentActivity and
 * drives it by clicking its key views. It then reads the input text, the display output and the
 * science entries of HistoryDatabase. Evaluation finishes in the background, so checks go through
 * waitFor, which idles the main looper and sleeps between looks. RealViewAnimator is registered in
 * place of Robolectric's own ViewAnimator shadow.
 */
package unnamed

import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ViewAnimator
import android.widget.EditText
import calculator.photo.math.scientific.equation.converter.R
import com.st.calculator.db.HistoryBean
import com.st.calculator.db.HistoryDatabase
import com.st.calculator.view.DisplayLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup
import java.time.Duration

/** Robolectric's ViewAnimator shadow keeps a child index of its own that TextSwitcher.setText never reads: the real one runs. */
@Implements(ViewAnimator::class)
class RealViewAnimator : ShadowViewGroup()

/** The scientific page in its pager, driven through its keys. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RealViewAnimator::class])
class ScienceCalculatorFragmentTest {
    private lateinit var activity: FragmentActivity
    private lateinit var display: DisplayLayout

    @Before
    fun showPage() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = ViewPager(activity)
        pager.id = View.generateViewId()
        activity.setContentView(pager)
        val page = ScienceCalculatorFragment()
        pager.adapter = object : FragmentPagerAdapter(activity.supportFragmentManager) {
            // Every position returns the same fragment instance, and there is only one position.
            override fun getItem(position: Int): Fragment = page
            override fun getCount() = 1
        }
        // Running the posted work lets the pager attach the page and create its view, so
        // R.id.display can be found.
        idle(0)
        display = activity.findViewById(R.id.display)
    }

    /** The page, the history store and SkinManager are process-wide: the next test starts afresh. */
    @After
    fun dropSingletons() = com.st.calculator.Singletons.drop()

    /**
     * Advances the main looper's clock by ms and runs whatever falls due in that time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Clicks the keys (ids without "kb_"), each past the keyboard's click throttle (wall clock). */
    private fun press(vararg keys: String) {
        for (key in keys) {
            // The real sleep moves the wall clock past the throttle, and idle(30) runs any work
            // the previous click posted.
            Thread.sleep(30)
            idle(30)
            activity.findViewById<View>(activity.resources.getIdentifier("kb_$key", "id", activity.packageName)).performClick()
        }
    }

    /** Lets the background evaluation run until [done] or time runs out. */
    private fun waitFor(done: () -> Boolean) {
        // Runs at most 400 rounds of 10 ms looper time and a 25 ms sleep. On timeout it returns
        // quietly, and the caller's assertion reports what is shown.
        for (i in 0 until 400) {
            idle(10)
            if (done()) return
            Thread.sleep(25)
        }
    }

    private fun output(expected: String): String {
        // Returns the shown text even when it never matched, so a failing assertEquals prints the
        // actual output.
        waitFor { display.outputText.toString() == expected }
        return display.outputText.toString()
    }

    private fun science() = HistoryDatabase.getInstance(activity).loadAll().filter { it.type == HistoryBean.Type.science }

    private val input get() = activity.findViewById<EditText>(R.id.in_text).text.toString()

    @Test
    fun equalShowsTheResultAndRecordsItInHistory() {
        // Multiplication binds first: 3×4=12, then 12+12=24.
        press("1", "2", "plus", "3", "multiply", "4", "equal")
        waitFor { science().isNotEmpty() }
        assertEquals("24", display.outputText.toString())
        // joinToString would separate several entries with commas, so this also checks that
        // exactly one science entry was stored.
        assertEquals("12+3×4=24", science().joinToString { it.expression + "=" + it.result })
        // an operator now continues from the answer
        press("plus", "1")
        assertEquals("24+1", input)
        // results keep twelve significant digits, not the engine's printed six
        activity.findViewById<View>(R.id.kb_back).performLongClick()
        // 123456789×9 = 1111111101, ten digits that must be shown in full.
        press("1", "2", "3", "4", "5", "6", "7", "8", "9", "multiply", "9", "equal")
        assertEquals("1111111101", output("1111111101"))
    }

    @Test
    fun theDegRadKeyChoosesTheTrigModeOfTheNextEvaluation() {
        press("sin", "3", "0")
        // sin 30 in radians is about -0.988, and the output shows this value before the mode key
        // is pressed.
        assertNotEquals("0.5", output("-0.988031624093"))
        // Pressing the mode key alone re-evaluates the pending input in degrees, giving 0.5
        // without pressing equal.
        press("deg_rad")
        assertEquals("0.5", output("0.5"))
    }

    @Test
    fun anIncompleteInputShowsTheInputErrorOnEqual() {
        // "2÷" ends in an operator, so equal shows the input_error string instead of a number.
        press("2", "division", "equal")
        assertEquals(activity.getString(R.string.input_error), output(activity.getString(R.string.input_error)))
    }

    @Test
    fun backDeletesAWholeFunctionNameAndALongBackClears() {
        // The sin key inserts "sin(" as one unit, and back removes all four of its characters.
        press("7", "plus", "sin")
        assertEquals("7+sin(", input)
        press("back")
        assertEquals("7+", input)
        activity.findViewById<View>(R.id.kb_back).performLongClick()
        assertEquals("", input)
    }
}
