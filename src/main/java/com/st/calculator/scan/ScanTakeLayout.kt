/*
 * Positions the capture controls by hand. The tab bar sits at the top, with the capture button and
 * text label centred below it. The reward badge is right-aligned beside the button, the tip box
 * sits just above the badge, and the indicator is centred at the top. Children are looked up by id
 * in onFinishInflate, so onLayout depends on that having run and on every child having been
 * measured. Height left over after the tab, button and text is split into gaps.
 */
package com.st.calculator.scan

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import calculator.photo.math.scientific.equation.converter.R
import com.st.calculator.main.photo.TakePhotoButton
import com.st.calculator.view.ScanTabLayout

class ScanTakeLayout : FrameLayout {

    /**
     * These fields are set in onFinishInflate from the inflated children; a layout pass before
     * inflation finishes would throw on these lateinit fields.
     */
    lateinit var takeButton: TakePhotoButton
    lateinit var reward: View
    lateinit var textView: TextView
    lateinit var slideTabLayout: ScanTabLayout
    lateinit var tip: LinearLayout
    lateinit var indicator: View

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onFinishInflate() {
        super.onFinishInflate()
        takeButton = findViewById(R.id.takePhotoButton)
        reward = findViewById(R.id.reward)
        textView = findViewById(R.id.text)
        slideTabLayout = findViewById(R.id.slideTabLayout)
        tip = findViewById(R.id.tip_parent)
        indicator = findViewById(R.id.indicator)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val tabHeight = slideTabLayout.measuredHeight
        val takeHeight = takeButton.measuredHeight
        val textHeight = textView.measuredHeight
        val rewardHeight = reward.measuredHeight
        val tipHeight = tip.measuredHeight
        val indicatorHeight = indicator.measuredHeight

        val tabWidth = slideTabLayout.measuredWidth
        val takeWidth = takeButton.measuredWidth
        val textWidth = textView.measuredWidth
        val rewardWidth = reward.measuredWidth
        val tipWidth = tip.measuredWidth
        val indicatorWidth = indicator.measuredWidth


        val h = height
        // Only these three stacked children count toward the fit. The reward and tip overlap the
        // button row, and the indicator overlaps the tab bar.
        val contentHeight = tabHeight + takeHeight + textHeight

        // Drop the tab bar's vertical padding when the stacked content doesn't fit
        if (h < contentHeight) {
            // setPadding requests a new layout, and tabHeight was read before this call, so the
            // tighter tab bar only takes effect on the next pass.
            slideTabLayout.setPadding(slideTabLayout.paddingLeft, 0, slideTabLayout.paddingRight, 0)
        }

        // This is negative when the content overflows, which pulls the button and text upward. For
        // example, h=300 with content 340 gives -40, so each gap is -10.
        val freeHeight = h - contentHeight


        // Centring halves both widths, so integer division can lose a pixel: width 101 with
        // tabWidth 51 gives 25..75, which is only 50 wide.
        val tabLeft = width / 2 - tabWidth / 2
        val tabRight = width / 2 + tabWidth / 2
        val tabTop = 0
        val tabBottom = tabTop + tabHeight
        slideTabLayout.layout(tabLeft, tabTop, tabRight, tabBottom)


        val takeLeft = width / 2 - takeWidth / 2
        val takeRight = width / 2 + takeWidth / 2
        // Only half the free height is used, a quarter above the button and a quarter above the
        // text; the rest stays below the text. For example, h=400 with content 320 leaves 80 free,
        // so each gap is 20.
        val takeTop = tabBottom + freeHeight / 4
        val takeBottom = takeTop + takeHeight
        takeButton.layout(takeLeft, takeTop, takeRight, takeBottom)

        val textLeft = width / 2 - textWidth / 2
        val textRight = width / 2 + textWidth / 2
        val textTop = takeBottom + freeHeight / 4
        val textBottom = textTop + textHeight
        textView.layout(textLeft, textTop, textRight, textBottom)


        val rewardLp = reward.layoutParams as LayoutParams
        val rewardLeft = width - rewardWidth - rewardLp.rightMargin
        val rewardRight = width - rewardLp.rightMargin
        // The badge is vertically centred on the capture button and keeps its right margin from
        // the right edge; its left and top margins are ignored.
        val rewardCenterY = (takeTop + takeBottom) / 2
        val rewardTop = rewardCenterY - rewardHeight / 2
        val rewardBottom = rewardTop + rewardHeight
        reward.layout(rewardLeft, rewardTop, rewardRight, rewardBottom)

        val tipParentLp = tip.layoutParams as LayoutParams
        val tipLeft = width - tipWidth - tipParentLp.rightMargin
        val tipRight = width - tipParentLp.rightMargin
        // The tip ends at the badge's top edge; a positive bottomMargin shifts it down so it
        // overlaps the badge by that amount.
        val tipTop = rewardTop - tipHeight + tipParentLp.bottomMargin
        val tipBottom = tipTop + tipHeight
        tip.layout(tipLeft, tipTop, tipRight, tipBottom)

        // The indicator is centred horizontally at the very top and overlaps the tab bar area.
        indicator.layout((width - indicatorWidth) / 2, 0, (width + indicatorWidth) / 2, indicatorHeight)

    }
}
