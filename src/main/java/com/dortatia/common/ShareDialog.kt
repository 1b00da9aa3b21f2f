/*
 * Bottom popup that shares one fixed set of text, title, image and link. The WeChat, WeChat
 * Moments and QQ buttons each pass their platform name to share(), which sends the same
 * ShareParams through JShareInterface. The SMS button only calls the caller's listener, and cancel
 * dismisses the popup.
 */
package com.dortatia.common

import android.content.Context
import android.widget.TextView

import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.ShareParams
import cn.jiguang.share.qqmodel.QQ
import cn.jiguang.share.wechat.Wechat
import cn.jiguang.share.wechat.WechatMoments

import com.dortatia.common.tools.onClick
import com.lxj.xpopup.core.BottomPopupView

class ShareDialog(
    context: Context,
    private val mContent: String?,
    private val title: String?,
    private val imageUrl: String?,
    private val url: String?,
    listener: OnShareSMSClickListener
) : BottomPopupView(context) {
    /**
     * Kept so the SMS button can hand the action back to whoever created the dialog.
     */
    private val mListener: OnShareSMSClickListener = listener

    override fun getImplLayoutId() = R.layout.dialog_share

    override fun onCreate() {
        // The views are looked up after super.onCreate(), once the popup layout is in place.
        super.onCreate()
        findViewById<TextView>(R.id.tv_share_wechat).onClick {
            share(Wechat.Name)
        }
        findViewById<TextView>(R.id.tv_share_Friends_circle).onClick {
            share(WechatMoments.Name)
        }
        findViewById<TextView>(R.id.tv_share_qq).onClick {
            share(QQ.Name)
        }
        findViewById<TextView>(R.id.tv_share_sms).onClick {
            mListener.click()
        }
        findViewById<TextView>(R.id.tv_cancel).onClick {
            dismiss()
        }
    }

    private fun share(name: String?) {
        // A null callback is passed, so this dialog never learns whether the share succeeded. Any
        // of the nullable fields can pass through as null.
        JShareInterface.share(name, ShareParams().apply {
            shareType = 3
            text = mContent
            setTitle(title)
            setImageUrl(imageUrl)
            setUrl(url)
        }, null)
    }

    /**
     * The dialog stays open after click(); closing it is up to the caller.
     */
    interface OnShareSMSClickListener {
        fun click()
    }
}
