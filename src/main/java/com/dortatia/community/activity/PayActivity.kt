/*
 * Shows an amount and the available pay methods, sends the chosen payment through the presenter,
 * and hands the returned order to WeChat, Alipay, a mini program or a web page. initView reads an
 * integer "type" extra to choose which request to decode from the "data" JSON extra, shows its
 * amount and wires the pay button. It also loads pay methods for the area and registers a receiver
 * for the "PaySuccess" broadcast. The presenter replies through selectPayTypeResult and
 * requestPay. Success closes the activity with result code 200.
 */
package com.dortatia.community.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dortatia.common.tools.ViewClickUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.irozon.sneaker.Sneaker
import com.irozon.sneaker.interfaces.OnSneakerDismissListener
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dortatia.common.AlipayPayHelper
import com.dortatia.common.Pay
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.base.BaseApplication
import com.dortatia.common_ui.WrapContentLinearLayoutManager
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.community.R
import com.dortatia.community.adapter.PayTypeAdapter
import com.dortatia.community.module.ArrearsDetailRequest
import com.dortatia.community.module.ArrearsPayRequest
import com.dortatia.community.module.PayType
import com.dortatia.community.module.PerPayRequest
import com.dortatia.community.presenter.PayPresenter
import com.dortatia.community.view.PayView
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.api.ServiceApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.ParameterSupport
import java.net.URLEncoder

/**
 *  支付
 */
class PayActivity : BaseActivity(), PayView {
    override fun getLayoutId(): Int = R.layout.activity_pay

    override fun statusWarpView(): View = findViewById<LinearLayout>(R.id.ll)

    override fun onLoadRetry() {

    }

    /**
     * Checked on every resume, not only at creation: an intent whose data URI has host "pay"
     * counts as a return from payment, so result 200 is set and the activity closes.
     */
    override fun onResume() {
        super.onResume()
        val intent = intent
        val data = intent.data
        if (data != null && data.host == "pay"){
            setResult(200)
            finish()
        }
    }

    private val adapterLazy: PayTypeAdapter by lazy { PayTypeAdapter() }
    private val presenter: PayPresenter by lazy {
        val p = PayPresenter()
        p.attachView(this)
        p
    }
    /**
     * Read once on first access; it is null when no AreaProvider is registered or it has no area,
     * and that null goes to every presenter call.
     */
    private val areaIdLazy: String? by lazy {
        ServiceManager.get<AreaProvider>(AreaProvider::class.java)?.area?.areaId
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        val layoutManager = WrapContentLinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.rv).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rv).adapter = adapterLazy
        adapterLazy
                .setOnItemClickListener(OnItemClickListener { adapter, view, position -> onPayTypeClick(adapter, view, position) })
        presenter.loadPayTypes(areaIdLazy)
        // Only 1, 2 and 3 wire the pay button; any other value leaves just the method list and the
        // top bar active.
        var type : Int? = ParameterSupport.getInt(intent, "type")
        if (type == 1){
            // The "data" JSON must match ArrearsPayRequest, and its payment field is shown as the
            // amount; the "list" extra is forwarded as is.
            var gson = Gson().fromJson(ParameterSupport.getString(intent, "data"), ArrearsPayRequest::class.java)
            findViewById<TextView>(R.id.tv_num).text = gson.payment
            ViewClickUtils.click(findViewById<Button>(R.id.btn_pay)) {
                // selectedPayType is read when the button is pressed, not when the handler is set,
                // so a method picked later is used.
                if (selectedPayType == null) {
                    showToast("请选择支付方式", 1)
                } else
                    presenter.payArrears(gson, selectedPayType, areaIdLazy, ParameterSupport.getString(intent, "list"))
            }
        }else if (type == 2){
            var gson = Gson().fromJson(ParameterSupport.getString(intent, "data"), ArrearsDetailRequest::class.java)
            findViewById<TextView>(R.id.tv_num).text = gson.payment
            ViewClickUtils.click(findViewById<Button>(R.id.btn_pay)) {
                if (selectedPayType == null) {
                    showToast("请选择支付方式", 1)
                } else
                    presenter.payArrearsDetail(gson, selectedPayType, areaIdLazy)

            }
        }else if (type == 3){
            // Type 3 shows totalNum instead of payment and forwards the "perlist" list plus the
            // "proofId" and "proofCode" extras.
            var gson = Gson().fromJson(ParameterSupport.getString(intent, "data"), PerPayRequest::class.java)
            findViewById<TextView>(R.id.tv_num).text = gson.totalNum
            ViewClickUtils.click(findViewById<Button>(R.id.btn_pay)) {
                if (selectedPayType == null) {
                    showToast("请选择支付方式", 1)
                } else
                    presenter.payPerPay(gson, selectedPayType, areaIdLazy, ParameterSupport.getStringArrayList(intent, "perlist"), ParameterSupport.getString(intent, "proofId"),  ParameterSupport.getString(intent, "proofCode") )
            }
        }

        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity; RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        val intentFilter = IntentFilter()
        intentFilter.addAction("PaySuccess")
        registerReceiver(payReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)

        findViewById<com.dortatia.common_ui.widget.TopBar>(R.id.topbar).setTitle("支付")
        findViewById<com.dortatia.common_ui.widget.TopBar>(R.id.topbar).setOnTopBarClickListener({ _, pos ->
            when(pos){
                TopBar.Pos.LEFT->{
                    finish()
                }
                else -> {}
            }
        })
    }


    /**
     * Rebuilds every row so exactly one has its selected flag set. For three rows and position 1,
     * the new flags are false, true, false, and row 1 becomes selectedPayType.
     */
    private fun onPayTypeClick(ad: BaseQuickAdapter<*, *>, v: View, position: Int) {
        val list = adapterLazy.data
        val newList = arrayListOf<PayType>()
        for (i in list.indices) {
            val type = list[i]
            if (i == position) {
                newList.add(PayType(type.payAisleId, type.payType, type.payTypeId, type.payTypeName, true))
                selectedPayType = type
            } else {
                newList.add(PayType(type.payAisleId, type.payType, type.payTypeId, type.payTypeName, false))
            }
        }
        adapterLazy.setNewInstance(newList)
    }


    /**
     * Null until a row is tapped; a later list from selectPayTypeResult does not reset it.
     */
    private var selectedPayType: PayType? = null

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(payReceiver)
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun selectPayTypeResult(success: Boolean, list: List<PayType>?, message: String) {
        if (success) {
            // On failure the current rows stay and only a toast is shown.
            adapterLazy.setNewInstance(list?.toMutableList())
        } else {
            showToast(message, 2)
        }
    }

    override fun requestPay(success: Boolean, pay: Pay?, message: String) {
        if (success) {
            if (pay == null) return
            // payType picks the channel: 0 is WeChat app pay, 1 is the Alipay helper, 2 means
            // already paid, 3 is a WeChat mini program, and 4 or 5 is a web page. Other values do
            // nothing.
            when (pay.payType) {
                0 -> {
                    //微信支付
                    val msgApi = WXAPIFactory.createWXAPI(activity, pay.appid)
                    val request = PayReq()
                    request.appId = pay.appid
                    request.partnerId = pay.partnerid
                    request.prepayId = pay.prepayid
                    request.nonceStr = pay.noncestr
                    request.timeStamp = pay.timestamp
                    request.packageValue = "Sign=WXPay"
                    request.sign = pay.sign
                    // Nothing here waits for the outcome; the activity closes on a "PaySuccess"
                    // broadcast with payCode 0 or on an intent with host "pay".
                    msgApi.sendReq(request)
                }
                1//自定义支付宝
                    -> {
                    val alipayPayHelper = AlipayPayHelper(activity)
                    alipayPayHelper.pay(pay.aliStr)
                }
                2 -> {
                    // The order is already settled, so the result is set and the activity closed
                    // only once the success banner is dismissed.
                    Sneaker.with(this).setTitle("支付成功").setOnSneakerDismissListener(object: OnSneakerDismissListener {
                        override fun onDismiss() {
                            setResult(200)
                            finish()
                        }
                    }).sneakSuccess()
                }
                3 -> {
                    //小程序
                    val msgApi = WXAPIFactory.createWXAPI(this, BaseApplication.wechatAppId)
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = pay.primeId  // 小程序原始id
                    req.path = pay.path            //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    if (BaseApplication.debugMode) {
                        req.miniprogramType = 2// 可选打开 开发版，体验版和正式版
                    } else {
                        req.miniprogramType = 0
                    }
                    msgApi.sendReq(req)
                }
                4, 5 -> {
                    alipayScanToApp(pay.path)
                    // Opens pay.path in the app's web view route under the title shown;
                    // subscribe() is what starts the navigation.
                    RxRouter.withApi(ServiceApi::class.java).goToWebViewPay(activity, "支付", pay.path).subscribe()
                }
                else -> {
                }
            }
        } else {
            showToast(message, 2)
        }
    }

    /**
     * Appends a query suffix to the QR link, URL-encodes it into an alipays startapp URL, then
     * encodes that URL again as the scheme parameter of an https link.
     */
    fun alipayScanToApp(qrurl: String): String {

        var qrurl = qrurl
        qrurl += "?_s=web-other"
        qrurl = URLEncoder.encode(qrurl)
        val url = "alipays://platformapi/startapp?saId=10000007&clientVersion=3.7.0.0718&qrcode=" + qrurl
        return "https://ds.alipay.com/?from=mobilecodec&scheme=" + URLEncoder.encode(url)
    }

    fun error(i: Int, msg: String) {
    }

    private val payReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing payCode extra gives -1 and a null intent gives null; only payCode 0 sets
            // result 200 and closes the activity, and any other code leaves it open.
            val payCode = intent?.getIntExtra("payCode", -1)
            if (payCode != null && payCode == 0) {
                setResult(200)
                finish()
            }
        }
    }
}
