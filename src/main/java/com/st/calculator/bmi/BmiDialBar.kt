package com.st.calculator.bmi

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The BMI dial of the result dialog: an arc over BMI 10..40 whose filled part grows from the start
 * of the scale towards the value; the listener hears each step of the animation.
 */
class BmiDialBar : View {

    interface ValueListener {
        fun onValueChanged(value: Float)
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val oval = RectF()
    private var listener: ValueListener? = null
    private var value = MIN
    private var shown = MIN
    private var animator: ValueAnimator? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setValue(value: Float) {
        this.value = value
    }

    fun setListener(listener: ValueListener) {
        this.listener = listener
    }

    /** Runs the dial from the start of the scale to the value, reporting every step. */
    fun startAnimation() {
        // Cancelling any running animator first means two animators never write shown at the same
        // time.
        animator?.cancel()
        // The run stops at the nearer end of the scale, e.g. BMI 45 runs 10..40.
        animator = ValueAnimator.ofFloat(MIN, value.coerceIn(MIN, MAX)).apply {
            duration = 800
            addUpdateListener {
                // the last step reports the value itself, which may lie off the scale
                shown = if (it.animatedFraction >= 1f) value else it.animatedValue as Float
                listener?.onValueChanged(shown)
                invalidate()
            }
            start()
        }
    }

    /**
     * Cancelling here stops further listener calls and redraws once the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val stroke = height / 8f
        paint.strokeWidth = stroke
        // The oval is twice the view's height, so its upper half fills the view, and the stroke
        // inset keeps the round caps inside.
        oval.set(stroke, stroke, width - stroke, 2 * height - stroke)
        paint.color = 0x55FFFFFF
        canvas.drawArc(oval, 180f, 180f, false, paint)
        paint.color = Color.WHITE
        // Drawing starts at the left end (180°). For example, BMI 25 sweeps 180 × 15 / 30 = 90°,
        // which reaches the top of the arc.
        val sweep = 180f * (shown.coerceIn(MIN, MAX) - MIN) / (MAX - MIN)
        canvas.drawArc(oval, 180f, sweep, false, paint)
    }

    companion object {
        private const val MIN = 10f
        private const val MAX = 40f
    }
}
