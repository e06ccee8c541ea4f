/*
 * Shows a BMI result dialog. showResult fills the result texts and sets the dial's value, and show
 * starts the dial animation. The dialog registers itself as the dial's listener, so each
 * onValueChanged call updates the picture, the size text, the gradient background's progress and
 * the button's text color. System UI is hidden at setup and again on every visibility change, and
 * the button dismisses the dialog.
 */
package com.st.calculator.bmi

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import calculator.photo.math.scientific.equation.converter.R

import com.snail.utilsdk.WindowHelper
import com.st.calculator.view.LinearGradientView

import unnamed.DataManager

class BmiResultDialog(activity: Activity) : Dialog(activity, R.style.h_), BmiDialBar.ValueListener {

    /**
     * Used by onValueChanged to blend two band colors by a fraction.
     */
    private val argbEvaluator = ArgbEvaluator()

    // the content view has to be set before the views below are looked up
    init {
        setContentView(R.layout.ak)
        // Sets full width with height wrapped to the content; window!! throws if the dialog has no
        // window.
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(false)
    }

    private val bg = findViewById<LinearGradientView>(R.id.bg)
    private val dialBar = findViewById<BmiDialBar>(R.id.dialBar)
    private val body = findViewById<FrameLayout>(R.id.body)
    private val bmiImg = findViewById<ImageView>(R.id.img)
    private val bmiSizeText = findViewById<TextView>(R.id.bmi_size)
    private val bmiTypeText = findViewById<TextView>(R.id.bmi_type)
    private val bmiText = findViewById<TextView>(R.id.bmi_text)
    private val btn = findViewById<Button>(R.id.bt)

    private val animator: ValueAnimator

    private val underweightColor: Int
    private val fatColor: Int
    private val overWeightColor: Int
    private val recommendColor: Int


    /**
     * The BMI that showResult writes into the size text, until onValueChanged writes the dial's
     * steps there.
     */
    private var bmiValue = 0f

    init {
        btn.setOnClickListener(DismissClickListener(this))
        animator = ValueAnimator.ofFloat(0f, 1f)

        // Four color pairs are added in this order after clearing, and onValueChanged passes
        // positions 0 to 3 to setProgress.
        bg.clearColors()
        //color no1
        bg.addColorResources(R.color.aa, R.color.ab)
        //color no2
        bg.addColorResources(R.color.a5, R.color.a6)
        //color no3
        bg.addColorResources(R.color.a9, R.color.a_)
        //color no4
        bg.addColorResources(R.color.a7, R.color.a8)
        //radius
        val r = bg.resources.getDimension(R.dimen.bmi_result_radius)
        bg.setRadii(r, r, r, r)

        // Makes this dialog receive the dial's onValueChanged calls.
        dialBar.setListener(this)
        setCanceledOnTouchOutside(true)
        WindowHelper.hideSystemUi(window)
        // These are the four band colors that onValueChanged blends between for the button text.
        underweightColor = context.resources.getColor(R.color.ag)
        recommendColor = context.resources.getColor(R.color.ad)
        overWeightColor = context.resources.getColor(R.color.af)
        fatColor = context.resources.getColor(R.color.ae)
    }


    /**
     * result.second is the BMI. result.first, squared and multiplied by 18 and by 25, gives the
     * weight range shown for BMIs 18 to 25.
     */
    fun showResult(result: Pair<Float, Float>) {
        this.dialBar.setValue(result.second)
        bmiValue = result.second
        val bmiKg = context.getString(R.string.bmi_kg)
        // For example, first = 2.0 gives 4 × 18 = 72 and 4 × 25 = 100, each formatted and followed
        // by the bmi_kg string, joined by a tilde.
        val recommend =
            "${BmiFormatter.formatBmi(result.first * result.first * 18)}$bmiKg" + "~" + "${BmiFormatter.formatBmi(result.first * result.first * 25)}$bmiKg"
        bmiSizeText.text =
            context.getString(R.string.bmi_size) + (BmiFormatter.formatBmi(bmiValue))
        bmiText.text =
            context.getString(R.string.bmi_dialog_detail) + "\r\n" + recommend + "."
        // The bands are below 18, up to and including 25, up to and including 30, then above 30,
        // so a BMI of exactly 18 reads as healthy.
        bmiTypeText.text = when {
            result.second < 18f -> context.getString(R.string.bmi_underweight)
            result.second <= 25f -> context.getString(R.string.bmi_healthy)
            result.second <= 30f -> context.getString(R.string.bmi_overweight)
            else -> context.getString(R.string.bmi_obese)
        }
    }

    override fun onValueChanged(value: Float) {
        // Unlike showResult, this writes the formatted value without the bmi_size prefix.
        bmiSizeText.text = BmiFormatter.formatBmi(value)
        val imgRes = when {
            // Values below 14 and values up to 18 both pick the same image.
            value < 14 -> R.drawable.g0
            value <= 18 -> R.drawable.g0
            value <= 25 -> R.drawable.fx
            value <= 30 -> R.drawable.fz
            else -> R.drawable.fy
        }
        bmiImg.setImageResource(imgRes)
        val fraction: Float
        var position = 0
        // For example, 17.5 gives fraction (17.5 − 14) / 7 = 0.5 at position 0, a color halfway
        // between the underweight and recommended colors. Values below 14 or above 30 use a flat
        // color with fraction 0.
        val textColor = when {
            value < 14 -> {
                fraction = 0f
                position = 0
                underweightColor
            }
            value <= 21 -> {
                fraction = (value - 14f) / 7f
                position = 0
                argbEvaluator.evaluate(fraction, underweightColor, recommendColor) as Int
            }
            value <= 27 -> {
                fraction = (value - 21f) / 6f
                position = 1
                argbEvaluator.evaluate(fraction, recommendColor, overWeightColor) as Int
            }
            value <= 30 -> {
                fraction = (value - 27f) / 3f
                position = 2
                argbEvaluator.evaluate(fraction, overWeightColor, fatColor) as Int
            }
            else -> {
                fraction = 0f
                position = 3
                fatColor
            }
        }
        // The gradient background and the button text follow the same band position and fraction.
        bg.setProgress(position, fraction)
        btn.setTextColor(textColor)
    }

    override fun show() {
        super.show()
        DataManager.getInstance().preferences.refresh()
        // Hides the system UI again each time its visibility changes while the dialog is showing.
        window!!.decorView.setOnSystemUiVisibilityChangeListener(
            DialogUiVisibilityListener(
                this
            )
        )
        // Runs on every show, after super.show() has displayed the window.
        dialBar.startAnimation()
    }

    /**
     * setCanceledOnTouchOutside(true) makes the dialog cancelable again, so back is ignored here
     * and only a touch outside dismisses it.
     */
    override fun onBackPressed() {
    }
}
