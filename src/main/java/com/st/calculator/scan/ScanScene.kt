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
  private val calorieCropRole: ScanCropController = ScanCropController(this)
  val cropRectRole: CropRectRole = CropRectRole(this)
  val rewardTipRole: RewardTipComponent = RewardTipComponent(this)
  private val caloriePhotoRole: CaloriePhotoRole = CaloriePhotoRole(this)

  private val guideRole: GuideRole = GuideRole(this)
  private val permissionRole: PermissionRole = PermissionRole(this)

  private val mathRecognitionRole: ScanPresenter = ScanPresenter(this)
  private val calorieRecognitionRole: CalorieRecognitionRole = CalorieRecognitionRole(this)
  private val ocrCropRole: ScanPage = ScanPage(this)
  private val ocrRecognitionRole: OcrRecognizer = OcrRecognizer(this)
  private val ocrPhotoRole: PhotoStatePresenter = PhotoStatePresenter(this)
  val photoDataRole: PhotoDataRole = PhotoDataRole(this)

  /**
   * List order fixes the order in which every dispatch below reaches the roles. photoDataRole
   * comes before ocrCropRole even though it is declared after it.
   */
  init {
    roles.also {
      it.add(cameraRole)
      it.add(calorieCropRole)
      it.add(cropRectRole)
      it.add(rewardTipRole)
      it.add(caloriePhotoRole)
      it.add(guideRole)
      it.add(permissionRole)
      it.add(mathRecognitionRole)
      it.add(calorieRecognitionRole)
      it.add(photoDataRole)
      it.add(ocrCropRole)
      it.add(ocrRecognitionRole)
      it.add(ocrPhotoRole)
    }
  }

  // 网络变化时通知所有角色
  private val networkChangeReceiver = NetworkChangeReceiver(this)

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
    fragment.activity.registerReceiver(networkChangeReceiver, filter)
    for (role in roles) {
      role.onBindView(bundle, vg)
    }
  }

  /**
   * Roles are cleared after the final pass, so later dispatches on this scene reach no role.
   * Calling this twice makes unregisterReceiver throw.
   */
  fun destroy() {
    fragment.activity.unregisterReceiver(networkChangeReceiver)
    for (role in roles) {
      role.onDestroy()
    }
    roles.clear()
  }

  val isCameraReady get() = cameraRole.isReady

  private fun dispatchNetworkChanged(connected: Boolean) {
    for (role in roles) {
      role.onNetworkChanged(connected)
    }
  }

  /***************************** 生命周期 *************************************/
  /** The page is shown: roles resume, then each shows the active mode (preview, frame, button). */
  fun onShow() {
    resumeRoles()
    reportMode()
  }

  fun resumeRoles() {
    for (role in roles) {
      role.onEnable()
    }
    if (cameraRole.hasPermission()) {
      updateDisplay()
    }
  }

  fun pauseRoles() {
    for (role in roles) {
      role.onDisable()
    }
  }

  fun stopRoles() {
    for (role in roles) {
      role.onFinish()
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
    for (role in roles) {
      role.onShow()
    }
  }

  /**
   * The loop visits every role even after a blocking one is found, so each isBlocking call always
   * runs.
   */
  fun anyRoleBlocking(): Boolean {
    var anyBlocking = false
    for (role in roles) {
      if (role.hasPending()) anyBlocking = true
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
    for (role in roles) {
      role.onPermissionResult(hasPermission)
    }
  }

  fun updateDisplay() {
    for (role in roles) {
      role.onDisplayUpdate()
    }
  }

  fun takePhoto() {
    cameraRole.startCrop()
  }

  fun startCropping() {
    isScanning = true
    for (role in roles) {
      role.onCropStarted()
    }
  }

  /**
   * Roles are told to stop before isScanning is cleared, so while onCropFinished runs they still
   * see scanning as true.
   */
  fun finishCropping() {
    for (role in roles) {
      role.onCropFinished()
    }
    isScanning = false
  }

  fun dispatchCropSuccess(srcBitmap: Bitmap, bitmap: Bitmap, rect: Rect) {
    for (role in roles) {
      role.onFrameCaptured(srcBitmap, bitmap, rect)
    }
  }

  fun cancelCropping() {
    for (role in roles) {
      role.onCropCancelled()
    }
    isScanning = false
  }

  fun onScanFinished() {
    for (role in roles) {
      role.onScanFinished()
    }
    isScanning = false
  }

  fun triggerCapture() {
    rewardTipRole.onRelease()
  }

  /**
   * The first enabled role wins, in the order calorie, maths, OCR. When none is enabled, the
   * method falls back to cropRectRole's rectangle.
   */
  fun getCropRect(): Rect {
    return when {
      calorieCropRole.isEnabled -> calorieCropRole.cropRect
      cropRectRole.isEnabled -> cropRectRole.getCropRect()
      ocrCropRole.isEnabled -> ocrCropRole.getCropRect()
      else -> cropRectRole.getCropRect()
    }
  }

  companion object {
    fun notifyNetworkChanged(scene: ScanScene, connected: Boolean) = scene.dispatchNetworkChanged(connected)
  }
}
