/*
 * Shows one or two expression lines with a left image, for the equation page. onFinishInflate
 * finds the views by id and starts with only the first line shown. setSecondLineVisible moves
 * focus to whichever line is shown, and getFocusedText follows that focus. V lets the caller pick
 * the line view type; reading and writing text works only when V is a TextView. onAttachedToWindow
 * pushes the content below the status and title bars, and the extension properties give property
 * syntax over the getters.
 */
package com.st.calculator.main.equation

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import calculator.photo.math.scientific.equation.converter.R

import com.snail.utilsdk.StatusBarUtil

open class EquationDisplayLayout<V : View> : LinearLayout {
    /**
     * These three views are set in onFinishInflate; touching them before inflation finishes
     * throws.
     */
    private lateinit var text1: V
    private lateinit var text2: V
    private lateinit var leftImg: ImageView
    // The layout's own top padding, read on the first attach before the bar heights are added.
    private val layoutPaddingTop by lazy { paddingTop }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // transitionName exists only from API 21, so older devices skip the shared name "expr".
        if (Build.VERSION.SDK_INT >= 21) {
            this.transitionName = "expr"
        }

        text1 = findViewById<View>(R.id.expr_1) as V

        text2 = findViewById<View>(R.id.expr_2) as V

        leftImg = findViewById<View>(R.id.left_img) as ImageView
        // Needs all three views found above, so it must come after the lookups.
        setSecondLineVisible(false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Top padding is the layout's own plus status bar plus title bar height, so re-attaching
        // the same view does not add the offset again.
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(this.context)
        val titleBarH = this.resources.getDimension(R.dimen.titleBar_h).toInt()
        this.setPadding(
            this.paddingLeft,
            this.layoutPaddingTop + statusBarHeight + titleBarH,
            this.paddingRight,
            this.paddingBottom
        )
    }


    fun setSecondLineVisible(visible: Boolean) {
        if (visible) {
            this.text2.visibility = View.VISIBLE
            this.leftImg.visibility = View.VISIBLE
            this.text2.requestFocus()
        } else {
            // text2 is only INVISIBLE and keeps its space, while leftImg is GONE, so the layout
            // height stays the same.
            this.text2.visibility = View.INVISIBLE
            this.leftImg.visibility = View.GONE
            this.text1.requestFocus()
        }
    }



    fun isSecondLineVisible(): Boolean {
        // Judged from leftImg, not text2, because the two are always toggled together in
        // setSecondLineVisible.
        return this.leftImg.visibility == View.VISIBLE
    }


    fun getFocusedText(): V {
        // If neither line has focus, for example before any requestFocus takes effect, the first
        // line is returned.
        if (this.text1.isFocused) {
            return this.text1
        } else {
            return if (this.text2.isFocused) this.text2 else this.text1
        }
    }

    fun getFirstText(): V {
        return this.text1
    }

    fun getSecondText(): V {
        return this.text2
    }


    fun getFirstString(): String {
        // A hidden line or a non-TextView gives "", so after setSecondLineVisible(false)
        // getSecondString returns "" even if text2 still holds text.
        return if ((this.text1.visibility == View.VISIBLE) && (this.text1 is TextView)) (this.text1 as TextView).text.toString() else ""
    }


    fun getSecondString(): String {
        return if ((this.text2.visibility == View.VISIBLE) && (this.text2 is TextView)) (this.text2 as TextView).text.toString() else ""
    }


    fun setFirstText(text: CharSequence) {
        // Does nothing when V is not a TextView.
        if (this.text1 is TextView) {
            (this.text1 as TextView).text = text
        }
    }


    fun setSecondText(text: CharSequence) {
        if (this.text2 is TextView) {
            (this.text2 as TextView).text = text
        }
    }
}

// The equation page reads the display with property syntax.
val <V : View> EquationDisplayLayout<V>.firstText: V get() = getFirstText()
val <V : View> EquationDisplayLayout<V>.secondText: V get() = getSecondText()
val <V : View> EquationDisplayLayout<V>.focusedText: V get() = getFocusedText()
val EquationDisplayLayout<*>.firstString: String get() = getFirstString()
val EquationDisplayLayout<*>.secondString: String get() = getSecondString()
val EquationDisplayLayout<*>.isSecondLineVisible: Boolean get() = isSecondLineVisible()
