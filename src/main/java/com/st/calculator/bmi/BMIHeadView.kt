/*
 * Shows a body mass index calculator header with height and weight fields in a selectable unit
 * system, and the BMI and a rating label recomputed after every change. onFinishInflate binds the
 * views and calls updateInputs, which shows the fields for the current heightUnit and weightUnit
 * and then calls updateResult. Tapping a unit label opens a lazily built popup whose shared
 * listener sets the unit and runs updateInputs again. Key presses arrive through onKeyEvent, which
 * edits one field and calls updateResult. updateResult converts the input to meters and kilograms
 * and stores the result in bmiResult, which the rating icon and label pass to a result dialog.
 */
package com.st.calculator.bmi

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import calculator.photo.math.scientific.equation.converter.R

import com.snail.utilsdk.StatusBarUtil
import com.st.calculator.main.keyboard.IKeyBoard
import com.st.calculator.main.keyboard.KeyPressListener
import com.st.calculator.typeface.AppFont
import com.st.calculator.typeface.FontApplier

import unnamed.Analytics
import unnamed.ClipboardUtils
import unnamed.DataManager

class BMIHeadView : LinearLayout, View.OnClickListener, KeyPressListener {


    private lateinit var outText: TextView
    private lateinit var healthyLabel: TextView

    // weight
    private lateinit var weightLayout: FrameLayout
    private lateinit var weightUnitView: TextView

    // height
    private lateinit var heightLayout: FrameLayout
    private lateinit var heightUnitView: TextView

    private lateinit var cmEdit: EditText
    private lateinit var kgEdit: EditText
    private lateinit var stEdit: EditText
    private lateinit var stUnitView: TextView
    private lateinit var lbEdit: EditText
    private lateinit var lbUnitView: TextView
    private lateinit var ftEdit: EditText
    private lateinit var ftUnitView: TextView
    private lateinit var inEdit: EditText
    private lateinit var inUnitView: TextView
    private lateinit var healthyIcon: ImageView
    private lateinit var healthyRed: View

    private var heightUnit = Height.Cm
    private var weightUnit = Weight.Kg

    /**
     * Holds height in meters and the BMI from the last updateResult run, starting at (0, 0).
     * onClick passes it to the result dialog and logs its second value.
     */
    private var bmiResult = Pair(0F, 0F)
    /**
     * Stops the status bar and title bar heights being added to the top padding again when the
     * view is detached and attached once more.
     */
    private var insetAdded = false

    /**
     * Each popup is built on its first tap and reused after that, so each one keeps its listener
     * and its showing state.
     */
    private var heightPopup: PopupWindow? = null
    private var weightPopup: PopupWindow? = null

    /**
     * The order here is the order onKeyEvent searches for the focused field.
     */
    private lateinit var edits: Array<EditText>

    /**
     * FtIn reads two fields, feet and inches, and StLb reads stone and pounds. The other units use
     * one field each.
     */
    enum class Height { Cm, FtIn }
    enum class Weight { Kg, Lb, StLb }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (insetAdded) return
        insetAdded = true
        var titleBarHeight: Int = resources.getDimension(R.dimen.titleBar_h).toInt()
        // The status bar and title bar heights are added to the padding on the first attach only.
        setPadding(paddingLeft, paddingTop + StatusBarUtil.getStatusBarHeight(context) + titleBarHeight, paddingRight, paddingBottom)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        outText = findViewById(R.id.out_text)
        healthyLabel = findViewById(R.id.healthy)
        weightLayout = findViewById(R.id.weight_ly)
        weightUnitView = findViewById(R.id.unit_w)
        heightLayout = findViewById(R.id.height_ly)
        heightUnitView = findViewById(R.id.unit_h)
        cmEdit = findViewById(R.id.cm_edt)
        kgEdit = findViewById(R.id.kg_edt)
        stEdit = findViewById(R.id.st_edt)
        stUnitView = findViewById(R.id.st_unit)
        lbEdit = findViewById(R.id.lb_edt)
        lbUnitView = findViewById(R.id.lb_unit)
        ftEdit = findViewById(R.id.ft_edt)
        ftUnitView = findViewById(R.id.ft_unit)
        inEdit = findViewById(R.id.in_edt)
        inUnitView = findViewById(R.id.in_unit)
        healthyIcon = findViewById(R.id.healthy_icon)
        healthyRed = findViewById(R.id.healthy_red)

        // Holds every input field, including hidden ones, so a focused field can be found whatever
        // units are selected.
        edits = arrayOf(cmEdit, kgEdit, stEdit, lbEdit, ftEdit, inEdit)

        heightUnit = Height.Cm
        weightUnit = Weight.Kg
        updateInputs()

        weightUnitView.setOnClickListener(this)
        heightUnitView.setOnClickListener(this)
        healthyIcon.setOnClickListener(this)
        healthyLabel.setOnClickListener(this)

        FontApplier.applyFont(AppFont.RU, outText, weightUnitView, heightUnitView, cmEdit, kgEdit, stEdit, stUnitView, lbEdit, lbUnitView, ftEdit, ftUnitView, inEdit, inUnitView)
        // updateInputs always leaves focus on a weight field, so focus is moved back to height
        // after it runs.
        cmEdit.requestFocus()
    }

    /**
     * A field is cleared only when it goes from hidden to visible, so selecting the current unit
     * again keeps what was typed. Hidden fields keep their text, but updateResult reads only the
     * fields of the current units. The weight branch runs after the height branch and always
     * requests focus, so after any unit change the focus ends on the first weight field.
     */
    private fun updateInputs() {
        when (heightUnit) {
            Height.Cm -> {
                heightUnitView.setText(R.string.bmi_cm)
                if (cmEdit.visibility != View.VISIBLE) {
                    cmEdit.visibility = View.VISIBLE
                    cmEdit.text.clear()
                }
                ftEdit.visibility = View.INVISIBLE
                ftUnitView.visibility = View.INVISIBLE
                inEdit.visibility = View.INVISIBLE
                inUnitView.visibility = View.INVISIBLE

                cmEdit.setFocusableInTouchMode(true)
            }
            Height.FtIn -> {
                heightUnitView.setText(R.string.bmi_ft_in)
                if (ftEdit.visibility != View.VISIBLE) {
                    ftEdit.visibility = View.VISIBLE
                    ftEdit.text.clear()
                }
                if (inEdit.visibility != View.VISIBLE) {
                    inEdit.visibility = View.VISIBLE
                    inEdit.text.clear()
                }
                cmEdit.visibility = View.INVISIBLE
                ftUnitView.visibility = View.VISIBLE
                inUnitView.visibility = View.VISIBLE

                ftEdit.requestFocus()
                ftEdit.setFocusableInTouchMode(true)
            }
        }
        when (weightUnit) {
            Weight.Kg -> {
                weightUnitView.setText(R.string.bmi_kg)
                if (kgEdit.visibility != View.VISIBLE) {
                    kgEdit.visibility = View.VISIBLE
                    kgEdit.text.clear()
                }
                lbEdit.visibility = View.INVISIBLE
                lbUnitView.visibility = View.INVISIBLE
                stEdit.visibility = View.INVISIBLE
                stUnitView.visibility = View.INVISIBLE

                kgEdit.requestFocus()
                kgEdit.setFocusableInTouchMode(true)
            }
            Weight.Lb -> {
                weightUnitView.setText(R.string.bmi_lb)
                if (lbEdit.visibility != View.VISIBLE) {
                    lbEdit.visibility = View.VISIBLE
                    lbEdit.text.clear()
                }
                kgEdit.visibility = View.INVISIBLE
                // In this branch the stone views and the pound label use GONE and take no layout
                // space. The other branches use INVISIBLE, which keeps their space.
                lbUnitView.visibility = View.GONE
                stEdit.visibility = View.GONE
                stUnitView.visibility = View.GONE

                lbEdit.requestFocus()
                lbEdit.setFocusableInTouchMode(true)
            }
            Weight.StLb -> {
                weightUnitView.setText(R.string.bmi_st_lb)
                if (stEdit.visibility != View.VISIBLE) {
                    stEdit.visibility = View.VISIBLE
                    stEdit.text.clear()
                }
                // Going from Lb to StLb leaves lbEdit visible, so the pound value typed earlier
                // carries over into the pounds part.
                if (lbEdit.visibility != View.VISIBLE) {
                    lbEdit.visibility = View.VISIBLE
                    lbEdit.text.clear()
                }
                stUnitView.visibility = View.VISIBLE
                kgEdit.visibility = View.INVISIBLE
                lbUnitView.visibility = View.VISIBLE

                stEdit.requestFocus()
                stEdit.setFocusableInTouchMode(true)
            }
        }
        updateResult()
    }

    override fun onClick(view: View?) {
        when {
            view == weightUnitView -> showWeightPopup(weightUnitView)
            view == heightUnitView -> showHeightPopup(heightUnitView)
            view == healthyIcon || view == healthyLabel -> {
                // The cast needs this view to sit in an Activity context. The icon and label are
                // hidden unless the BMI is in range, so this branch runs only after an in-range
                // result.
                val dialog = BmiResultDialog(context as Activity)
                dialog.showResult(bmiResult)
                dialog.show()
                // Hides the marker until updateResult shows it again for a non-VIP user.
                healthyRed.visibility = View.INVISIBLE
                Analytics.logBmi(bmiResult.second)
            }
        }
    }

    /**
     * Each tap on the anchor toggles the popup, so a second tap on the unit label closes it.
     */
    private fun showHeightPopup(view: View) {
        if (heightPopup == null) {
            heightPopup = createPopup(R.layout.ai)
        }
        val window = heightPopup!!
        if (window.isShowing) {
            window.dismiss()
        } else {
            window.showAsDropDown(view, -50, 20)
        }
    }

    private fun showWeightPopup(view: View) {
        if (weightPopup == null) {
            weightPopup = createPopup(R.layout.aj)
        }
        val window = weightPopup!!
        if (window.isShowing) {
            window.dismiss()
        } else {
            window.showAsDropDown(view, -50, 20)
        }
    }

    /**
     * One listener serves both popups. It dismisses both whichever one was tapped. The popup root
     * also carries this listener, so a tap that hits no unit id changes no unit but still closes
     * the popup and runs updateInputs.
     */
    private val popupListener: (View) -> Unit = {
        when (it.id) {
            R.id.cm -> {
                heightUnit = Height.Cm
                Analytics.logUnit("cm")
            }
            R.id.ft_in -> {
                heightUnit = Height.FtIn
                Analytics.logUnit("ftin")
            }
            R.id.kg -> {
                weightUnit = Weight.Kg
                Analytics.logUnit("kg")
            }
            R.id.lb -> {
                weightUnit = Weight.Lb
                Analytics.logUnit("lb")
            }
            R.id.st_lb -> {
                weightUnit = Weight.StLb
                Analytics.logUnit("stlb")
            }
        }
        heightPopup?.dismiss()
        weightPopup?.dismiss()
        updateInputs()
    }

    /**
     * One builder serves both layouts. The safe calls skip any unit id that the given layout
     * lacks, so the height popup gets only its height options and the weight popup only its weight
     * options.
     */
    private fun createPopup(layoutRes: Int): PopupWindow {
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(layoutRes, null, false)
        layout.findViewById<TextView>(R.id.cm)?.setOnClickListener(popupListener)
        layout.findViewById<TextView>(R.id.ft_in)?.setOnClickListener(popupListener)
        layout.findViewById<TextView>(R.id.kg)?.setOnClickListener(popupListener)
        layout.findViewById<TextView>(R.id.lb)?.setOnClickListener(popupListener)
        layout.findViewById<TextView>(R.id.st_lb)?.setOnClickListener(popupListener)
        layout.setOnClickListener(popupListener)

        // The last argument makes the popup focusable. The ColorDrawable with value 0 gives it a
        // transparent background.
        val window = PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        window.setBackgroundDrawable(ColorDrawable(0))
        window.setOutsideTouchable(false)
        window.setTouchable(true)
        window.update()
        return window
    }

    /**
     * Returns false only when the key or event is null. Every other key is consumed, applied to
     * one field, and followed by a recomputation.
     */
    override fun onKeyEvent(v: View?, event: IKeyBoard.Event?, key: IKeyBoard.Key?): Boolean {
        if (key == null || event == null) {
            return false
        }

        // Uses the focused field if there is one. Otherwise it takes the first visible field in
        // the order cm, ft, in, st, lb, and falls back to cmEdit.
        val edit = edits.firstOrNull { it.isFocused } ?: when {
            cmEdit.visibility == View.VISIBLE -> cmEdit
            ftEdit.visibility == View.VISIBLE -> ftEdit
            inEdit.visibility == View.VISIBLE -> inEdit
            stEdit.visibility == View.VISIBLE -> stEdit
            lbEdit.visibility == View.VISIBLE -> lbEdit
            else -> cmEdit
        }
        if (key.isBack && event.isClick) {
            // Only the down action is sent, and an EditText treats DEL as deleting one character
            // before the cursor or the current selection.
            edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        } else if (key === IKeyBoard.Key.clr || (key.isBack && event.isLongClick)) {
            edit.text.clear()
        } else {
            // Any other key hands its output text to ClipboardUtils.replaceSelection for the
            // chosen field.
            val text = key.outText
            ClipboardUtils.replaceSelection(edit, text)
        }

        updateResult()

        return true
    }

    /**
     * Height is turned into meters and weight into kilograms before the BMI is computed. Example:
     * 175 cm gives h = 1.75 and 70 kg gives w = 70, so bmi = 70 / 3.0625 ≈ 22.86, which is rated
     * healthy.
     */
    private fun updateResult() {
        val h = when (heightUnit) {
            Height.Cm -> getValue(cmEdit) * 0.01F
            Height.FtIn -> {
                // Feet become inches and the inch field is added. Dividing by 0.3937008 inches per
                // centimeter then gives centimeters. Example: 5 ft 10 in = 70 in, which is about
                // 177.8 cm or 1.778 m.
                val ft = getValue(ftEdit) * 12
                (ft + getValue(inEdit)) / 0.3937008F * 0.01F
            }
        }
        val w = when (weightUnit) {
            Weight.Lb -> getValue(lbEdit) / 2.2046225F
            Weight.StLb -> {
                // Stone is divided by 0.157473 stone per kilogram and pounds by 2.2046225 pounds
                // per kilogram. Example: 11 st 4 lb ≈ 69.85 + 1.81 ≈ 71.67 kg.
                val stoneKg = getValue(stEdit) / 0.157473F
                (getValue(lbEdit) / 2.2046225F) + stoneKg
            }
            else -> getValue(kgEdit)
        }

        // A zero height with a nonzero weight gives Infinity, which fails the range test below
        // just as NaN does.
        val bmi = w / (h * h)
        val bmiStr = BmiFormatter.formatBmi(bmi)

        // a NaN result (empty inputs) also hides the rating
        if (!(bmi > 10 && bmi < 99)) {
            healthyLabel.visibility = View.INVISIBLE
            healthyRed.visibility = View.INVISIBLE
            healthyIcon.visibility = View.INVISIBLE
        } else {
            healthyLabel.visibility = View.VISIBLE
            healthyIcon.visibility = View.VISIBLE
            // The marker is shown only when DataManager reports the user is not VIP.
            healthyRed.visibility = if (DataManager.getInstance().userInfo.isVip) View.INVISIBLE else View.VISIBLE
            when {
                bmi < 18 -> healthyLabel.setText(R.string.bmi_underweight)
                bmi <= 25 -> healthyLabel.setText(R.string.bmi_healthy)
                bmi <= 30 -> healthyLabel.setText(R.string.bmi_overweight)
                else -> healthyLabel.setText(R.string.bmi_obese)
            }
            healthyIcon.tag = bmiStr
        }

        // The BMI text and bmiResult are updated even when the value is out of range. Only the
        // rating views are hidden in that case.
        outText.text = bmiStr
        bmiResult = Pair(h, bmi)
    }

    /**
     * Returns the field's number in whatever unit it is in. Counting a missing part as 0 keeps the
     * formulas working, so 6 ft with an empty inch field still gives 72 inches.
     */
    private fun getValue(edt: EditText): Float {
        val str = edt.text.toString()
        // A lone "." would make toFloat throw, so it counts as 0 like empty text. Any other text
        // that does not parse, such as one with two points, counts as 0 as well.
        return if (!TextUtils.isEmpty(str) && str != ".") {
            str.toFloatOrNull() ?: 0F
        } else {
            0F
        }
    }

}
