/*
 * Runs one screen in three modes, chosen by the intent's "type" extra: 0 withdraws the wallet
 * balance, and 1 and 2 recharge it through WeChat Pay, Alipay or the stored balance. A
 * WalletPayPresenter (loadingPopup) does the requests, and the CashAccountCallback overrides below
 * get the results. In modes 0 and 1 the click handlers for ll_payType and btn_recharge are only
 * wired once the account or pay-type data arrives, because their lambdas capture that data; mode 2
 * wires them straight away in initView. Shared state is payType (selected channel), authType
 * (bound withdrawal channel) and balanceFlag, and the broadcast receiver feeds third-party auth
 * codes and payment outcomes back into the same flow.
 */
package com.dortatia.mine.activity.social

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.dortatia.common.tools.ViewClickUtils
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dortatia.common.AlipayAuthHelper
import com.dortatia.common.AlipayPayHelper
import com.dortatia.common.Pay
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.Logger
import com.dortatia.common.tools.isPositiveInteger
import com.dortatia.common_ui.widget.InfoTipsDialog
import com.dortatia.common_ui.widget.InputPayPwdDialog
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.dialog.social.SelectPayTypeDialog
import com.dortatia.mine.dialog.social.WithdrawalInfoTipsDialog
import com.dortatia.mine.dialog.social.WithdrawalSuccessDialog
import com.dortatia.mine.module.social.CashAccountEntity
import com.dortatia.mine.module.social.PayTypeEntity
import com.dortatia.mine.presenter.social.WalletPayPresenter
import com.dortatia.mine.social.callback.CashAccountCallback
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.api.MineApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_recharge_withdraw.*

class RechargeWithdrawActivity : BaseActivity(),CashAccountCallback{

    // Holds the open pay-password dialog so that a successful rechargeResult can dismiss it.
    private var popupView: BasePopupView? = null
    // Registered in initView and unregistered in onDestroy. It receives the results of the WeChat
    // or Alipay round trip that this screen starts.
    private val  receiver = object :BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            // An auth code is passed to the presenter for binding, and authType is stored so the
            // next withPageDisplayResult shows that channel as selected.
            if(intent?.action =="AUTH"){
                val code = intent.getStringExtra("code")
                val type = intent.getIntExtra("authType",0)
                loadingPopup.requestWxAuthCode(type,code)
                authType = type
            }else if(intent?.action=="PaySuccess"){
                // Only payCode 0 closes the screen with result 200; -1 is the default when the
                // extra is missing, and any non-zero code leaves the screen open.
                val payCode = intent.getIntExtra("payCode",-1)
                if(payCode==0){
                    setResult(200)
                    finish()
                }
            }
        }

    }

    // Created on first use and attached to this activity as its view; closeMvp detaches it.
    private val loadingPopup by lazy {
        WalletPayPresenter().apply {
            attachView(this@RechargeWithdrawActivity)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recharge_withdraw
    }

    override fun onLoadRetry() {

    }
    // Set to 1 only after pay-password setup returns 200, so the reload that follows shows balance
    // payment as chosen instead of resetting the selection; choosing balance later resets it to 0.
    private var balanceFlag= 0
    // 0 means no withdrawal account chosen, 1 WeChat, 2 Alipay. The withdraw button refuses to
    // proceed while it is 0.
    private var authType = 0

    override fun statusWarpView(): View {
        return rl
    }

    // Read once from the launching intent; a value outside 0–2, or null, matches no branch below,
    // so only tv_7 and the receiver get wired.
    private val rechargeType:Int? by lazy {
        ParameterSupport.getInt(intent, "type")
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor)
            .statusBarDarkFont(false).keyboardEnable(true).fitsSystemWindows(true).init()
        topbar.setOnTopBarClickListener { view, pos ->
            when(pos){
                TopBar.Pos.LEFT->finish()
                else -> {}
            }
        }
        // Mode 0 relabels the page for withdrawal (title and button "提现", "withdraw") and requests
        // the withdrawal account; its button logic is added in withPageDisplayResult.
        when(rechargeType){
            0->{
                topbar.setTitle("提现")
                tv_1.setText("提现到")
                tv_2.setText("提现金额")
                iv_pay.visibility = View.INVISIBLE
                tv_4.visibility = View.VISIBLE
                tv_5.visibility = View.VISIBLE
                tv_6.visibility = View.VISIBLE
                tv_7.visibility = View.VISIBLE
                btn_recharge.setText("提现")
                tv_pay.setText("")
                loadingPopup.loadWithdrawAccount()
            }
            // Both recharge modes share the same labels, hide the withdrawal hints and link
            // tv_info to the recharge agreement page.
            1,2->{
                topbar.setTitle("充值")
                tv_1.setText("充值方式")
                tv_2.setText("充值金额")
                iv_pay.visibility = View.INVISIBLE
                tv_4.visibility = View.GONE
                tv_5.visibility = View.GONE
                tv_6.visibility = View.GONE
                tv_7.visibility = View.GONE
                btn_recharge.setText("充值")
                tv_pay.setText("请选择支付方式")
                // 0 means no channel chosen, which the recharge button rejects with a "choose a
                // payment method" toast.
                payType = 0
                tv_info.visibility = View.VISIBLE
                ViewClickUtils.click(tv_info) {
                    RxRouter.withApi(MineApi::class.java).goToInfo(activity, "用户充值协议").subscribe()
                }
            }
        }
        // Mode 2 wires the recharge button here and never calls loadPayTypes, so balance payment
        // has no balance check and no password-setup step.
        if(rechargeType==2){
            ViewClickUtils.click(btn_recharge) {
                // WeChat and Alipay submit the amount directly, while balance payment first
                // collects the pay password through InputPayPwdDialog and sends it with the
                // amount.
                when(payType){
                    0->showToast("请输入支付方式", Toast.LENGTH_LONG)
                    1,2->{
                        val text = et.text.toString().trim()
                        if(text.isEmpty()){
                            showToast("请输入充值金额", Toast.LENGTH_LONG)
                            return@click
                        }
                        if(!isPositiveInteger(text)){
                            showToast("充值金额必须是正整数", Toast.LENGTH_LONG)
                            return@click
                        }
                        loadingPopup.rechargeByAmount(rechargeType,payType,text)
                    }
                    3->{
                        val text = et.text.toString().trim()
                        if(text.isEmpty()){
                            showToast("请输入充值金额", Toast.LENGTH_LONG)
                            return@click
                        }
                        if(!isPositiveInteger(text)){
                            showToast("充值金额必须是正整数", Toast.LENGTH_LONG)
                            return@click
                        }
                        popupView = XPopup.Builder(activity)
                            .asCustom(InputPayPwdDialog(activity, InputPayPwdDialog.OnPasswordCompleteListener {
                                loadingPopup.rechargeWithPwd(rechargeType,payType, et.text.toString().trim(), it)
                            },text)).show()
                    }
                }
            }
        }
        // In mode 2 the selector gets null for its last two arguments; in mode 1 the selector is
        // built in payTypeResult with the balance entry's balance.
        if(rechargeType==2){
            ViewClickUtils.click(ll_payType) {
                // payType is set to any index the dialog reports, before the label for 1, 2 or 3
                // is updated.
                val dialog = SelectPayTypeDialog(activity, { index: Int, s: String ->
                    payType = index;when (index) {
                        1 -> { iv_pay.visibility = View.VISIBLE;tv_pay.setText("微信支付");iv_pay.setImageResource(R.mipmap.icon_pay_wechat) }
                        2 -> { iv_pay.visibility = View.VISIBLE;tv_pay.setText("支付宝");iv_pay.setImageResource(R.mipmap.icon_pay_alipay) }
                        3 -> { iv_pay.visibility = View.VISIBLE;tv_pay.setText("零钱支付");iv_pay.setImageResource(R.mipmap.icon_money24) }
                    }
                }, null, null)
                // Passes the current choice so the dialog can show it as preselected.
                dialog.setPayType(payType)
                XPopup.Builder(activity).asCustom(dialog).show()
            }
        } else if (rechargeType==1) {
            // Mode 1 waits for payTypeResult to wire the selector and button.
            loadingPopup.loadPayTypes()
        }
        val filter = IntentFilter()
        filter.addAction("AUTH")
        filter.addAction("PaySuccess")
        // Because the receiver is not exported, broadcasts from other apps are not delivered to
        // it.
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        // Shows withdrawal tips in mode 0 and InfoTipsDialog with argument 1 in every other mode.
        ViewClickUtils.click(tv_7){
            if(rechargeType==0){
                XPopup.Builder(activity)
                    .asCustom(WithdrawalInfoTipsDialog(activity)).show()
                return@click
            }
            XPopup.Builder(activity)
                .asCustom(InfoTipsDialog(activity,1)).show()
        }

    }

    // Unregisters the receiver that initView registered.
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
    }

    override fun closeMvp() {
        loadingPopup.detachView()
    }

    // On success, dispatches by the channel in payType: 1 hands the server's prepay fields to the
    // WeChat SDK, 2 hands the order string to AlipayPayHelper, and 3 opens the pay-success page.
    // On failure, the message is shown.
    override fun rechargeResult(result: Boolean, payInfo: Pay?, msg: String, rechargeAmount:String) {
        if(result){
            popupView?.dismiss()
            // For the WeChat and Alipay cases, the screen does not close here; a later
            // "PaySuccess" broadcast with payCode 0 closes it.
            when(this.payType){
                1->{
                    val iwxapi = WXAPIFactory.createWXAPI(activity, payInfo?.appid)
                    val request = PayReq()
                    request.appId = payInfo?.appid
                    request.partnerId = payInfo?.partnerid
                    request.prepayId = payInfo?.prepayid
                    request.nonceStr = payInfo?.noncestr
                    request.timeStamp = payInfo?.timestamp
                    // The WeChat SDK expects this fixed package value for app payments, and the
                    // other fields come from the server response.
                    request.packageValue = "Sign=WXPay"
                    request.sign = payInfo?.sign
                    iwxapi.sendReq(request)
                }
                2->{
                    val alipay = AlipayPayHelper(activity)
                    alipay.pay(payInfo?.aliStr)
                }
                // The balance payment is already settled when this result arrives, so only the
                // success page's 200 result closes this screen with 200.
                3->{
                    RxRouter.withApi(MineApi::class.java).goToPaySuccess(activity, rechargeAmount)
                        ?.subscribe { result, _ ->
                            if (result?.resultCode == 200) {
                                setResult(200)
                                finish()
                            }
                        }
                }
            }
        }else{
            showToast(msg, 2)
        }
    }

    // Withdraw-mode setup, run after each account load, including the reload after binding an
    // account. Each run rebinds the handlers, so they use the latest CashAccountEntity.
    override fun withPageDisplayResult(result: Boolean, resultBean: CashAccountEntity?, msg: String) {
        if(result){
            if(rechargeType==0){
                // With nothing bound yet, the selection is cleared; otherwise payType is set below
                // from authType.
                if(authType==0){
                    payType = 0
                }
                resultBean?.let { balance = it.changeBalance }
                tv_5.setText("零钱余额${resultBean?.changeBalance}")
                // Tapping tv_6 fills the amount field with the whole balance.
                ViewClickUtils.click(tv_6) {
                    et.setText(resultBean?.changeBalance)
                }
                tv_4.setText("满${resultBean?.minWithAmount}元可提现")
                // After a bind round trip, authType already holds the channel from the AUTH
                // broadcast, so that channel is shown as selected without another tap.
                if(authType==1){
                    iv_pay.setImageResource(R.mipmap.icon_pay_wechat)
                    tv_pay.setText("微信")
                    iv_pay.visibility = View.VISIBLE
                    payType = 1
                }else if(authType==2){
                    iv_pay.setImageResource(R.mipmap.icon_pay_alipay)
                    iv_pay.visibility = View.VISIBLE
                    tv_pay.setText("支付宝")
                    payType = 2
                }
                ViewClickUtils.click(ll_payType) {
                    val dialog = SelectPayTypeDialog(activity,{ index: Int, s: String ->
                        when(index){
                            // WeChat with no stored nickname is treated as unbound and starts
                            // authorization; with a nickname it is selected at once.
                            1->{
                                payType = 1
                                val wechatNickName = resultBean?.wechatNickName
                                if(wechatNickName.isNullOrEmpty()){
                                    loadingPopup.startAuth(1)
                                }else{
                                    iv_pay.visibility = View.VISIBLE
                                    iv_pay.setImageResource(R.mipmap.icon_pay_wechat)
                                    tv_pay.setText("微信")
                                    authType = 1
                                }
                            }
                            2->{
                                payType = 2
                                val alipayNickName = resultBean?.alipayNickName
                                if(alipayNickName.isNullOrEmpty()){
                                    loadingPopup.startAuth(2)
                                }else{
                                    iv_pay.visibility = View.VISIBLE
                                    iv_pay.setImageResource(R.mipmap.icon_pay_alipay)
                                    tv_pay.setText("支付宝")
                                    authType = 2
                                }
                            }
                        }
                    },resultBean)
                    dialog.setPayType(payType)
                    XPopup.Builder(activity).asCustom(dialog).show()
                }
                // Checks run in order: a channel is chosen, the text is non-empty, it parses as a
                // double, it is no more than the balance, at least minWithAmount and at most
                // maxWithAmount. For example, with balance 50, minimum 10 and maximum 200, "5"
                // fails with "满10.0元可提现" and "60" fails as more than the balance.
                ViewClickUtils.click(btn_recharge) {
                    if(authType==0){
                        showToast("请选择提现方式", Toast.LENGTH_LONG)
                        return@click
                    }
                    val text = et.text.toString().trim()
                    if(text.isEmpty()){
                        showToast("请输入提现金额", Toast.LENGTH_LONG)
                        return@click
                    }
                    if(text.toDoubleOrNull()==null){
                        showToast("请输入提现金额", Toast.LENGTH_LONG)
                        return@click
                    }
                    // If the account or its balance is null, the tap does nothing after the format
                    // checks.
                    val changeBalance = resultBean?.changeBalance?.toDouble()
                    if(resultBean!=null && changeBalance!=null){
                        if(text.toDouble()>changeBalance){
                            showToast("提现金额不能大于零钱余额",Toast.LENGTH_LONG)
                            return@click
                        }
                        // The limits are parsed as Double, so the toasts show them with a decimal,
                        // e.g. 10 becomes "10.0".
                        val withAmount = resultBean.minWithAmount.toDouble()
                        if(text.toDouble()<withAmount){
                            showToast("满${withAmount}元可提现",Toast.LENGTH_LONG)
                            return@click
                        }
                        val maxWithAmount = resultBean.maxWithAmount.toDouble()
                        if(text.toDouble()>maxWithAmount){
                            showToast("本次最多可提现${maxWithAmount}元",Toast.LENGTH_LONG)
                            return@click
                        }
                        // The withdrawal goes through the verification-code page, which gets the
                        // logged-in mobile, 1, authType and the amount; only a 200 result from it
                        // shows the success dialog, and closing that dialog returns 200 from this
                        // screen.
                        val mobile = ServiceManager.get(LoginStateProvider::class.java)?.login?.mobile
                        RxRouter.withApi(MineApi::class.java)
                            .goToVerificationCode(activity, mobile, 1, authType, text)
                            ?.subscribe { result, _ ->
                                if (result?.resultCode == 200) {
                                    hideSoftKeyboard()
                                   val successDialog = XPopup.Builder(activity)
                                        .asCustom(WithdrawalSuccessDialog(activity) {
                                            setResult(200)
                                            finish()
                                        })
                                   successDialog.show()
                                }
                            }
                        // Rebinds tv_7 to the same withdrawal tips that initView set for mode 0.
                        ViewClickUtils.click(tv_7) {
                            XPopup.Builder(activity)
                                .asCustom(WithdrawalInfoTipsDialog(activity)).show()
                        }
                    }
                }

            }
        }
    }

    // code is used as the WeChat app id for type 1 and as the Alipay auth string for other types.
    // The SDK result comes back as the AUTH broadcast handled by the receiver.
    override fun startAuth(type: Int, code: String) {
        if(type==1){
            val iwxapi = WXAPIFactory.createWXAPI(activity, code)
            val sendAuth = SendAuth.Req()
            sendAuth.scope = "snsapi_userinfo"
            sendAuth.state = "wechat_sdk_demo_test"
            iwxapi.sendReq(sendAuth)
        }else{
            val auth = AlipayAuthHelper(activity)
            auth.auth(code)
        }
    }

    // After a successful bind, reloading the account runs withPageDisplayResult again with the new
    // nicknames.
    override fun withAuthCodeResult(result: Boolean, resultBean: CashAccountEntity?, msg: String) {
        if(result){
            loadingPopup.loadWithdrawAccount()
        }
    }

    // Only mode 1 is handled. The list needs at least three entries, and index 2 is treated as the
    // balance channel, giving both its balance and its paymentFlag.
    override fun payTypeResult(result: Boolean, list: List<PayTypeEntity>?, msg: String) {
        if(result){
            if(rechargeType==1){
                if (list.isNullOrEmpty() || list.size<3) return
                // This local balance hides the class field of the same name.
                val balance = list!![2].balance
                // On a normal load the selection is cleared; after password setup (balanceFlag 1)
                // balance payment stays shown as chosen.
                if(balanceFlag==0){
                    payType = 0
                    iv_pay.visibility = View.INVISIBLE
                    tv_pay.setText("请选择支付方式")
                }else{
                    iv_pay.visibility = View.VISIBLE
                    tv_pay.setText("零钱支付");iv_pay.setImageResource(R.mipmap.icon_money24)
                }
                ViewClickUtils.click(ll_payType) {
                    val dialog = SelectPayTypeDialog(activity, { index: Int, s: String ->
                        when (index) {
                            1 -> { iv_pay.visibility = View.VISIBLE;payType = index;tv_pay.setText("微信支付");iv_pay.setImageResource(R.mipmap.icon_pay_wechat) }
                            2 -> { iv_pay.visibility = View.VISIBLE;payType = index;tv_pay.setText("支付宝"); iv_pay.setImageResource(R.mipmap.icon_pay_alipay) }
                            3->{
                                // A paymentFlag of 0 sends the user to set a pay password, and a
                                // 200 result selects balance payment and reloads the pay types so
                                // this method runs again with balanceFlag 1.
                                if(list!![2].paymentFlag==0){
                                    val routerResult = RxRouter.withApi(MineApi::class.java).goToPayPwdSetting(activity,1,"")
                                    routerResult?.let {
                                        it.subscribe { result, _ ->
                                            result?.let { activityResult -> Logger.d(activityResult.resultCode) }
                                            if(result?.resultCode==200){
                                                payType = 3
                                                balanceFlag = 1
                                                loadingPopup.loadPayTypes()
                                            }
                                        }
                                    }
                                }else{
                                    // Balance payment is usable, so it is selected directly and
                                    // the post-setup flag is cleared.
                                    balanceFlag = 0
                                    iv_pay.visibility = View.VISIBLE
                                    payType = index;tv_pay.setText("零钱支付")
                                    iv_pay.setImageResource(R.mipmap.icon_money24)
                                }
                            }
                        }
                    },null,list!![2].balance)
                    dialog.setPayType(payType)
                    XPopup.Builder(activity).asCustom(dialog).show()
                }
                // Same checks as the mode 2 button, plus a balance check for balance payment.
                ViewClickUtils.click(btn_recharge) {
                    when(payType){
                        0->showToast("请输入支付方式", Toast.LENGTH_LONG)
                        1,2->{
                            val text = et.text.toString().trim()
                            if(text.isEmpty()){
                                showToast("请输入充值金额", Toast.LENGTH_LONG)
                                return@click
                            }
                            if(!isPositiveInteger(text)){
                                showToast("充值金额必须是正整数", Toast.LENGTH_LONG)
                                return@click
                            }
                            loadingPopup.rechargeByAmount(rechargeType,payType,text)
                        }
                        3->{
                            val text = et.text.toString().trim()
                            if(text.isEmpty()){
                                showToast("请输入充值金额", Toast.LENGTH_LONG)
                                return@click
                            }
                            if(!isPositiveInteger(text)){
                                showToast("充值金额必须是正整数", Toast.LENGTH_LONG)
                                return@click
                            }
                            // If either value fails to parse, the exception is ignored, the
                            // balance check is skipped and the password dialog still opens.
                            try {
                                if(text.toDouble()>balance.toDouble()){
                                    showToast("零钱不足",Toast.LENGTH_LONG)
                                    return@click
                                }
                            }catch (e:Exception){

                            }
                            // Kept in popupView so that rechargeResult can dismiss it on success.
                            popupView = XPopup.Builder(activity)
                                .asCustom(InputPayPwdDialog(activity, InputPayPwdDialog.OnPasswordCompleteListener {
                                loadingPopup.rechargeWithPwd(rechargeType,payType, et.text.toString().trim(), it)
                            },text))
                            popupView?.show()
                        }
                    }
                }
            }
        }else{
            showToast(msg, 2)
        }
    }

    // Starts at 1 but is reset to 0 in every mode before any button can be used; 0 means nothing
    // chosen.
    private var payType = 1//1 微信 2 支付宝 3 零钱
    // Set from changeBalance on each withdraw-mode account load.
    var balance:String=""

    // Errors passed here produce no feedback on this screen.
    override fun error(code: Int, msg: String) {

    }

}
