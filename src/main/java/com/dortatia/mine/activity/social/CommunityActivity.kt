/*
 * Shows a hub screen whose ten clickable rows, ll1 to ll10, each open another screen through
 * RxRouter API interfaces, after initView sets up the status bar and top bar. The area name label
 * is refreshed from the AreaProvider service on every resume rather than once. Rows ll6, ll7 and
 * ll8 listen for the opened screen's result, and when it returns code 200 they set this activity's
 * own result to 200, so whoever started this screen sees the change.
 */
package com.dortatia.mine.activity.social

import com.dortatia.common.tools.ViewClickUtils
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.api.CommunityApi
import com.dortatia.routermodule.api.MineApi
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.functions.BiConsumer
import kotlinx.android.synthetic.main.activity_community.*

class CommunityActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_community


    override fun statusWarpView() = v


    override fun onLoadRetry() {

    }

    override fun onResume() {
        super.onResume()
        // Read here rather than in initView, so a change of area made on another screen shows when
        // the user comes back. If the service or its area is missing, the chain yields null and
        // the label is cleared.
        tv_areaName.text = ServiceManager.get(AreaProvider::class.java)?.getArea()?.areaName
    }

    override fun initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.titleColor)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .init()


        topbar.setTitle("社区")
        // Only the left position closes the screen; taps on other top bar positions are ignored.
        topbar.setOnTopBarClickListener { v, pos ->
            if (pos == TopBar.Pos.LEFT) {
                finish()
            }
        }
        ViewClickUtils.setOnClickListener(ll1) {
            // Each route only runs once it is subscribed, so without subscribe() the click would
            // do nothing. ll1 and ll9 both open the same address list.
            RxRouter.withApi(MineApi::class.java)
                    .goToAddressList(activity)
                    ?.subscribe()
        }
        //付款记录
        ViewClickUtils.setOnClickListener(ll2) {
            RxRouter.withApi(CommunityApi::class.java)
                    .goToPaymentRecord(activity)
                    .subscribe()
        }
        //我的欠费
        ViewClickUtils.setOnClickListener(ll3) {
            RxRouter.withApi(CommunityApi::class.java)
                    .goToCommunityPayActivity(activity,1,1,"我的欠费")
                    .subscribe()
        }
        //二维码开门
        ViewClickUtils.setOnClickListener(ll4) {
            RxRouter.withApi(CommunityApi::class.java)
                    .goToQrcodeDoor(activity)
                    .subscribe()
        }
        ViewClickUtils.setOnClickListener(ll5) {
            RxRouter.withApi(MineApi::class.java)
                    .goToFace(activity)
                    .subscribe()
        }
        ViewClickUtils.setOnClickListener(ll6) {
            RxRouter.withApi(MineApi::class.java)
                    .goToHouseList(activity)
                    ?.subscribe(BiConsumer<ActivityResult, Throwable> { t1, _ ->
                        if (t1 != null && t1.resultCode == 200) {
                            setResult(200)
                        }
                    })
        }
        ViewClickUtils.setOnClickListener(ll7) {
            RxRouter.withApi(MineApi::class.java)
                    .goToCarParkList(activity)
                    ?.subscribe(BiConsumer<ActivityResult, Throwable> { t1, _ ->
                        if (t1 != null && t1.resultCode == 200) {
                            setResult(200)
                        }
                    })
        }
        ViewClickUtils.setOnClickListener(ll8) {
            RxRouter.withApi(MineApi::class.java)
                    .goToCarList(activity)
                    ?.subscribe(BiConsumer<ActivityResult, Throwable> { t1, _ ->
                        if (t1 != null && t1.resultCode == 200) {
                            setResult(200)
                        }
                    })

        }
        ViewClickUtils.setOnClickListener(ll9) {
            RxRouter.withApi(MineApi::class.java)
                    .goToAddressList(activity)
                    ?.subscribe()
        }

        ViewClickUtils.setOnClickListener(ll10) {
            RxRouter.withApi(MineApi::class.java)
                    .addFriends(activity)
                    .subscribe()
        }
    }


    override fun closeMvp() {
    }

    fun error(code: Int, msg: String) {

    }

}
