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
        notifyListeners();
    }

    public boolean isGuideShown() {
        return hasShownExpandTip();
    }
}
