package com.st.calculator.main.photo;

import android.graphics.Bitmap;

import unnamed.BitmapProcessor;

/**
 * Rotates and processes the captured bitmap off the UI thread, then hands it to the manager.
 */
class BitmapProcessTask implements Runnable {
  final PhotoResultManager manager;
  final Bitmap bitmap;
  final int rotation;

  BitmapProcessTask(PhotoResultManager manager, Bitmap bitmap, int rotation) {
    this.manager = manager;
    this.bitmap = bitmap;
    this.rotation = rotation;
  }

  @Override public void run() {
    try {
      Bitmap bm = BitmapProcessor.getInstance().setBitmap(bitmap).setMode(2).setRotation(rotation).process();
      // resultBitmap always holds the unprocessed input, while the processed one becomes the
      // source bitmap.
      manager.resultBitmap = bitmap;
      manager.onBitmapReady(bm);
    } catch (Throwable e) {
      e.printStackTrace();
      manager.resultBitmap = bitmap;
      manager.onBitmapReady(bitmap);
    }
  }
}
