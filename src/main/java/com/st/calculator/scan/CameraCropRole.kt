/*
 * Runs the camera preview and captures a cropped photo for the scan scene. onBindView wires the
 * surface view, its focus view and a hidden switch-camera button; disable stops the preview and
 * reset closes the camera. onBegin marks a capture as started and tells the scene, startCrop
 * passes the scene's crop rectangle to takePicture with this role as callback, and onCropped or
 * onError end the capture. The cropStarted and cancelRequested flags are shared by hasPending and
 * these callbacks, so a cancel during a capture drops its result.
 */
package com.st.calculator.scan

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import calculator.photo.math.scientific.equation.converter.R
import com.snail.utilsdk.LogUtil
import com.st.calculator.main.photo.camera.CameraSurfaceView
import com.st.calculator.main.photo.permission.CameraPermissionMgr
import unnamed.Analytics

/**
 * 拍照裁剪
 */
class CameraCropRole(scanScene: ScanScene) : ScanComponent(scanScene),
  View.OnClickListener, CameraSurfaceView.PhotoCallback {

  /**
   * Set only in onBindView, so disable, reset, startPreview or isReady called before binding throw
   * UninitializedPropertyAccessException.
   */
  private lateinit var mCameraPreview: CameraSurfaceView
  private lateinit var cameraFocus: View
  private lateinit var changeBtn: ImageView
  /**
   * True from onBegin until onCropped or onError clears it.
   */
  private var cropStarted = false
  /**
   * Cleared by onBegin, set by hasPending during a capture, and read only by onCropped.
   */
  private var cancelRequested = false

  override fun onBindView(bundle: Bundle?, vg: View) {
    mCameraPreview = vg.findViewById(R.id.camera_surface)
    cameraFocus = vg.findViewById(R.id.focus_view)
    mCameraPreview.setFocusView(cameraFocus)
    changeBtn = vg.findViewById(R.id.change)
    changeBtn.setOnClickListener(this)
    // Nothing in this class shows the button again.
    changeBtn.visibility = View.GONE
  }

  override fun disable() {
    super.disable()
    mCameraPreview.stopPreview()
  }

  override fun reset() {
    super.reset()
    mCameraPreview.closeCamera()
  }

  override fun onClick(view: View?) {
    when (view) {
      changeBtn -> {
        mCameraPreview.switchCamera()
      }
    }
  }

  fun hasPermission(): Boolean {
    return CameraPermissionMgr.hasCameraPermission()
  }

  fun startPreview() {
    mCameraPreview.startPreview()
  }

  fun startCrop() {
    // The scene takes the rectangle from the first enabled crop role.
    val cropRect = scanScene.getCropRect()
    LogUtil.d("ScanFragment", "截图区域: ${cropRect.width()}* ${cropRect.height()}，$cropRect")
    mCameraPreview.takePicture(cropRect, this)
  }

  override fun onPictureData(bytes: ByteArray?) {

  }

  /**
   * Preview starts on show only when the component is both enabled and active.
   */
  override fun onShowHook() {
    super.onShowHook()
    if (isEnabled && isActive) startPreview()
  }

  // 截图进行中时只标记取消，截图结果到达后丢弃
  override fun hasPending() = if (cropStarted) {
    // Any hasPending call during a capture counts as a cancel, including
    // ScanScene.anyRoleBlocking.
    cancelRequested = true
    true
  } else {
    super.hasPending()
  }

  override fun onBegin() {
    cropStarted = true
    cancelRequested = false
    scanScene.startCropping()
  }

  override fun onCropped(srcBitmap: Bitmap, bitmap: Bitmap, cropRect: Rect) {
    cropStarted = false
    LogUtil.d("ScanFragment", "截图成功: ${cropRect.width()}* ${cropRect.height()}")
    // A cancelled result reaches no role and is reported as "cancel" with code -1; "sec" is
    // reported either way.
    if (!cancelRequested) {
      scanScene.dispatchCropSuccess(srcBitmap, bitmap, cropRect)
    } else Analytics.reportCode("cancel", -1)
    Analytics.report("sec", null)
  }

  /**
   * Unlike onCropped, the failure path calls finishCropping itself, so every role gets
   * onCropFinished and isScanning returns to false.
   */
  override fun onError(code: Int, errorMsg: String?) {
    cropStarted = false
    scanScene.finishCropping()
    LogUtil.d("ScanFragment", "截图失败: $code,$errorMsg")
    Analytics.report("fail", errorMsg)
  }

  val isReady get() = mCameraPreview.isReady()
}
