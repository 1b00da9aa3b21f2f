/*
 * Builds the account page: a header with the user's profile and counts above a fixed menu list,
 * where a tapped entry opens a screen chosen by its position. Profile data comes from
 * UserInfoPresenter2, which calls back into getUserInfoResult or getLoadingPopup; both stop the
 * pull-to-refresh spinner and rewrite the header and the first menu entry. The area entry is also
 * refreshed from PreferenceStore's session: an "area" broadcast sets a flag, and the next
 * onVisible rereads the area and reloads the profile. Child screens that return result code 200
 * trigger a profile reload.
 */
package com.dortatia.mine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dortatia.common.tools.click
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tencent.bugly.beta.Beta
import com.dortatia.common.base.BaseFragment
import com.dortatia.common.tools.DensityUtils
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.common.tools.loadAvatar
import com.dortatia.common_ui.WrapContentLinearLayoutManager
import com.dortatia.mine.adapter.MenuItemAdapter
import com.dortatia.mine.module.MenuItemBean
import com.dortatia.mine.module.UserInfo
import com.dortatia.mine.presenter.UserInfoPresenter2
import com.dortatia.mine.view.UserInfoView
import com.dortatia.routermodule.api.CommunityApi
import com.dortatia.routermodule.api.LoginApi
import com.dortatia.routermodule.api.MineApi
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.RxRouter
import kotlinx.android.synthetic.main.fragment_mine.*
import kotlinx.android.synthetic.main.layout_mine_head.view.*

class MineFragment3 : BaseFragment(), UserInfoView {

    // Only areaReceiver sets this and only updateAreaInfo clears it, so several broadcasts in a
    // row still lead to a single refresh on the next onVisible.
    private var needsRefresh: Boolean = false

    // An "area" broadcast marks the area entry as stale until the page is shown again
    private val areaReceiver = object : BroadcastReceiver() {
        // Only sets the flag and touches no views, so it is harmless while the fragment is hidden.
        override fun onReceive(context: Context?, intent: Intent?) {
            needsRefresh = true
        }
    }

    companion object {
        /**
         * The caller's bundle is copied into a new one, so later puts into the caller's bundle do
         * not change this fragment's arguments.
         */
        fun newInstance(bundle: Bundle): MineFragment3 {
            val args = Bundle()
            args.putAll(bundle)
            val fragment = MineFragment3()
            fragment.arguments = args
            return fragment
        }
    }

    // Each time the page becomes visible, any pending area change is applied.
    override fun onVisible() {
        super.onVisible()
        updateAreaInfo()
    }

    private fun updateAreaInfo() {
        if (needsRefresh) {
            needsRefresh = false
            val area = PreferenceStore.session.currentArea()
            // Entry 0 is the area entry, added first in initView. Both data[0] and setData(0, …)
            // use indices into the data list, not counting the header.
            val menuItemBean = adapter.data[0]
            // With no stored area the entry shows an empty value.
            menuItemBean.info = area?.areaName?.toString() ?: ""
            adapter.setData(0, menuItemBean)
            // Reloading makes getUserInfoResult replace entry 0 again, this time with the server's
            // areaName.
            presenter.loadUserInfo()
        }
    }

    override fun getLayoutId() = R.layout.fragment_mine

    // Lazy creation means the presenter is built and attached on first use, which is the
    // loadUserInfo call in initView. releaseView detaches it.
    private val presenter: UserInfoPresenter2 by lazy {
        UserInfoPresenter2().apply {
            attachView(this@MineFragment3)
        }
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.titleColor)
                .init()
    }

    // The order of the entries matters, because onItemClick dispatches by position (0 to 14).
    // Entries 0, 5 and 10 get 5 dp converted to pixels as their last argument, and the rest get 1.
    override fun initView() {
        ImmersionBar.setTitleBar(this, view)
        val menuData = ArrayList<MenuItemBean>()
        menuData.add(MenuItemBean(R.mipmap.icon_area, "我的小区", "", DensityUtils.dip2px(hostActivity, 5).toInt()))
        menuData.add(MenuItemBean(R.mipmap.icon_payment_record, "缴费记录", "", 1))
        menuData.add(MenuItemBean(R.mipmap.icon_arrears_inquiry, "欠费查询", "", 1))
        menuData.add(MenuItemBean(R.mipmap.icon_qrcode_door, "二维码开门", "", 1))
        menuData.add(MenuItemBean(R.mipmap.icon_face, "Face ID门禁人脸识别", "", 1))
        menuData.add(MenuItemBean(R.mipmap.icon_house, "我的房屋", "", DensityUtils.dip2px(hostActivity, 5).toInt()))
        menuData.add(MenuItemBean(R.mipmap.icon_car_parking, "我的车位", "", 1))
        menuData.add(MenuItemBean(R.mipmap.icon_car, "我的车辆", "", 1))
        menuData.add(MenuItemBean(R.mipmap.icon_address, "地址管理", "", 1))
        menuData.add(MenuItemBean(R.mipmap.icon_message, "我的消息", "", 1))
        menuData.add(MenuItemBean(R.mipmap.icon_add_friend, "邀请好友", "", DensityUtils.dip2px(hostActivity, 5).toInt()))
        menuData.add(MenuItemBean(R.mipmap.icon_feedback, "意见反馈", "", 1))
        menuData.add(MenuItemBean(R.mipmap.icon_about_us, "关于我们", "", 1))
        menuData.add(MenuItemBean(R.mipmap.icon_payment_record, "隐私政策", "", 1))
        menuData.add(MenuItemBean(R.mipmap.icon_update, "检查更新", "当前版本" + hostActivity.packageManager.getPackageInfo("city.worke.com.wokecity", 0).versionName, 1))
        rv.layoutManager = WrapContentLinearLayoutManager(hostActivity)
        adapter.setNewInstance(menuData)
        // The header is reached through headViewProvider rather than the adapter. Its position
        // does not shift the data indices used elsewhere.
        adapter.addHeaderView(headViewProvider)
        adapter.animationEnable = true
        rv.adapter = adapter
        // The first load; its outcome arrives in getUserInfoResult or getLoadingPopup.
        presenter.loadUserInfo()
        // A pull just reloads the profile. Both presenter callbacks call sr.finishRefresh, which
        // ends the spinner whether the load succeeds or not.
        sr.setOnRefreshListener { reloadOnRefresh(it) }
        adapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        // The three header shortcuts open the same screens as menu entries 5, 6 and 7 and share
        // their result handlers.
        headViewProvider.ll_house.click {
            RxRouter.withApi(MineApi::class.java)
                    .goToHouseList(hostActivity)
                    ?.subscribe { result, throwable -> onHouseResult(result, throwable) }
        }
        headViewProvider.ll_carpark.click {
            RxRouter.withApi(MineApi::class.java)
                    .goToCarParkList(hostActivity)
                    ?.subscribe { result, throwable -> onCarParkResult(result, throwable) }
        }
        headViewProvider.ll_car.click {
            RxRouter.withApi(MineApi::class.java)
                    .goToCarList(hostActivity)
                    ?.subscribe { result, throwable -> onCarResult(result, throwable) }
        }

        val filter = IntentFilter()
        filter.addAction("area")
        // The receiver is registered on the host activity, so broadcasts still arrive while this
        // fragment is hidden. onDestroy unregisters it.
        hostActivity.registerReceiver(areaReceiver, filter)
    }

    private fun reloadOnRefresh(it: RefreshLayout) {
        presenter.loadUserInfo()
    }

    private val adapter: MenuItemAdapter by lazy { MenuItemAdapter(ArrayList()) }
    // Inflating against rv gives the header its layout params without attaching it; addHeaderView
    // attaches it.
    private val headViewProvider: View by lazy { layoutInflater.inflate(R.layout.layout_mine_head, rv, false) }

    // The position counts data items only, so 0 is the area entry and 14 is the update entry,
    // matching the list order in initView.
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (position) {
            0 -> RxRouter.withApi(MineApi::class.java)
                    .goToSelectArea(hostActivity, 0)
                    ?.subscribe { result, throwable -> onAreaResult(result, throwable) }
            1 -> RxRouter.withApi(CommunityApi::class.java)
                    .goToPaymentRecord(hostActivity)
                    .subscribe()
            2 -> RxRouter.withApi(CommunityApi::class.java)
                    .goToCommunityPayActivity(hostActivity, 1, 1, "我的欠费")
                    .subscribe()
            3 -> RxRouter.withApi(CommunityApi::class.java)
                    .goToQrcodeDoor(hostActivity)
                    .subscribe()
            4 -> RxRouter.withApi(MineApi::class.java)
                    .goToFace(hostActivity)
                    .subscribe()
            5 -> RxRouter.withApi(MineApi::class.java)
                    .goToHouseList(hostActivity)
                    ?.subscribe { result, throwable -> onHouseResult(result, throwable) }
            6 -> RxRouter.withApi(MineApi::class.java)
                    .goToCarParkList(hostActivity)
                    ?.subscribe { result, throwable -> onCarParkResult(result, throwable) }
            7 -> RxRouter.withApi(MineApi::class.java)
                    .goToCarList(hostActivity)
                    ?.subscribe { result, throwable -> onCarResult(result, throwable) }
            8 -> RxRouter.withApi(MineApi::class.java)
                    .goToAddressList(hostActivity)
                    ?.subscribe()
            9 -> RxRouter.withApi(MineApi::class.java)
                    .goToMyMessage(hostActivity)
                    .subscribe()
            10 -> RxRouter.withApi(MineApi::class.java)
                    .addFriends(hostActivity)
                    .subscribe()
            11 -> RxRouter.withApi(MineApi::class.java)
                    .goToFeedback(hostActivity)
                    .subscribe()
            12 -> RxRouter.withApi(MineApi::class.java)
                    .goToInfo(hostActivity, "关于我们")
                    .subscribe()
            13 -> RxRouter.withApi(MineApi::class.java)
                    .goToInfo(hostActivity, "隐私政策")
                    .subscribe()
            // Shows a notice first, because Beta.checkUpgrade gives no direct feedback here.
            14 -> {
                showToast("检查升级中,如有新版本会自动提醒", 0)
                Beta.checkUpgrade()
            }
            else -> {
            }
        }
    }

    // The result and any error are ignored, and the area is reread from the session store. Closing
    // the selection screen without choosing therefore just rewrites the current value.
    private fun onAreaResult(result: ActivityResult?, throwable: Throwable?) {
        val area = PreferenceStore.session.currentArea()
        val menuItemBean = adapter.data[0]
        menuItemBean.info = area?.areaName?.toString() ?: ""
        adapter.setData(0, menuItemBean)
    }

    // Only result code 200 counts as a change. A null result or any other code leaves the header
    // as it is.
    private fun onHouseResult(result: ActivityResult?, throwable: Throwable?) {
        if (result != null && result.resultCode == 200) {
            presenter.loadUserInfo()
        }
    }

    private fun onCarParkResult(result: ActivityResult?, throwable: Throwable?) {
        if (result != null && result.resultCode == 200) {
            presenter.loadUserInfo()
        }
    }

    private fun onCarResult(result: ActivityResult?, throwable: Throwable?) {
        if (result != null && result.resultCode == 200) {
            presenter.loadUserInfo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hostActivity.unregisterReceiver(areaReceiver)
    }

    // Pairs with attachView in the presenter's lazy initializer.
    override fun releaseView() {
        presenter.detachView()
    }

    // On success with a non-null userInfo, entry 0 and every header field are filled from it, and
    // the settings icon opens the personal center. On failure, the settings icon opens phone login
    // instead. On success with a null userInfo, only the spinner stops; the header and the earlier
    // settings listener stay as they were.
    override fun getUserInfoResult(success: Boolean, userInfo: UserInfo?, info: String) {
        sr.finishRefresh()
        if (success) {
            userInfo?.also {
                adapter.setData(0, MenuItemBean(R.mipmap.icon_area, "我的小区", it.areaName, DensityUtils.dip2px(hostActivity, 5).toInt()))
                headViewProvider.tv_name.text = it.nickName
                headViewProvider.tv_house_num.text = it.houseCount
                headViewProvider.tv_car_num.text = it.carCount
                headViewProvider.tv_carPark_num.text = it.parkCount
                hostActivity.loadAvatar(headViewProvider.iv_head, it.headPic)
                // The listener is replaced on every successful load, so the JSON passed to the
                // personal center always comes from the latest userInfo. A 200 result from that
                // screen reloads the profile.
                headViewProvider.iv_setting.click {
                    RxRouter.withApi(MineApi::class.java).goToPersonalCenter(hostActivity, Gson().toJson(userInfo))
                            ?.subscribe { result, throwable ->
                                if (result != null && result.resultCode == 200) {
                                    presenter.loadUserInfo()
                                }
                            }
                }
            }
        } else {
            headViewProvider.iv_setting.click {
                RxRouter.withApi(LoginApi::class.java)
                        .goToLoginPhone(hostActivity)
                        ?.subscribe()
            }
        }
    }

    // Resets the page to an empty, signed-out look: the area entry and header texts are blanked,
    // the avatar is loaded from an empty path, and the settings icon is pointed at phone login.
    override fun getLoadingPopup() {
        sr.finishRefresh()
        adapter.setData(0, MenuItemBean(R.mipmap.icon_area, "我的小区", "", DensityUtils.dip2px(hostActivity, 5).toInt()))
        hostActivity.loadAvatar(headViewProvider.iv_head, "")
        headViewProvider.tv_car_num.text = ""
        headViewProvider.tv_house_num.text = ""
        headViewProvider.tv_name.text = ""
        headViewProvider.tv_carPark_num.text = ""
        headViewProvider.iv_setting.click {
            RxRouter.withApi(LoginApi::class.java)
                    .goToLoginPhone(hostActivity)
                    ?.subscribe()
        }
    }
}
