/*
 * Builds MainActivity and lets four seconds of simulated time pass. It then measures and lays out
 * the decor view at exactly 480 by 800 pixels, matching the bitmap it draws into. After writing
 * the PNG it walks the view tree, and then the latest dialog if one is still showing, printing
 * each visible non-empty text on its own indented line.
 */
package com.st.calculator.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.st.calculator.MainApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start command (README, "Start"): runs MainActivity in Robolectric, saves the screen as
 * target/main.png and prints its texts. -Dpage=science|base|bmi is the launch intent's page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
class Launcher {

    @Test
    fun start() {
        val intent = Intent(MainApp.appContext, MainActivity::class.java)
        // Without the property no page extra is set, and the activity chooses its page on its own.
        System.getProperty("page")?.let { intent.putExtra("page", it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4))
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target directory must already exist, or opening the stream throws; PNG output
        // ignores the quality of 100.
        File("target/main.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved target/main.png; texts on screen:")
        printTexts(root)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { println("Dialog:"); printTexts(it.window!!.decorView) }
    }

    private fun printTexts(view: View) {
        // A hidden or fully transparent view ends the walk for its whole subtree.
        if (!view.isShown || view.alpha == 0f) return
        // A text is printed only if some of it lies on screen, as getGlobalVisibleRect reports.
        if (view is TextView && view.text.isNotEmpty() && view.getGlobalVisibleRect(android.graphics.Rect())) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
