package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Drawable related utility methods
 */
public class DrawableUtils {
    /**
     * Copy a bitmap to another bitmap with a new width and height
     */
    public static Bitmap drawToBitmap(Bitmap src, int width, int height, Bitmap.Config bConfig) {
        Drawable bDrawable = new BitmapDrawable(src);
        return drawToBitmap(bDrawable, width, height, bConfig);
    }

    /**
     * Draw a drawable to a bitmap with a new width and height; returns null on failure
     */
    public static Bitmap drawToBitmap(Drawable src, int width, int height, Bitmap.Config bConfig) {
        // Non-positive sizes are rejected here because Bitmap.createBitmap throws
        // IllegalArgumentException for them.
        if (src == null
                || width <= 0
                || height <= 0) return null;

        Bitmap resultBitmap = null;
        try {
            resultBitmap = Bitmap.createBitmap(width, height, bConfig);
        } catch (OutOfMemoryError e) {
            // A failed allocation is reported as null rather than thrown.
            return null;
        }

        if (resultBitmap == null) return resultBitmap;

        Canvas canvas = new Canvas(resultBitmap);

        // This changes the caller's drawable bounds. The source is stretched to fill width by
        // height.
        src.setBounds(0, 0, width, height);
        src.draw(canvas);

        return resultBitmap;
    }

}
