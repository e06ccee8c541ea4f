/*
 * Runs text recognition on a cropped frame and routes the outcome. processFrame scales the crop,
 * sends it to the OCR client and registers this object for both success and failure. onRecognized
 * joins the block texts into one string and stores it, with the detected languages, in the
 * activity's photo result manager. onFailure cancels cropping and counts internal errors. The
 * cancelled flag is cleared by processFrame and set by enable and hasPending; while it is set,
 * late callbacks return at once.
 */
package com.st.calculator.scan;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.snail.utilsdk.LogUtil;
import com.st.calculator.main.photo.ocr.OcrRecogBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.OcrText;
import unnamed.OcrGuideDialog;
import unnamed.OcrImage;
import unnamed.DrawableUtils;
import unnamed.FirebaseAppInstances;
import unnamed.OcrClient;
import unnamed.OcrLanguage;

public class OcrRecognizer extends ScanComponent implements OnFailureListener, OnSuccessListener<OcrText> {
    private ScanScene host;
    private OcrClient ocrClient;
    /**
     * Internal-error failures since the last result that reached onRecognized while not cancelled.
     */
    private int failureCount = 0;
    /**
     * Once true, the failure dialog is not shown again by this object.
     */
    private boolean failureReported = false;
    private boolean cancelled = false;

    public OcrRecognizer(ScanScene scene) {
        super(scene);
        host = scene;
        ocrClient = FirebaseAppInstances.getInstance().getSettings();
    }

    @Override
    public void onFailure(Exception e) {
        if (cancelled) {
            return;
        }
        String errMsg = e.getMessage();
        // Only errors whose message starts with this text count toward the dialog. Every failure
        // still cancels cropping and is logged.
        if (errMsg != null && errMsg.startsWith("Internal error has occurred")) {
            recordFailure();
        }
        host.cancelCropping();
        Analytics.logOcrResult("fail", errMsg);
        LogUtil.log("ocr", "recognize failed:" + errMsg);
    }

    @Override
    public void onSuccess(OcrText ocrText) {
        onRecognized(ocrText);
    }

    public void onRecognized(OcrText result) {
        if (cancelled) {
            return;
        }
        // Any result that gets this far resets the error streak, even if its text turns out empty.
        failureCount = 0;
        host.onScanFinished();
        List<String> languageList = new ArrayList<>();
        StringBuilder resultBuilder = new StringBuilder();
        LogUtil.log("ocr", "recognize success result:" + result.getText());
        // Line breaks inside a block are dropped and blocks are joined with no separator, so
        // blocks "ab" and "c\nd" give "abcd".
        for (OcrText.Block block : result.getBlocks()) {
            String text = block.getText().replace("\n", "");
            block.getFrame();
            List<OcrLanguage> languages = block.getLanguages();
            resultBuilder.append(text);
            // Only the first language of a block is kept, one entry per block that reports any.
            if (languages != null && languages.size() > 0) {
                languageList.add(languages.get(0).getCode());
            }
            // Inside the loop, "en" is added only while no earlier block gave a language. The list
            // is therefore non-empty after the first block and stays empty when there are no
            // blocks.
            if (languageList.size() == 0) {
                languageList.add("en");
            }
        }
        if (!TextUtils.isEmpty(resultBuilder)) {
            OcrRecogBean ocrRecogBean = new OcrRecogBean(languageList, resultBuilder.toString());
            com.st.calculator.main.photo.PhotoResultManager.forActivity(getActivity()).setOcrResult(ocrRecogBean);
            // Index 0 exists here: non-empty text needs at least one block, and any block leaves
            // the list non-empty.
            Analytics.logOcrResult("sec", languageList.get(0));
        } else {
            // All-empty text cancels the crop like a failure, but is not counted or logged.
            host.cancelCropping();
        }
    }

    // Shows the failure dialog once, on the second internal error in a row.
    private void recordFailure() {
        failureCount++;
        // The flag stops a second dialog when a success resets the count and it later reaches 2
        // again.
        if (!failureReported && failureCount == 2) {
            failureReported = true;
            OcrGuideDialog.Companion.show(getActivity(), "fail", new OcrFailureCallback(this));
        }
    }

    @Override
    public boolean isEnabled() {
        return isOcrMode();
    }

    @Override
    public void enable() {
        // Enabling marks any request still in flight as abandoned before the base enable runs.
        cancelled = true;
        super.enable();
    }

    @Override
    public void processFrame(Bitmap data, Bitmap bitmap, Rect cropRect) {
        // Clears the flag so the callbacks of this new request are handled.
        cancelled = false;
        // Scale the crop to at most 400px wide, keeping its aspect ratio.
        int maxWidth = 400;
        int width = Math.min(cropRect.width(), maxWidth);
        // The ratio is computed in doubles, then truncated. A 1000x333 crop gives width 400 and
        // height (int)133.2 = 133.
        int height = (int) (1.0 * cropRect.height() / cropRect.width() * width);
        // RGB_565 uses 2 bytes per pixel, so a 400x300 image logs 240000 bytes below.
        Bitmap tinyBitmap = DrawableUtils.drawToBitmap(bitmap, width, height, Bitmap.Config.RGB_565);
        OcrImage image = OcrImage.fromBitmap(tinyBitmap);
        Analytics.logImageSize(tinyBitmap.getByteCount());
        // The returned task is not kept, so only the cancelled flag can keep its result from being
        // applied.
        ocrClient.process(image)
                .addOnSuccessListener(this)
                .addOnFailureListener(this);
        // Alongside OCR, the full frame is passed to the host activity's photo result manager with
        // the argument 20.
        com.st.calculator.main.photo.PhotoResultManager.forActivity(getHostActivity()).processBitmapAsync(data, 20);
    }

    @Override
    public void onCropCancelledHook() {
        super.onCropCancelledHook();
    }

    @Override
    public boolean hasPending() {
        // Asking for pending work also abandons the current request, whatever the base class
        // answers.
        cancelled = true;
        return super.hasPending();
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View contentView) {

    }
}
