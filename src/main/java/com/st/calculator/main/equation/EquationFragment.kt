/*
 * Turns presses on the equation keyboard into edits of one or two equation lines, then solves them
 * and opens the result screen. onViewReady registers the fragment as the keyboard listener, and
 * onKeyEvent edits whichever display line has focus. A solve key press goes to requestSolve, which
 * sets the solving flag and scales the solve button with animationListener attached.
 * solveExpression spins the button icon, validates the non-empty lines and starts an asynchronous
 * solve whose SolveCallback stops the animation and opens EquationResultActivity. The solving flag
 * and the solve button's key (solve or loading) are the shared state that blocks input and guards
 * stopSolveAnimation.
 */
package com.st.calculator.main.equation

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.util.Pair
import android.support.v4.view.ViewCompat
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.EditText

import calculator.photo.math.scientific.equation.converter.R

import com.snail.utilsdk.LogUtil
import com.st.calculator.anim.ReScaleAnimation
import com.st.calculator.main.BasePageFragment as BaseFragment
import com.st.calculator.main.keyboard.EquationkeyboardView
import com.st.calculator.main.keyboard.IKeyBoard
import com.st.calculator.main.keyboard.KeyItemView
import com.st.calculator.main.keyboard.KeyPressListener
import com.st.calculator.solver.ExpressionValidator
import com.st.calculator.solver.NumericModeSetting
import com.st.calculator.solver.ResultList
import com.st.calculator.solver.SolverEngine
import com.st.calculator.solver.SolverErrorHandler
import com.st.calculator.solver.model.SolveBase
import com.st.calculator.solver.model.SolveFactory
import com.st.calculator.typeface.AppFont
import com.st.calculator.typeface.FontApplier

import unnamed.Analytics
import unnamed.NoticeDialog
import unnamed.SolveTask
import unnamed.ClipboardUtils as SuperscriptHelper

class EquationFragment : BaseFragment(), KeyPressListener, EquationPage {

    /**
     * Built once around this fragment and set again on the scale animation on every start.
     */
    private val animationListener = AnimationEndListener(this)
    lateinit var display: EquationDisplayLayout<EditText>
    private lateinit var keyboardView: EquationkeyboardView
    /**
     * Solved when both lines are empty. SolveCallback applies the same fallback so the result
     * screen gets the text that was solved.
     */
    private lateinit var defaultEquation: String

    /**
     * Looked up the first time requestSolve runs. startScaleAnimation, startRotation and
     * stopSolveAnimation rely on it being non-null by then.
     */
    private var solveButton: KeyItemView? = null
    private var scaleAnimation: ReScaleAnimation? = null
    private var rotationAnimator: ObjectAnimator? = null
    /**
     * True from requestSolve until stopSolveAnimation clears it. While it is true, onKeyEvent
     * rejects every key.
     */
    private var solving: Boolean = false

    override fun getContentView(): Any =
        R.layout.bg

    override fun getPageTitleRes(): Int {
        return R.string.equation_solver
    }

    /**
     * Both lines share one editable factory, so they create their text the same way.
     */
    override fun onViewReady(savedInstanceState: Bundle?, vg: View) {
        defaultEquation = getString(R.string.equation_input_defaul)

        keyboardView = vg.findViewById<View>(R.id.keyboard) as EquationkeyboardView
        display = vg.findViewById(R.id.display)
        keyboardView.setKeyPressListener(this)

        FontApplier.applyFont(AppFont.RU, vg as ViewGroup)

        val factory = EquationEditable.EquationEditableFactory()
        display.firstText.setEditableFactory(factory)
        display.secondText.setEditableFactory(factory)
    }

    /**
     * If the view is already gone, the warm-up task is never scheduled.
     */
    override fun onPageShown() {
        // SolverWarmUpTask runs one second after the page is shown.
        view?.postDelayed(SolverWarmUpTask, 1000)
        NoticeDialog.showIfNeeded(activity)
    }

    /**
     * Returns false, leaving the press unconsumed, only for a null key or while solving. Back,
     * clear, enter and solve are checked before raw input mode, so they stay commands in every
     * mode.
     */
    override fun onKeyEvent(view: View, event: IKeyBoard.Event, key: IKeyBoard.Key?): Boolean {
        if (key == null || solving) {
            return false
        }

        val inText = display.focusedText

        if (key.isBack && event.isClick) {
            if (inText == display.secondText && inText.text.isEmpty()) {
                // close second row
                display.setSecondLineVisible(false)
                return true
            }
            // Sends only ACTION_DOWN for DEL, so the EditText deletes at its own cursor or
            // selection.
            val e = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
            inText.dispatchKeyEvent(e)

            return true
        }

        // Clear or a long press on back empties the whole focused line rather than one character.
        if (key === IKeyBoard.Key.clr || key.isBack && event.isLongClick) {
            if (inText == display.secondText && inText.text.isEmpty()) {
                // close second row
                display.setSecondLineVisible(false)
                return true
            }
            inText.text.clear()
            return true
        }

        // Opening the second line switches layers only if that line was hidden. If it is already
        // visible, the press only logs.
        if (key === IKeyBoard.Key.enter) {
            if (!display.isSecondLineVisible) {
                // switch to 1st layer
                keyboardView.switchToFirstLayer()
            }
            display.setSecondLineVisible(true)
            Analytics.logSolveSwitch()
            return true;
        }


        if (key === IKeyBoard.Key.solve || key === IKeyBoard.Key.loading) {
            requestSolve()
            return true
        }

        // Raw input inserts outText as is, skipping the superscript conversion and the minus rules
        // below.
        if (keyboardView.isRawInputMode()) {
            SuperscriptHelper.replaceSelection(inText, key.outText)
            return true
        }

        if (key === IKeyBoard.Key.brackets_l || key === IKeyBoard.Key.brackets_r
                || key === IKeyBoard.Key.equal || key === IKeyBoard.Key.division
                || key === IKeyBoard.Key.multiply || key === IKeyBoard.Key.plus) {
            // switch to 1st layer
            keyboardView.switchToFirstLayer()
        }
        //处理负号
        if (key === IKeyBoard.Key.minus) {
            // Looks only at the last character of the text, not at the cursor. A superscript minus
            // already at the end swallows the press, so the same superscript minus is not repeated
            // there.
            if (inText.text.isNotEmpty()) {
                val lastC = inText.text.last()
                if (lastC == '⁻') {
                    return true
                }
                if (SuperscriptHelper.isSuperscript(lastC)) {
                    // 关闭上标
                    keyboardView.switchToFirstLayer()
                    // The key is inserted without toSuperscript, because the layer was just reset.
                    SuperscriptHelper.replaceSelection(inText, key.outText)
                    return true
                }
            }
        }

        // Every other key, including a minus not handled above, is converted by toSuperscript
        // before it replaces the selection.
        SuperscriptHelper.replaceSelection(inText, SuperscriptHelper.toSuperscript(key.outText))
        return true

    }

    /**
     * Re-entry is ignored while a solve is running.
     */
    private fun requestSolve() {
        if (solving) {
            return
        }
        solving = true

        if (solveButton == null)
            solveButton = IKeyBoard.Key.solve.getKeyItemView(keyboardView)

        // stopSolveAnimation returns at once when solveButton is null, so the flag is cleared here
        // by hand.
        if (solveButton == null) {
            SolverErrorHandler.showError(context, "", null)
            stopSolveAnimation()
            solving = false
            return
        }
        startScaleAnimation()
    }

    override fun solveExpression() {
        // solveTime and solveTimeNow stamp each stage. Each log prints the milliseconds since the
        // previous stamp, then moves the stamp forward.
        SolverEngine.solveTime = System.currentTimeMillis()
        // startRotation switches the button to the loading key. That is what lets
        // stopSolveAnimation reset it on any later failure.
        startRotation()
        SolverEngine.solveTimeNow = System.currentTimeMillis()
        LogUtil.d("耗时", "1---> " + (SolverEngine.solveTimeNow - SolverEngine.solveTime))
        SolverEngine.solveTime = SolverEngine.solveTimeNow

        var expr1 = display.firstString
        val expr2 = display.secondString

        // An empty pair solves defaultEquation and is not logged as a user solve.
        if (TextUtils.isEmpty(expr1) && TextUtils.isEmpty(expr2)) {
            expr1 = defaultEquation
        } else {
            Analytics.logSolveSolve()
        }

        SolverEngine.solveTimeNow = System.currentTimeMillis()
        LogUtil.d("耗时", "2---> " + (SolverEngine.solveTimeNow - SolverEngine.solveTime))
        SolverEngine.solveTime = SolverEngine.solveTimeNow
        // Each line is validated on its own, so the error shows the offending text.
        // stopSolveAnimation restores the solve key and clears solving.
        try {
            if (!TextUtils.isEmpty(expr1)) {
                ExpressionValidator.validate(expr1)
            }
        } catch (e: Exception) {
            SolverErrorHandler.showError(context, expr1, e)
            stopSolveAnimation()
            return
        }

        try {
            if (!TextUtils.isEmpty(expr2)) {
                ExpressionValidator.validate(expr2)
            }
        } catch (e: Exception) {
            SolverErrorHandler.showError(context, expr2, e)
            stopSolveAnimation()
            return
        }
        SolverEngine.solveTimeNow = System.currentTimeMillis()
        LogUtil.d("耗时", "3---> " + (SolverEngine.solveTimeNow - SolverEngine.solveTime))
        SolverEngine.solveTime = SolverEngine.solveTimeNow
        // Sets mode 1 on the shared NumericModeSetting instance before any solve item is built.
        NumericModeSetting.getInstance().setMode(1)

        // There are three branches. Only the second line filled uses createFromText(expr2) and
        // solveAsync. Only the first line, or the default, uses createFromText(expr1). Both lines
        // filled use createFromList and solveAsyncSimple. For example, "x+1=2" with an empty
        // second line takes the middle branch.
        val solveItem: SolveBase
        if (TextUtils.isEmpty(expr1)) {
            solveItem = SolveFactory.createFromText(expr2)
            SolverEngine.solveTimeNow = System.currentTimeMillis()
            LogUtil.d("耗时", "4---> " + (SolverEngine.solveTimeNow - SolverEngine.solveTime))
            SolverEngine.solveTime = SolverEngine.solveTimeNow
            val callback = SolveCallback(this, solveItem)
            SolverEngine.getInstance().solveAsync(solveItem.getText(), callback)
            SolverEngine.solveTimeNow = System.currentTimeMillis()
            LogUtil.d("耗时", "5---> " + (SolverEngine.solveTimeNow - SolverEngine.solveTime))
            SolverEngine.solveTime = SolverEngine.solveTimeNow
        } else if (TextUtils.isEmpty(expr2)) {
            solveItem = SolveFactory.createFromText(expr1)
            SolverEngine.solveTimeNow = System.currentTimeMillis()
            LogUtil.d("耗时", "6---> " + (SolverEngine.solveTimeNow - SolverEngine.solveTime))
            SolverEngine.solveTime = SolverEngine.solveTimeNow
            val callback = SolveCallback(this, solveItem)
            SolverEngine.getInstance().solveAsync(solveItem.getText(), callback)
            SolverEngine.solveTimeNow = System.currentTimeMillis()
            LogUtil.d("耗时", "7---> " + (SolverEngine.solveTimeNow - SolverEngine.solveTime))
            SolverEngine.solveTime = SolverEngine.solveTimeNow
        } else {
            val list = ArrayList<String>()
            list.add(expr1)
            list.add(expr2)
            solveItem = SolveFactory.createFromList(list)
            SolverEngine.solveTimeNow = System.currentTimeMillis()
            LogUtil.d("耗时", "8---> " + (SolverEngine.solveTimeNow - SolverEngine.solveTime))
            SolverEngine.solveTime = SolverEngine.solveTimeNow
            val callback = SolveCallback(this, solveItem)
            SolverEngine.getInstance().solveAsyncSimple(solveItem.getText(), callback)
            SolverEngine.solveTimeNow = System.currentTimeMillis()
            LogUtil.d("耗时", "9---> " + (SolverEngine.solveTimeNow - SolverEngine.solveTime))
            SolverEngine.solveTime = SolverEngine.solveTimeNow
        }
    }


    /**
     * Holds the fragment strongly. Both outcomes stop the animation before checking context, so
     * the button resets even when the fragment has lost its context.
     */
    private class SolveCallback(private val fragment: EquationFragment, private val solveItem: SolveBase) : SolveTask.ResultCallback<ResultList> {

        override fun onResult(result: ResultList?) {
            fragment.stopSolveAnimation()
            if (fragment.context == null) {
                return
            }

            // A null result only stops the animation. Nothing is shown.
            if (result != null) {
                SolverEngine.solveTimeNow = System.currentTimeMillis()
                LogUtil.d("耗时", "10---> " + (SolverEngine.solveTimeNow - SolverEngine.solveTime))
                SolverEngine.solveTime = SolverEngine.solveTimeNow
                // Reads the lines again when the result arrives, rather than keeping them from
                // solve time.
                var expr1 = fragment.display.firstString
                val expr2 = fragment.display.secondString

                if (TextUtils.isEmpty(expr1) && TextUtils.isEmpty(expr2)) {
                    expr1 = fragment.defaultEquation
                }
                result.setSolution(solveItem)
                // Passes 20 as resultCount, which openResultScreen stores under the height key.
                fragment.openResultScreen(expr1, expr2, fragment.display.isSecondLineVisible, result, 20)
                SolverEngine.solveTimeNow = System.currentTimeMillis()
                LogUtil.d("耗时", "11---> " + (SolverEngine.solveTimeNow - SolverEngine.solveTime))
                SolverEngine.solveTime = SolverEngine.solveTimeNow
                Analytics.logEvent("solutions")
            }
        }

        override fun onError(errorText: String?, error: Exception?) {
            fragment.stopSolveAnimation()
            if (fragment.context == null) {
                return
            }
            SolverErrorHandler.showError(fragment.context, errorText, error)
            SolverEngine.solveTimeNow = System.currentTimeMillis()
            LogUtil.d("耗时", "12---> " + (SolverEngine.solveTimeNow - SolverEngine.solveTime))
            SolverEngine.solveTime = SolverEngine.solveTimeNow
        }
    }

    /**
     * Shrinks the button to 0.8 on both axes around its centre over 300 ms. The animation is
     * created once and reused.
     */
    private fun startScaleAnimation() {
        if (scaleAnimation == null) {
            scaleAnimation = ReScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            scaleAnimation!!.setDuration(300)
        }
        scaleAnimation!!.setAnimationListener(animationListener)
        solveButton!!.startAnimation(scaleAnimation)
    }

    /**
     * Turns the icon from 0 to 360 degrees once a second, linearly, restarting without end. The
     * animator is bound to the icon of the button that was current when it was first created.
     */
    private fun startRotation() {
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(solveButton!!.getIconView(), "rotation", 0f, 360f)
        }

        rotationAnimator!!.duration = 1000
        rotationAnimator!!.repeatMode = ObjectAnimator.RESTART
        rotationAnimator!!.repeatCount = ObjectAnimator.INFINITE
        rotationAnimator!!.interpolator = LinearInterpolator()
        // The invalidate listener is added on every start and removed in stopSolveAnimation.
        solveButton!!.addInvalidateListener(rotationAnimator)
        rotationAnimator!!.start()

        solveButton!!.setKey(IKeyBoard.Key.loading)
    }

    /**
     * Returns when there is no button or the key is already solve, so a second call after a reset
     * does nothing.
     */
    fun stopSolveAnimation() {
        if (solveButton == null || solveButton!!.getKey() === IKeyBoard.Key.solve) {
            return
        }
        solveButton!!.clearAnimation()
        solveButton!!.removeInvalidateListener(rotationAnimator)
        // The rotation repeats without end, so it is ended here, leaving the icon upright.
        rotationAnimator?.end()
        solveButton!!.setKey(IKeyBoard.Key.solve)
        solving = false
    }

    /**
     * isSecond is stored under the left key and resultCount under the height key. The whole bundle
     * goes into the intent under the equation key.
     */
    fun openResultScreen(exprS1: String, exprS2: String, isSecond: Boolean, results: ResultList, resultCount: Int) {
        val intent = Intent(activity, EquationResultActivity::class.java)
        val extras = Bundle()
        extras.putString(EquationResultActivity.getExpr1Key(), exprS1)
        extras.putString(EquationResultActivity.getExpr2Key(), exprS2)
        extras.putInt(EquationResultActivity.getHeightKey(), resultCount)
        extras.putBoolean(EquationResultActivity.getLeftKey(), isSecond)
        intent.putExtra(EquationResultActivity.getEquationKey(), extras)
        extras.putParcelable(EquationResultActivity.getResultsKey(), results)

        // On API 21 and above, the display is shared with the result screen under its transition
        // name, and a fast-fade extra is added. Older versions use a plain start with fixed enter
        // and exit animations.
        if (Build.VERSION.SDK_INT >= 21) {
            intent.putExtra(EquationResultActivity.getExtraTransitionKey(), EquationResultActivity.getTransitionFadeFastKey())
            val transitionName = ViewCompat.getTransitionName(display)
            val pair = Pair(display as View?, transitionName)
            val sceneTransitionAnimation = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair)
            val options = sceneTransitionAnimation.toBundle()
            ActivityCompat.startActivity(activity, intent, options)
        } else {
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.l, R.anim.k)
        }
    }


}
