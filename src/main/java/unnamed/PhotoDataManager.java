package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.st.calculator.MainApp;

/**
 * The scan page's kept state: the active mode (A calorie, B photo maths, C OCR), the first-use
 * flags of the three guides, and the per-mode uses and reward values. Mode and flags are kept in
 * shared preferences; the free calorie scan and the scan in progress last for the process.
 */
public class PhotoDataManager {
    private static PhotoDataManager instance;
    private final SharedPreferences prefs;
    private String mode;
    /**
     * -1 means no scan is in progress. setCurrent with any index of 0 or more marks the manager
     * busy until reset().
     */
    private int current = -1;
    /**
     * True at process start and after reset(); resetCalorie clears it until the next reset or
     * restart.
     */
    private boolean calorieResult = true;
    private long startTime = System.currentTimeMillis();

    private PhotoDataManager(Context context) {
        prefs = context.getSharedPreferences("photo_data", Context.MODE_PRIVATE);
        // Photo maths ("B") is the mode until another mode is committed.
        mode = prefs.getString("mode", "B");
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized PhotoDataManager getInstance() {
        if (instance == null) {
            instance = new PhotoDataManager(MainApp.getAppContext());
        }
        return instance;
    }

    public boolean isModeA() {
        return "A".equals(mode);
    }

    public boolean isModeB() {
        return "B".equals(mode);
    }

    public boolean isModeC() {
        return "C".equals(mode);
    }

    public boolean isCalorieMode() {
        return isModeA();
    }

    public boolean isPhotoMode() {
        return isModeB();
    }

    public String currentMode() {
        return mode;
    }

    public String getModeName() {
        // Any mode that is neither A nor C, including an unknown stored value, is named "photo".
        // isPhotoMode is false for such a value.
        return isModeA() ? "calorie" : isModeC() ? "ocr" : "photo";
    }

    public void enterPhotoMode() {
        // Mode changes stay in memory until commit() writes them. Without a commit, the next start
        // reads the last committed mode.
        mode = "B";
    }

    public void enterCalorieMode() {
        mode = "A";
    }

    public void enterOcrMode() {
        mode = "C";
    }

    /** Keeps the active mode for the next start. */
    public void commit() {
        prefs.edit().putString("mode", mode).apply();
    }

    public void applyOcrMode() {
        commit();
    }

    // First-use guides: photo maths (GuideDialog), calorie (CalorieGuideDialog), OCR (OcrGuideDialog).
    public boolean isMathGuideShown() {
        return prefs.getBoolean("guide_b", false);
    }

    public void onMathGuideDismissed() {
        prefs.edit().putBoolean("guide_b", true).apply();
    }

    public boolean isCalorieGuideShown() {
        return prefs.getBoolean("guide_a", false);
    }

    public void onCalorieGuideDismissed() {
        prefs.edit().putBoolean("guide_a", true).apply();
    }

    public boolean isOcrGuideShown() {
        return prefs.getBoolean("guide_c", false);
    }

    public void onOcrGuideDismissed() {
        prefs.edit().putBoolean("guide_c", true).apply();
    }

    // Uses of the active mode, and the reward values handed in per mode.
    public void recordUse() {
        // The count is kept per mode: a use in mode B adds only to "uses_B". Each use also
        // restarts the elapsed timer.
        prefs.edit().putInt("uses_" + mode, count() + 1).apply();
        startTime = System.currentTimeMillis();
    }

    public int count() {
        return prefs.getInt("uses_" + mode, 0);
    }

    public boolean hasPhotos() {
        return count() > 0;
    }

    public void clearAll() {
        // Only the counts are removed; the reward values stay as they are.
        prefs.edit().remove("uses_A").remove("uses_B").remove("uses_C").apply();
    }

    public boolean hasAccess() {
        // Access stays open until the first use in the active mode. After that it needs that
        // mode's reward to be above 0.
        return !hasPhotos() || rewardCount() > 0;
    }

    public int rewardCount() {
        return prefs.getInt("reward_" + mode, 0);
    }

    public void setPhotoReward(int value) {
        prefs.edit().putInt("reward_B", value).apply();
    }

    public void setCalorieReward(int value) {
        prefs.edit().putInt("reward_A", value).apply();
    }

    public void setOcrReward(int value) {
        prefs.edit().putInt("reward_C", value).apply();
    }

    public void setCurrent(int index) {
        current = index;
    }

    public boolean isBusy() {
        return current >= 0;
    }

    public boolean canScan() {
        return !isBusy();
    }

    public void reset() {
        current = -1;
        calorieResult = true;
    }

    public boolean hasCalorieResult() {
        return calorieResult;
    }

    public void resetCalorie() {
        calorieResult = false;
    }

    public String rewardTag() {
        return getModeName();
    }

    public int elapsedSeconds() {
        // Whole seconds since the last use, or since the manager was created. For example, 2500 ms
        // gives 2.
        return (int) ((System.currentTimeMillis() - startTime) / 1000);
    }
}
