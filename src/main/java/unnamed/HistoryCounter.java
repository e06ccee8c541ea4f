package unnamed;

/**
 * Counts the calculations committed to history, kept with the keyboard settings.
 */
public class HistoryCounter {
    private static final String KEY_SAVED = "saved_count";

    public int getSavedCount() {
        return KeyboardPrefs.prefs().getInt(KEY_SAVED, 0);
    }

    public void saveData() {
        // A missing count reads as 0, so the first save stores 1.
        KeyboardPrefs.prefs().edit().putInt(KEY_SAVED, getSavedCount() + 1).apply();
    }
}
