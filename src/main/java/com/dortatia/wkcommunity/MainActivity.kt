/*
 * Hosts the app's five bottom tabs and the Bluetooth door-opening flow. Each tab's fragment is
 * created on first selection and afterwards only shown or hidden, and the chosen index is saved
 * and restored across recreation. At setup it registers a local "scan" receiver, fetches a
 * once-a-day popup and checks the server for a newer app version. Door opening runs in this order:
 * location permission, a Bluetooth scan, an optional server lookup to pick among several locks, a
 * server request for the lock's credentials, the SDK open call, then a server record of the
 * attempt. One shared loading popup stays visible across these steps.
 */
package com.dortatia.wkcommunity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentTransaction
import city.worke.com.wokecity.R
import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.tools.ViewClickUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.intelligoo.sdk.LibDevModel
import com.intelligoo.sdk.ScanCallback
import com.king.app.dialog.AppDialog
import com.king.app.dialog.AppDialogConfig
import com.king.app.updater.AppUpdater
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.base.BaseFragment
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.common.tools.Logger
import com.dortatia.common.tools.MiscUtils
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.dialog.ImageDialog
import com.dortatia.community.fragment.CommunityHybridFragment
import com.dortatia.community.module.DoorLock
import com.dortatia.community.module.OpenDoor
import com.dortatia.community.module.PopWinEntity
import com.dortatia.mall.fragment.MallFragment
import com.dortatia.message.fragment.MessageFragment
import com.dortatia.mine.MineFragment2
import com.dortatia.mine.MineFragment4
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.module.AppVersionEntity
import com.dortatia.routermodule.AreaProvider
import com.dortatia.social.fragment.SocialHomeFragment
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.android.synthetic.main.activity_main.*
import java.util.ArrayList
import java.util.Calendar

class MainActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_main

    /**
     * The tab index is restored before super.onCreate, so it is already set if the base class
     * calls initView from there. It falls back to 0 when there is no saved state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        currentTabIndex = savedInstanceState?.getInt("currTabIndex", 0) ?: 0
        super.onCreate(savedInstanceState)
    }

    override fun closeMvp() {

    }

    override fun statusWarpView(): View {
        TODO("not implemented")
    }

    override fun onLoadRetry() {
        TODO("not implemented")
    }

    fun error(code: Int, msg: String) {

    }

    /**
     * These fields stay null until their tab is first selected or a fragment with the matching tag
     * is found after recreation. hideAllFragments and selectTab treat null as "not added yet".
     */
    private var communityFragment: CommunityHybridFragment ?= null
    private var mallFragment: MallFragment ?= null
    private var messageFragment: MessageFragment ?= null
    private var mineFragment : BaseFragment ?= null
    private var socialFragment: SocialHomeFragment? = null

    /**
     * Holds a value from 0 to 4, one per tab (see selectTab). It is written on every tab switch
     * and saved in onSaveInstanceState under "currTabIndex".
     */
    private var currentTabIndex = 0
    override fun initView() {
        if ("city.worke.com.wokecity".contains("jygcommunity")) {
            ll_home.visibility = View.GONE
            ll_mall.visibility = View.GONE
        }

        // After recreation the FragmentManager already holds the earlier fragments, so they are
        // found again by tag here. Otherwise selectTab would add a second copy of each. These tags
        // must match the ones used in selectTab.
        communityFragment = supportFragmentManager.findFragmentByTag("community") as? CommunityHybridFragment
        socialFragment = supportFragmentManager.findFragmentByTag("social") as? SocialHomeFragment
        messageFragment = supportFragmentManager.findFragmentByTag("service") as? MessageFragment
        mallFragment = supportFragmentManager.findFragmentByTag("mall") as? MallFragment
        mineFragment = supportFragmentManager.findFragmentByTag("mine") as? BaseFragment
        // This runs after the lookups above so that a restored tab reuses its existing fragment.
        selectTab(currentTabIndex)
        ViewClickUtils.onClick(ll_one) { selectTab(0) }
        ViewClickUtils.onClick(ll_home) { selectTab(1) }
        ViewClickUtils.onClick(ll_service) { selectTab(2) }
        ViewClickUtils.onClick(ll_mall) { selectTab(3) }
        ViewClickUtils.onClick(ll_mine) { selectTab(4) }
        // The add button and the "scan" broadcast both lead into the same permission-then-scan
        // flow.
        ViewClickUtils.onClick(rbAdd) {
            requestLocationPermission()
        }
        initExtraViews()
        val intentFilter = IntentFilter()
        intentFilter.addAction("scan")
        // RECEIVER_NOT_EXPORTED exists only from API 33, so older versions use the plain overload.
        // This receiver is unregistered in onDestroy.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(scanReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        else registerReceiver(scanReceiver, intentFilter)

        showDailyPopup()

        // 检查版本
        val version = MiscUtils.getVersionCode(activity).toString()
        val api = UserApiCaller.instance.getApi()
        // The observer's success and error callbacks are set up before subscribe, and
        // afterSubscribe is called last. Every request in this class follows that same order.
        val versionObservable = api.getAppVersion().compose(BaseResponseRx.validateToMain())
        val versionObserver = CallbackObserver<AppVersionEntity>()
        versionObserver.success {
            // Both values are compared as integers. For example, a server version of 12 against an
            // installed versionCode of 11 shows the dialog, while 11 against 11 shows nothing.
            if (it.version.toInt() > version.toInt()) {
                val viewHolder = AppDialogConfig(activity)
                viewHolder.setTitle("升级")
                        .setOk("升级")
                        .setContent("有新的版本请尽快升级")
                        .setOnClickOk(View.OnClickListener { _ ->
                            AppUpdater.Builder()
                                    .setUrl(it.url)
                                    .build(activity)
                                    .start()
                            AppDialog.INSTANCE.dismissDialog()
                        })
                AppDialog.INSTANCE.showDialog(activity, viewHolder)
            }
        }
        // If the version check fails, nothing is shown to the user.
        versionObserver.error { }
        versionObservable.subscribe(versionObserver)
        versionObserver.afterSubscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registerReceiver call in initView.
        unregisterReceiver(scanReceiver)
    }

    private fun initExtraViews() {
    }

    /**
     * This receiver reacts only to the "scan" action. Any other intent that reaches it is ignored.
     */
    private val scanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent?.action == "scan") {
                requestLocationPermission()
            }
        }

    }

    /**
     * A single popup instance is built on first use and reused by every show and dismiss during
     * the scan and open steps. That is why each exit path dismisses this same object.
     */
    private val scanDialogLazy: BasePopupView by lazy {
        XPopup.Builder(activity)
            .asCustom(ScanDoorDialog(activity))
    }

    fun getLoadingPopup(): BasePopupView {
        return scanDialogLazy
    }

    /**
     * The scan starts only when both coarse and fine location are granted.
     */
    private fun requestLocationPermission() {
        XXPermissions.with(activity)
            .permission(
                listOf(
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION"
                )
            )
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, isAll: Boolean) {
                    // With a partial grant (isAll false), nothing happens and no scan is started.
                    if (!isAll) {
                        return
                    }
                    scanDoor()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // A plain denial is silent. Only a permanent denial shows a confirm dialog,
                    // whose OK opens the permission settings screen through XXPermissions.
                    if (doNotAskAgain) {
                        XPopup.Builder(activity)
                            .asConfirm("提示", "拒绝权限会导致蓝牙开门功能不可用") {
                                XXPermissions.startPermissionActivity(activity)
                            }
                            .show()
                    }
                }

            })
    }

    private fun showDailyPopup() {
        val api = CommunityCaller.instance.getApi()
        // The area id is null when AreaProvider is not available or has no area. In that case null
        // is passed on to getPopWindow.
        val popWinObservable = api.getPopWindow(ServiceManager.get(AreaProvider::class.java)?.getArea()?.areaId)
                .compose(BaseResponseRx.validateToMain())
        val popWinObserver = CallbackObserver<PopWinEntity>()
        popWinObserver.success {
            val calendar = Calendar.getInstance()
            val currentYear = calendar.get(Calendar.YEAR)
            // Calendar.MONTH counts from 0, so 1 is added. The day string has no zero padding, so
            // the fifth day of the third month ends in "-3-5". The stored value is compared in
            // this same format.
            val currentMonth = calendar.get(Calendar.MONTH) + 1
            val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
            val date = PreferenceStore.session.popWinDate()
            val timeStr = "$currentYear-$currentMonth-$currentDay"
            // The popup shows at most once per calendar day. An empty stored date (first run) and
            // a date different from today both lead to the same action: save today, then show an
            // ImageDialog with the fetched entity.
            if (!TextUtils.isEmpty(date)) {
                if (!date.equals(timeStr)) {
                    // Today is saved before the dialog is shown, so reopening the activity on the
                    // same day skips the popup even if the dialog was dismissed at once.
                    PreferenceStore.session.savePopWinDate("$currentYear-$currentMonth-$currentDay")
                    XPopup.Builder(activity)
                            .dismissOnTouchOutside(true)
                            .asCustom(ImageDialog(activity, it))
                            .show()
                }
            } else {
                PreferenceStore.session.savePopWinDate("$currentYear-$currentMonth-$currentDay")
                XPopup.Builder(activity)
                        .dismissOnTouchOutside(true)
                        .asCustom(ImageDialog(activity, it))
                        .show()
            }

        }
        // If fetching the popup fails, no dialog appears and the stored date is left unchanged.
        popWinObserver.error { }
        popWinObservable.subscribe(popWinObserver)
        popWinObserver.afterSubscribe()


    }

    /**
     * This shows the shared loading popup, then asks LibDevModel to scan. Every path through the
     * callbacks below either dismisses the popup or hands off to openDoor, which dismisses it.
     */
    fun scanDoor() {
        getLoadingPopup().show()

        LibDevModel.scanDevice(activity, false, 1 * 1000, object : ScanCallback {

            // This callback only logs a non-null errorCode. It does not dismiss the loading popup.
            override fun onScanResultAtOnce(errorCode: String?, code: Int) {
                errorCode?.let { Logger.instance.d(it) }
            }

            override fun onScanResult(
                macList: ArrayList<String>?,
                macNames: ArrayList<Int>?
            ) {
                // A null or empty result shows a toast and ends the flow.
                if (macList.isNullOrEmpty()) {
                    showToast("匹配不到门禁，尝试靠近点再试一次", 2)
                    getLoadingPopup().dismiss()
                    return
                }
                if (macList.size == 1) {
                    // With exactly one result, the scanned string is passed straight to openDoor
                    // as the sn. No server lookup is made.
                    openDoor(macList[0])
                } else if (macList.size > 1) {
                    val api = CommunityCaller.instance.getApi()
                    // The list is sent in ArrayList.toString form, so two results become "[m1,
                    // m2]".
                    val lockObservable = api.getDoorLockNames(macList.toString())
                        .compose(BaseResponseRx.validateToMain())
                    val lockObserver = CallbackObserver<List<DoorLock>>()
                    lockObserver.success { locks ->
                        getLoadingPopup().dismiss()

                        // names keeps the order of locks, so the position the user picks indexes
                        // locks directly.
                        val names = locks.map { it.doorlockname }.toTypedArray()
                        XPopup.Builder(activity)
                            .asCenterList(
                                "请选择门锁", names
                            ) { position, _ ->
                                getLoadingPopup().show()
                                // In this path, openDoor receives the server's doorlocksn rather
                                // than the scanned string.
                                openDoor(locks[position].doorlocksn)
                            }
                            .show()
                    }
                    // If the name lookup fails, the popup closes and the handled error message is
                    // shown as a toast.
                    lockObserver.error {
                        getLoadingPopup().dismiss()
                        showToast(ErrorHandler.handle(it).errorMsg, 2)
                    }
                    lockObservable.subscribe(lockObserver)
                    lockObserver.afterSubscribe()
                }

            }
        })
    }

    /**
     * This fetches the lock's credentials by sn and area id, then opens the lock through the SDK
     * with them.
     */
    private fun openDoor(sn: String) {
        val areaId = ServiceManager.get(AreaProvider::class.java)?.getArea()?.areaId
        val api = CommunityCaller.instance.getApi()
        val doorObservable = api.getDoorLock(sn, areaId).compose(BaseResponseRx.validateToMain())
        val doorObserver = CallbackObserver<OpenDoor>()
        doorObserver.success { door ->
            val para = LibDevModel()


            para.devSn = door.doorlocksn
            para.devMac = door.doorlockmac
            // doorlocktype comes from the server and is parsed to Int before being given to the
            // SDK.
            para.devType = door.doorlocktype.toInt()
            para.eKey = door.doorlockekey
            // The callback's action is logged. Any non-zero action shows the "open failed" toast.
            val result = LibDevModel.openDoor(
                activity,
                para
            ) { action, data ->
                Logger.instance.d(action)
                // The loading popup is dismissed here on both success and failure, since this
                // callback is the end of the flow.
                getLoadingPopup().dismiss()
                if (action != 0) {
                    showToast("开门失败", 2)
                }
                // An open record is sent on every callback, whatever the action was. Both outcomes
                // of that request are ignored.
                val innerApi = CommunityCaller.instance.getApi()
                val recordObservable = innerApi.addOpenDoorRecord(
                    door.doorlocksn,
                    door.kind,
                    areaId
                ).compose(BaseResponseRx.validateToMain())
                val recordObserver = CallbackObserver<String>()
                recordObserver.success { }
                recordObserver.error { }
                recordObservable.subscribe(recordObserver)
                recordObserver.afterSubscribe()
            }
            // This logs the value returned directly by openDoor. The callback above reports the
            // actual result of the attempt.
            Logger.instance.d(result)
        }
        // If the credential request fails, the popup closes and the handled error message is shown
        // as a toast, and no open is attempted.
        doorObserver.error {
            getLoadingPopup().dismiss()
            showToast(ErrorHandler.handle(it).errorMsg, 2)
        }
        doorObservable.subscribe(doorObserver)
        doorObserver.afterSubscribe()

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This key must match the one read in onCreate.
        outState.putInt("currTabIndex",currentTabIndex)
    }

    /**
     * Tab indexes map as follows: 0 is the community page, 1 social, 2 messages, 3 mall and 4
     * mine. All five icons are reset each time, and only the selected one gets its highlighted
     * image.
     */
    private fun selectTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()

        // Hiding every added fragment first leaves only the selected one visible once the
        // transaction commits.
        hideAllFragments(transaction)

        if (index == 0) {
            iv_one.setImageResource(R.mipmap.icon_home_y)
            iv_home.setImageResource(R.mipmap.icon_community_s)
            iv_service.setImageResource(R.mipmap.icon_messages_s)
            iv_mall.setImageResource(R.mipmap.icon_shopping_s)
            iv_mine.setImageResource(R.mipmap.icon_personal_center_s)
            // transaction.show returns the transaction, which is never null. So this expression is
            // null only when the fragment field is null, and then the fragment is created and
            // added under its tag.
            if (communityFragment?.let { transaction.show(it) } == null) {
                communityFragment = CommunityHybridFragment.newInstance(Bundle()).also {
                    transaction.add(R.id.fl, it, "community")
                }
            }

        } else if (index == 1) { //社区
            iv_one.setImageResource(R.mipmap.icon_home_s)
            iv_home.setImageResource(R.mipmap.icon_community_y)
            iv_service.setImageResource(R.mipmap.icon_messages_s)
            iv_mall.setImageResource(R.mipmap.icon_shopping_s)
            iv_mine.setImageResource(R.mipmap.icon_personal_center_s)
            if (socialFragment?.let { transaction.show(it) } == null) {
                socialFragment = SocialHomeFragment.newInstance(Bundle()).also {
                    transaction.add(R.id.fl, it, "social")
                }
            }

        } else if (index == 2) { // 消息
            iv_one.setImageResource(R.mipmap.icon_home_s)
            iv_home.setImageResource(R.mipmap.icon_community_s)
            iv_service.setImageResource(R.mipmap.icon_messages_y)
            iv_mall.setImageResource(R.mipmap.icon_shopping_s)
            iv_mine.setImageResource(R.mipmap.icon_personal_center_s)
            if (messageFragment?.let { transaction.show(it) } == null) {
                messageFragment = MessageFragment.newInstance(Bundle()).also {
                    // The message fragment uses the tag "service", matching the lookup in
                    // initView.
                    transaction.add(R.id.fl, it, "service")
                }
            }

        } else if (index == 3) {// 商城
            iv_one.setImageResource(R.mipmap.icon_home_s)
            iv_home.setImageResource(R.mipmap.icon_community_s)
            iv_service.setImageResource(R.mipmap.icon_messages_s)
            iv_mall.setImageResource(R.mipmap.icon_shopping_y)
            iv_mine.setImageResource(R.mipmap.icon_personal_center_s)
            if (mallFragment?.let { transaction.show(it) } == null) {
                mallFragment = MallFragment.newInstance(Bundle()).also {
                    transaction.add(R.id.fl, it, "mall")
                }
            }

        } else if (index == 4) { // 我的
            iv_one.setImageResource(R.mipmap.icon_home_s)
            iv_home.setImageResource(R.mipmap.icon_community_s)
            iv_service.setImageResource(R.mipmap.icon_messages_s)
            iv_mall.setImageResource(R.mipmap.icon_shopping_s)
            iv_mine.setImageResource(R.mipmap.icon_personal_center_y)
            if (mineFragment?.let { transaction.show(it) } == null) {
                if ("city.worke.com.wokecity".contains("jygcommunity")) {
                    mineFragment = MineFragment2.newInstance(Bundle()).also {
                        transaction.add(R.id.fl, it, "mine")
                    }
                } else {
                    mineFragment = MineFragment4.newInstance(Bundle()).also {
                        transaction.add(R.id.fl, it, "mine")
                    }
                }
            }
        }

        // This is updated before the commit so that a save after this point stores the newly
        // selected tab.
        currentTabIndex = index

        // commitAllowingStateLoss does not throw when called after state has been saved. A switch
        // made in that window may be lost on recreation.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Fragments that were never added are still null and are skipped.
     */
    private fun hideAllFragments(transaction: FragmentTransaction) {
        socialFragment?.let { transaction.hide(it) }
        communityFragment?.let { transaction.hide(it) }
        mallFragment?.let { transaction.hide(it) }
        messageFragment?.let { transaction.hide(it) }
        mineFragment?.let {
            transaction.hide(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the community fragment receives forwarded activity results.
        communityFragment?.onActivityResult(requestCode, resultCode, data)
    }
}
