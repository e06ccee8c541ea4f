/*
 * A process-wide singleton that gathers the pieces of one photo result and opens the matching
 * result screen. A blurred bitmap arrives from a worker thread through processBitmapAsync and
 * onBitmapReady, while the math text, recognition labels or OCR result arrive through their
 * setters; every arrival calls launchResultScreen, which does nothing until both the bitmap and an
 * activity are present, so the pieces may come in either order. forActivity binds the activity,
 * the getters expose the stored pieces, and reset clears them.
 */
package com.st.calculator.main.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.LogUtil;
import com.snail.utilsdk.ScreenUtil;
import com.st.calculator.main.photo.calorie.CalorieResultActivity;
import com.st.calculator.main.photo.calorie.FoodCatalog;
import com.st.calculator.main.photo.calorie.IdentifyBean;
import com.st.calculator.main.photo.ocr.OcrRecogBean;
import com.st.calculator.main.photo.ocr.OcrResultActivity;
import com.st.calculator.view.ScanCropView;

import java.util.List;

import unnamed.Analytics;
import unnamed.ImageLabel;

public class PhotoResultManager {

    private static final PhotoResultManager INSTANCE = new PhotoResultManager();
    private Activity activity;
    private Bitmap blurredBitmap;
    private String resultText;
    /**
     * Package-private so BitmapProcessTask can set it straight from its worker thread.
     */
    Bitmap photoBitmap;
    private List<ImageLabel> recognitionItems;
    private List<IdentifyBean> identifyBeans;
    private OcrRecogBean ocrResult;

    /**
     * 私有构造函数，单例模式
     */
    private PhotoResultManager() {
    }

    /**
     * Overwrites the activity held by the one shared instance; it stays referenced until reset.
     */
    public static PhotoResultManager forActivity(Activity activity) {
        INSTANCE.activity = activity;
        return INSTANCE;
    }

    public static PhotoResultManager getInstance() {
        return INSTANCE;
    }

    /**
     * 异步处理Bitmap
     */
    public PhotoResultManager processBitmapAsync(Bitmap bm, int blurRadius) {
        // Process Bitmap asynchronously on a background thread
        new Thread(new BitmapProcessTask(this, bm, blurRadius)).start();
        return this;
    }

    /**
     * Called from the worker thread; launchResultScreen is posted to the UI
     * thread.
     */
    PhotoResultManager onBitmapReady(Bitmap blurredBitmap) {
        // The field is set inside the posted task, so storing blurredBitmap and the launch check
        // both happen on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
        this.blurredBitmap = blurredBitmap;
        launchResultScreen();
        });
        return this;
    }

    /**
     * 设置数学解法结果，可以为空
     */
    public PhotoResultManager setResultText(String result) {
        // Null or empty text does not open the math screen; launchResultScreen then tries the
        // other results.
        this.resultText = result;
        launchResultScreen();
        return this;
    }

    /**
     * 设置热量识别结果
     */
    public PhotoResultManager setRecognitionItems(List<ImageLabel> recognitionItems) {
        this.recognitionItems = recognitionItems;
        // Runs before the launch so identifyBeans is already filled when the calorie branch checks
        // it.
        identifyFoods(this.recognitionItems);
        launchResultScreen();
        return this;
    }

    private void identifyFoods(List<ImageLabel> recognitionItems) {
        identifyBeans = FoodCatalog.getInstance().matchFoodLabels(recognitionItems);
        StringBuilder strings = new StringBuilder();
        boolean isFood = true;
        // With no food match the labels are kept as plain things; if that too gives nothing,
        // identifyBeans stays empty or null and nothing is logged.
        if (identifyBeans == null || identifyBeans.size() == 0) {
            LogUtil.i("Calorie", "no food match,identify as things");
            identifyBeans = FoodCatalog.getInstance().toThingBeans(recognitionItems);
            isFood = false;
        }
        if (identifyBeans != null && identifyBeans.size() > 0) {
            for (IdentifyBean i : identifyBeans) {
                // Names are joined with a trailing comma, e.g. "apple,banana," with a count of 2.
                strings.append(i.getName()).append(",");
            }
            if (isFood) {
                Analytics.logFoodIdentify(strings.toString(), identifyBeans.size());
            } else {
                Analytics.logThingIdentify(strings.toString(), identifyBeans.size());
            }
        }
    }

    public PhotoResultManager setOcrResult(OcrRecogBean ocrResult) {
        this.ocrResult = ocrResult;
        launchResultScreen();
        return this;
    }

    public String getResultText() {
        return resultText;
    }

    public Bitmap getBlurredBitmap() {
        return blurredBitmap;
    }

    public Bitmap getPhotoBitmap() {
        return photoBitmap;
    }

    public List<IdentifyBean> getIdentifyBeans() {
        return identifyBeans;
    }

    public OcrRecogBean getOcrResult() {
        return ocrResult;
    }

    /**
     * 根据屏幕与广告栏高度计算缩放比例，应用到裁剪视图
     */
    public void applyCropRatio(ScanCropView scanCropView) {
        if (activity != null) {
            ScanCropView photoCropView =
                    activity.findViewById(R.id.photo_crop_view);
            if (photoCropView != null && blurredBitmap != null) {
                ScreenUtil.init(activity);
                int screenWidth = ScreenUtil.getScreenWidth();
                int bannerHeight = activity.findViewById(R.id.ad_parent).getHeight();
                // The scale is screenWidth / (screenWidth - bannerHeight): a 1080 px screen and a
                // 180 px banner give 1080 / 900 = 1.2; the layout is copied from the activity's
                // own crop view.
                scanCropView.copyFrom(photoCropView, (float) (screenWidth * 1.0 / (screenWidth - bannerHeight)));
            }
        }
    }

    /**
     * 跳转结果页，需要Bitmap和Activity都不为null
     */
    private void launchResultScreen() {
        if (blurredBitmap == null || activity == null) {
            return;
        }
        // Math text wins over recognition results, which win over OCR, so with both text and an
        // OCR result set only PhotoResultActivity opens.
        if (!TextUtils.isEmpty(resultText)) {
            Intent intent = new Intent(activity, PhotoResultActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.l, R.anim.k);
        } else if (identifyBeans != null) {
            Intent intent = new Intent(activity, CalorieResultActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.l, R.anim.k);
        } else if (ocrResult != null) {
            launchActivity(OcrResultActivity.class);
        }
    }

    private void launchActivity(Class cls) {
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.l, R.anim.k);
    }

    /**
     * With activity null, later setters store data but open no screen until forActivity is called
     * again.
     */
    public void reset() {
        activity = null;
        blurredBitmap = null;
        resultText = null;
        photoBitmap = null;
        identifyBeans = null;
        ocrResult = null;
    }
}
