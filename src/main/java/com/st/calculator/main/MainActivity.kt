/*
 * Hosts the calculator's pages in a ViewPager, along with a side drawer menu, a tab bar and a
 * history layout, and routes launches, menu picks and back presses to them. onCreate builds the
 * views. setupContent then restores the last page from KeyboardPrefs, and the policy state decides
 * whether ads are set up or the loading view is simply hidden. Scrolling fades neighbouring pages
 * by the scroll offset, and each selected page is saved and reported to Analytics by name. A
 * static instance, set at the end of onCreate and cleared in onDestroy, lets showExpression reach
 * the live activity from outside.
 */
package com.st.calculator.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import calculator.photo.math.scientific.equation.converter.R
import com.snail.utilsdk.ImmersiveUtil
import com.snail.utilsdk.IntentUtil
import com.snail.utilsdk.StatusBarUtil
import com.st.calculator.IntegrityChecker
import com.st.calculator.bmi.BmiActivity
import com.st.calculator.floating.FloatingManager
import com.st.calculator.history.HistoryManager
import com.st.calculator.theme.ThemeSettingActivity
import com.st.calculator.view.LoadingView
import com.st.calculator.view.MainTopView
import com.st.calculator.view.MenuView
import com.st.gdpr.GdprManager
import com.st.skin.manager.base.SkinFragmentActivity
import unnamed.AdHelper
import unnamed.Analytics
import unnamed.MessageDialog
import unnamed.DataManager
import unnamed.KeyboardPrefs
import unnamed.MailHelper
import unnamed.PhotoDataManager

class MainActivity : SkinFragmentActivity(), ViewPager.OnPageChangeListener, DrawerLayout.DrawerListener, MainTopView.OnTabSelectedListener, MenuView.OnMenuClickListener {

    private lateinit var viewPager: ViewPager
    private lateinit var loadingView: LoadingView
    private lateinit var panelSizes: PanelSizeCalculator
    private lateinit var menuView: MenuView
    private lateinit var drawer: DrawerLayout
    private lateinit var bg: View

    /**
     * Set true in onResume but false only in onStop, so it stays true while the activity is paused
     * yet still visible.
     */
    private var isResumed: Boolean = false
    private lateinit var pagerAdapter: CalculatorPagerAdapter
    private lateinit var actionTitleView: MainTopView
    /**
     * Read once at construction; it holds the last selected page index that setupContent restores.
     */
    private val keyboardPrefs: KeyboardPrefs = DataManager.getInstance().keyboardPrefs

    /**
     * Runs only after the policy has been shown. This method hides the loading view only when no
     * ad is ready, and leaves it visible while an ad is being shown.
     */
    private fun setupAds() {
        initAds()
        showAdOrHideLoading()
        val bannerContainer = findViewById<ViewGroup>(R.id.ad_container)
        val close = findViewById<ImageView>(R.id.ad_buttom_close)
        showAdContainer(bannerContainer, close)
    }


    companion object {
        /**
         * Only one activity is tracked: a newer MainActivity replaces it, and destroying any of
         * them clears it.
         */
        private var instance: MainActivity? = null

        @JvmStatic
        fun startScience(context: Context) {
            // No FLAG_ACTIVITY_NEW_TASK is added here, so the context given must be an Activity
            // for startActivity to succeed.
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("page", "science")
            context.startActivity(intent)
        }

        @JvmStatic
        fun startBase(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("page", "base")
            // The floating calculator starts it from the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun showExpression(show: Boolean, expression: String) {
            // Does nothing when no activity is alive or it is finishing; otherwise the expression
            // is forwarded to openExpression.
            if (instance != null && !instance!!.isFinishing) {
                val activity = instance
                if (activity != null) {
                    activity.openExpression(show, expression)
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntegrityChecker.scheduleCheck()
        // With FLAG_NOT_FOCUSABLE unset, this flag places the window as if it needs no input
        // method, so the soft keyboard does not come up over the calculator's own keys.
        window.setFlags(android.view.WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, android.view.WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        this.actionBar?.hide()
        setContentView(R.layout.a5)
        viewPager = findViewById(R.id.vp)
        StatusBarUtil.setTranslucent(this)
        actionTitleView = findViewById(R.id.action_title_view)
        bg = findViewById(R.id.bg)
        drawer = findViewById(R.id.drawer_main)
        HistoryManager.getInstance().bindLayout(findViewById(R.id.history_ly))
        viewPager.overScrollMode = View.OVER_SCROLL_NEVER

        menuView = findViewById(R.id.menu_view)
        pagerAdapter = CalculatorPagerAdapter(supportFragmentManager, this)
        // Keeps up to eight pages on each side attached, so swiping does not recreate their
        // fragments and getPage can reach neighbours during fades.
        viewPager.offscreenPageLimit = 8
        viewPager.adapter = pagerAdapter
        viewPager.addOnPageChangeListener(this)
        actionTitleView.setOnTabSelectedListener(this)
        menuView.setListener(this)
        loadingView = findViewById(R.id.loading_view)
        // Shown from the start; it is hidden below when the policy has not been shown yet, or in
        // showAdOrHideLoading when no ad is ready.
        loadingView.visibility = VISIBLE
        // Runs before handleIntent, so a page named in the launch intent overrides the restored
        // last page.
        setupContent()
        if (GdprManager.isPolicyShown()) {
            setupAds()
        } else {
            GdprManager.showPolicyIfNeeded(this)
            loadingView.visibility = GONE
        }
        handleIntent(intent)
        Analytics.init()
        // Assigned last, so showExpression cannot reach the activity before the adapter and views
        // exist.
        instance = this

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * At position 2 with offset 0.3, page 2 gets alpha 0.7 and page 3 gets 0.3. On the last page,
     * the one before it is forced to 0 and the last page to 1.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (position < this.pagerAdapter.count - 1) {
            this.pagerAdapter.getPage(position).setViewAlpha(1.0f - positionOffset)
            this.pagerAdapter.getPage(position + 1).setViewAlpha(positionOffset)
        } else {
            this.pagerAdapter.getPage(position - 1).setViewAlpha(0.0f)
            this.pagerAdapter.getPage(position).setViewAlpha(1.0f)
        }
        this.pagerAdapter.updatePageVisibility(position, positionOffset)
    }

    override fun onPageSelected(position: Int) {
        // Saved so the next launch reopens on this page through setupContent.
        this.keyboardPrefs.setLastPage(position)
        val page = when {
            this.pagerAdapter.isScienceAt(position) -> "scien"
            this.pagerAdapter.isBmiAt(position) -> "bmi"
            this.pagerAdapter.isEquationAt(position) -> "solve"
            // The scan page is reported under one of three names, chosen by the current
            // PhotoDataManager mode. Calorie mode is checked before photo mode, so it wins if both
            // are set.
            this.pagerAdapter.isScanAt(position) -> when {
                PhotoDataManager.getInstance().isCalorieMode -> "calorie"
                PhotoDataManager.getInstance().isPhotoMode -> "photo"
                else -> "ocr"
            }
            this.pagerAdapter.isConvertAt(position) -> "converter"
            else -> "base"
        }
        Analytics.trackPage(page)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onBackPressed() {
        // A shown history layout is hidden, and back goes no further.
        if (HistoryManager.getInstance().hideLayout()) {
            return
        }
        // Back is handled in order: history layout, open drawer, then the current page. If the
        // adapter says the page intercepts back, nothing else happens.
        if (this.drawer.isDrawerOpen(Gravity.START)) {
            this.drawer.closeDrawers()
        } else if (this.pagerAdapter.shouldInterceptBack(this.viewPager.currentItem)) {
        } else {
            val dialog = MessageDialog(this)
            dialog.setMessage(R.string.exit_dialog_text)
            dialog.setCancelButton(R.string.no) {
                Analytics.trackExitCancel()
            }
            dialog.setYesButton(R.string.yes) {
                // The qualified super is needed inside the lambda; only the Yes button reaches the
                // default back handling that leaves the activity.
                super@MainActivity.onBackPressed()
                Analytics.trackExitConfirm()
            }
            dialog.show()
            Analytics.trackExitDialog()
        }
    }

    override fun onDrawerOpened(drawerView: View) {
        Analytics.trackDrawerOpened()
    }

    override fun onDrawerClosed(drawerView: View) {}

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

    override fun onDrawerStateChanged(newState: Int) {}

    /**
     * A null or unlisted menu does nothing here, but the drawer is still closed at the end.
     */
    override fun onMenuSelected(menu: MenuView.Menu?) {
        when (menu) {
            MenuView.Menu.BMI -> {
                IntegrityChecker.scheduleCheck()
                startActivity(Intent(this, BmiActivity::class.java))
            }
            MenuView.Menu.THEME -> startActivity(Intent(this, ThemeSettingActivity::class.java))
            MenuView.Menu.FLOATING -> {
                IntegrityChecker.scheduleCheck()
                FloatingManager.getInstance().toggle(this)
                Analytics.trackFloating("menu")
            }
            MenuView.Menu.CONTACT_US -> {
                IntegrityChecker.scheduleCheck()
                MailHelper.sendMail(this, "contact@mail.example")
            }
            MenuView.Menu.SUPPORT_US -> {
                IntegrityChecker.scheduleCheck()
                IntentUtil.openUrl(this, "market://details?id=${packageName}", true)
            }
            MenuView.Menu.PRIVACY -> {
                GdprManager.openPrivacyPage(this)
                Analytics.trackEvent("privacy_enter")
            }
            MenuView.Menu.HISTORY -> {
                // History is shown on the science page, the same page openExpression and a
                // "science" intent switch to.
                this.viewPager.currentItem = this.pagerAdapter.getScienceIndex()
                HistoryManager.getInstance().showLayout(true)
            }
            else -> {}
        }
        drawer.closeDrawers()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        ImmersiveUtil.setImmersive(this, hasFocus)
        if (hasFocus) {
            // On regaining focus, for example after a dialog or another activity, the current page
            // refreshes its visibility.
            this.pagerAdapter.getPage(viewPager.currentItem).refreshVisibility()
        }
    }

    /**
     * Neither this nor onSaveInstanceState calls super, so no instance state survives recreation;
     * the current page returns through KeyboardPrefs in setupContent instead.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {}

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupContent() {
        panelSizes = PanelSizeCalculator(this)
        var lastPage = this.keyboardPrefs.getLastPage()
        // Out-of-range saved values fall back to the first page: a saved 9 with six pages gives 0,
        // and so does -1.
        if (lastPage >= this.pagerAdapter.count || lastPage < 0) {
            lastPage = 0
        }
        viewPager.currentItem = lastPage
        // Setting the ViewPager to the item it already shows dispatches no onPageSelected, so page
        // 0 is saved and tracked by hand here.
        if (lastPage == 0) {
            onPageSelected(lastPage)
        }
        actionTitleView.setViewPager(viewPager)
        initViews()
        drawer.addDrawerListener(this)
        // The adapter is refreshed only after the tab bar is bound to the pager and the skin is
        // applied.
        pagerAdapter.notifyDataSetChanged()
        ImmersiveUtil.setImmersive(this, true)
        window.decorView.setOnSystemUiVisibilityChangeListener(FullscreenListener(this))
    }

    /** The views are all found by now: the current skin is applied to them. */
    private fun initViews() {
        applySkin()
    }

    private fun initAds() {
        AdHelper.init(this)
    }

    private fun showAdContainer(adContainer: ViewGroup, close: ImageView) {
        AdHelper.showBanner(adContainer)
    }

    private fun showAdOrHideLoading() {
        if (AdHelper.isAdReady()) {
            AdHelper.showAd(this)
        } else {
            loadingView.visibility = GONE
        }
    }

    private fun handleIntent(intent: Intent?) {
        // A missing or empty extra changes nothing, and history stays as it is.
        val page = intent?.getStringExtra("page")
        if (!TextUtils.isEmpty(page)) {
            HistoryManager.getInstance().hideLayout()
            // Matching ignores case, so "SCIENCE" opens the science page. An unknown value still
            // hides history but keeps the current page.
            when (page!!.lowercase()) {
                "science" -> viewPager.currentItem = this.pagerAdapter.getScienceIndex()
                "base" -> viewPager.currentItem = this.pagerAdapter.getBaseIndex()
                "bmi" -> viewPager.currentItem = this.pagerAdapter.getBmiIndex()
            }
        }
    }

    private fun openExpression(show: Boolean, ex: String) {
        // An empty expression is ignored. Otherwise history is closed, the pager moves to the
        // science page and the science fragment computes the expression.
        if (!TextUtils.isEmpty(ex)) {
            HistoryManager.getInstance().hideLayout()
            this.viewPager.currentItem = this.pagerAdapter.getScienceIndex()
            pagerAdapter.getScienceFragment().calculate4expression(ex)
        }
    }

    override fun onTabSelected(index: Int) {
        // Only tab 0 acts here, toggling the start drawer; other indexes are ignored by this
        // listener.
        if (index == 0) {
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawers()
            } else {
                drawer.openDrawer(Gravity.START)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        this.isResumed = true
        Analytics.trackResume()
    }

    override fun onPause() {
        super.onPause()
        Analytics.trackPause()
    }

    override fun onStop() {
        super.onStop()
        this.isResumed = false
    }

    override fun onDestroy() {
        super.onDestroy()
        instance = null
    }

    fun isScanPageCurrent(): Boolean {
        // Relies on onCreate having run, since reading the lateinit viewPager or pagerAdapter
        // earlier throws.
        return this.pagerAdapter.isScanAt(this.viewPager!!.currentItem)
    }
}
