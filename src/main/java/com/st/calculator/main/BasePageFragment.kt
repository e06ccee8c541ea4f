/*
 * Base for the pager's pages: it builds each page's view from either a ready View or a layout id,
 * registers the page for skin changes, and tells subclasses when the page becomes active or
 * inactive. A page counts as active only while it is both resumed and marked visible to the user,
 * and onResume, onPause and setUserVisibleHint each recompute this and call onPageShown or
 * onPageHidden. applyTheme runs once when the view is created and again on every skin change.
 */
package com.st.calculator.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.st.calculator.IntegrityChecker
import com.st.calculator.main.keyboard.IKeyBoard
import com.st.skin.manager.base.SkinFragment
import unnamed.SkinChangeListener
import unnamed.SkinManager

abstract class BasePageFragment : SkinFragment(), SkinChangeListener {
    /**
     * Set true in onResume and false in onPause, then combined with the user-visible hint to
     * decide whether the page is active.
     */
    private var resumed: Boolean = false
    lateinit var keyboard: IKeyBoard


    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        setupFragment()
        IntegrityChecker.scheduleCheck()
        SkinManager.getInstance().addListener(this)

        // The content is either a ready view or a layout resource id
        var view: View? = null
        val content = getContentView()
        if (content is View) {
            view = content
        } else if (content is Int) {
            view = inflater?.inflate(content, container, false)
        }

        if (view != null) {
            onViewReady(savedInstanceState, view)
        }

        applyTheme()
        return view
    }

    open fun getTitle(): CharSequence {
        return getString(getPageTitleRes())
    }

    abstract fun getPageTitleRes(): Int

    /**
     * Return a View or a layout resource Int; any other value, or null, gives no view, so
     * onViewReady is skipped.
     */
    abstract fun getContentView(): Any?

    abstract fun onViewReady(savedInstanceState: Bundle?, view: View)

    open fun applyTheme() {}

    override fun onSkinChanged() = applyTheme()


    open fun onUserVisibleChanged(visible: Boolean) {}

    open fun onBackPressed(): Boolean {
        return false
    }

    open fun setViewAlpha(alpha: Float) {
        val v = getView()
        if (v != null) {
            v.alpha = alpha
        }
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        refreshVisibility()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        refreshVisibility()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        refreshVisibility()
    }

    open fun onPageShown() {}
    open fun onPageHidden() {}

    fun isActiveForUser(): Boolean {
        return getUserVisibleHint() && resumed
    }

    /**
     * The last state is not remembered, so the hooks can fire repeatedly: onResume followed by a
     * true visible hint calls onPageShown twice. Nothing fires before the view exists.
     */
    open fun refreshVisibility() {
        if (getView() != null) {
            if (isActiveForUser()) {
                onPageShown()
            } else {
                onPageHidden()
            }
        }
    }
}
