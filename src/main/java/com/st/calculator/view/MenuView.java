/*
 * Side menu panel that looks up its rows after inflation, sends each tap either to the registered
 * OnMenuClickListener or to an in-place toggle, and logs the tap to Analytics. The sound and
 * vibration toggles flip the selected state of their icon and write it to the shared
 * KeyboardPrefs, which also sets those icons at inflate time. The floating row goes through the
 * FloatingManager singleton, and this view listens to it while attached so the floating icon shows
 * its state. onFinishInflate must run before setViewVisibility or any click, because every view
 * field is null until then.
 */
package com.st.calculator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import calculator.photo.math.scientific.equation.converter.R;

import com.st.calculator.floating.FloatingManager;

import unnamed.Analytics;
import unnamed.DataManager;
import unnamed.KeyboardPrefs;

public class MenuView extends FrameLayout implements View.OnClickListener, FloatingManager.StateListener {
    private OnMenuClickListener listener;
    private View themeView;
    private View bmiView;
    private View floatingView;
    private ImageView floatingSetting;
    private ImageView vibrationSetting;
    private ImageView soundSetting;
    private View vibrationView;
    private View soundView;
    private View historyView;
    private View contactUsView;
    private View supportUsView;
    private View privacyView;
    /**
     * Fetched once in onFinishInflate; it supplies the starting icon states and is written by each
     * sound or vibration toggle.
     */
    private KeyboardPrefs settings;

    public MenuView(Context context) {
        super(context);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public MenuView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        themeView = findViewById(R.id.theme);
        bmiView = findViewById(R.id.bmi);
        floatingView = findViewById(R.id.floating);
        vibrationView = findViewById(R.id.vibration);
        soundView = findViewById(R.id.sound);
        historyView = findViewById(R.id.history);
        contactUsView = findViewById(R.id.contact_us);
        supportUsView = findViewById(R.id.support_us);
        privacyView = findViewById(R.id.privacy);

        // Each icon is searched for only inside its own row; taps on the icon and on the row are
        // then handled the same way in onClick.
        floatingSetting = (ImageView) floatingView.findViewById(R.id.floating_setting);
        vibrationSetting = (ImageView) vibrationView.findViewById(R.id.vibration_setting);
        soundSetting = (ImageView) soundView.findViewById(R.id.sound_setting);

        floatingSetting.setOnClickListener(this);
        vibrationSetting.setOnClickListener(this);
        soundSetting.setOnClickListener(this);

        floatingView.setOnClickListener(this);

        bmiView.setOnClickListener(this);

        themeView.setOnClickListener(this);

        historyView.setOnClickListener(this);

        soundView.setOnClickListener(this);

        vibrationView.setOnClickListener(this);

        contactUsView.setOnClickListener(this);

        supportUsView.setOnClickListener(this);

        privacyView.setOnClickListener(this);

        // Theme and floating rows start hidden; callers must show them through setViewVisibility.
        setViewVisibility(Menu.THEME, GONE);
        setViewVisibility(Menu.FLOATING, GONE);

        settings = DataManager.getInstance().getKeyboardPrefs();
        // The icons' selected flags are the only toggle state onClick reads, so they must be set
        // from the stored prefs here.
        vibrationSetting.setSelected(settings.isVibrate());
        soundSetting.setSelected(settings.isSound());

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Added on attach and removed on detach, so the singleton holds this view only while it is
        // on screen.
        FloatingManager.getInstance().addListener(this, true);
        FloatingManager.getInstance().start(getContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        FloatingManager.getInstance().removeListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every tap is ignored, including the sound, vibration and floating
        // toggles that never call it.
        if (listener == null) {
            return;
        }
        if (themeView == v) {
            listener.onMenuSelected(Menu.THEME);
            Analytics.logClick("them");
        } else if (bmiView == v) {
            listener.onMenuSelected(Menu.BMI);
            Analytics.logClick("bmi");
        } else if (floatingView == v || v == floatingSetting) {
            FloatingManager floatingManager = FloatingManager.getInstance();
            // The toggle result gates only the float event; the menu log fires on every tap of the
            // row or its icon.
            boolean isSuccess = floatingManager.toggle(getContext());
            Analytics.logMenu("menu");
            if (v == floatingSetting && isSuccess) {
                Analytics.logEvent("float", floatingManager.isActive());
            }
        } else if (historyView == v) {
            listener.onMenuSelected(Menu.HISTORY);
            Analytics.logClick("his");
        } else if (soundView == v || v == soundSetting) {
            // Flip first, then store and log the new value read back from the icon, e.g.
            // unselected becomes selected, setSound(true) and a "sound" event of true.
            soundSetting.setSelected(!soundSetting.isSelected());
            settings.setSound(soundSetting.isSelected());
            Analytics.logEvent("sound", soundSetting.isSelected());

        } else if (vibrationView == v || v == vibrationSetting) {
            vibrationSetting.setSelected(!vibrationSetting.isSelected());
            settings.setVibrate(vibrationSetting.isSelected());
            Analytics.logEvent("vibrate", vibrationSetting.isSelected());

        } else if (contactUsView == v) {
            listener.onMenuSelected(Menu.CONTACT_US);
            Analytics.logClick("contact");

        } else if (supportUsView == v) {
            listener.onMenuSelected(Menu.SUPPORT_US);
            Analytics.logClick("support");

        } else if (privacyView == v) {
            listener.onMenuSelected(Menu.PRIVACY);
            Analytics.logClick("privacy");

        }
    }

    public void setListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStateChanged(Pair<Boolean, Boolean> state) {
        // Selected when either flag is true: (false, true) selects the icon, and only (false,
        // false) clears it.
        floatingSetting.setSelected(state.first || state.second);
    }

    /**
     * Callers pass a View visibility constant such as GONE; every Menu value has a case, so the
     * default return only guards against a null view.
     */
    public void setViewVisibility(Menu menu, int visibility) {
        View view;
        switch (menu) {
            case THEME:
                view = themeView;
                break;
            case BMI:
                view = bmiView;
                break;
            case FLOATING:
                view = floatingView;
                break;
            case VIBRATION:
                view = vibrationView;
                break;
            case SOUND:
                view = soundView;
                break;
            case CONTACT_US:
                view = contactUsView;
                break;
            case SUPPORT_US:
                view = supportUsView;
                break;
            case PRIVACY:
                view = privacyView;
                break;
            case HISTORY:
                view = historyView;
                break;
            default:
                return;
        }
        view.setVisibility(visibility);
    }

    public enum Menu {
        BMI,
        THEME,
        FLOATING,
        VIBRATION,
        SOUND,
        HISTORY,
        CONTACT_US,
        SUPPORT_US,
        PRIVACY
    }

    public static interface OnMenuClickListener {
        void onMenuSelected(Menu menu);
    }
}
