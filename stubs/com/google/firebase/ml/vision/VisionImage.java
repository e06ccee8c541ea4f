package com.google.firebase.ml.vision;

import android.graphics.Bitmap;

/**
 * Stand-in for Firebase ML Kit's vision image: the photo handed to a labeller.
 */
public class VisionImage {
    private final Bitmap bitmap;

    private VisionImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static VisionImage fromBitmap(Bitmap bitmap) {
        return new VisionImage(bitmap);
    }
}
