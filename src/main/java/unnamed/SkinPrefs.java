package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.snail.utilsdk.SharedPrefsHelper;

/**
 * Skin preference utility methods.
 * 皮肤偏好设置工具方法。
 */
public class SkinPrefs {

    public static String PREF_NAME = "cn_st_skin_pref";

    // key name for local custom skin path. 本地用户自定义路径
    private static final String SKIN_CUSTOM_PATH = "com.st.skin_custom_path";

    // default skin name mark.
    private static final String DEFAULT_SKIN = "default.skin";

    /**
     * return current select skin path from pref, or the default skin name
     */
    public static String getCustomSkinPath(Context context) {

        // This falls back to the default skin name when nothing is stored, so isDefaultSkin on the
        // result is then true.
        return SharedPrefsHelper.getInstance(PREF_NAME, context).getString(SKIN_CUSTOM_PATH, DEFAULT_SKIN);
    }

    /**
     * write user custom skin to pref
     */
    public static void setCustomSkinPath(Context context, String path) {

        SharedPrefsHelper.getInstance(PREF_NAME, context).putString(SKIN_CUSTOM_PATH, path);
    }

    /**
     * judge a path, is it the default skin name(default.skin)
     */
    public static boolean isDefaultSkin(String path) {

        // The comparison is null-safe: a null path is not the default.
        return TextUtils.equals(path, DEFAULT_SKIN);
    }

    /**
     * If the path string is provide, return this file is just a skin file or not.
     *
     * Use extension name to identify.
     */
    public static boolean isSkinFile(String path) {
        if (TextUtils.isEmpty(path))
            return false;

        // This is a case-sensitive suffix check only. "a.SKIN" is rejected, while "default.skin"
        // itself passes.
        return path.endsWith(".skin");
    }

}
