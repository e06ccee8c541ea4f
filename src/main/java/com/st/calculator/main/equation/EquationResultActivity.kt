/*
 * Shows the solver results for one or two expressions passed in an intent bundle, and can solve
 * them again. onCreate and onNewIntent route the intent through handleIntent, which checks the
 * bundle, writes the expressions into the display and inflates one row per result through
 * showResults. A refresh click runs solveExpressions on the display's current text: it validates
 * each expression, then starts an async solve whose SolveCallback sends the new ResultList back
 * into showResults. The companion object exposes the bundle keys so that senders build the bundle
 * with the same names.
 */
package com.st.calculator.main.equation

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import calculator.photo.math.scientific.equation.converter.R

import com.snail.utilsdk.ImmersiveHelper
import com.snail.utilsdk.StatusBarUtil
import com.st.calculator.solver.ExpressionValidator
import com.st.calculator.solver.NumericModeSetting
import com.st.calculator.solver.ResultList
import com.st.calculator.solver.SolverEngine
import com.st.calculator.solver.SolverErrorHandler
import com.st.calculator.solver.model.SolveBase
import com.st.calculator.solver.model.SolveFactory
import com.st.calculator.typeface.AppFont
import com.st.calculator.typeface.FontApplier
import com.st.skin.manager.base.SkinFragmentActivity

import unnamed.Analytics
import unnamed.SolveTask

class EquationResultActivity : SkinFragmentActivity(), View.OnClickListener {

    private lateinit var display: EquationDisplayLayout<TextView>
    private var leftImage: ImageView? = null
    private lateinit var linearLayout: LinearLayout
    private lateinit var refresh: ImageView
    private lateinit var back: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting FLAG_ALT_FOCUSABLE_IM on a focusable window means the window does not interact
        // with the input method.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        setContentView(R.layout.bb)

        setupViews()
        // Must run after setupViews, because handleIntent writes into the lateinit views that
        // setupViews assigns; in the other order it would throw.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A reused instance replaces its expressions and results from the new bundle without
        // inflating its views again.
        handleIntent(intent)
    }

    private fun setupViews() {
        ImmersiveHelper.setImmersive(this, true)
        // Immersive mode is applied again each time the system bars change visibility.
        window.decorView.setOnSystemUiVisibilityChangeListener(SystemUiListener(this))

        FontApplier.applyFont(AppFont.RU, findViewById<ViewGroup>(R.id.content_view))
        StatusBarUtil.setup(this)

        display = findViewById(R.id.display)
        leftImage = findViewById(R.id.left_img)
        linearLayout = findViewById(R.id.ly)
        refresh = findViewById(R.id.refresh)
        back = findViewById(R.id.back)

        refresh.setOnClickListener(this)
        back.setOnClickListener(this)

        setupDisplay()

        val animation = AnimationUtils.loadAnimation(this, R.anim.w)
        // The delay is a fraction of the animation's duration, so each child of linearLayout
        // starts 0.4 of that duration after the previous child, in child order.
        val controller = LayoutAnimationController(animation).apply {
            delay = 0.4f
            order = LayoutAnimationController.ORDER_NORMAL
        }
        linearLayout.layoutAnimation = controller
        ImmersiveHelper.setImmersive(this, true)
    }

    /**
     * The page hands the display over as a shared element; with FADE_FAST the rest of the window
     * fades quickly in and out around it.
     */
    private fun setupDisplay() {
        // This reads the activity's own intent, not the one passed to handleIntent. Both fades are
        // set only on API 21 and above with the FADE_FAST value; otherwise the default window
        // transitions apply.
        if (Build.VERSION.SDK_INT >= 21 && intent.getStringExtra(extraTransitionKey) == transitionFadeFastKey) {
            window.enterTransition = Fade().setDuration(150)
            window.returnTransition = Fade().setDuration(150)
        }
    }

    private fun handleIntent(intent: Intent?) {
        // A null intent is ignored, and the current contents stay on screen.
        if (intent == null) return

        val bundle = intent.getBundleExtra(equationKey)
        if (bundle == null) {
            finish()
            return
        }
        val expr1 = bundle.getString(expr1Key, "")
        val expr2 = bundle.getString(expr2Key, "")
        // The default is WRAP_CONTENT when the sender put no height in the bundle.
        val height = bundle.getInt(heightKey, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Defaults to true, which leaves the display's second line visible.
        val left = bundle.getBoolean(leftKey, true)
        val results = bundle.getParcelable<ResultList?>(resultsKey)

        if (expr1.isEmpty() && expr2.isEmpty()) {
            finish()
        }

        // A null or empty result list closes the activity before anything is bound.
        if (results == null || results.isEmpty()) {
            finish()
            return
        }

        bindExpressions(expr1, expr2, left, height)
        showResults(results)
    }

    private fun bindExpressions(expr1: String, expr2: String, showLeft: Boolean, height: Int) {
        display.setSecondLineVisible(showLeft)
        display.setFirstText(expr1)
        display.setSecondText(expr2)
    }

    private fun showResults(results: ResultList) {
        // The old rows are cleared so that a refresh replaces the results instead of adding to
        // them.
        linearLayout.removeAllViews()
        val inflater = LayoutInflater.from(this)

        // Equation results get one EquationItemView per group. Calculate results get one
        // CalculateItemView per item in allItems. A list that is neither gets no rows.
        if (results.isEquation) {
            for (i in 0 until results.groupCount) {
                // With a null parent, the root layout_ attributes of the row XML are dropped, and
                // addView gives the row LinearLayout's default params.
                val item = inflater.inflate(R.layout.bf, null) as EquationItemView
                item.bind(results.getGroup(i), false, false)
                linearLayout.addView(item)
            }
        } else if (results.isCalculate) {
            val items = results.allItems
            for (item in items) {
                val itemView = inflater.inflate(R.layout.bd, null) as CalculateItemView
                itemView.bind(item, false, false)
                linearLayout.addView(itemView)
            }
        }

        // This is checked after either branch, so the be view is appended last. For example, with
        // two groups you get two rows and then one be view.
        if (results.groupCount > 0) {
            val p = inflater.inflate(R.layout.be, null)
            linearLayout.addView(p)
        }
    }

    override fun onClick(view: View?) {
        when (view) {
            // when compares the clicked view with the stored fields; clicks on any other view do
            // nothing.
            refresh -> {
                // The numeric mode is reset before the new solve, so the refreshed result does not
                // reuse the mode left by the previous solve.
                NumericModeSetting.getInstance().reset()
                solveExpressions()
                // This is logged as soon as the solve has been started or refused, even when a
                // toast or a validation error stopped it.
                Analytics.logSolveRefresh()
            }
            back -> {
                onBackPressed()
            }
        }
    }

    private fun solveExpressions() {
        // The expressions are read back from the display rather than from the original intent.
        val expr1 = display.getFirstString()
        val expr2 = display.getSecondString()

        if (TextUtils.isEmpty(expr1) && TextUtils.isEmpty(expr2)) {
            Toast.makeText(this, R.string.solver_enter_expression, Toast.LENGTH_SHORT).show()
            return
        }

        // Each non-empty expression is validated in turn. The first failure is reported with the
        // text that caused it, and the method returns, so expr2 is not checked if expr1 fails.
        try {
            if (!TextUtils.isEmpty(expr1)) {
                ExpressionValidator.validate(expr1)
            }
        } catch (e: Exception) {
            SolverErrorHandler.handle(this, expr1, e)
            return
        }

        try {
            if (!TextUtils.isEmpty(expr2)) {
                ExpressionValidator.validate(expr2)
            }
        } catch (e: Exception) {
            SolverErrorHandler.handle(this, expr2, e)
            return
        }

        // With one non-empty expression, it is wrapped by createFromText and sent to solveAsync.
        // For example, an empty expr1 with expr2 "x+1=2" solves expr2 alone. With both present,
        // the list is built in the order expr1, expr2, and solveAsyncSimple is used.
        if (TextUtils.isEmpty(expr1)) {
            val solveItem = SolveFactory.createFromText(expr2)
            val callback = SolveCallback(this, solveItem)
            SolverEngine.getInstance().solveAsync(solveItem.text, callback)
        } else if (TextUtils.isEmpty(expr2)) {
            val solveItem = SolveFactory.createFromText(expr1)
            val callback = SolveCallback(this, solveItem)
            SolverEngine.getInstance().solveAsync(solveItem.text, callback)
        } else {
            val expressions = ArrayList<String>().apply {
                add(expr1)
                add(expr2)
            }
            val solveItem = SolveFactory.createFromList(expressions)
            val callback = SolveCallback(this, solveItem)
            SolverEngine.getInstance().solveAsyncSimple(solveItem.text, callback)
        }
    }

    override fun onBackPressed() {
        finish()
        // Called right after finish so that the l and k animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.l, R.anim.k)
        Analytics.logSolveBack()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Immersive mode is switched on when the window gains focus and off when it loses focus.
        ImmersiveHelper.setImmersive(this, hasFocus)
    }

    /**
     * Keeps a reference to the activity and to the SolveBase that started the solve, so that
     * results reach that activity's showResults.
     */
    class SolveCallback(
        private val activity: EquationResultActivity,
        private val solveItem: SolveBase
    ) : SolveTask.ResultCallback<ResultList> {

        override fun onResult(result: ResultList) {
            // The request is attached before display, so the shown list carries the SolveBase it
            // was solved from.
            result.solution = solveItem
            activity.showResults(result)
            Analytics.logEvent("solutions")
        }

        override fun onError(input: String, e: Exception?) {
            // Engine errors go through the same handler as validation errors, with the input
            // string that the engine reports.
            SolverErrorHandler.handle(activity, input, e)
        }
    }

    companion object {
        /**
         * This extra is read straight from the intent, while all the other keys are read from the
         * nested bundle stored under equationKey.
         */
        private const val extraTransitionKey = "EXTRA_TRANSITION"
        private const val equationKey = "equation"
        private const val expr1Key = "expr1"
        private const val expr2Key = "expr2"
        private const val leftKey = "left"
        private const val heightKey = "heigh"
        private const val resultsKey = "results"
        private const val transitionFadeFastKey = "FADE_FAST"

        fun getTransitionFadeFastKey(): String {
            return transitionFadeFastKey
        }

        fun getResultsKey(): String {
            return resultsKey
        }

        fun getHeightKey(): String {
            return heightKey
        }

        fun getEquationKey(): String {
            return equationKey
        }

        fun getExtraTransitionKey(): String {
            return extraTransitionKey
        }

        fun getLeftKey(): String {
            return leftKey
        }

        fun getExpr1Key(): String {
            return expr1Key
        }

        fun getExpr2Key(): String {
            return expr2Key
        }
    }
}
