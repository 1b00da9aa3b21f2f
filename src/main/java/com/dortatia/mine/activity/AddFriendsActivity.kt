/*
 * Shows an invite QR code and an SMS share action for inviting friends. initView asks the
 * presenter for the invite content. getDownloadResult turns a successful reply into a QR code with
 * the launcher icon as its logo, and only then binds the share button. A failed reply leaves the
 * screen unchanged.
 */
package com.dortatia.mine.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import com.dortatia.common.tools.clicks
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.dortatia.common.ShareDialog
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.QrCodeUtils
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.presenter.InvitePresenter
import com.dortatia.mine.view.DownloadView
import kotlinx.android.synthetic.main.activity_add_friends.*

class AddFriendsActivity : BaseActivity(), DownloadView {
    override fun getLayoutId(): Int {
        return R.layout.activity_add_friends
    }

    private val presenter by lazy {
        InvitePresenter().apply {
            attachView(this@AddFriendsActivity)
        }
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor)
            .statusBarDarkFont(false).keyboardEnable(true).fitsSystemWindows(true)
            .init()
        topbar.let {
            it.setTitle("邀请好友")
            it.setOnTopBarClickListener{ _, pos ->
                if(pos== TopBar.Pos.LEFT){
                    finish()
                }
            }
        }
        // The reply arrives later through getDownloadResult, which builds the QR code and binds
        // the share button.
        presenter.invitePerson()
    }

    override fun onLoadRetry() {
        TODO("not implemented")
    }

    override fun statusWarpView(): View {
        TODO("not implemented")
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun getDownloadResult(state: Boolean, msg: String) {
        if(state){
            val bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
            // msg is both the text encoded in the QR code and the content passed to the share
            // dialog and the SMS body.
            val qrBitmap = QrCodeUtils.createLogoQrCode(activity, msg, bitmap)
            iv_image.setImageBitmap(qrBitmap)
            // The click handler is attached only after a successful result, so until then this
            // code gives the button no handler.
            btn_submit.let {
                it.clicks{
                    XPopup.Builder(this).dismissOnTouchOutside(true).asCustom(ShareDialog(activity,getString(R.string.app_name),"邀请好友","",msg,
                        object :ShareDialog.OnShareSMSClickListener{
                            override fun click() {
                                // An "smsto:" URI with no number opens the SMS composer and leaves
                                // the recipient to the user. The body is the app name followed
                                // directly by msg, with no separator.
                                val uri = Uri.parse("smsto:")
                                val intent = Intent(Intent.ACTION_VIEW, uri)
                                intent.putExtra("sms_body", getString(R.string.app_name) + msg)
                                startActivity(intent)
                            }
                        })).show()
                }
            }
        }
    }

    override fun error(code: Int, msg: String) {
    }
}
