/*
 * Draws a resizable crop box centered in the view, dims everything outside it and lets the user
 * drag any of its four corners. The box size lives in cropWidth and cropHeight: setCropSize clamps
 * them, and updateCorners turns them into corner positions and drawing rectangles around centerX
 * and centerY, which onDraw and onTouchEvent then read. All drawing is shifted down by topOffset,
 * so touch checks subtract it and getCropRect adds it back. The size changes through corner drags,
 * through the shared animator in animateToSize, or through copyFrom, which takes another view's
 * state scaled vertically.
 */
package com.st.calculator.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.snail.utilsdk.DensityUtil;

import calculator.photo.math.scientific.equation.converter.R;

public class ScanCropView extends View {

    private CornerHandle topLeftCorner;

    private CornerHandle topRightCorner;

    private CornerHandle bottomLeftCorner;

    /**
     * Horizontal center of the view in px, set in onSizeChanged; every corner's posX is this plus
     * its offsetX.
     */
    private int centerX;

    private int centerY;

    /**
     * Thickness of each corner bar in px.
     */
    private int handleSize;

    private int handleRadius;

    /**
     * Crop size captured at ACTION_DOWN; each move is measured from this and the down position,
     * not added up frame by frame.
     */
    private int dragStartWidth;

    private int dragStartHeight;

    private float dragStartX;

    private float dragStartY;

    /**
     * Corner being dragged, or null when no drag is in progress; cleared on ACTION_UP and
     * ACTION_CANCEL.
     */
    private CornerHandle activeCorner;

    private int cropWidth;

    private int cropHeight;

    private CornerHandle bottomRightCorner;

    private Paint cornerPaint;

    private Paint borderPaint;

    private Paint maskPaint;

    /**
     * Side of the square hit area centered on each corner point.
     */
    private int touchSize;

    /**
     * How far each corner bar reaches past the corner point along the edge.
     */
    private int cornerLength;

    /**
     * Lower bound on the crop width, applied after the max bound, so it wins when the padded view
     * is narrower than it.
     */
    private int minWidth;

    private int minHeight;

    /**
     * Padded inner width from onSizeChanged; it is zero until the first size change.
     */
    private int maxWidth;

    private int maxHeight;

    /**
     * Downward shift applied to all drawing; touch and crop-rect math correct for it.
     */
    private int topOffset;

    private Bitmap handleBitmap;

    /**
     * A View that is never added as a child; it is kept laid out over the crop box and drawn by
     * onDraw.
     */
    private View transitionView;

    public ScanCropView(Context context) {
        super(context);
        initView();
    }

    public ScanCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScanCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ScanCropView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Bitmap drawn inside the bottom-right corner of the box.
        handleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gv);

        borderPaint = new Paint();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(DensityUtil.dpToPx( 2f));

        cornerPaint = new Paint();
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(DensityUtil.dpToPx( 7f));

        maskPaint = new Paint();
        // Translucent black used for the four bands outside the crop box.
        maskPaint.setColor(0x44000000);

        DensityUtil.init(getContext());
        minWidth = DensityUtil.dpToPx(100f);
        minHeight = DensityUtil.dpToPx( 50f);
        handleSize = DensityUtil.dpToPx( 4f);
        cornerLength = DensityUtil.dpToPx( 21f);
        handleRadius = DensityUtil.dpToPx( 1.5f);
        touchSize = DensityUtil.dpToPx(40f);
        topOffset = DensityUtil.dpToPx(25f);

        transitionView = new View(getContext());
        // setTransitionName exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            transitionView.setTransitionName(getResources().getString(R.string.transition_camera2photo));
        }

        topLeftCorner = new CornerHandle(CornerType.TOP_LEFT);
        topRightCorner = new CornerHandle(CornerType.TOP_RIGHT);
        bottomLeftCorner = new CornerHandle(CornerType.BOTTOM_LEFT);
        bottomRightCorner = new CornerHandle(CornerType.BOTTOM_RIGHT);

        // Starting size, the same dp values animateToDefault returns to.
        cropWidth = DensityUtil.dpToPx( 291f);
        cropHeight = DensityUtil.dpToPx( 113f);

        // centerX and centerY are still zero here, so the corners sit around the origin until
        // onSizeChanged reruns setCropSize.
        updateCorners();
        invalidate();
    }

    /**
     * Clamps to max first, then to min. For example, with maxWidth 500 and minWidth 300 px, a
     * requested 700 becomes 500 and 200 becomes 300.
     */
    private void setCropSize(int width, int height) {
        cropWidth = Math.min(width, maxWidth);
        cropHeight = Math.min(height, maxHeight);
        cropWidth = Math.max(cropWidth, minWidth);
        cropHeight = Math.max(cropHeight, minHeight);
        updateCorners();
        invalidate();
    }


    /**
     * Animates back to the starting 291 x 113 dp box.
     */
    public void animateToDefault() {
        animateToSize(DensityUtil.dpToPx( 291f), DensityUtil.dpToPx( 113f));
    }

    public void animateToFill() {
        animateToSize(maxWidth, maxHeight);
    }

    /**
     * Same target as animateToFill: the whole padded area.
     */
    public void resetScan() {
        animateToSize(maxWidth, maxHeight);
    }

    /**
     * Created on the first animateToSize call and reused for every later one.
     */
    private ValueAnimator animator;

    /**
     * Moves the crop size linearly from a start size to an end size as the animator's fraction
     * goes from 0 to 1.
     */
    private class CropResizeListener implements ValueAnimator.AnimatorUpdateListener {

        int startWidth;

        int startHeight;

        int endWidth;

        int endHeight;

        private CropResizeListener(int startWidth, int startHeight, int endWidth, int endHeight) {
            this.startWidth = startWidth;
            this.startHeight = startHeight;
            this.endWidth = endWidth;
            this.endHeight = endHeight;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float progress = animation.getAnimatedFraction();
            // For example, start 200, end 400 at fraction 0.25 gives 200 + 200 * 0.25 = 250.
            cropWidth = (int) (startWidth + (endWidth - startWidth) * progress);
            cropHeight = (int) (startHeight + (endHeight - startHeight) * progress);
            // Goes through setCropSize so each frame is clamped, the corners are recomputed and a
            // redraw is requested.
            setCropSize(cropWidth, cropHeight);
        }

    }

    /**
     * Animates from the current box size to the given size over 300 ms with ease-in/out. A running
     * animation is cancelled first, so the box continues from wherever it had reached.
     */
    public void animateToSize(int width, int height) {
        if (animator != null) {
            animator.cancel();
        } else {
            animator = new ValueAnimator();
            animator.setFloatValues(0.0f, 1.0f);
            animator.setDuration(300);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
        }

        // Drops the previous target's listener so only the newest one writes the size.
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(new CropResizeListener(cropWidth, cropHeight, width, height));
        animator.start();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps transitionView matching the crop box after each layout pass.
        transitionView.layout(topLeftCorner.posX, topLeftCorner.posY, topRightCorner.posX, bottomLeftCorner.posY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // transitionView is measured with the same specs as this view.
        transitionView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    public Rect getCropRect() {
        // Crop box in this view's coordinates; topOffset is added because onDraw shifts everything
        // down by it.
        return new Rect(topLeftCorner.posX, topLeftCorner.posY + topOffset, topRightCorner.posX,
                bottomLeftCorner.posY + topOffset);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // Largest box that fits inside the padding.
        maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        maxHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        // Re-clamps against the new bounds and recenters the corners on the new center.
        setCropSize(cropWidth, cropHeight);
    }

    private void updateCorners() {
        // Integer division truncates toward zero, so an odd width such as 101 gives offsets -50
        // and 50 and the box spans 100 px.
        topLeftCorner.offsetX = -cropWidth / 2;
        topRightCorner.offsetX = cropWidth / 2;
        bottomLeftCorner.offsetX = -cropWidth / 2;
        bottomRightCorner.offsetX = cropWidth / 2;

        topLeftCorner.offsetY = -cropHeight / 2;
        topRightCorner.offsetY = -cropHeight / 2;
        bottomLeftCorner.offsetY = cropHeight / 2;
        bottomRightCorner.offsetY = cropHeight / 2;

        // Each handle turns its offset into an absolute position and rebuilds its bar and touch
        // rectangles.
        topLeftCorner.updateBounds(centerX, centerY, handleSize, cornerLength, touchSize);
        topRightCorner.updateBounds(centerX, centerY, handleSize, cornerLength, touchSize);
        bottomLeftCorner.updateBounds(centerX, centerY, handleSize, cornerLength, touchSize);
        bottomRightCorner.updateBounds(centerX, centerY, handleSize, cornerLength, touchSize);

        // Keeps transitionView over the box as it resizes, not only on layout passes.
        transitionView.layout(topLeftCorner.posX, topLeftCorner.posY, topRightCorner.posX, bottomLeftCorner.posY);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private enum CornerType {
        TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT;
    }

    /**
     * One corner of the crop box: its offset from the view center, its absolute position, the two
     * bars drawn for it and its touch square.
     */
    private class CornerHandle {

        CornerType type;

        int posX;

        int posY;

        int offsetX;

        int offsetY;

        RectF horizontalRect;

        RectF verticalRect;

        RectF touchRect;

        CornerHandle(CornerType type) {
            this.type = type;
        }

        /**
         * Must run after offsetX and offsetY are set, since the position and all three rectangles
         * derive from them.
         */
        void updateBounds(int centerX, int centerY, int handleSize, int cornerLength, int touchSize) {
            posX = centerX + offsetX;
            posY = centerY + offsetY;
            // Left corners extend their horizontal bar rightward into the box, right corners
            // extend it leftward.
            if (type == CornerType.TOP_LEFT || type == CornerType.BOTTOM_LEFT) {
                int sideSize = handleSize / 2;
                horizontalRect = new RectF(posX - sideSize, posY - sideSize, posX + sideSize + cornerLength, posY
                        + sideSize);
            } else {
                int sideSize = handleSize / 2;
                horizontalRect = new RectF(posX - sideSize - cornerLength, posY - sideSize, posX + sideSize, posY
                        + sideSize);
            }
            // Top corners extend their vertical bar downward, bottom corners extend it upward.
            if (type == CornerType.TOP_LEFT || type == CornerType.TOP_RIGHT) {
                int sideSize = handleSize / 2;
                verticalRect = new RectF(posX - sideSize, posY - sideSize, posX + sideSize, posY + sideSize
                        + cornerLength);
            } else {
                int sideSize = handleSize / 2;
                verticalRect = new RectF(posX - sideSize, posY - sideSize - cornerLength, posX + sideSize, posY
                        + sideSize);
            }
            // For example, a 40 px touchSize gives a square reaching 20 px on each side of the
            // corner.
            int borderSize = touchSize / 2;
            touchRect = new RectF(posX - borderSize, posY - borderSize, posX + borderSize, posY + borderSize);
        }

        /**
         * Copies another handle and multiplies every y value by heightRatio, leaving x values as
         * they are; updateBounds is not called, so the rectangles are scaled copies of the other
         * handle's.
         */
        private void scaleFrom(CornerHandle other, float heightRatio) {
            offsetX = other.offsetX;
            offsetY = (int) (other.offsetY * heightRatio);
            horizontalRect = new RectF(other.horizontalRect);
            verticalRect = new RectF(other.verticalRect);
            touchRect = new RectF(other.touchRect);
            horizontalRect.top = horizontalRect.top * heightRatio;
            horizontalRect.bottom = horizontalRect.bottom * heightRatio;
            verticalRect.top = verticalRect.top * heightRatio;
            verticalRect.bottom = verticalRect.bottom * heightRatio;
            touchRect.top = touchRect.top * heightRatio;
            touchRect.bottom = touchRect.bottom * heightRatio;

            posX = other.posX;
            posY = (int) (other.posY * heightRatio);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The touch y is shifted up by topOffset to match the shifted drawing. Corners are
                // tested in a fixed order, so where touch squares overlap the earlier corner wins.
                if (topLeftCorner.touchRect.contains(event.getX(), event.getY() - topOffset)) {
                    activeCorner = topLeftCorner;
                } else if (topRightCorner.touchRect.contains(event.getX(), event.getY() - topOffset)) {
                    activeCorner = topRightCorner;
                } else if (bottomLeftCorner.touchRect.contains(event.getX(), event.getY() - topOffset)) {
                    activeCorner = bottomLeftCorner;
                } else if (bottomRightCorner.touchRect.contains(event.getX(), event.getY() - topOffset)) {
                    activeCorner = bottomRightCorner;
                }
                // Returning true claims the gesture so the following move events reach this view.
                if (activeCorner != null) {
                    dragStartX = event.getX();
                    dragStartY = event.getY();
                    dragStartWidth = cropWidth;
                    dragStartHeight = cropHeight;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (activeCorner != null) {
                    float deltaX = event.getX() - dragStartX;
                    float deltaY = event.getY() - dragStartY;
                    if (activeCorner == topLeftCorner) {
                        // The box stays centered, so both opposite edges move and the size changes
                        // by twice the drag. For example, dragging the top-left corner 10 px right
                        // and 5 px down shrinks the box by 20 px in width and 10 px in height.
                        cropWidth = (int) (dragStartWidth - (2 * deltaX));
                        cropHeight = (int) (dragStartHeight - (2 * deltaY));
                    } else if (activeCorner == topRightCorner) {
                        cropWidth = (int) (dragStartWidth + (2 * deltaX));
                        cropHeight = (int) (dragStartHeight - (2 * deltaY));
                    } else if (activeCorner == bottomLeftCorner) {
                        cropWidth = (int) (dragStartWidth - (2 * deltaX));
                        cropHeight = (int) (dragStartHeight + (2 * deltaY));
                    } else if (activeCorner == bottomRightCorner) {
                        cropWidth = (int) (dragStartWidth + (2 * deltaX));
                        cropHeight = (int) (dragStartHeight + (2 * deltaY));
                    }
                    // Clamping happens here, so dragging past the bounds stops the box at min or
                    // max size.
                    setCropSize(cropWidth, cropHeight);
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activeCorner = null;
                break;
        }
        // Touches that do not start on a corner are passed to View's default handling, and false
        // is returned.
        super.onTouchEvent(event);
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        // Everything below, including transitionView, is drawn topOffset px lower than the corner
        // coordinates.
        canvas.translate(0, topOffset);

        transitionView.draw(canvas);

        // Four bands cover everything outside the box: full-width bands above and below it, and
        // side bands between its top and bottom edges.
        Rect topRect = new Rect();
        topRect.left = 0;
        topRect.right = getWidth();
        topRect.top = 0;
        topRect.bottom = topLeftCorner.posY;
        Rect bottomRect = new Rect();
        bottomRect.left = 0;
        bottomRect.right = getWidth();
        bottomRect.top = bottomLeftCorner.posY;
        bottomRect.bottom = getHeight();
        Rect leftRect = new Rect();
        leftRect.left = 0;
        leftRect.right = topLeftCorner.posX;
        leftRect.top = topLeftCorner.posY;
        leftRect.bottom = bottomLeftCorner.posY;
        Rect rightRect = new Rect();
        rightRect.left = topRightCorner.posX;
        rightRect.right = getWidth();
        rightRect.top = topRightCorner.posY;
        rightRect.bottom = bottomLeftCorner.posY;
        canvas.drawRect(topRect, maskPaint);
        canvas.drawRect(bottomRect, maskPaint);
        canvas.drawRect(leftRect, maskPaint);
        canvas.drawRect(rightRect, maskPaint);

        // The bitmap fills a square of side cornerLength - 20 px whose bottom-right corner sits 10
        // px up and 10 px left of the box's bottom-right corner.
        Rect bitmapRect = new Rect(bottomRightCorner.posX - (cornerLength - 10), bottomRightCorner.posY - (cornerLength - 10),
                bottomRightCorner.posX - 10, bottomRightCorner.posY - 10);
        canvas.drawBitmap(handleBitmap, null, bitmapRect, cornerPaint);

        // Corners are drawn last so they sit above the mask and the bitmap.
        drawCorner(topLeftCorner, canvas);
        drawCorner(topRightCorner, canvas);
        drawCorner(bottomLeftCorner, canvas);
        drawCorner(bottomRightCorner, canvas);
        canvas.restore();
    }

    void drawCorner(CornerHandle corner, Canvas canvas) {
        canvas.drawRoundRect(corner.horizontalRect, handleRadius, handleRadius, cornerPaint);
        canvas.drawRoundRect(corner.verticalRect, handleRadius, handleRadius, cornerPaint);
    }

    /**
     * Copies the crop state of another view, scaling vertical values by heightRatio.
     */
    public void copyFrom(ScanCropView other, float heightRatio) {
        // The corners are copied, not recomputed through updateCorners, so they keep the other
        // view's scaled positions until the next setCropSize.
        cropWidth = other.cropWidth;
        cropHeight = (int) (other.cropHeight * heightRatio);
        centerX = other.centerX;
        centerY = (int) (other.centerY * heightRatio);
        // topOffset is copied as is, without applying heightRatio.
        topOffset = other.topOffset;

        topLeftCorner.scaleFrom(other.topLeftCorner, heightRatio);
        topRightCorner.scaleFrom(other.topRightCorner, heightRatio);
        bottomLeftCorner.scaleFrom(other.bottomLeftCorner, heightRatio);
        bottomRightCorner.scaleFrom(other.bottomRightCorner, heightRatio);

        invalidate();
    }
}
