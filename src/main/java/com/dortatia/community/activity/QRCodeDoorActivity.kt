/*
 * Shows a door-opening QR code that a presenter fetches, and lets the user share it as a link or
 * by SMS. initView shows the loading state and asks the presenter for the code. The presenter
 * answers through qrcodeResult, which either draws the code and its expiry time or switches to the
 * failed state. From the failed state, onLoadRetry repeats the same request. The presenter is
 * created on first access and detached in closeMvp.
 */
package com.dortatia.community.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.dortatia.common.tools.onClick
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.dortatia.common.ShareDialog
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.QrCodeUtils
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.community.R
import com.dortatia.community.module.QRCodeDoor
import com.dortatia.community.presenter.QrCodePresenter
import com.dortatia.community.view.QrCodeDoorView
import kotlinx.android.synthetic.main.activity_qrcode_door.*

/**
 * 二维码开门
 */
class QRCodeDoorActivity : BaseActivity(), QrCodeDoorView {
    override fun error(code: Int, msg: String) {}

    // The first access creates the presenter and attaches this activity as its view, so the first
    // caller, normally initView, triggers the attachment.
    private val presenter: QrCodePresenter by lazy {
        QrCodePresenter().apply { attachView(this@QRCodeDoorActivity) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_qrcode_door
    }

    override fun statusWarpView(): View {
        return rl
    }

    override fun onLoadRetry() {
        // Loading is shown before the request, as in initView, so that qrcodeResult can replace it
        // with the success or failed state.
        showLoading()
        presenter.loadQrCode()
    }

    override fun initView() {
        showLoading()
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(false).keyboardEnable(true).fitsSystemWindows(true).init()
        topbar.setTitle("二维码开门")
        topbar.setOnTopBarClickListener { v, pos ->
            if (pos == TopBar.Pos.LEFT) {
                finish()
            }
        }
        presenter.loadQrCode()
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun qrcodeResult(b: Boolean, qRCodeDoor: QRCodeDoor?, msg: String) {
        if (b) {
            showLoadSuccess()
            // Encodes qrCodeId into a 400 by 400 black-on-white bitmap; a null qRCodeDoor passes a
            // null id.
            val qr = QrCodeUtils.createQrCode(qRCodeDoor?.qrCodeId, 400, 400, "H", Color.BLACK, Color.WHITE)
            iv_image.setImageBitmap(qr)
            // If qRCodeDoor is null, the template prints the text "null" as the expiry.
            tv_info.text = "该二维码有效期至${qRCodeDoor?.validTime}"
            btn_submit.onClick {
                // The share link and the SMS body carry the same query, built from qrCodeId and
                // validTime, so both ways share the same code.
                val shareDialog = ShareDialog(activity, getString(R.string.app_name), "开门二维码", "", "http://qrcode.example:8084/js_anzhuo/open_code.html?open_code=${qRCodeDoor?.qrCodeId}&time=${qRCodeDoor?.validTime}", object: ShareDialog.OnShareSMSClickListener {
                    override fun click() {
                        // An "smsto:" URI with no number opens the messaging app without a
                        // recipient, leaving the user to choose one.
                        val uri = Uri.parse("smsto:")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.putExtra("sms_body", "${getString(R.string.app_name)}开门二维码" +
                                "http://qrcode.example:8084/js_anzhuo/open_code.html?open_code=${qRCodeDoor?.qrCodeId}&time=${qRCodeDoor?.validTime}")
                        startActivity(intent)
                    }
                })
                XPopup.Builder(this@QRCodeDoorActivity).dismissOnTouchOutside(true).asCustom(shareDialog).show()
            }
        } else {
            showLoadFailed()
        }
    }
}
