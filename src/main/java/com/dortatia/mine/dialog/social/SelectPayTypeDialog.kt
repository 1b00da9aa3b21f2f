/*
 * Bottom popup for choosing a payment option, shown in one of two modes depending on whether a
 * CashAccountEntity is passed. Without an entity it offers top-up methods, and the balance row
 * appears only when balance is not empty. With an entity it shows withdrawal targets and their
 * bound nicknames, and hides the balance row. payType holds the current choice: setPayType presets
 * it before creation, each row tap updates the checkboxes and payType together, and the button
 * sends payType to the listener and then dismisses the popup.
 */
package com.dortatia.mine.dialog.social

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.dortatia.mine.R
import com.dortatia.mine.module.social.CashAccountEntity

/**
 * Description : 选择支付方式
 *
 */
class SelectPayTypeDialog(
    context: Context,
    private val listener: OnSelectListener,
    private val entity: CashAccountEntity? = null,
    private val balance: String? = null
) : BottomPopupView(context) {
    /**
     * 0 means no box is checked, 1 means cb_wechat, 2 means cb_alipay and 3 means cb_money; the
     * default is 1.
     */
    private var payType = 1

    /**
     * Takes effect only if called before onCreate, because the checkboxes are set from payType
     * only during creation.
     */
    fun setPayType(type: Int) {
        payType = type
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_paytype
    }

    override fun onCreate() {
        super.onCreate()
        // Presets the checkboxes from payType. Any value other than 0 to 3 leaves them as the
        // layout defines them, while payType keeps that value until a row is tapped.
        if (payType == 0){
            findViewById<android.widget.CheckBox>(R.id.cb_money).isChecked = false
            findViewById<android.widget.CheckBox>(R.id.cb_wechat).isChecked = false
            findViewById<android.widget.CheckBox>(R.id.cb_alipay).isChecked = false
        }else if (payType == 1){
            findViewById<android.widget.CheckBox>(R.id.cb_money).isChecked = false
            findViewById<android.widget.CheckBox>(R.id.cb_wechat).isChecked = true
            findViewById<android.widget.CheckBox>(R.id.cb_alipay).isChecked = false
        }else if (payType == 2){
            findViewById<android.widget.CheckBox>(R.id.cb_wechat).isChecked = false
            findViewById<android.widget.CheckBox>(R.id.cb_alipay).isChecked = true
            findViewById<android.widget.CheckBox>(R.id.cb_money).isChecked = false
        }else if (payType == 3){
            findViewById<android.widget.CheckBox>(R.id.cb_money).isChecked = true
            findViewById<android.widget.CheckBox>(R.id.cb_wechat).isChecked = false
            findViewById<android.widget.CheckBox>(R.id.cb_alipay).isChecked = false
        }
        // A missing entity selects top-up mode; a present entity selects withdrawal mode.
        if (entity == null){
            findViewById<TextView>(R.id.tv_title).text = "充值方式"
            findViewById<TextView>(R.id.tv_wechat_info).visibility = View.GONE
            findViewById<TextView>(R.id.tv_alipay_info).visibility = View.GONE
            // isNullOrEmpty treats null and "" alike. For example, a balance of "12.50" shows the
            // row with that amount after the label, and null hides the row.
            if (!balance.isNullOrEmpty()){
                findViewById<TextView>(R.id.tv_balance).text = "零钱支付  $balance"
                findViewById<android.widget.RelativeLayout>(R.id.rl_money).visibility = View.VISIBLE
            }else{
                findViewById<android.widget.RelativeLayout>(R.id.rl_money).visibility = View.GONE
            }
        }else{
            findViewById<TextView>(R.id.tv_title).text = "提现至"
            findViewById<TextView>(R.id.tv_wechat_info).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_alipay_info).visibility = View.VISIBLE
            // rl_money is hidden here, so in withdrawal mode a tap can never select 3.
            // setPayType(3) still checks cb_money and is still reported on confirm.
            findViewById<android.widget.RelativeLayout>(R.id.rl_money).visibility = View.GONE
            // TextUtils.isEmpty treats a null nickname the same as an empty one, and both show the
            // unbound placeholder.
            if (TextUtils.isEmpty(entity.wechatNickName)){
                findViewById<TextView>(R.id.tv_wechat_info).text = "未绑定"
            }else{
                findViewById<TextView>(R.id.tv_wechat_info).text = entity.wechatNickName
            }
            if (TextUtils.isEmpty(entity.alipayNickName)){
                findViewById<TextView>(R.id.tv_alipay_info).text = "未绑定"
            }else{
                findViewById<TextView>(R.id.tv_alipay_info).text = entity.alipayNickName
            }
        }
        val ivClose = findViewById<android.widget.ImageView>(R.id.iv_close)
        com.dortatia.common.tools.ViewClickUtils.click(ivClose){
            dismiss()
        }
        // Each row handler checks exactly one box and sets the matching payType, keeping the
        // on-screen state and the reported value in step.
        val llWechat = findViewById<android.widget.RelativeLayout>(R.id.ll_wechat)
        com.dortatia.common.tools.ViewClickUtils.click(llWechat){
            findViewById<android.widget.CheckBox>(R.id.cb_money).isChecked = false
            findViewById<android.widget.CheckBox>(R.id.cb_wechat).isChecked = true
            findViewById<android.widget.CheckBox>(R.id.cb_alipay).isChecked = false
            payType = 1
        }
        val llAlipay = findViewById<android.widget.RelativeLayout>(R.id.ll_alipay)
        com.dortatia.common.tools.ViewClickUtils.click(llAlipay){
            findViewById<android.widget.CheckBox>(R.id.cb_wechat).isChecked = false
            findViewById<android.widget.CheckBox>(R.id.cb_alipay).isChecked = true
            findViewById<android.widget.CheckBox>(R.id.cb_money).isChecked = false
            payType = 2
        }
        val rlMoney = findViewById<android.widget.RelativeLayout>(R.id.rl_money)
        com.dortatia.common.tools.ViewClickUtils.click(rlMoney){
            findViewById<android.widget.CheckBox>(R.id.cb_money).isChecked = true
            findViewById<android.widget.CheckBox>(R.id.cb_wechat).isChecked = false
            findViewById<android.widget.CheckBox>(R.id.cb_alipay).isChecked = false
            payType = 3
        }
        val btn = findViewById<android.widget.Button>(R.id.btn)
        com.dortatia.common.tools.ViewClickUtils.click(btn){
            // payType is passed as the position and the text is always empty. If the user taps no
            // row, the preset or default value is sent.
            listener.onSelect(payType,"")
            dismiss()
        }
    }
}
