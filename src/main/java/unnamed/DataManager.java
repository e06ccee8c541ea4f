/*
 * Keeps one shared set of the app's stored state objects (history counter, keyboard prefs,
 * equation settings and user info). Each is created once with the manager. The getters hand out
 * the same object on every call, so changes made through one caller are seen by all others.
 */
package unnamed;

public class DataManager {

    private static DataManager instance = null;
    private static Integer LOCK = 5;

    private HistoryCounter historyCounter = new HistoryCounter();
    private KeyboardPrefs keyboardPrefs = new KeyboardPrefs();
    private EquationSettings equationSettings = new EquationSettings();

    private DataManager() {
    }

    private UserInfo userInfo = new UserInfo();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** The stored user state; refresh() reads it again. */
    public UserInfo getPreferences() {
        // Same object that getUserInfo returns.
        return userInfo;
    }

    /**
     * Creates the single instance lazily on the first call, inside a block synchronized on LOCK;
     * every later call returns that same object.
     */
    public static DataManager getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new DataManager();
            }
        }
        return instance;
    }

    public KeyboardPrefs getKeyboardPrefs() {
        return keyboardPrefs;
    }

    public HistoryCounter getHistoryData() {
        return historyCounter;
    }

    /** The keyboard guide shows until the keyboard has been expanded once. */
    public KeyboardPrefs getGuideState() {
        // Same object that getKeyboardPrefs returns.
        return keyboardPrefs;
    }

    public EquationSettings getSettings() {
        return equationSettings;
    }
}
