package com.st.calculator.scan

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import com.st.calculator.main.photo.permission.CameraPermissionMgr
import unnamed.Analytics
import unnamed.PhotoDataManager

/**
 * 镜头界面
 */
class ScanScene(
  val fragment: ScanFragment,
  val activity: Activity = fragment.activity
) {

  var isNetworkConnected = false
  var isScanning = false
    private set
  private val roles: MutableList<ScanComponent> = ArrayList()
  val cameraRole: CameraCropRole = CameraCropRole(this)
  private val photoCropRole: ScanCropController = ScanCropController(this)
  val cropRectRole: CropRectRole = CropRectRole(this)
  val captureRole: RewardTipComponent = RewardTipComponent(this)
  private val overlayRole: CaloriePhotoRole = CaloriePhotoRole(this)

  private val guideRole: GuideRole = GuideRole(this)
  private val permissionRole: Role4Permission = Role4Permission(this)

  private val cropBoxRole: ScanPresenter = ScanPresenter(this)
  private val importRole: CalorieRecognitionRole = CalorieRecognitionRole(this)
  private val role4OverCropOcr: ScanPage = ScanPage(this)
  private val toolbarRole: OcrRecognizer = OcrRecognizer(this)
  private val recordRole: PhotoStatePresenter = PhotoStatePresenter(this)
  val photoDataRole: PhotoDataRole = PhotoDataRole(this)

  /**
   * List order fixes the order in which every dispatch below reaches the roles. photoDataRole
   * comes before role4OverCropOcr even though it is declared after it.
   */
  init {
    roles.also {
      it.add(cameraRole)
      it.add(photoCropRole)
      it.add(cropRectRole)
      it.add(captureRole)
      it.add(overlayRole)
      it.add(guideRole)
      it.add(permissionRole)
      it.add(cropBoxRole)
      it.add(importRole)
      it.add(photoDataRole)
      it.add(role4OverCropOcr)
      it.add(toolbarRole)
      it.add(recordRole)
    }
  }

  // 网络变化时通知所有角色
  private val mNetworkChangeListener = NetworkChangeReceiver(this)

  /** The tabs' mode (PhotoDataRole); the kept per-mode state and active mode (PhotoDataManager). */
  val modeState get() = photoDataRole
  val scanState: PhotoDataManager get() = PhotoDataManager.getInstance()
  fun getCurrentMode(): PhotoDataManager = PhotoDataManager.getInstance()

  /**
   * The receiver is registered before roles bind, so a broadcast arriving during binding reaches
   * roles that may not have run onBindView yet.
   */
  fun initRoles(bundle: Bundle?, vg: View) {
    val filter = IntentFilter().also {
      it.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
    }
    fragment.activity.registerReceiver(mNetworkChangeListener, filter)
    for (xo in roles) {
      xo.onBindView(bundle, vg)
    }
  }

  /**
   * Roles are cleared after the final pass, so later dispatches on this scene reach no role.
   * Calling this twice makes unregisterReceiver throw.
   */
  fun destroy() {
    fragment.activity.unregisterReceiver(mNetworkChangeListener)
    for (xo in roles) {
      xo.onResume()
    }
    roles.clear()
  }

  val isCameraReady get() = cameraRole.isReady

  private fun notifyScreenChanged(available: Boolean) {
    for (xo in roles) {
      xo.onScreenChanged(available)
    }
  }

  /***************************** 生命周期 *************************************/
  /** The page is shown: roles resume, then each shows the active mode (preview, frame, button). */
  fun onShow() {
    resumeRoles()
    reportMode()
  }

  fun resumeRoles() {
    for (xo in roles) {
      xo.onEnable()
    }
    if (cameraRole.hasPermission()) {
      onScanStarted()
    }
  }

  fun pauseRoles() {
    for (xo in roles) {
      xo.onPrepare()
    }
  }

  fun stopRoles() {
    for (xo in roles) {
      xo.onFinish()
    }
  }

  fun reportMode() {
    when {
      photoDataRole.isMathMode() -> {
        Analytics.report("photo")
      }
      photoDataRole.isCalorieMode() -> {
        Analytics.report("calorie")
      }
      photoDataRole.isOcrMode() -> {
        Analytics.report("ocr")
      }
    }
    for (xo in roles) {
      xo.onShow()
    }
  }

  /**
   * The loop visits every role even after a blocking one is found, so each isBlocking call always
   * runs.
   */
  fun anyRoleBlocking(): Boolean {
    var anyBlocking = false
    for (xo in roles) {
      if (xo.hasPending()) anyBlocking = true
    }
    return anyBlocking
  }

  /**
   * When permission is already held, roles get the result at once without a request.
   */
  fun ensureCameraPermission() {
    if (!CameraPermissionMgr.hasCameraPermission()) {
      permissionRole.requestPermission()
    } else {
      dispatchPermissionResult(true)
    }
  }

  fun dispatchPermissionResult(hasPermission: Boolean) {
    for (xo in roles) {
      xo.onVisibilityChanged(hasPermission)
    }
  }

  fun onScanStarted() {
    for (xo in roles) {
      xo.onDisplayUpdate()
    }
  }

  fun resetScan() {
    cameraRole.startCrop()
  }

  fun startCropping() {
    isScanning = true
    for (xo in roles) {
      xo.onStart()
    }
  }

  /**
   * Roles are told to stop before isScanning is cleared, so while onStop runs they still see
   * scanning as true.
   */
  fun finishCropping() {
    for (xo in roles) {
      xo.onStop()
    }
    isScanning = false
  }

  fun dispatchCropSuccess(srcBitmap: Bitmap, bitmap: Bitmap, rect: Rect) {
    for (xo in roles) {
      xo.onFrameCaptured(srcBitmap, bitmap, rect)
    }
  }

  fun cancelCropping() {
    for (xo in roles) {
      xo.onCapture()
    }
    isScanning = false
  }

  fun onScanFinished() {
    for (xo in roles) {
      xo.onLeaveRequested()
    }
    isScanning = false
  }

  fun triggerCapture() {
    captureRole.onRelease()
  }

  /**
   * The first enabled role wins, in the order photo crop, rect, OCR. When none is enabled, the
   * method falls back to cropRectRole's rectangle.
   */
  fun getCropRect(): Rect {
    return when {
      photoCropRole.isEnabled -> photoCropRole.cropRect
      cropRectRole.isEnabled -> cropRectRole.getCropRect()
      role4OverCropOcr.isEnabled -> role4OverCropOcr.getCropRect()
      else -> cropRectRole.getCropRect()
    }
  }

  companion object {
    fun notifyNetworkChanged(scene: ScanScene, connected: Boolean) = scene.notifyScreenChanged(connected)
  }
}
