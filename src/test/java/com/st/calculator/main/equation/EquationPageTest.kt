package com.st.calculator.main.equation

import android.content.Intent
import android.os.Looper
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import calculator.photo.math.scientific.equation.converter.R
import com.st.calculator.main.keyboard.IKeyBoard.Key
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The equation page typed on its own keys, and the solution screen it opens. */
@RunWith(RobolectricTestRunner::class)
class EquationPageTest {
    private lateinit var host: FragmentActivity
    private lateinit var page: EquationFragment

    @Before
    fun showPage() {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = FrameLayout(host).apply { id = 7 }
        host.setContentView(pager)
        page = EquationFragment()
        val adapter = object : FragmentPagerAdapter(host.supportFragmentManager) {
            override fun getItem(position: Int): Fragment = page
            override fun getCount() = 1
        }
        adapter.instantiateItem(pager, 0)
        adapter.setPrimaryItem(pager, 0, page)
        adapter.finishUpdate(pager)
    }

    private fun press(vararg keys: Key) {
        for (key in keys) key.getKeyItemView(page.view!!).performClick()
    }

    private fun line(id: Int) = page.view!!.findViewById<EditText>(id).text.toString()

    /** Presses solve and waits for the solution screen (or a toast), which it then shows. */
    private fun solve(): EquationResultActivity? {
        press(Key.solve)
        val looper = shadowOf(Looper.getMainLooper())
        var started: Intent? = null
        for (i in 0 until 1500) {
            looper.idleFor(Duration.ofMillis(20))
            started = shadowOf(host).nextStartedActivity
            if (started != null || ShadowToast.shownToastCount() > 0) break
            Thread.sleep(20)
        }
        return started?.let { Robolectric.buildActivity(EquationResultActivity::class.java, it).setup().get() }
    }

    private fun shown(screen: EquationResultActivity): List<View> {
        val ly = screen.findViewById<LinearLayout>(R.id.ly)
        return (0 until ly.childCount).map { ly.getChildAt(it) }
    }

    private fun latex(item: View) = item.findViewById<View>(R.id.math_view).contentDescription.toString()

    @Test
    fun keysTypeSuperscriptsAndTheSecondLine() {
        press(Key.x, Key.xn, Key.num_2, Key.minus, Key.num_1)
        assertEquals("x²-1", line(R.id.expr_1))
        press(Key.xn, Key.minus, Key.minus, Key.num_2, Key.plus, Key.num_3)
        assertEquals("x²-1⁻²+3", line(R.id.expr_1))
        press(Key.back)
        assertEquals("x²-1⁻²+", line(R.id.expr_1))

        press(Key.enter, Key.y)
        assertEquals("y", line(R.id.expr_2))
        press(Key.back, Key.back)
        assertFalse(page.display.isSecondLineVisible())
        press(Key.num_4)
        assertEquals("x²-1⁻²+4", line(R.id.expr_1))
    }

    @Test
    fun equationOpensItsSolutionAndRefreshSolvesAgain() {
        press(Key.num_2, Key.x, Key.equal, Key.num_6)
        val screen = solve()!!
        assertEquals("$$\\left[x\\right] = \\left[ 3\\right]$$", latex(shown(screen)[0]))

        screen.findViewById<LinearLayout>(R.id.ly).removeAllViews()
        screen.findViewById<View>(R.id.refresh).performClick()
        val looper = shadowOf(Looper.getMainLooper())
        for (i in 0 until 1500) {
            looper.idle()
            if (shown(screen).isNotEmpty()) break
            Thread.sleep(20)
        }
        assertTrue(latex(shown(screen)[0]).contains("3"))

        screen.findViewById<View>(R.id.back).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun twoLinesSolveAsASystem() {
        press(Key.x, Key.plus, Key.y, Key.equal, Key.num_3, Key.enter, Key.x, Key.minus, Key.y, Key.equal, Key.num_1)
        val text = latex(shown(solve()!!)[0])
        assertTrue(text, text.contains("x") && text.contains("2") && text.contains("y") && text.contains("1"))
    }

    @Test
    fun numericStatementShowsWhetherItHolds() {
        press(Key.num_2, Key.plus, Key.num_3, Key.equal, Key.num_5)
        var icon = shown(solve()!!)[0].findViewById<ImageView>(R.id.icon)
        assertEquals(R.drawable.gl, shadowOf(icon.drawable).createdFromResId)

        press(Key.back)
        press(Key.num_6)
        icon = shown(solve()!!)[0].findViewById(R.id.icon)
        assertEquals(R.drawable.g6, shadowOf(icon.drawable).createdFromResId)
    }

    @Test
    fun badInputShowsTheInputError() {
        press(Key.brackets_l, Key.num_2, Key.x, Key.equal, Key.num_6)
        assertEquals(null, solve())
        assertEquals(host.getString(R.string.equation_input_error), ShadowToast.getTextOfLatestToast())
        assertNotNull(Key.solve.getKeyItemView(page.view!!))
    }

    @Test
    fun solveWithoutItsButtonLeavesTheKeysWorking() {
        val button = Key.solve.getKeyItemView(page.view!!)
        button.setKey(Key.loading)
        button.performClick()
        assertEquals(host.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast())
        press(Key.num_2)
        assertEquals("2", line(R.id.expr_1))
    }
}
