/*
 * A calculator panel shown as an overlay window above other apps and held in one static instance.
 * show inflates and positions it once, then attaches it through the WindowManager. It is detached
 * by hide, by the title buttons or by a turn to landscape, and in those last two cases the bubble
 * is shown again. Keys go to a KeyHandler that calls onInput. onInput cancels any running
 * evaluation and starts an EvaluationTask. Results come back through onResult and are applied by
 * ResultRunnable. The drag listener and the runnable read and write the package-visible fields
 * directly.
 */
package com.st.calculator.floating;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.StatusBarUtil;
import com.st.calculator.main.KeyHandler;
import com.st.calculator.main.MainActivity;
import com.st.calculator.main.keyboard.BasekeyboardView;
import com.st.calculator.main.keyboard.IKeyBoard;
import com.st.calculator.typeface.AppFont;
import com.st.calculator.typeface.FontApplier;
import com.st.calculator.view.DisplayLayout;

import unnamed.Analytics;
import unnamed.CalcInput;
import unnamed.CalcOutput;
import unnamed.CalcResult;
import unnamed.EvaluationTask;

public class FloatingCalculator extends FrameLayout implements CalcOutput.Callback, View.OnClickListener {
    WindowManager windowManager;
    View contentView;
    /**
     * Null before the first show and after the close button destroys the panel.
     */
    static FloatingCalculator instance;
    /**
     * Window geometry shared with DragTouchListener, which rewrites x and y during drags.
     */
    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    private View titleView;
    /**
     * Press position and window origin are recorded at ACTION_DOWN by DragTouchListener and used
     * as the base for each move.
     */
    float touchStartX = 0;
    float touchStartY = 0;
    int windowStartX = 0;
    int windowStartY = 0;
    private Resources resources;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private boolean attached = false;
    // Using to drag the window.
    private OnTouchListener dragListener = new DragTouchListener(this);
    private View closeButton;
    private View appButton;
    private View packUpView;
    /**
     * Drag bounds set in onFinishInflate. The left edge of the window may go below zero, so the
     * panel can slide partly off either side.
     */
    int minX;
    int maxX;
    int maxY;
    DisplayLayout display;
    private KeyHandler keyboardController;
    IKeyBoard keyboard;
    /**
     * Last successful final result, stored by ResultRunnable.
     */
    CalcResult lastResult;
    /**
     * Running evaluation; it is cancelled when new input arrives and cleared once its result is
     * applied.
     */
    CalcOutput pendingTask = null;

    public FloatingCalculator(Context context) {
        super(context);
    }

    public FloatingCalculator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingCalculator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FloatingCalculator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        windowManager = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // Not focusable and not touch modal, so key focus and touches outside the panel stay with
        // the windows beneath. No-limits layout lets the window extend past the screen edges,
        // which a negative minX needs.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // Window type depends on API level: the application overlay type from O, the toast type
        // from KitKat through N, and the phone type for every other level.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (sdkInt >= Build.VERSION_CODES.KITKAT && (sdkInt <= Build.VERSION_CODES.N || sdkInt >= Build.VERSION_CODES.O)) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }

        resources = getResources();
        screenWidth = resources.getDisplayMetrics().widthPixels;
        // Screen height minus the status bar is the basis for maxY and for the reset position.
        screenHeight = resources.getDisplayMetrics().heightPixels - StatusBarUtil.getStatusBarHeight(getContext());


        layoutParams.width = (int) resources.getDimension(R.dimen.float_calculator_w);
        layoutParams.height = (int) resources.getDimension(R.dimen.float_calculator_h);
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;


        int limitOffset = resources.getDimensionPixelOffset(R.dimen.float_calculator_limit);


        // Example: panel width 300, screen width 1080, limit 40 gives minX -280 and maxX 1060, so
        // 20 px stay on screen at either side; maxY is the usable height minus 40.
        minX = -layoutParams.width + limitOffset / 2;
        maxX = screenWidth - limitOffset / 2;
        maxY = screenHeight - limitOffset;

        titleView = findViewById(android.support.v4.R.id.title);
        setOnTouchListener(dragListener);
        closeButton = findViewById(R.id.close); // 关闭窗口的按钮
        appButton = findViewById(R.id.app); // 全屏的按钮
        packUpView = findViewById(R.id.packUp); // 收起窗口的按钮

        contentView = findViewById(R.id.content_view);
        closeButton.setOnClickListener(this);
        appButton.setOnClickListener(this);
        packUpView.setOnClickListener(this);
        setupDisplay();
    }

    private void resetPosition() {
        // Starts near the right edge: x is the screen width minus the panel width plus 22, so 22
        // px of the panel lie past the edge; y uses the bubble's height divisor.
        layoutParams.x = (screenWidth - layoutParams.width) + 22;
        layoutParams.y = screenHeight / FloatingBubble.heightDivisor;
    }


    @Override
    public void onClick(View v) {
        // Close destroys the panel, so the next show inflates a new one. App and pack-up only
        // detach it and show the bubble; app also opens the main screen.
        if (v == closeButton) {

            destroy();
            FloatingManager.getInstance().notifyListeners();
            Analytics.logEvent("float");

        } else if (v == appButton) {
            removeFromWindow();
            // Show bubble again
            FloatingBubble.show(getContext());
            MainActivity.startBase(getContext());
            FloatingManager.getInstance().notifyListeners();

        } else if (v == packUpView) {
            removeFromWindow();
            // Show bubble again
            FloatingBubble.show(getContext());
            FloatingManager.getInstance().notifyListeners();
        }
    }

    private void attachToWindow() {
        // Stops a second addView of the same view, which the WindowManager would reject.
        if (attached) {
            return;
        }
        windowManager.addView(instance, layoutParams);
        attached = true;
        Analytics.logShow();
        Analytics.logShowDone();
    }

    protected void removeFromWindow() {
        // An exception from removeViewImmediate is swallowed and leaves attached set to true.
        if (!attached || instance == null) return;
        try {
            windowManager.removeViewImmediate(instance);
            attached = false;
            Analytics.logHide();
        } catch (Exception ignored) {
            // IllegalArgumentException if view not attached
        }
    }

    private boolean isAttached() {
        return attached;
    }

    protected static boolean isVisible() {
        return instance != null && instance.isAttached();
    }

    /**
     * Inflates the shared calculator on first use and attaches it to the window.
     */
    protected static void show(Context context) {
        // The layout is inflated with no parent, and onFinishInflate has already filled in the
        // window size and screen size that resetPosition reads.
        if (instance == null) {
            instance = (FloatingCalculator) LayoutInflater.from(context).
                    inflate(R.layout.d_, null);
            instance.resetPosition();
        }
        instance.attachToWindow();
    }

    protected static void hide() {
        if (instance != null) {
            instance.removeFromWindow();
        }
    }

    private void destroy() {
        // Detaches first, while windowManager and instance are still set, then drops the static
        // instance and the window state.
        removeFromWindow();
        instance = null;
        windowManager = null;
        attached = false;
        layoutParams = null;
        titleView.setOnTouchListener(null);
    }

    private void setupDisplay() {
        display = (DisplayLayout) findViewById(R.id.display);
        keyboard = (BasekeyboardView) findViewById(R.id.keyboard);
        // KeyHandler edits the input text and reports input back to this view, which acts as its
        // callback.
        keyboardController = new KeyHandler(display.getInputText(), this, keyboard);
        keyboard.setKeyPressListener(keyboardController);

        float minTextSize = resources.getDimension(R.dimen.float_calculator_display_text_size2);
        float maxTextSize = resources.getDimension(R.dimen.float_calculator_display_text_size1);

        display.setOutputTextSizeRange(0, minTextSize, 0, maxTextSize);
        display.getInputText().setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
        display.setTextColors(resources.getColor(R.color.c2), resources.getColor(R.color.c2));
        display.setOnOutputClickListener(new CopyResultClickListener(this));
        FontApplier.applyFont(AppFont.RU, display);

    }

    @Override
    public void onInput(CalcInput task) {
        // Any evaluation still running is cancelled first, so only the latest input goes on to be
        // evaluated.
        cancelCalculation();
        // Empty input skips evaluation and yields a result that defaults to 0.
        if (task.isEmpty()) {
            onResult(new CalcResult(task).orDefault("0"));
        } else {
            pendingTask = new EvaluationTask(this, task);
            pendingTask.start();
        }
    }

    @Override
    public void onResult(CalcResult result) {
        // Results are applied through post, so view updates run on the thread that owns this view,
        // whichever thread calls back.
        post(new ResultRunnable(this, result));
    }

    @Override
    public void cancelCalculation() {
        if (pendingTask != null) {
            pendingTask.cancel();
            pendingTask = null;
        }
    }

    @Override
    public CalcResult getLastResult() {
        return lastResult;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Only landscape is handled: the panel is taken down and the bubble is shown. Turning back
        // to portrait does not reattach it.
        int orientation = getResources().getConfiguration().orientation;

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            removeFromWindow();
            FloatingBubble.show(getContext());
        }


    }
}
