/*
 * Finds overlay windows through Robolectric's window-manager shadow and taps the bubble with a
 * motionless touch on its icon. Setup grants the overlay permission and drops history. Teardown
 * closes any open calculator through its close button and hides the bubble. The tests follow the
 * bubble from app start, or from a direct start, to the calculator and back through its fold, app
 * and close buttons. They then check that start shows nothing without the permission or on a
 * second call.
 */
package com.st.calculator.floating

import android.app.Application
import android.content.Context
import android.os.Looper.getMainLooper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import calculator.photo.math.scientific.equation.converter.R
import com.st.calculator.MainApp
import com.st.calculator.db.HistoryBean
import com.st.calculator.db.HistoryManager
import com.st.calculator.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** The floating bubble and calculator, overlay windows over other apps. */
@RunWith(RobolectricTestRunner::class)
class FloatingTest {
    private val context: Context = MainApp.appContext

    private fun windows(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).views

    /**
     * single() fails when no calculator window is open or when more than one is.
     */
    private fun calculator() = windows().filterIsInstance<FloatingCalculator>().single()

    /** A touch on the bubble's icon that does not move. */
    private fun tap(bubble: View) {
        val icon = bubble.findViewById<View>(R.id.float_icon)
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down and up share one timestamp and the point 40,40, so the touch neither moves nor
            // lasts and counts as a tap.
            icon.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 40f, 40f, 0))
        }
        // Runs the work the tap posted, so the calculator window exists when the test looks for
        // it.
        shadowOf(getMainLooper()).idle()
    }

    @Before
    fun grant() {
        com.st.calculator.Singletons.dropHistory()
        ShadowSettings.setCanDrawOverlays(true)
    }

    @After
    fun closeAll() {
        // instance is null when no calculator is open; otherwise the close button takes it down
        // the way a user would.
        FloatingCalculator.instance?.let { it.onClick(it.findViewById(R.id.close)) }
        FloatingBubble.hide()
    }

    @Test
    fun theAppStartShowsTheBubbleWhoseTapOpensTheCalculatorThatEvaluatesAndRecords() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val bubble = windows().single { it.findViewById<View>(R.id.float_icon) != null }
        tap(bubble)
        val calculator = calculator()
        assertEquals(View.GONE, bubble.visibility)
        for (id in intArrayOf(R.id.kb_7, R.id.kb_multiply, R.id.kb_6, R.id.kb_equal)) {
            calculator.findViewById<View>(id).performClick()
        }
        fun recorded() = HistoryManager.getInstance(context).history.filter { it.type == HistoryBean.Type.base }
            .map { it.expression + "=" + it.result }
        // Polls up to 600 times 100 ms, about a minute, idling the main looper each round, and
        // stops as soon as a base entry shows up.
        for (i in 0 until 600) {
            if (recorded().isNotEmpty()) break
            Thread.sleep(100)
            shadowOf(getMainLooper()).idle()
        }
        // The recorded expression keeps the × sign of the key, and the display shows the result.
        assertEquals(listOf("7×6=42"), recorded())
        assertEquals("42", calculator.display.outputText.toString())
    }

    @Test
    fun foldAndAppReturnToTheBubbleAppOpensTheBasicPageAndCloseRemovesBoth() {
        FloatingManager.getInstance().start(context)
        val bubble = windows().single()
        tap(bubble)
        // Folding removes the calculator window and makes the bubble visible again.
        calculator().findViewById<View>(R.id.packUp).performClick()
        assertEquals(listOf(bubble), windows())
        assertEquals(View.VISIBLE, bubble.visibility)

        tap(bubble)
        calculator().findViewById<View>(R.id.app).performClick()
        assertEquals(listOf(bubble), windows())
        // The app button removes the calculator and opens the activity on its base page.
        assertEquals("base", shadowOf(context as Application).nextStartedActivity.getStringExtra("page"))

        tap(bubble)
        calculator().findViewById<View>(R.id.close).performClick()
        // Close keeps the bubble added but gone and leaves the manager inactive.
        assertEquals(listOf(bubble), windows())
        assertEquals(View.GONE, bubble.visibility)
        assertFalse(FloatingManager.getInstance().isActive)
    }

    @Test
    fun onlyTheFirstStartShowsTheBubbleAndWithoutThePermissionTheToggleOpensTheOverlaySettings() {
        ShadowSettings.setCanDrawOverlays(false)
        val manager = FloatingManager.getInstance()
        // Without the permission, start adds no window, and toggle returns false after opening the
        // overlay permission settings.
        manager.start(context)
        assertFalse(manager.toggle(context))
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(context as Application).nextStartedActivity.action)
        assertTrue(windows().isEmpty())

        ShadowSettings.setCanDrawOverlays(true)
        // Once the permission exists, a second start still adds nothing; only toggle adds the
        // bubble, and the next toggle removes it.
        manager.start(context)
        assertTrue(windows().isEmpty())
        assertTrue(manager.toggle(context))
        assertEquals(1, windows().size)
        shadowOf(getMainLooper()).idle()
        manager.toggle(context)
        assertTrue(windows().isEmpty())
    }
}
