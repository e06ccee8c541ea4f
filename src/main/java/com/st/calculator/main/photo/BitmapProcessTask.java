/*
 * Blurs a bitmap on a worker thread and reports the result to the PhotoResultManager it holds,
 * setting photoBitmap first.
 */
package com.st.calculator.main.photo;

import android.graphics.Bitmap;

import unnamed.BitmapProcessor;

class BitmapProcessTask implements Runnable {
  final PhotoResultManager manager;
  final Bitmap bitmap;
  final int blurRadius;

  BitmapProcessTask(PhotoResultManager manager, Bitmap bitmap, int blurRadius) {
    this.manager = manager;
    this.bitmap = bitmap;
    this.blurRadius = blurRadius;
  }

  @Override public void run() {
    try {
      Bitmap bm = BitmapProcessor.getInstance().setBitmap(bitmap).setMode(BitmapProcessor.MODE_BLUR).setRotation(blurRadius).process();
      // photoBitmap always holds the unprocessed input, while the processed one becomes the
      // blurred bitmap.
      manager.photoBitmap = bitmap;
      manager.onBitmapReady(bm);
    } catch (Throwable e) {
      // Catching Throwable means any failure still calls onBitmapReady, with the unblurred input
      // passed as the blurred bitmap.
      e.printStackTrace();
      manager.photoBitmap = bitmap;
      manager.onBitmapReady(bitmap);
    }
  }
}
