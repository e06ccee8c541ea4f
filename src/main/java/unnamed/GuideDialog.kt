/*
 * Shows a full-screen guide dialog with three pages the user swipes through, and an indicator
 * bound to the pager that has one dot per page. The companion's instance field keeps at most one
 * guide open: show builds a dialog only when instance is null, and dismiss clears it. Each page
 * view is logged with a 1-based page number and the from tag, first in show() for page 1 and then
 * on every page selection. The close button dismisses the dialog and logs the page the user left
 * on.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup

import calculator.photo.math.scientific.equation.converter.R

import com.snail.utilsdk.SystemUiUtils
import com.st.calculator.view.ViewPagerIndicator

class GuideDialog(private val activity: Activity, private val from: String) : Dialog(activity, R.style.h_), ViewPager.OnPageChangeListener, View.OnClickListener {


    private val windowDecorView: View
        get() = window!!.decorView

    private var viewPager: ViewPager
    private var indicator: ViewPagerIndicator

    init {
        setContentView(R.layout.cq)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        SystemUiUtils.hideSystemUi(window)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setCancelable(false)
        }

        // The close button is routed to this dialog's onClick.
        findViewById<View>(R.id.close).setOnClickListener(this)

        viewPager = findViewById(R.id.vp)
        indicator = findViewById(R.id.indicator)
        val color = activity.resources.getColor(R.color.e7)
        // There are three dots, one for each page inflated below, so keep the two counts equal
        // when adding pages.
        indicator.addDot(color, Color.WHITE)
        indicator.addDot(color, Color.WHITE)
        indicator.addDot(color, Color.WHITE)

        val layoutInflater = layoutInflater
        // Pages are inflated without a parent, and the adapter attaches each one to the pager when
        // it is instantiated.
        val view1 = layoutInflater.inflate(R.layout.cr, null)
        val view2 = layoutInflater.inflate(R.layout.cs, null)
        val view3 = layoutInflater.inflate(R.layout.ct, null)
        val views = arrayListOf(view1, view2, view3)
        viewPager.adapter = GuidePagerAdapter(views)
        indicator.setViewPager(viewPager)
        viewPager.addOnPageChangeListener(this)
    }

    override fun show() {
        // A finishing activity gets no listener, no window and no log entry, and the companion's
        // show checks isShowing to detect that.
        if (!activity.isFinishing) {
            windowDecorView.setOnSystemUiVisibilityChangeListener(GuideVisibilityListener(this))
            super.show()
            // Page 1 is logged here, and onPageSelected logs later pages with the same 1-based
            // numbering.
            Analytics.logShow(1, from)
        }
    }

    /**
     * Clearing the instance lets show open a new dialog later; onMathGuideDismissed runs before
     * the window goes away.
     */
    override fun dismiss() {
        PhotoDataManager.getInstance().onMathGuideDismissed()
        super.dismiss()
        instance = null
    }

    override fun onClick(view: View) {
        dismiss()
        // This is read after dismiss, so closing on the third page (currentItem 2) logs 3.
        Analytics.logClick(viewPager.currentItem + 1, from)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // position is 0-based, so selecting the second page (position 1) logs 2.
        Analytics.logShow(position + 1, from)
    }

    /**
     * Serves a fixed list of prebuilt views, and each view is its own page key, which
     * isViewFromObject compares by identity.
     */
    inner class GuidePagerAdapter(datas: List<View>) : PagerAdapter() {

        private val views: List<View>

        init {
            this.views = datas
        }

        override fun getCount(): Int {
            return views.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = views[position]
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the same instance that instantiateItem added for this position, so one view
            // is never attached twice.
            container.removeView(views[position])
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }

    companion object {

        /**
         * Holds the open dialog, and through it the activity, until dismiss sets it back to null.
         */
        var instance: GuideDialog? = null

        /**
         * Returns true only when the guide was opened because isMathGuideShown was false.
         */
        fun showIfFirstRun(activity: Activity): Boolean {
            val photoDataManager = PhotoDataManager.getInstance()
            return if (!photoDataManager.isMathGuideShown) {
                show(activity, "first")
                true
            } else false
        }

        fun show(activity: Activity, from: String = "icon") {
            if (instance == null) {
                instance = GuideDialog(activity, from)
                instance!!.show()
                // show() skips a finishing activity, and then no dismiss will clear the instance.
                if (!instance!!.isShowing) instance = null
            }
        }
    }
}
