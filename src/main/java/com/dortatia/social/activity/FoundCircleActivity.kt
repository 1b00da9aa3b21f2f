/*
 * Shows a list of circles whose source depends on the integer "type" extra, and lets the user join
 * or leave a circle or open its overview page. Every load goes through the same four-way choice on
 * type, repeated in the first load, retry, pull-to-refresh, the return from the overview page and
 * a successful join action. The presenter reports back through findCircleResult, which fills the
 * adapter, and joinActionResult, which triggers a reload. The presenter is attached to this
 * activity on first use and detached in closeMvp.
 */
package com.dortatia.social.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.api.SocialApi
import com.dortatia.social.R
import com.dortatia.social.adapter.FoundCircleAdapter
import com.dortatia.social.entity.CircleTopEntity
import com.dortatia.social.entity.FindCircleEntity
import com.dortatia.social.presenter.CircleListPresenter
import com.dortatia.social.view.FindCircleView
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_found_circle.*

/**
 * 发现圈子
 */
class FoundCircleActivity : BaseActivity(), FindCircleView {
    // Read once from the intent; 1 and 3 pass the current area id from AreaProvider, 2 and 4 pass
    // null, and 1/2 call findCircle while 3/4 call loadMyCircles; any other value, or a missing
    // one, loads nothing.
    private val type: Int? by lazy { ParameterSupport.getInt(intent, "type")}
    override fun getLayoutId(): Int = R.layout.activity_found_circle
    override fun statusWarpView(): View = sl

    override fun onLoadRetry() {
        // Same dispatch as the first load, so a retry repeats exactly the request that failed.
        when (type) {
            1 -> presenter.findCircle(ServiceManager.get(AreaProvider::class.java)?.area?.areaId)
            2 -> presenter.findCircle(null)
            3 -> presenter.loadMyCircles(ServiceManager.get(AreaProvider::class.java)?.area?.areaId)
            4 -> presenter.loadMyCircles(null)
        }
    }

    override fun initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.titleColor)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .init()
        // Overwritten at once by the when below: types 1 and 2 keep "发现圈子", every other value,
        // including null, shows "更多圈子".
        topbar.setTitle("发现圈子")
        when (type) {
            1 -> topbar.setTitle("发现圈子")
            2 -> topbar.setTitle("发现圈子")
            else -> topbar.setTitle("更多圈子")
        }
        topbar.setOnTopBarClickListener { obj, pos ->
            if (pos == TopBar.Pos.LEFT) {
                finish()
            }
        }
        rv.adapter = adapter
        rv.layoutManager = LinearLayoutManager(getActivity())
        // The loading state stays up until findCircleResult switches it to success or failure;
        // with no valid type nothing is requested and it is never cleared.
        showLoading()
        when (type) {
            1 -> presenter.findCircle(ServiceManager.get(AreaProvider::class.java)?.area?.areaId)
            2 -> presenter.findCircle(null)
            3 -> presenter.loadMyCircles(ServiceManager.get(AreaProvider::class.java)?.area?.areaId)
            4 -> presenter.loadMyCircles(null)
        }


        // joinAction is called both ways; when joinFlag is 1 it only runs after the user confirms
        // the exit dialog, otherwise it runs at once.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (adapter.data[position].joinFlag == 1) {
                XPopup.Builder(getActivity())
                    .asConfirm("", "确认退出圈子？", "取消", "确定", {
                    presenter.joinAction(adapter.data[position].id)
                }, null,false, R.layout.dialog_tips)
                    .show();
            } else {
                presenter.joinAction(adapter.data[position].id)
            }
        }

        // The overview page receives headUrl, id and title as a JSON CircleTopEntity.
        adapter.setOnItemClickListener { _, view, position ->
            RxRouter.withApi(SocialApi::class.java)
                .goToCircleOverview(getActivity(), Gson().toJson(
                    CircleTopEntity(adapter.data[position].headUrl, adapter.data[position].id, adapter.data[position].title)))
                ?.subscribe { t, throwable ->
                    if(t?.resultCode == 300) when(type){
                        // Only a result code of 300 from the overview page reloads the list; any
                        // other code, or an error, leaves it unchanged.
                        1 -> presenter.findCircle(ServiceManager.get(AreaProvider::class.java)?.area?.areaId)
                        2 -> presenter.findCircle(null)
                        3 -> presenter.loadMyCircles(ServiceManager.get(AreaProvider::class.java)?.area?.areaId)
                        4 -> presenter.loadMyCircles(null)
                    }
                }
        }

        // Pull-to-refresh reuses the type dispatch; the spinner is stopped in findCircleResult.
        sl.setOnRefreshListener {
            when (type) {
                1 -> presenter.findCircle(ServiceManager.get(AreaProvider::class.java)?.area?.areaId)
                2 -> presenter.findCircle(null)
                3 -> presenter.loadMyCircles(ServiceManager.get(AreaProvider::class.java)?.area?.areaId)
                4 -> presenter.loadMyCircles(null)
            }
        }
    }

    private val adapter: FoundCircleAdapter by lazy { FoundCircleAdapter() }
    // The lazy init attaches this activity as the view on first access, which happens in initView
    // before any request is made.
    private val presenter: CircleListPresenter by lazy { CircleListPresenter()
        .apply { attachView(this@FoundCircleActivity) } }


    // Detaches the view so later presenter callbacks are not sent to this finished activity.
    override fun closeMvp() {
        presenter.detachView()
    }

    override fun findCircleResult(
        success: Boolean,
        list: MutableList<FindCircleEntity>?,
        message: String
    ) {
        // Runs on both success and failure, so the refresh spinner never stays stuck.
        sl.finishRefresh()
        if (success) {
            showLoadSuccess()
            // Replaces the whole list rather than appending to it.
            adapter.setNewInstance(list)
        } else {
            showLoadFailed()
        }
    }

    override fun joinActionResult(success: Boolean, message: String) {
        if (success) {
            // Result 200 tells the caller that membership changed; the list is then reloaded so
            // joinFlag values are current.
            setResult(200)
            when(type){
                1 -> presenter.findCircle(ServiceManager.get(AreaProvider::class.java)?.area?.areaId)
                2 -> presenter.findCircle(null)
                3 -> presenter.loadMyCircles(ServiceManager.get(AreaProvider::class.java)?.area?.areaId)
                4 -> presenter.loadMyCircles(null)
            }
        } else {
            showToast(message, 2)
        }

    }

    override fun error(code: Int, msg: String) {
    }
}
