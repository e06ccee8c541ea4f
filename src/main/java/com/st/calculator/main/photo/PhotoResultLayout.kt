/*
 * Displays the captured photo with a blurred copy over it, both taken from PhotoResultManager.
 * While the blurred image is pressed, it, the content and the back view fade to transparent so the
 * photo shows through; releasing fades them back. A single ValueAnimator field is replaced on each
 * fade, and one shared AlphaUpdateListener writes its value to all three views. Pressing also
 * applies the manager's crop ratio to the scan crop view. Children are looked up by id in
 * onFinishInflate, so the layout must be inflated from XML that contains them.
 */
package com.st.calculator.main.photo

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import calculator.photo.math.scientific.equation.converter.R

import com.st.calculator.view.ScanCropView

class PhotoResultLayout : FrameLayout, View.OnTouchListener {
    private lateinit var blurImage: ImageView
    private lateinit var bgImage: ImageView
    private lateinit var back: View
    private lateinit var contentView: FrameLayout
    private lateinit var mScanCropView: ScanCropView


    constructor(context: Context) : super(context)
    constructor (context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor (context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Duration in milliseconds of a full fade between 0 and 1; partial fades get a proportional
     * share.
     */
    private val maxDuration = 500
    /**
     * Starts as an empty animator so the first fadeIn or fadeOut has something to cancel.
     */
    private var alphaAnimator = ValueAnimator()
    private val updateListener = AlphaUpdateListener(this)

    override fun onFinishInflate() {
        super.onFinishInflate()

        this.blurImage = findViewById(R.id.blur_image)
        this.bgImage = findViewById(R.id.bg)
        this.back = findViewById(R.id.back)
        this.contentView = findViewById(R.id.content_view)
        this.mScanCropView = findViewById(R.id.photo_crop_view)

        // Only the blurred image listens for touches; the rest of the layout does not trigger the
        // fade.
        blurImage.setOnTouchListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        bgImage.scaleType = ImageView.ScaleType.FIT_XY
        blurImage.scaleType = ImageView.ScaleType.FIT_XY

        // Bitmaps are read on attach, so PhotoResultManager must hold them before this view is
        // attached.
        bgImage.setImageBitmap(PhotoResultManager.getInstance().photoBitmap)
        blurImage.setImageBitmap(PhotoResultManager.getInstance().blurredBitmap)
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            // Returning true on ACTION_DOWN lets this listener receive the later UP or CANCEL,
            // which starts the fade back.
            MotionEvent.ACTION_DOWN -> {
                fadeOut()
                PhotoResultManager.getInstance().applyCropRatio(mScanCropView)

                return true
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                fadeIn()
                return true
            }
        }
        return false
    }

    private fun fadeIn() {  //渐变 弹上去
        // The running fade is cancelled first so the new one starts from the current alpha, which
        // reverses a fade midway.
        alphaAnimator.cancel()

        val oldAlpha = Math.max(0f, Math.min(1f, blurImage.alpha))

        if (oldAlpha == 1f) return

        alphaAnimator = ValueAnimator.ofFloat(oldAlpha, 1f)
        alphaAnimator.addUpdateListener(updateListener)
        // The time is scaled by the distance left to travel. From alpha 0.3 it is 0.7 × 500 = 350
        // ms.
        alphaAnimator.duration = ((1f - oldAlpha) / 1f * maxDuration).toLong()
        alphaAnimator.start()
    }

    private fun fadeOut() {  //渐变 弹出来
        alphaAnimator.cancel()

        val oldAlpha = Math.max(0f, Math.min(1f, blurImage.alpha))

        if (oldAlpha == 0f) return

        alphaAnimator = ValueAnimator.ofFloat(oldAlpha, 0f)
        alphaAnimator.addUpdateListener(updateListener)
        // From alpha 0.8 the fade to 0 takes 0.8 × 500 = 400 ms; at 0 nothing starts.
        alphaAnimator.duration = ((oldAlpha / 1f) * maxDuration).toLong()
        alphaAnimator.start()
    }

    // Applies the animated alpha to the content, the back view and the blurred image together
    private class AlphaUpdateListener(private val layout: PhotoResultLayout) : ValueAnimator.AnimatorUpdateListener {

        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
            // The value is clamped to 0..1 again before it is applied, so the three views always
            // receive a valid alpha.
            var alpha = valueAnimator.animatedValue as Float
            alpha = Math.max(0f, Math.min(1f, alpha))

            layout.contentView.alpha = alpha
            layout.back.alpha = alpha
            layout.blurImage.alpha = alpha
        }
    }
}
