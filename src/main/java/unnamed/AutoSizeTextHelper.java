/*
 * Shrinks a TextView's text size so its text fits the padded width within a line limit, and
 * restores the original size when switched off. create reads styled attributes and enables the
 * helper, which registers a text watcher and a layout listener; each text or layout change calls
 * adjustTextSize, which runs autoSize on the view. autoSize measures at the largest size and, if
 * the text overflows, binary-searches a size using StaticLayout measurements, then clamps it
 * between the minimum size and the padded height. One TextPaint is reused as scratch for every
 * measurement.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import calculator.photo.math.scientific.equation.converter.R;

import java.util.ArrayList;

/**
 * 自动调整TextView文字显示
 */
public class AutoSizeTextHelper {

    /**
     * Starts false, so the first setEnabled(true) registers the listeners, while setEnabled(false)
     * on a new helper does nothing.
     */
    private boolean enabled;
    private float defaultTextSize;
    private TextView textView;
    private TextPaint textPaint;
    private float minTextSize;
    private float maxTextSize;
    private float precision;
    private int maxLines;
    /**
     * Attached in setEnabled(true) and detached in setEnabled(false); the same instance is used
     * for both so that removal matches.
     */
    private TextWatcher textWatcher = new AutoSizeTextWatcher();
    private View.OnLayoutChangeListener layoutListener = new LayoutChangeListener();
    private ArrayList<OnTextSizeChangeListener> listeners;
    private boolean isLayouting;

    public static AutoSizeTextHelper create(TextView textView) {
        return create(textView, null, 0);
    }

    public static AutoSizeTextHelper create(TextView textView, AttributeSet attrs, int defaultStyleAttr) {
        AutoSizeTextHelper helper = new AutoSizeTextHelper(textView);
        final boolean enabled;
        if (attrs != null) {
            Context context = textView.getContext();
            // Current values are read first so that missing attributes fall back to the
            // constructor defaults, eight times scaledDensity truncated to int and 0.5.
            int minTextSize = (int) helper.getMinTextSize();
            float precision = helper.getPrecision();

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoSizeText, defaultStyleAttr, 0);

            enabled = a.getBoolean(R.styleable.AutoSizeText_sizeToFit, true);
            minTextSize = a.getDimensionPixelSize(R.styleable.AutoSizeText_minTextSize, minTextSize);
            precision = a.getFloat(R.styleable.AutoSizeText_precision, precision);
            a.recycle();

            // Both setters resize at once if the value changed, even before the helper is enabled.
            helper.setMinTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize).setPrecision(precision);
        } else {
            enabled = true;
        }
        helper.setEnabled(enabled);
        return helper;
    }

    /**
     * 自适应视图显示
     *
     * @param textView  文本
     * @param textPaint 画笔
     * @param minSize   最小字体
     * @param maxSize   最大字体
     * @param maxLines  最大行数
     * @param precision 精度
     */
    private static void autoSize(TextView textView, TextPaint textPaint, float minSize, float maxSize, int maxLines, float precision) {
        // A limit of zero or less (getMaxLines gives -1 when unknown) or Integer.MAX_VALUE leaves
        // the size unchanged.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            return;
        }
        //最大可用宽度
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (width <= 0) {
            return;
        }
        //最大可用高度
        int height = textView.getHeight() - textView.getPaddingTop() - textView.getPaddingBottom();
        if (height <= 0) {
            return;
        }
        CharSequence text = textView.getText();
        // The text is measured after the view's transformation, so a password or single-line
        // transform is measured as it is displayed.
        TransformationMethod method = textView.getTransformationMethod();
        if (method != null) {
            text = method.getTransformation(text, textView);
        }
        Context context = textView.getContext();
        Resources resources = context == null ? Resources.getSystem() : context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // Copies the view's paint attributes such as typeface and flags into the scratch paint, so
        // measured widths match the drawn text.
        textPaint.set(textView.getPaint());
        textPaint.setTextSize(maxSize);
        // 1.单行时绘制的宽度大于TextView的可用宽度
        // 2.最大字体下的行数超过最大行数
        if ((maxLines == 1 && textPaint.measureText(text, 0, text.length()) > width)
                || getLineCount(text, textPaint, maxSize, width, displayMetrics) > maxLines) {
            maxSize = binarySearchTextSize(text, textPaint, width, maxLines, 0, maxSize, precision, displayMetrics);
        }
        // Clamps the result to at least minSize and at most the padded height in pixels; for
        // example a found size of 5 px with minSize 16 becomes 16, and with a padded height of 12
        // it becomes 12.
        maxSize = Math.min(Math.max(maxSize, minSize), height);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxSize);
    }

    /**
     * 二分法寻找合适text大小
     *
     * @param text       绘制文本
     * @param paint      画笔
     * @param targetW    目标宽度
     * @param maxLines   最大行数
     * @param low        下界
     * @param high       上界
     * @param precision  精度
     * @param dm         显示度量
     * @return 合适的字体大小
     */
    private static float binarySearchTextSize(final CharSequence text, final TextPaint paint, final float targetW, final int maxLines,
                                              float low, float high, float precision, final DisplayMetrics dm) {
        // Each call halves [low, high]; with low 0, high 48 and precision 0.5 it probes 24, then
        // 12 or 36, and the branches that check the range return low after about seven halvings,
        // once the width drops to 0.375.
        float mid = (low + high) / 2.0f;
        // Applying COMPLEX_UNIT_PX returns mid unchanged, so sizes here are raw pixels.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, dm));
        int lineCount = 1;
        StaticLayout layout = null;
        // For one line no layout is built and lineCount stays 1, so only the measured width below
        // decides the direction; layout is read only when it was built.
        if (maxLines != 1) {
            layout = new StaticLayout(text, paint, (int) targetW, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            lineCount = layout.getLineCount();
        }
        if (lineCount > maxLines) {
            //行数大于当前行数，文本过大，仍然要缩小，向下查找
            if ((high - low) < precision) {
                return low;
            }
            return binarySearchTextSize(text, paint, targetW, maxLines, low, mid, precision, dm);
        } else if (lineCount < maxLines) {
            //行数小于当前行数，文本过小，需要增大，向上查找
            return binarySearchTextSize(text, paint, targetW, maxLines, mid, high, precision, dm);
        } else {
            //与maxLines相等
            float maxWidth = 0;
            // With the line count on target, the widest line decides: wider than targetW shrinks,
            // narrower grows, exactly equal returns mid.
            if (maxLines == 1) {
                //单行时直接测量文本宽度
                maxWidth = paint.measureText(text, 0, text.length());
            } else {
                //寻找所有行里面的最大宽度
                float maxWidthTemp = 0.0f;
                for (int i = 0; i < lineCount; ++i) {
                    maxWidthTemp = layout.getLineWidth(i);
                    if (maxWidthTemp > maxWidth) {
                        maxWidth = maxWidthTemp;
                    }
                }
            }

            if ((high - low) < precision) {
                return low;
            }
            if (maxWidth > targetW) {
                //当最大行的宽度大于可用宽度，继续向下查找
                return binarySearchTextSize(text, paint, targetW, maxLines, low, mid, precision, dm);
            } else if (maxWidth < targetW){
                //当最大行的宽度小于可用宽度，继续向上查找
                return binarySearchTextSize(text, paint, targetW, maxLines, mid, high, precision, dm);
            } else {
                //找到
                return mid;
            }
        }
    }

    /**
     * 计算最大字体时候，文本对应行数
     *
     * @param text    文本
     * @param paint   画笔
     * @param size    字体大小
     * @param width   可用宽度
     * @param dm      显示度量
     * @return 对应的行数
     */
    private static int getLineCount(CharSequence text, TextPaint paint, float size, float width, DisplayMetrics dm) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, size, dm));

        // Wraps at the given width with normal alignment, spacing multiplier 1, no extra spacing
        // and font padding included.
        StaticLayout layout = new StaticLayout(text, paint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        return layout.getLineCount();
    }

    /**
     * 获取TextView的最大行数
     *
     * @param textView TextView
     * @return 最大行数(-1代表无法获取)
     */
    private static int getMaxLines(TextView textView) {
        int maxLines = -1;
        TransformationMethod method = textView.getTransformationMethod();
        //设置了单行转换方法时，返回1行
        if (method != null && method instanceof SingleLineTransformationMethod) {
            maxLines = 1;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            maxLines = textView.getMaxLines();
        }
        return maxLines;
    }

    private AutoSizeTextHelper(TextView textView) {
        final Resources resources = textView.getContext().getResources();
        final float scaledDensity = resources.getDisplayMetrics().scaledDensity;
        this.textView = textView;
        textPaint = new TextPaint();
        // This is the size setEnabled(false) restores.
        setDefaultTextSize(textView.getTextSize());
        maxLines = getMaxLines(textView);
        // The minimum is eight times scaledDensity in pixels and the maximum is the view's text
        // size at creation; maxLines is read once here, so later changes to the view's own limit
        // take effect only through setMaxLines.
        minTextSize = scaledDensity * 8;
        maxTextSize = defaultTextSize;
        precision = 0.5f;
    }

    public float getPrecision() {
        return precision;
    }

    /**
     * Each setter resizes immediately only when the value actually changes, and returns this for
     * chaining.
     */
    public AutoSizeTextHelper setPrecision(float precision) {
        if (this.precision != precision) {
            this.precision = precision;
            adjustTextSize();
        }
        return this;
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    /**
     * Converts size from the given unit to pixels with the display metrics before storing it.
     */
    public AutoSizeTextHelper setMinTextSize(int unit, float size) {
        final Context context = textView.getContext();
        final Resources resources = context == null ? Resources.getSystem() : context.getResources();
        setMinTextSizeInternal(TypedValue.applyDimension(unit, size, resources.getDisplayMetrics()));
        return this;
    }

    private void setMinTextSizeInternal(float size) {
        if (size != minTextSize) {
            minTextSize = size;
            adjustTextSize();
        }
    }

    public AutoSizeTextHelper setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            adjustTextSize();
        }
        return this;
    }

    public AutoSizeTextHelper setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutListener);
                adjustTextSize();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutListener);
                // Disabling restores the size captured at construction and discards any fitted
                // size.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            }
        }
        return this;
    }

    private void setDefaultTextSize(float textSize) {
        if (defaultTextSize != textSize) {
            defaultTextSize = textSize;
        }
    }

    private void adjustTextSize() {
        // Compares sizes before and after so that listeners hear only of real changes, receiving
        // the new size first and the old size second.
        float prevSize = textView.getTextSize();
        this.isLayouting = true;
        autoSize(textView, textPaint, minTextSize, maxTextSize, maxLines, precision);
        this.isLayouting = false;
        float currSize = textView.getTextSize();
        if (currSize != prevSize) {
            notifyTextSizeChanged(currSize, prevSize);
        }
    }

    private void notifyTextSizeChanged(float newTextSize, float prevTextSize) {
        if (listeners == null) {
            return;
        }
        for (OnTextSizeChangeListener listener : listeners) {
            listener.onTextSizeChange(newTextSize, prevTextSize);
        }
    }

    public interface OnTextSizeChangeListener {
        void onTextSizeChange(float textSize, float oldTextSize);
    }

    private class AutoSizeTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each text change refits immediately, before the edit's afterTextChanged callback.
            adjustTextSize();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    private class LayoutChangeListener implements View.OnLayoutChangeListener {

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Any layout change, including a resize of the view, refits the text to the new
            // bounds.
            adjustTextSize();
        }
    }
}
