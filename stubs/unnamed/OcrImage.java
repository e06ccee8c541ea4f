package unnamed;

import android.graphics.Bitmap;

/**
 * Stand-in for Firebase ML's vision image: the bitmap a recogniser reads.
 */
public class OcrImage {
    final Bitmap bitmap;

    private OcrImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static OcrImage fromBitmap(Bitmap bitmap) {
        return new OcrImage(bitmap);
    }
}
