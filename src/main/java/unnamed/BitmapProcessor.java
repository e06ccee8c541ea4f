package unnamed;

import android.graphics.Bitmap;

/**
 * Makes the frosted picture a result screen lays over the photo. Mode 2 is a box blur whose
 * radius is the value given as the rotation (the scan roles pass 10 or 20); any other mode hands
 * the bitmap back as it is. getInstance gives a fresh processor, since several scan roles call
 * it from their own threads.
 */
public class BitmapProcessor {
    public static final int MODE_BLUR = 2;

    private Bitmap bitmap;
    private int mode;
    private int rotation;

    public static BitmapProcessor getInstance() {
        return new BitmapProcessor();
    }

    public BitmapProcessor setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public BitmapProcessor setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public BitmapProcessor setRotation(int rotation) {
        this.rotation = rotation;
        return this;
    }

    public Bitmap process() {
        // Another mode, or a radius of 0 or below, returns the same bitmap object, not a copy.
        if (mode != MODE_BLUR || rotation <= 0) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // A horizontal pass into tmp, then a vertical pass back into pixels: two one-way box blurs
        // make a square box blur.
        blur(pixels, tmp, w, h, 1, w);
        // For the vertical pass each line is a column: its length is h, there are w of them, a
        // step of w moves down and a lineStep of 1 moves to the next column.
        blur(tmp, pixels, h, w, w, 1);
        // Always a new ARGB_8888 bitmap; the input bitmap's pixels are only read.
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** Averages each pixel with its neighbours within the radius along one direction. */
    private void blur(int[] src, int[] dst, int len, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0, n = 0;
            // Starting at -radius fills the window before pixel 0 is written, so pixel 0 averages
            // pixels 0 to radius.
            for (int i = -rotation; i < len; i++) {
                // in enters at the window's right edge and out leaves one past its left edge, so
                // the window stays at i - radius to i + radius, clipped to the line.
                int in = i + rotation, out = i - rotation - 1;
                if (in < len) {
                    int c = src[base + in * step];
                    // >>> keeps alpha unsigned: 0xFF000000 gives 255, not -1.
                    a += c >>> 24; r += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF; n++;
                }
                if (out >= 0) {
                    int c = src[base + out * step];
                    a -= c >>> 24; r -= (c >> 16) & 0xFF; g -= (c >> 8) & 0xFF; b -= c & 0xFF; n--;
                }
                if (i >= 0) {
                    // n counts only pixels inside the line, so the edges average fewer pixels
                    // instead of padding; with radius 10, pixel 0 divides by 11.
                    dst[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
                }
            }
        }
    }
}
