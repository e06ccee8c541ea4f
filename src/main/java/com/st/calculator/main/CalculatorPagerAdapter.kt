/*
 * Holds the pager's pages in a fixed list built once in the constructor, so getItem returns the
 * same fragment instances rather than creating new ones. Index fields name each page's slot, and
 * the isXAt helpers test a position by page type. Visibility, titles and back handling are passed
 * to the page at the given position.
 */
package com.st.calculator.main

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

import com.st.calculator.bmi.BmiFragment
import com.st.calculator.convert.ui.ConvertFragment
import com.st.calculator.main.equation.EquationFragment
import com.st.calculator.scan.ScanFragment
import unnamed.ScienceCalculatorFragment

class CalculatorPagerAdapter(fm: FragmentManager, private var context: Context) : FragmentPagerAdapter(fm) {
    private var scanIndex = 0
    /**
     * List position equals pager position. The add calls use the index fields as slots, and
     * ArrayList.add needs each slot to be no larger than the current size, so these indices must
     * stay consecutive from 0.
     */
    private val pages = java.util.ArrayList<BasePageFragment>()
    private var scienceIndex = 1
    private var equationIndex = 2
    private var convertIndex = 3
    private var bmiIndex = 4
    private var baseIndex = 5

    /**
     * Only four pages are added, so bmiIndex and baseIndex point past the list, and getPage fails
     * for them.
     */
    init {

        pages.add(scanIndex, ScanFragment())
        pages.add(scienceIndex, ScienceCalculatorFragment())
        pages.add(equationIndex, EquationFragment())
        pages.add(convertIndex, ConvertFragment())

    }

    override fun getItem(position: Int): Fragment {
        return getPage(position)
    }

    fun getPage(position: Int): BasePageFragment {
        return pages[position]
    }

    override fun getCount(): Int {
        return pages.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return pages[position].getTitle()
    }

    fun updatePageVisibility(position: Int, positionOffset: Float) {
        for (i in pages.indices) {
            // During a swipe the current page and the one to its right are both on screen. For
            // position 1, pages 1 and 2 get true and pages 0 and 3 get false.
            pages[i].onUserVisibleChanged(i == position || i == position + 1)
        }
    }

    fun shouldInterceptBack(position: Int): Boolean {
        // True means the page consumed the back press, and BasePageFragment returns false by
        // default.
        return pages[position].onBackPressed()
    }

    fun isScanAt(position: Int): Boolean {
        // The size check turns a position past the end into false instead of an exception.
        return pages.size > position && pages[position] is ScanFragment
    }

    fun isScienceAt(position: Int): Boolean {
        return pages.size > position && pages[position] is ScienceCalculatorFragment
    }

    fun isBmiAt(position: Int): Boolean {
        return pages.size > position && pages[position] is BmiFragment
    }

    fun isEquationAt(position: Int): Boolean {
        return pages.size > position && pages[position] is EquationFragment
    }

    fun isConvertAt(position: Int): Boolean {
        return pages.size > position && pages[position] is ConvertFragment
    }

    fun getBaseIndex(): Int {
        return baseIndex
    }

    fun getScienceIndex(): Int {
        return scienceIndex
    }

    fun getBmiIndex(): Int {
        return bmiIndex
    }

    /**
     * The cast fails if the page at scienceIndex is not a ScienceCalculatorFragment.
     */
    fun getScienceFragment(): ScienceCalculatorFragment {
        return pages[getScienceIndex()] as ScienceCalculatorFragment
    }
}
