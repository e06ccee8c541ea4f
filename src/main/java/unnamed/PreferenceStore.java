/*
 * Reads and writes boolean settings in one private shared preferences file, fetched again from the
 * application context on each call. Writes use apply, so they return before the value reaches
 * disk.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.st.calculator.MainApp;

/**
 * The app's stored settings, one shared preferences file.
 */
public class PreferenceStore {
    private static final String NAME = "calculator_settings";

    private static SharedPreferences preferences() {
        return MainApp.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
