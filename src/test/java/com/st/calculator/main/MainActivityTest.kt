/*
 * Exercises MainActivity through start(), which stores the last page in the keyboard prefs, builds
 * the activity and then runs 500 ms of simulated main-looper time. The tests cover the start page
 * and the page intent, and the tab that opens the drawer with its BMI row. They also cover the
 * exit dialog, the history panel's popup actions over the science calculator, and a tap after a
 * drag on that panel. The last test checks views built in code whose endless animations must stop
 * once the views are removed.
 */
package com.st.calculator.main

import android.animation.AnimationHandler
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper.getMainLooper
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import calculator.photo.math.scientific.equation.converter.R
import com.st.calculator.MainApp
import com.st.calculator.bmi.BmiActivity
import com.st.calculator.history.HistoryManager
import com.st.calculator.view.HaloView
import com.st.calculator.view.KeyBoardGuideView
import com.st.calculator.view.RedDotView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.DataManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private fun start(lastPage: Int, intent: Intent? = null): MainActivity {
        // Written before setup, so the activity can read it while being created.
        DataManager.getInstance().keyboardPrefs.setLastPage(lastPage)
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        return controller.setup().get().also { idle() }
    }

    private fun idle() = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun MainActivity.pager() = findViewById<ViewPager>(R.id.vp)

    private fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun startsOnTheStoredPageAndAScienceIntentLandsOnTheCalculator() {
        // A stored 3 opens item 3 and stays stored.
        assertEquals(3, start(3).pager().currentItem)
        assertEquals(3, DataManager.getInstance().keyboardPrefs.lastPage)
        // A page extra of Science overrides the stored 2: the pager shows item 1, and 1 becomes
        // the stored page.
        val intent = Intent(MainApp.appContext, MainActivity::class.java).putExtra("page", "Science")
        val activity = start(2, intent)
        assertEquals(1, activity.pager().currentItem)
        assertEquals(1, DataManager.getInstance().keyboardPrefs.lastPage)
    }

    @Test
    fun tabZeroOpensTheDrawerAndTheBmiRowStartsTheBmiScreen() {
        val activity = start(1)
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_main)
        activity.click(R.id.tab4)
        assertEquals(2, activity.pager().currentItem)
        // Unlike tab4, which moved the pager to item 2, tab1 opens the start drawer; the BMI row
        // then starts BmiActivity and closes the drawer.
        activity.click(R.id.tab1)
        assertTrue(drawer.isDrawerOpen(Gravity.START))
        activity.click(R.id.bmi)
        assertEquals(BmiActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(drawer.isDrawerOpen(Gravity.START))
    }

    @Test
    fun backAsksBeforeLeavingAndNoStays() {
        val activity = start(1)
        activity.onBackPressed()
        // The first back is cancelled and the activity stays. The second back shows the same
        // dialog, whose yes finishes the activity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel).performClick()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.exit_dialog_text), dialog.findViewById<TextView>(R.id.dialog_desc).text.toString())
        dialog.findViewById<View>(R.id.btn_yes).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun historyPanelOverTheCalculatorCopiesRecallsAndDeletes() {
        val activity = start(3)
        // Two science entries (true) and one base entry; the panel over calculator item 1 lists
        // only the science ones, oldest first.
        HistoryManager.addHistory(true, "1+2", "3")
        HistoryManager.addHistory(true, "4×5", "20")
        HistoryManager.addHistory(false, "7-1", "6")
        activity.click(R.id.tab1)
        activity.click(R.id.history)
        assertEquals(1, activity.pager().currentItem)
        val panel = activity.findViewById<View>(R.id.history_ly)
        assertEquals(View.VISIBLE, panel.visibility)
        val list = activity.findViewById<RecyclerView>(R.id.history_rv)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.in_tx).text.toString() }
        // An unspecified measure and a 1000 by 2000 layout make the RecyclerView create its row
        // views; this is repeated after a delete to refresh them.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(listOf("1+2", "4×5"), rows())

        // Clicks a row, then an item in the newest popup window the application has shown, then
        // idles.
        fun popup(row: Int, item: Int) {
            list.getChildAt(row).findViewById<View>(R.id.item_clickable).performClick()
            shadowOf(activity.application).latestPopupWindow.contentView.findViewById<View>(item).performClick()
            idle()
        }
        // Copy on row 1 puts that row's result, 20, on the clipboard.
        popup(1, R.id.copy_result)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("20", clipboard.text.toString())
        // Delete on row 0 drops 1+2, so 4×5 becomes row 0.
        popup(0, R.id.delete)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(listOf("4×5"), rows())
        // Recall hides the panel and puts the expression back into the science page's input.
        popup(0, R.id.recalculator)
        assertEquals(View.GONE, panel.visibility)
        val science = (activity.pager().adapter as CalculatorPagerAdapter).getScienceFragment()
        assertEquals("4×5", science.view!!.findViewById<TextView>(R.id.in_text).text.toString())

        activity.click(R.id.tab1)
        activity.click(R.id.history)
        // Clearing with yes empties the science history and closes the panel, while the base entry
        // 7-1 stays in the database store.
        activity.click(R.id.history_delete)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        idle()
        assertEquals(View.GONE, panel.visibility)
        assertEquals(listOf("7-1"), com.st.calculator.db.HistoryManager.getInstance(activity).history.map { it.expression })
    }

    @Test
    fun aTapOnTheHistoryPanelAfterADragLeavesItOpen() {
        val activity = start(1)
        activity.click(R.id.history)
        val panel = activity.findViewById<View>(R.id.history_ly)
        // Events go straight to the panel's onTouchEvent at x 10 with time 0.
        fun touch(action: Int, y: Float) = panel.onTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
        // A drag from y 100 to 300 comes first; after idling, a still tap at y 400 follows, and it
        // must not close the panel.
        touch(MotionEvent.ACTION_DOWN, 100f); touch(MotionEvent.ACTION_MOVE, 300f); touch(MotionEvent.ACTION_UP, 300f)
        idle()
        touch(MotionEvent.ACTION_DOWN, 400f); touch(MotionEvent.ACTION_UP, 400f)
        assertEquals(View.VISIBLE, panel.visibility)
    }

    @Test
    fun viewsBuiltInCodeDrawAndTheirEndlessAnimationsStopOnceDetached() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val root = FrameLayout(activity).also { activity.setContentView(it) }
        // Animations already running in the bare activity form the baseline.
        val running = AnimationHandler.getAnimationCount()
        val views = listOf(HaloView(activity), RedDotView(activity), KeyBoardGuideView(activity))
        views.forEach { root.addView(it, 100, 300) }
        // Drawing each 100 by 300 view raises the count, and removing the views must bring it back
        // exactly to the baseline.
        views.forEach { it.draw(Canvas(Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888))) }
        assertTrue(AnimationHandler.getAnimationCount() > running)
        root.removeAllViews()
        assertEquals(running, AnimationHandler.getAnimationCount())
    }
}
