/*
 * Scans for QR codes only, using the camera view, and hands the decoded text back to the caller.
 * The camera starts and begins spotting in onStart, stops in onStop, and the view is released in
 * onDestroy. The QRCodeView.Delegate callbacks reach this activity once initView sets it as the
 * delegate. A non-null result is put under the "content" extra with result code 200, and the
 * screen then finishes.
 */
package com.dortatia.community.activity

import android.content.Intent
import android.view.View
import cn.bingoogolapple.qrcode.core.BarcodeType
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.Logger
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.community.AppResources
import kotlinx.android.synthetic.main.activity_scan_code.*

class ScanCodeActivity : BaseActivity(),QRCodeView.Delegate {
    override fun getLayoutId(): Int {
        return AppResources.Layout2.activity_scan_code
    }

    override fun statusWarpView(): View {
        return rl
    }

    override fun onLoadRetry() {
    }

    fun error(code: Int, msg: String) {

    }

    override fun initView() {
        ImmersionBar.with(this)
                .statusBarColor(AppResources.Color2.titleColor)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .init()
        topbar.setTitle("扫一扫")
        topbar.setOnTopBarClickListener { _, pos ->
            if(pos== TopBar.Pos.LEFT) {
                finish()
            }
        }
        zxingview.setDelegate(this)
    }

    override fun closeMvp() {
    }

    // Null content is ignored, so the scanner keeps running.
    override fun onScanQRCodeSuccess(content: String?) {
        if (content!=null){
            Logger.instance.d(content)
            val intent = Intent()
            intent.putExtra("content",content)
            setResult(200,intent)
            finish()
        }
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
    }

    // A camera open failure is only logged; the screen stays open.
    override fun onScanQRCodeOpenCameraError() {
        Logger.instance.d("打开相机出错")
    }

    override fun onStart() {
        super.onStart()
        zxingview.startCamera()
        // The type is set after the camera starts and before spotting begins; null passes no hint
        // map.
        zxingview.setType(BarcodeType.ONLY_QR_CODE,null)
        zxingview.startSpotAndShowRect()
    }

    override fun onStop() {
        // The camera is stopped before super.onStop runs.
        zxingview.stopCamera()
        super.onStop()
    }

    override fun onDestroy() {
        zxingview.onDestroy()
        super.onDestroy()
    }
}
