/*
 * Shows the solution for text recognized from a photo. The text is read from the shared
 * PhotoResultManager, rendered as LaTeX in a MathView, checked line by line, and then sent to
 * SolverEngine as a solver model. Both onCreate and onNewIntent go through loadFromIntent, which
 * replaces the parser and restarts the calculation. SolveCallback hands the ResultList back to the
 * activity. The activity then shows or hides the math view and title by result kind and fills
 * linearLayout with inflated item views. Leaving offers an interstitial ad first, and onDestroy
 * resets the shared manager.
 */
package com.st.calculator.main.photo

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import calculator.photo.math.scientific.equation.converter.R

import com.snail.utilsdk.ImmersiveUtil
import com.snail.utilsdk.LogUtil
import com.snail.utilsdk.SdkInit
import com.snail.utilsdk.StatusBarUtil
import com.st.calculator.main.equation.CalculateItemView
import com.st.calculator.main.equation.EquationItemView
import com.st.calculator.solver.LatexChecker
import com.st.calculator.solver.ResultList
import com.st.calculator.solver.SolverEngine
import com.st.calculator.typeface.AppFont
import com.st.calculator.typeface.FontApplier
import com.st.skin.manager.base.SkinFragmentActivity

import katex.hourglass.`in`.mathlib.MathView

import unnamed.AdHelper
import unnamed.Analytics
import unnamed.SolveTask

class PhotoResultActivity : SkinFragmentActivity(), View.OnClickListener {

    /**
     * Stays null until loadFromIntent runs; startCalculation treats null as a result that cannot
     * be calculated.
     */
    private var latexInput: LatexResultParser? = null

    private lateinit var photoLatexMathView: MathView
    private lateinit var linearLayout: LinearLayout
    private lateinit var back: ImageView
    private lateinit var title: TextView
    private lateinit var titleLy: ViewGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        setContentView(R.layout.cu)

        initViews()

        // Views must be bound by initViews before this call, because loadFromIntent writes to
        // photoLatexMathView and title.
        loadFromIntent(intent)

        Analytics.trackScreen()
        AdHelper.init()
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        loadFromIntent(intent)
    }

    private fun initViews() {
        SdkInit.init(this)

        ImmersiveUtil.applyImmersive(this, true)
        // SystemUiListener re-applies immersive mode whenever the system bars change visibility,
        // for example after they are revealed by a swipe.
        window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiListener(this))

        FontApplier.applyFont(AppFont.RU, findViewById<ViewGroup>(R.id.content_view))

        StatusBarUtil.applyStatusBar(this)

        linearLayout = findViewById(R.id.ly)
        back = findViewById(R.id.back)
        photoLatexMathView = findViewById(R.id.latex_mathview)
        titleLy = findViewById(R.id.title_ly)
        title = findViewById(R.id.title)

        back.setOnClickListener(this)
        applySkin()

        // The row animation is set only on API 21 and up. Each child starts 0.4 of the animation's
        // duration after the previous one, in the order the children were added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val layoutAnim = AnimationUtils.loadAnimation(this, R.anim.w)
            val layoutAnimController = LayoutAnimationController(layoutAnim)
            layoutAnimController.delay = 0.4f
            layoutAnimController.order = LayoutAnimationController.ORDER_NORMAL
            linearLayout.layoutAnimation = layoutAnimController
        }
    }



    /**
     * A null intent leaves the current content as it is. The text comes from PhotoResultManager, not
     * from the intent extras.
     */
    private fun loadFromIntent(intent: Intent?) {
        if (null == intent) return

        val rawText = PhotoResultManager.getInstance().resultText

        val latexInput = LatexResultParser(rawText)
        // Kept in the field so startCalculation reads this parser; a later intent replaces it.
        this.latexInput = latexInput

        photoLatexMathView.setTextColor(resources.getColor(R.color.ed)) //字体颜色
        photoLatexMathView.setTextSize(24) //字体尺寸
        photoLatexMathView.clickable(true)
        photoLatexMathView.setDisplayText(latexInput.buildDisplayText())

        // Runs only after the display text is set, so the user sees the recognized formula while
        // solving is in progress.
        startCalculation()
    }

    override fun onClick(v: View?) {
        if (v == back) {
            // When showInterstitialAd returns false, the activity finishes at once with the l/k
            // transition; otherwise it stays open. trackBack is recorded in both cases.
            if (!AdHelper.showInterstitialAd(this)) {
                finish()
                overridePendingTransition(R.anim.l, R.anim.k)
            }
            Analytics.trackBack()
        }
    }

    /**
     * super.onBackPressed is not called, so whether the activity closes depends only on the ad
     * helper's result, as with the back button. No back event is tracked here.
     */
    override fun onBackPressed() {
        if (!AdHelper.showInterstitialAd(this)) {
            finish()
            overridePendingTransition(R.anim.l, R.anim.k)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the shared result held by PhotoResultManager, so a later screen does not see this
        // photo's text or bitmaps.
        PhotoResultManager.getInstance().reset()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Immersive mode is turned on when the window gains focus and turned off when it loses
        // focus.
        ImmersiveUtil.applyImmersive(this, hasFocus)
    }

    private fun startCalculation() {
        val latexInput = this.latexInput
        if (null == latexInput) {
            title.setText(R.string.photo_can_not_calculate)
            return
        }

        title.setText(R.string.photo_in_calculation)

        // Every line must pass LatexChecker before solving. The first exception sets the
        // cannot-calculate title and returns, so the solver is never called.
        for (t in latexInput.getLines()) {
            try {
                LatexChecker.check(t)
            } catch (e: Exception) {
                title.setText(R.string.photo_can_not_calculate)
                e.printStackTrace()
                return
            }
        }

        val solverModel = latexInput.buildSolverModel().getText()

        // The callback captures the parser from this call, so a result that arrives after a newer
        // intent still attaches that earlier parser's solution.
        SolverEngine.getInstance().solveAsyncSimple(solverModel, SolveCallback(this@PhotoResultActivity, latexInput))
    }

    private fun showResult(result: ResultList) {

        LogUtil.log("拍照", "showResult")

        // If the result is neither an equation nor a calculation, visibility is left as it was,
        // but populateResults still runs.
        when {
            result.isEquation  -> {
                photoLatexMathView.setVisibility(View.VISIBLE)
                titleLy.setVisibility(View.VISIBLE)
            }
            result.isCalculate -> {
                photoLatexMathView.setVisibility(View.GONE)
                titleLy.setVisibility(View.GONE)
            }
        }


        populateResults(result)
    }

    fun populateResults(result: ResultList) {
        // Previous results are cleared so that a repeated solve replaces the rows instead of
        // appending to them.
        linearLayout.removeAllViews()

        val inflater = LayoutInflater.from(this)
        var eqnItemView: EquationItemView
        var calItemView: CalculateItemView

        when {
            result.isEquation -> {
                // Equations get one EquationItemView per group. A single be footer follows when
                // there is at least one group.
                for (i in 0..result.groupCount - 1) {
                    eqnItemView = inflater.inflate(R.layout.bf, null) as EquationItemView
                    eqnItemView.bind(result.getGroup(i), false, true)
                    linearLayout.addView(eqnItemView)
                }
                if (result.groupCount > 0) {
                    linearLayout.addView(inflater.inflate(R.layout.be, null))
                }
            }
            result.isCalculate -> {
                // Calculations get one row per item from allItems. The footer still depends on
                // groupCount, so with items but zero groups no footer is added.
                val calculateItems = result.allItems

                var i = 0
                val count = calculateItems.size
                while (i < count) {
                    calItemView = inflater.inflate(R.layout.bd, null) as CalculateItemView
                    calItemView.bind(calculateItems[i], false, true)
                    linearLayout.addView(calItemView)
                    i++
                }
                if (result.groupCount > 0) {
                    linearLayout.addView(inflater.inflate(R.layout.be, null))
                }
            }
        }
    }



    class SolveCallback(private val activity: PhotoResultActivity, private val latexInput: LatexResultParser) : SolveTask.ResultCallback<ResultList> {

        override fun onResult(result: ResultList) {
            // The parser's solution is set on the result before rendering, so the item views can
            // bind with it.
            result.setSolution(latexInput.getSolution())

            activity.showResult(result)
            // The title is set after showResult, so for a calculation the text changes while
            // titleLy is already hidden.
            activity.title.setText(R.string.solutions)

            Analytics.trackEvent("sec", null)
        }

        override fun onError(input: String, e: Exception?) {
            activity.title.setText(R.string.photo_can_not_calculate)

            // On failure the raw recognized text is sent along with the event.
            Analytics.trackEvent("fail", latexInput.getRawText())
        }
    }
}
