package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.st.calculator.MainApp;

/**
 * The calculator's own settings: the last page shown, key sound and vibration, and whether the
 * keyboard has been expanded once (the guide state: the guide shows until then).
 */
public class KeyboardPrefs extends StateObserver {
    private static final String KEY_LAST_PAGE = "last_page";
    private static final String KEY_SOUND = "key_sound";
    private static final String KEY_VIBRATE = "key_vibrate";
    private static final String KEY_EXPAND_TIP = "expand_tip_shown";
    private static final String KEY_FLOATING_ACTIVE = "floating_active";
    private static final String KEY_USE_COUNT = "use_count";

    /**
     * This is fetched from the app context on every call. Every key here, and HistoryCounter's
     * count, share the "keyboard" file.
     */
    static SharedPreferences prefs() {
        return MainApp.getAppContext().getSharedPreferences("keyboard", Context.MODE_PRIVATE);
    }

    /** Page 1, the scientific calculator, until another is chosen. */
    public int getLastPage() {
        return prefs().getInt(KEY_LAST_PAGE, 1);
    }

    public void setLastPage(int page) {
        prefs().edit().putInt(KEY_LAST_PAGE, page).apply();
    }

    public boolean isSound() {
        // Key sound is off until setSound(true) is called.
        return prefs().getBoolean(KEY_SOUND, false);
    }

    public void setSound(boolean sound) {
        prefs().edit().putBoolean(KEY_SOUND, sound).apply();
    }

    public boolean isVibrate() {
        return prefs().getBoolean(KEY_VIBRATE, false);
    }

    public void setVibrate(boolean vibrate) {
        prefs().edit().putBoolean(KEY_VIBRATE, vibrate).apply();
    }

    public boolean hasShownExpandTip() {
        return prefs().getBoolean(KEY_EXPAND_TIP, false);
    }

    public void markExpandTipShown() {
        prefs().edit().putBoolean(KEY_EXPAND_TIP, true).apply();
        // Listeners are told only after the flag is written, so isGuideShown already reads true
        // for them.
        notifyListeners();
    }

    public boolean isGuideShown() {
        return hasShownExpandTip();
    }

    /** Until the floating state is first saved (FloatingManager.notifyListeners). */
    public boolean isFirstRun() {
        // This tests whether the key is present, not its value. After any setFloatingActive call,
        // even with false, this stays false.
        return !prefs().contains(KEY_FLOATING_ACTIVE);
    }

    public void setFloatingActive(boolean active) {
        prefs().edit().putBoolean(KEY_FLOATING_ACTIVE, active).apply();
    }

    /** Counts the results the floating calculator has given. */
    public void recordUse() {
        // A missing count reads as 0, so the first use stores 1.
        prefs().edit().putInt(KEY_USE_COUNT, prefs().getInt(KEY_USE_COUNT, 0) + 1).apply();
    }
}
