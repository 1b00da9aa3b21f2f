/*
 * Shows a centered tips popup whose body is the caller's styled text. The confirm button is
 * relabelled and hands control to the caller's listener, while cancel only closes the popup.
 */
package com.dortatia.social.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.dortatia.common.tools.ViewClickUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.dortatia.social.SocialResources

class HelpDeleteTipsDialog(
    context: Context,
    private val infos: SpannableStringBuilder,
    private val lis: OnConfirmListener
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return SocialResources.Layout2.dialog_tips
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(SocialResources.Id.tv_content).apply {
            text = infos
        }
        // Replaces the confirm label defined in the shared tips layout, so it must run after
        // super.onCreate() has inflated that layout.
        findViewById<TextView>(SocialResources.Id.tv_confirm).text = "联系Ta"
        ViewClickUtils.onClick(findViewById<TextView>(SocialResources.Id.tv_confirm)) {
            // The popup is not dismissed here, so closing it is left to the listener or the cancel
            // button.
            lis.onConfirm()
        }
        ViewClickUtils.onClick(findViewById<View>(SocialResources.Id.tv_cancel)) {
            dismiss()
        }
    }
}
