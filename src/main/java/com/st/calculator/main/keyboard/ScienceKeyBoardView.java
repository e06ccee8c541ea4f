/*
 * Scientific calculator keyboard built on a ScrollView whose single child is measured at about
 * twice the visible height. Scrolling to the bottom shows the expanded key panel and scrolling to
 * the top collapses it. After inflation each key view is bound to its Key, with this view as its
 * click and long-click listener. Presses go to the KeyPressListener, play the key's effect, and
 * may flip the panel. The open key's selected state mirrors the panel, and snapScroll keeps the
 * two in step.
 */
package com.st.calculator.main.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.DimenUtils;
import com.st.calculator.typeface.AppFont;
import com.st.calculator.typeface.FontApplier;

import unnamed.Analytics;
import unnamed.DataManager;
import unnamed.KeyboardPrefs;
import unnamed.ThrottleTimer;

public class ScienceKeyBoardView extends ScrollView implements IKeyBoard {

    /**
     * Read once in onFinishInflate; setExpanded uses it to record that the expand tip has been
     * shown.
     */
    private KeyboardPrefs keyboardPrefs;

    /**
     * Null until setKeyPressListener is called; while null, clicks are ignored and long clicks
     * return false.
     */
    private KeyPressListener keyListener;

    // maximum scroll distance, i.e. the offset of the fully expanded panel
    private float scrollThreshold;

    /**
     * One field per key view, each filled by bindKey in onFinishInflate.
     */
    private KeyView logKey;
    private KeyView x2Key;
    private KeyView genKey;
    private KeyView xnKey;
    private KeyView unKey;
    private KeyView degRadKey;
    private KeyView backKey;
    private KeyView bracketLeftKey;
    private KeyView bracketRightKey;
    private KeyView divisionKey;
    private KeyView sinKey;
    private KeyView num7Key;
    private KeyView num8Key;
    private KeyView num9Key;
    private KeyView multiplyKey;
    private KeyView cosKey;
    private KeyView num4Key;
    private KeyView num5Key;
    private KeyView num6Key;
    private KeyView minusKey;
    private KeyView tanKey;
    private KeyView num1Key;
    private KeyView num2Key;
    private KeyView num3Key;
    private KeyView plusKey;
    private KeyView openKey;
    private KeyView percentKey;
    private KeyView num0Key;
    private KeyView pointKey;
    private KeyView equalKey;
    private KeyView asinKey;
    private KeyView acosKey;
    private KeyView atanKey;
    private KeyView lnKey;
    private KeyView lgKey;
    private KeyView cubeKey;
    private KeyView xOneKey;
    private KeyView gen3Key;
    private KeyView piKey;
    private KeyView eKey;

    public ScienceKeyBoardView(Context context) {
        super(context);
    }

    public ScienceKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScienceKeyBoardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScienceKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Bound here because the key children only exist once inflation has finished.
        keyboardPrefs = DataManager.getInstance().getKeyboardPrefs();

        // 初始化按钮和设置效果
        logKey = bindKey(R.id.kb_log, Key.log);
        x2Key = bindKey(R.id.kb_x2, Key.x2);
        genKey = bindKey(R.id.kb_gen, Key.gen);
        xnKey = bindKey(R.id.kb_xn, Key.xn);
        unKey = bindKey(R.id.kb_un, Key.un);
        degRadKey = bindKey(R.id.kb_deg_rad, Key.rad);
        backKey = bindKey(R.id.kb_back, Key.back);
        bracketLeftKey = bindKey(R.id.kb_brackets_l, Key.brackets_l);
        bracketRightKey = bindKey(R.id.kb_brackets_r, Key.brackets_r);
        divisionKey = bindKey(R.id.kb_division, Key.division);
        sinKey = bindKey(R.id.kb_sin, Key.sin);
        num7Key = bindKey(R.id.kb_7, Key.num_7);
        num8Key = bindKey(R.id.kb_8, Key.num_8);
        num9Key = bindKey(R.id.kb_9, Key.num_9);
        multiplyKey = bindKey(R.id.kb_multiply, Key.multiply);
        cosKey = bindKey(R.id.kb_cos, Key.cos);
        num4Key = bindKey(R.id.kb_4, Key.num_4);
        num5Key = bindKey(R.id.kb_5, Key.num_5);
        num6Key = bindKey(R.id.kb_6, Key.num_6);
        minusKey = bindKey(R.id.kb_minus, Key.minus);
        tanKey = bindKey(R.id.kb_tan, Key.tan);
        num1Key = bindKey(R.id.kb_1, Key.num_1);
        num2Key = bindKey(R.id.kb_2, Key.num_2);
        num3Key = bindKey(R.id.kb_3, Key.num_3);
        plusKey = bindKey(R.id.kb_plus, Key.plus);
        openKey = bindKey(R.id.kb_open, Key.open);
        percentKey = bindKey(R.id.kb_percent, Key.percent);
        num0Key = bindKey(R.id.kb_0, Key.num_0);
        pointKey = bindKey(R.id.kb_point, Key.point);
        equalKey = bindKey(R.id.kb_equal, Key.equal);
        asinKey = bindKey(R.id.kb_asin, Key.asin);
        acosKey = bindKey(R.id.kb_acos, Key.acos);
        atanKey = bindKey(R.id.kb_atan, Key.atan);
        lnKey = bindKey(R.id.kb_ln, Key.ln);
        lgKey = bindKey(R.id.kb_lg, Key.lg);
        cubeKey = bindKey(R.id.kb_x3, Key.x3);
        xOneKey = bindKey(R.id.kb_x_1, Key.x_1);
        gen3Key = bindKey(R.id.kb_3gen, Key.gen3);
        piKey = bindKey(R.id.kb_pi, Key.pi);
        eKey = bindKey(R.id.kb_e, Key.e);

        // onClick drops a press while ThrottleTimer reports the 20 ms interval has not elapsed.
        // The open key is checked before this, and long clicks never consult it.
        clickThrottle = new ThrottleTimer(20L);

        // set app typeface
        FontApplier.applyFont(AppFont.RU, this);
    }

    /**
     * 绑定按键
     * @param res keyId
     * @param key 按键类型
     * @return 按键VIEW
     */
    protected KeyView bindKey(int res, Key key) {
        // The id must exist in the inflated layout and name a view implementing KeyView; a missing
        // id fails with a NullPointerException on setKey, and any other view type fails the cast.
        KeyView keyView = (KeyView) findViewById(res);
        keyView.setKey(key);
        keyView.setOnClickListener(this);
        keyView.setOnLongClickListener(this);
        return keyView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The ScrollView measures first, then the child is measured again at an exact height.
        // dpToPx(1)*childCount - 1 + (height/5)*10 gives, for a height of 1003, 3 px per dp and 10
        // rows: 30 - 1 + 2000 = 2029. The integer division drops the remainder.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ViewGroup scrollChild = (ViewGroup) getChildAt(0);
        if (null != scrollChild) {
            int scrollChildHeight = DimenUtils.dpToPx(1f)
                    * scrollChild.getChildCount() - 1
                    + MeasureSpec.getSize(heightMeasureSpec) / 5 * 10;
            scrollChild.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(scrollChildHeight, MeasureSpec.EXACTLY));
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        View scrollChild = getChildAt(0);
        int scrollChildHeight = scrollChild.getMeasuredHeight();
        // With a child of 2029, a height of 1000 and no padding, the threshold is 1029, the
        // scrollY at which the panel is fully expanded.
        this.scrollThreshold = scrollChildHeight - getHeight() + getPaddingTop() + getPaddingBottom();

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (MotionEvent.ACTION_UP == ev.getAction()) {
            // Super runs first so that getScrollY already includes the final move when snapScroll
            // settles the panel.
            boolean consumed = super.onTouchEvent(ev);
            snapScroll(false);
            return consumed;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    /**
     * With snap true the panel always flips: past half the threshold it scrolls to the top and
     * collapses, otherwise it scrolls to the bottom and expands. With snap false a released drag
     * is settled to the nearest end.
     */
    private void snapScroll(boolean snap) {
        int scrollY = getScrollY();
        if (snap) {
            if (scrollY > scrollThreshold / 2) {
                fullScroll(View.FOCUS_UP);
                setExpanded(false);
            } else {
                fullScroll(View.FOCUS_DOWN);
                setExpanded(true);
            }
            return;
        }
        // At either end only the open key's state is synced. scrollY is an int compared with the
        // float threshold, so the full position matches only when the threshold is whole.
        if (scrollY == 0 || scrollY == scrollThreshold) {
            setExpanded(scrollY != 0);
            return;
        }

        // Hysteresis: with a threshold of 1000, an expanded panel released at 700 collapses (below
        // 750), and a collapsed one released at 300 expands (above 250). A drag of more than a
        // quarter either way therefore toggles the panel.
        if (openKey.isSelected()) {
            if (scrollY < scrollThreshold * 3 / 4) {
                fullScroll(View.FOCUS_UP);
                setExpanded(false);
            } else {
                fullScroll(View.FOCUS_DOWN);
                setExpanded(true);
            }
        } else {
            if (scrollY > scrollThreshold / 4) {
                fullScroll(View.FOCUS_DOWN);
                setExpanded(true);
            } else {
                fullScroll(View.FOCUS_UP);
                setExpanded(false);
            }
        }
    }

    private void setExpanded(boolean expand) {
        // The selection change and trackToggle happen only on a real change, so repeated snaps to
        // the same end log nothing.
        if (openKey.isSelected() != expand) {
            openKey.setSelected(expand);
            Analytics.trackToggle();
        }
        // Only expanding marks the tip as shown, and only the first time.
        if (expand && !keyboardPrefs.hasShownExpandTip()) {
            keyboardPrefs.markExpandTipShown();
        }
    }

    private ThrottleTimer clickThrottle;

    @Override
    public void onClick(View v) {
        if (null == keyListener || null == v) {
            return;
        }

        if (v instanceof KeyView) {
            KeyView keyView = (KeyView) v;
            final Key key = keyView.getKey();

            // toggle 按钮
            if (key == Key.open) {
                // The open key skips the throttle and the listener entirely. The "close" event is
                // logged whichever way the panel flips.
                requestLayout();
                snapScroll(true);
                key.onEffect();
                Analytics.trackEvent("close");
                return;
            }

            if (!clickThrottle.isIntervalElapsed()) {
                return;
            }
            // The deg/rad key flips its own label before the listener runs, so the listener sees
            // the pressed key while isDegreeMode already reports the new mode.
            if (key == Key.deg) {
                degRadKey.setKey(Key.rad);
            } else if (key == Key.rad) {
                degRadKey.setKey(Key.deg);
            }
            // The return value is ignored here, unlike in onLongClick.
            keyListener.onKeyEvent(v, Event.click, key);
            key.onEffect();
            // Runs after the listener, so the panel flips only once the key has been delivered.
            handleKeyPanel(key);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (null == keyListener || null == v) {
            return false;
        }
        if (v instanceof KeyView) {
            KeyView keyView = (KeyView) v;
            final Key key = keyView.getKey();

            if (key == Key.open) {
                snapScroll(true);
                key.onEffect();
                Analytics.trackEvent("close");
                return true;
            }

            // Same label flip as in onClick, but long clicks are not throttled.
            if (key == Key.deg) {
                degRadKey.setKey(Key.rad);
            } else if (key == Key.rad) {
                degRadKey.setKey(Key.deg);
            }
            // The listener's answer becomes the long-click result, letting it decide whether a
            // normal click follows.
            boolean consume = keyListener.onKeyEvent(v, Event.longClick, key);
            key.onEffect();
            handleKeyPanel(key);
            return consume;
        } else {
            return false;
        }
    }

    private void handleKeyPanel(Key key) {
        // These function keys flip the panel through snapScroll(true) and log their keyText. The
        // deg/rad key logs its keyText but leaves the panel as it is.
        if (key == Key.sin || key == Key.cos || key == Key.tan
                || key == Key.pi || key == Key.acos || key == Key.asin
                || key == Key.atan || key == Key.x_1 || key == Key.x2
                || key == Key.x3 || key == Key.xn || key == Key.log
                || key == Key.lg || key == Key.ln || key == Key.e
                || key == Key.gen || key == Key.gen3 || key == Key.un) {
            snapScroll(true);
            Analytics.trackEvent(key.keyText);
        } else if (key == Key.deg || key == Key.rad) {
            Analytics.trackEvent(key.keyText);
        }
    }

    @Override
    public void setKeyPressListener(KeyPressListener keyListener) {
        this.keyListener = keyListener;
    }

    @Override
    public boolean isScientific() {
        return true;
    }

    @Override
    public boolean isDegreeMode() {
        // The key starts bound to Key.rad, so this is false until the deg/rad key is pressed.
        return degRadKey.getKey() == Key.deg;
    }

    @Override
    public void showEvaluatedState() {
        // The null check covers calls made before onFinishInflate has bound the keys.
        if (null != backKey) {
            backKey.setKey(Key.clr);
        }
    }

    @Override
    public void resetKeyboard() {
        // Restores the back key that showEvaluatedState swapped for the clear key.
        if (null != backKey) {
            backKey.setKey(Key.back);
        }
    }

    @Override
    public boolean isResultShowing() {
        if (null != backKey) {
            // The result state is read from which key the back key currently carries, so it
            // follows showEvaluatedState and resetKeyboard.
            return backKey.getKey() == Key.clr;
        }
        return false;
    }

}
