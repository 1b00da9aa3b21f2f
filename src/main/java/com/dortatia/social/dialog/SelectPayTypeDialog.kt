/*
 * Bottom popup that lets the user pay a top-up amount by WeChat, Alipay or wallet balance, and
 * shows the amount and the number of beans it buys. On creation it fetches the available pay
 * types. The row and submit click handlers are wired only after the pay types arrive, so taps
 * before then do nothing. Row taps set selectedType and tick one checkbox, and submit branches on
 * that value. Balance payments go through a password popup and a password-protected recharge call,
 * while WeChat and Alipay get a signed order from the server and pass it to that SDK.
 */
package com.dortatia.social.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.tools.ViewClickUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dortatia.common.AlipayPayHelper
import com.dortatia.common.Pay
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.common.tools.showMessage
import com.dortatia.common_ui.widget.InputPayPwdDialog
import com.dortatia.routermodule.api.MineApi
import com.dortatia.social.R
import com.dortatia.social.api.SocialCaller
import com.dortatia.social.entity.PayTypeEntity
import com.xiaojinzi.component.impl.RxRouter
import kotlinx.android.synthetic.main.dialog_social_select_paytype.view.*

@SuppressLint("ViewConstructor")
class SelectPayTypeDialog(
    context: Context,
    private val topNumber: String?,
    private val beanNumber: String?
) : BottomPopupView(context) {
    // 0 means nothing is chosen yet, and submit then only shows a prompt.
    private var selectedType = 0 // 1: 微信支付 2: 支付宝支付 3: 零钱支付

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        tv_num_top.text = topNumber
        tv_num2.text = beanNumber + "沃豆"
        loadPayTypes()
        ViewClickUtils.setOnClick(iv_cancel) {
            dismiss()
        }
    }

    // Kept so that a successful balance payment can dismiss the password popup together with this
    // dialog.
    private var payPopup: BasePopupView? = null
    private fun loadPayTypes() {
        val observable = SocialCaller.api.fetchPayTypes()
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<PayTypeEntity>>()
        // The third entry of the returned list is read as the wallet-balance option; it supplies
        // both the displayed balance and the paymentFlag that says whether a payment password
        // exists.
        observer.onNext = { list ->

            ViewClickUtils.setOnClick(rl_wx) {
                cb_wx.isChecked = true
                cb_ali.isChecked = false
                cb_money.isChecked = false
                selectedType = 1
            }
            ViewClickUtils.setOnClick(rl_ali) {
                cb_wx.isChecked = false
                cb_ali.isChecked = true
                cb_money.isChecked = false
                selectedType = 2
            }
            ViewClickUtils.setOnClick(rl_money) {
                cb_wx.isChecked = false
                cb_ali.isChecked = false
                cb_money.isChecked = true
                selectedType = 3
            }
            tv_money.text = "零钱支付  ${list[2].balance}"
            ViewClickUtils.setOnClick(btn_submit) {
                if (selectedType == 3) {
                    if (list[2].paymentFlag == 0) {
                        // With no payment password set, the user is sent to the setting screen. A
                        // result code of 200 reloads the pay types, which picks up the new flag
                        // and sets the handlers again with the fresh list.
                        RxRouter.withApi(MineApi::class.java).goToPayPwdSetting(context, 1, "")?.subscribe { result, _ ->
                            if (result != null) {
                                if (result.resultCode == 200) {
                                    loadPayTypes() //重新加载数据
                                }
                            }
                        }
                    } else {
                        // Both strings are parsed as doubles: a balance of "5.00" against a top-up
                        // of "10" gives 5.0 < 10.0, so only the toast shows. A null topNumber
                        // skips this check.
                        if (topNumber != null && list[2].balance.toDouble() < topNumber.toDouble()) {
                            Toast.makeText(context, "零钱余额不足", Toast.LENGTH_SHORT).show()
                        } else {
                            val builder = XPopup.Builder(context)
                            val listener = object : InputPayPwdDialog.OnPasswordCompleteListener {
                                @SuppressLint("CheckResult")
                                override fun onComplete(pwd: String) {
                                    // selectedType is always 3 here, because this popup only opens
                                    // from the balance branch.
                                    val payObservable = SocialCaller.api.rechargeWithPassword(1, selectedType, topNumber, pwd)
                                        .compose(BaseResponseRx.validateToMain())
                                    val payObserver = CallbackObserver<String>()
                                    // On success it opens the pay-success screen, broadcasts a
                                    // "PaySuccess" intent with payCode 0, and closes both popups.
                                    payObserver.onNext = {
                                        //跳去支付后页面，跳去支付成功页面
                                        RxRouter.withApi(MineApi::class.java).goToPaySuccess(context, topNumber)?.subscribe { _, _ -> }
                                        val intentFilter = Intent()
                                        intentFilter.action = "PaySuccess"
                                        intentFilter.putExtra("payCode", 0)
                                        context.sendBroadcast(intentFilter)
                                        close()
                                        payPopup?.dismiss()
                                    }
                                    payObserver.onError = {
                                        Toast.makeText(context, ErrorHandler.handle(it).errorMsg, Toast.LENGTH_SHORT).show()
                                    }
                                    payObservable.subscribe(payObserver)
                                    payObserver.afterSubscribe()
                                }
                            }
                            payPopup = builder.asCustom(InputPayPwdDialog(context, listener, topNumber)).show()
                        }
                    }
                } else if (selectedType == 0) {
                    showMessage("请选择支付方式", 1)
                } else if (selectedType == 1 || selectedType == 2) {
                    // Copied so the response handler acts on the type that was submitted, even if
                    // the user taps another row while the request is pending.
                    val submittedType = selectedType
                    val rechargeObservable = SocialCaller.api.recharge(submittedType, topNumber)
                        .compose(BaseResponseRx.validateToMain())
                    val rechargeObserver = CallbackObserver<Pay>()
                    rechargeObserver.onNext = { pay ->
                        if (submittedType == 1) {
                            // The WeChat request is built from the server's signed fields, with
                            // the fixed package value that the WeChat app-pay request expects.
                            val api = WXAPIFactory.createWXAPI(context, pay.appid)
                            val req = PayReq()
                            req.appId = pay.appid
                            req.partnerId = pay.partnerid
                            req.prepayId = pay.prepayid
                            req.nonceStr = pay.noncestr
                            req.timeStamp = pay.timestamp
                            req.packageValue = "Sign=WXPay"
                            req.sign = pay.sign
                            api.sendReq(req)
                            close()
                        } else if (submittedType == 2) {
                            // Alipay takes the signed order string from the same response.
                            AlipayPayHelper(context).pay(pay.aliStr)
                            close()
                        }
                    }
                    rechargeObserver.onError = {
                        Toast.makeText(context, ErrorHandler.handle(it).errorMsg, Toast.LENGTH_SHORT).show()
                    }
                    rechargeObservable.subscribe(rechargeObserver)
                    rechargeObserver.afterSubscribe()
                }
            }
        }
        // Without pay types the dialog has nothing usable, so a load failure shows the error and
        // dismisses it.
        observer.onError = {
            Toast.makeText(context, ErrorHandler.handle(it).errorMsg, Toast.LENGTH_SHORT).show()
            dismiss()
        }
        observable.subscribe(observer)
        observer.afterSubscribe()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_social_select_paytype
    }

    // Public wrapper around dismiss, used by the payment callbacks.
    fun close() {
        dismiss()
    }
}
