/*
 * Paints a key's background as a gradient rectangle with a solid color on top that fades between
 * baseColor and targetColor. startFadeIn and startFadeOut flip the active flag and run one of two
 * animators. Their listeners write progress and currentColor into this drawable's package-private
 * fields and then invalidate it. Each start call cancels the other animator, and the fade-in
 * listener applies updates only while active is true.
 */
package com.st.calculator.main.keyboard;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.math.MathUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class KeyHighlightDrawable extends Drawable {

	private ValueAnimator.AnimatorUpdateListener fadeOutListener;
	private ValueAnimator.AnimatorUpdateListener fadeInListener;

	private ValueAnimator fadeOutAnimator;
	private ValueAnimator fadeInAnimator;

	private LinearGradient gradient;
	private int startColor,  endColor;

	private Paint paint;

	int baseColor, targetColor, currentColor;

	private int fadeOutDuration, fadeInDuration;

	private int alpha = 0;
	float progress = 0;

	boolean active;

	ArgbEvaluator colorEvaluator;

	KeyHighlightDrawable(){
		fadeOutDuration = 700;
		fadeInDuration = 500;

		// Fade-out animates progress from 1 down to 0, and fade-in from 0 up to 1; the durations
		// set below are in milliseconds.
		fadeOutAnimator = ValueAnimator.ofFloat(1,0);
		fadeInAnimator = ValueAnimator.ofFloat(0,1);

		paint = new Paint();
		// Color 0 has zero alpha, so the paint shows nothing until setGradientColors gives it an
		// opaque color for the shader to draw with.
		paint.setColor(0);
		paint.setAntiAlias(true);
		paint.setDither(true);

		colorEvaluator  = new ArgbEvaluator();

		currentColor = baseColor = Color.YELLOW;
		targetColor = Color.BLUE;

		fadeOutAnimator.setDuration(fadeOutDuration);
		fadeInAnimator.setDuration(fadeInDuration);

		fadeOutAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		fadeOutAnimator.setInterpolator(new LinearInterpolator());

		fadeInListener = new FadeInUpdateListener(this);
		fadeOutListener = new FadeOutUpdateListener(this);

		fadeOutAnimator.addUpdateListener(fadeOutListener);
		fadeInAnimator.addUpdateListener(fadeInListener);
	}

	/**
	 * Calls made while already active do nothing; start() replays fade-in from progress 0, not
	 * from where a cancelled fade-out stopped.
	 */
	public void startFadeIn(){
		if(active){
			return;
		}
		active = true;
		if(fadeOutAnimator.isRunning()){
			fadeOutAnimator.cancel();
		}
		if(!fadeInAnimator.isRunning()){
			fadeInAnimator.start();
		}
	}

	public void startFadeOut(){
		if(!active){
			return;
		}
		active = false;
		if(fadeInAnimator.isRunning()){
			fadeInAnimator.cancel();
		}
		if(!fadeOutAnimator.isRunning()){
			fadeOutAnimator.start();
		}
	}

	/**
	 * Recomputes currentColor at the present progress so a color change shows at once; progress 0
	 * yields baseColor and progress 1 yields targetColor.
	 */
	public void setColors(int targetColor, int baseColor){
		this.targetColor = targetColor;
		this.baseColor = baseColor;
		currentColor = (int)colorEvaluator.evaluate(MathUtils.clamp(progress, 0, 1), this.baseColor, this.targetColor);
		invalidateSelf();
	}

	public void setGradientColors(int startColor,int endColor){
		this.startColor = startColor;
		this.endColor = endColor;
		// Built from the current bounds; onBoundsChange rebuilds it once the drawable is sized.
		gradient = new LinearGradient(0f,0f,getBounds().width(),getBounds().height(), this.startColor , this.endColor, Shader.TileMode.CLAMP);
		paint.setShader(gradient);
		paint.setColor(Color.WHITE);
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawRect(getBounds(),paint);
		// drawColor fills the whole canvas over the gradient, so the gradient shows only where
		// currentColor is translucent.
		canvas.drawColor(currentColor);
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		if(gradient != null){
			gradient = new LinearGradient(0f,0f,getBounds().width(),getBounds().height(), startColor , endColor, Shader.TileMode.CLAMP);
			paint.setShader(gradient);
		}

	}

	@Override
	public void setAlpha(int i) {
		alpha = i;

	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {

	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}


}
