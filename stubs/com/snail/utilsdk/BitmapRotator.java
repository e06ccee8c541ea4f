package com.snail.utilsdk;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Stand-in for the app maker's utility SDK (com.snail.utilsdk): a bitmap turned clockwise by the
 * given degrees.
 */
public class BitmapRotator {
    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
