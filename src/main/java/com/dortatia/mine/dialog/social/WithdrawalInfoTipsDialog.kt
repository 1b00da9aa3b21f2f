/*
 * Centered popup that shows the withdrawal tips layout. Only tv_cancel is wired, and it just
 * dismisses the popup; nothing is reported back to the caller.
 */
package com.dortatia.mine.dialog.social

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.dortatia.mine.R

class WithdrawalInfoTipsDialog(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdrawal_tips
    }

    override fun onCreate() {
        super.onCreate()
        val tvCancel = findViewById<TextView>(R.id.tv_cancel)
        com.dortatia.common.tools.ViewClickUtils.click(tvCancel){
            dismiss()
        }
    }
}
