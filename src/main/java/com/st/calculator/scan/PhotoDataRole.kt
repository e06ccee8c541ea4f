/*
 * Keeps the scan mode and per-mode reward values in the shared PhotoDataManager instance. On bind
 * it takes the manager and, 1.5 seconds later, stores all three AdHelper values. When a scan
 * finishes it sets current to -1 and refreshes the value for the active mode only. The enter
 * methods return early when already in that mode, then call scanScene.reportMode so every role
 * shows the new mode.
 */
package com.st.calculator.scan

import android.os.Bundle
import android.os.Handler
import android.view.View
import unnamed.AdHelper
import unnamed.PhotoDataManager

/**
 * 图片数据管理
 */
class PhotoDataRole(scanScene: ScanScene) : ScanComponent(scanScene) {
  /**
   * Set in onBindView; any method here called before binding throws.
   */
  private lateinit var mDataManager: PhotoDataManager

  private val retryLimit = 3
  private val stepLimit = 4
  private val maxSteps = 4

  /**
   * Uses the looper of the thread that builds this role.
   */
  private var handler = Handler()

  override fun onBindView(bundle: Bundle?, vg: View) {
    mDataManager = PhotoDataManager.getInstance()
    handler.postDelayed(Runnable {
      saveResolution()
      saveCropSetting()
      saveDisplayMode()
    }, 1500)
  }

  override fun onScanFinishedHook() {
    // Only the first matching mode runs; when AdHelper reports it unavailable, the method returns
    // and the manager is left unchanged.
    when {
      isMathMode() -> {
        if (!AdHelper.isPhotoAvailable()) return
        mDataManager.setCurrent(-1)
        saveResolution()
      }
      isCalorieMode() -> {
        if (!AdHelper.isCalorieAvailable()) return
        mDataManager.setCurrent(-1)
        saveCropSetting()
      }
      isOcrMode() -> {
        if (!AdHelper.isOcrAvailable()) return
        mDataManager.setCurrent(-1)
        saveDisplayMode()
      }
    }
  }

  private fun saveResolution() {
    mDataManager.setPhotoReward(AdHelper.resolution())
  }

  private fun saveCropSetting() {
    mDataManager.setCalorieReward(AdHelper.cropSetting())
  }

  private fun saveDisplayMode() {
    mDataManager.setOcrReward(AdHelper.displayMode())
  }

  fun getPhotoCount() = mDataManager.count()
  fun hasPhotos() = mDataManager.hasPhotos()
  fun clearPhotos() {
    mDataManager.clearAll()
  }

  fun isBusy() = mDataManager.isBusy()

  /**
   * Calorie maps to isModeA, maths to isModeB and OCR to isModeC.
   */
  public override fun isCalorieMode() = mDataManager.isModeA()
  public override fun isMathMode() = mDataManager.isModeB()
  public override fun isOcrMode() = mDataManager.isModeC()

  fun enterPhotoMode() {
    if (isMathMode()) return
    // Only this path calls commit, and only enterOcrMode calls applyOcrMode.
    mDataManager.enterPhotoMode()
    mDataManager.commit()
    scanScene.reportMode()
  }

  fun enterCalorieMode() {
    if (isCalorieMode()) return
    mDataManager.enterCalorieMode()
    scanScene.reportMode()
  }

  fun enterOcrMode() {
    if (isOcrMode()) return
    mDataManager.enterOcrMode()
    mDataManager.applyOcrMode()
    scanScene.reportMode()
  }

  fun currentMode() = mDataManager.currentMode()
  fun resetDataManager() = mDataManager.reset()

  fun isAvailable() = false
  fun isDebugMode() = true
}
