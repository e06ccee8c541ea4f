package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the app's ad service (banner, interstitial and rewarded ads of an ad network, not
 * rebuilt here). No ad is ever loaded, ready or shown: each "is ready" answers false, and each
 * "show", "handle exit" or "try show" answers false (nothing shown), so screens go on as they do
 * with no ad. The rewarded-photo availability and the values handed to PhotoDataManager are plain
 * fixed fields; only tests set them.
 */
public class AdHelper {
    /** Whether a rewarded photo, calorie or OCR use is available (set only by tests). */
    public static boolean rewardAvailable = false;
    /** Values handed to PhotoDataManager after a rewarded use (set only by tests). */
    public static int rewardResolution = 0;
    public static int rewardCropSetting = 0;
    public static int rewardDisplayMode = 0;

    public static void init() {
    }

    public static void init(Activity activity) {
    }

    /** No banner: the container stays empty. */
    public static void showBanner(ViewGroup container) {
    }

    public static boolean isAdReady() {
        return false;
    }

    public static boolean isReady(Activity activity) {
        return false;
    }

    public static void showAd(Activity activity) {
    }

    public static void show() {
    }

    public static boolean showInterstitialAd(Activity activity) {
        return false;
    }

    public static boolean handleExit(Activity activity) {
        return false;
    }

    public static boolean tryShowAd(Activity activity) {
        return false;
    }

    public static void onResultShown() {
    }

    public static boolean isRewardReady() {
        return false;
    }

    public static boolean isRewardAdReady() {
        return false;
    }

    public static void loadModeAAd(Context context) {
    }

    public static void loadModeBAd(Context context) {
    }

    public static void loadModeCAd(Context context) {
    }

    public static boolean isModeAAdReady(Context context) {
        return false;
    }

    public static boolean isModeBAdReady(Context context) {
        return false;
    }

    public static boolean isModeCAdReady(Context context) {
        return false;
    }

    public static void recordUse() {
    }

    public static boolean isPhotoAvailable() {
        return rewardAvailable;
    }

    public static boolean isCalorieAvailable() {
        return rewardAvailable;
    }

    public static boolean isOcrAvailable() {
        return rewardAvailable;
    }

    public static int resolution() {
        return rewardResolution;
    }

    public static int cropSetting() {
        return rewardCropSetting;
    }

    public static int displayMode() {
        return rewardDisplayMode;
    }
}
