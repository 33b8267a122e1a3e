/*
 * Scans QR codes with the back camera, opens the first http or https link it reads and then
 * closes. The camera starts in onCreate if the camera permission is already held. Otherwise it
 * starts after an explanation dialog and a runtime request. onPause stops the camera and onResume
 * restarts it while permission is held. The scanned flag makes sure only one link opens, even if
 * more reads arrive before finish takes effect.
 */
package com.evnotra.ivfassist.ui.other

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.QrReaderBinding
import app.ui.util.UiUtils
import app.util.ToastUtils
import com.evnotra.ivfassist.ui.base.BaseViewBindingActivity
import com.dlazaro66.qrcodereaderview.QRCodeReaderView
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * 描述: 二维码扫描
 */
class QRCodeActivity : BaseViewBindingActivity<QrReaderBinding>(), QRCodeReaderView.OnQRCodeReadListener {
    private val rxPermissions: RxPermissions by lazy { RxPermissions(this) }
    /**
     * This flag is set once a link has been opened, and any later reads are ignored.
     */
    private var scanned = false

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, QRCodeActivity::class.java)
            if (context !is Activity) {
                // A non-activity context can only start an activity in a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    fun initViews() {
        binding.contentBinding.tvTitle.text = "扫描二维码"
        binding.contentBinding.btnBack.setOnClickListener { onBackClick(it) }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // 有摄像头权限...
            startCamera()
        } else {
            requestCameraPermission()
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun requestCameraPermission() {
        // The runtime request is made only from the dialog's callback. A denial shows a toast and
        // leaves the camera off, with no further prompt.
        UiUtils.showPermissionDialog(this, "有喜需申请摄像头权限以便使用扫一扫功能，拒绝或取消授权不影响使用其他功能") {
            rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe { granted ->
                        if (granted) {
                            startCamera()
                        } else {
                            ToastUtils.postShort("已拒绝摄像头权限！")
                        }
                    }
        }
    }

    private fun startCamera() {
        binding.qrReaderView.apply {
            this.setQRDecodingEnabled(true)
            // Autofocus runs every 2000 ms.
            this.setAutofocusInterval(2000L)
            this.setBackCamera()
            this.setOnQRCodeReadListener(this@QRCodeActivity)
            this.startCamera()
        }
    }

    override fun onPause() {
        super.onPause()
        binding.qrReaderView.stopCamera()
    }

    override fun onQRCodeRead(text: String?, points: Array<PointF>?) {
        if (scanned) return
        if (text.isNullOrEmpty()) return
        // Only web links are acted on. Other text keeps the scanner running and leaves scanned
        // unset.
        if (text.startsWith("http://") || text.startsWith("https://")) {
            scanned = true
            CommonActivity.openLink(this, text)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // This restarts the camera stopped in onPause. On first launch, it also follows the start
        // made in initViews.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        }
    }
}
