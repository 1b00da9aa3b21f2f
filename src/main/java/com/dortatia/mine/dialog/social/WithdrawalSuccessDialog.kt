/*
 * Centered popup shown after a withdrawal. Tapping tv_3 notifies the confirm listener passed at
 * construction and then dismisses the popup; nothing else in the layout is wired.
 */
package com.dortatia.mine.dialog.social

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.dortatia.mine.R

/**
 * Description : 提现成功
 *
 */
class WithdrawalSuccessDialog(context: Context,private val listener: OnConfirmListener) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdrawal_success
    }

    override fun onCreate() {
        super.onCreate()
        val tv3 = findViewById<TextView>(R.id.tv_3)
        com.dortatia.common.tools.ViewClickUtils.click(tv3){
            // The listener runs before dismiss, so the caller reacts while the popup is still
            // attached.
            listener.onConfirm()
            dismiss()
        }
    }
}
