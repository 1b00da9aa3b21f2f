/*
 * Shows the user's houses in a pull-to-refresh list and lets them tick houses to bind to the app
 * or unbind from it. The activity drives a HousePresenter: initView starts the first load and
 * wires the bind and unbind buttons in the list footer. The presenter answers through
 * getHouseListResult, binHouseResult and unBindHouseResult. After each successful bind or unbind,
 * the activity sets result code 200 and reloads the list. The selection state lives only in the
 * isCheck flag of the HouseBean items held by the adapter.
 */
package com.dortatia.mine.activity

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.common.tools.click
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.WrapContentLinearLayoutManager
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.adapter.HouseBindAdapter2
import com.dortatia.mine.module.BindHouse
import com.dortatia.mine.module.HouseBean
import com.dortatia.mine.presenter.HousePresenter
import com.dortatia.mine.view.HouseBindView
import com.dortatia.routermodule.LoginRouterService
import com.xiaojinzi.component.impl.service.ServiceManager
import java.util.ArrayList

/**
 * Description：绑定房屋
 */
class BindHouseActivity : BaseActivity(), HouseBindView {

    /**
     * The presenter attaches this activity as its view when first used, so the first loadHouses
     * call creates and attaches it; closeMvp detaches it.
     */
    private val presenter: HousePresenter by lazy { HousePresenter().apply { attachView(this@BindHouseActivity) } }
    private val adapter: HouseBindAdapter2 by lazy { HouseBindAdapter2() }
    /**
     * The footer is inflated with the list as its parent for layout params but is not attached
     * there; it only joins the adapter once a non-empty house list arrives.
     */
    private val footView: View by lazy {
        layoutInflater.inflate(
            R.layout.layout_bind_foot,
            findViewById<RecyclerView>(R.id.rv),
            false
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_list
    }

    override fun statusWarpView(): View = findViewById(R.id.dw)

    override fun onLoadRetry() {
        showLoading()
        presenter.loadHouses()
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        val topBar: TopBar = findViewById(R.id.topbar)
        topBar.title = "绑定房屋"
        topBar.setOnTopBarClickListener { _, pos ->
            when (pos) {
                TopBar.Pos.LEFT -> {
                    finish()
                }
                else -> {}
            }
        }
        showLoading()
        presenter.loadHouses()
        this.findViewById<RecyclerView>(R.id.rv).layoutManager =
            WrapContentLinearLayoutManager(activity)
        this.findViewById<RecyclerView>(R.id.rv).adapter = adapter
        // A tap flips the row's isCheck flag and rebinds only that position, so the check mark
        // redraws without reloading the list.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position] as HouseBean
            item.isCheck = !item.isCheck
            adapter.setData(position, item)
        }

        val bindBtn = footView.findViewById<Button>(R.id.btn_bind)
        // Gathers checked houses whose appBindFlag is 0, keeping the id and houseId lists parallel
        // by index; for example, three checked rows with flags 0, 1 and 0 send two entries each.
        bindBtn.click {
            val list = ArrayList<String>()
            val houseId = ArrayList<String>()
            adapter.data.forEach {
                if (it.isCheck && it.appBindFlag == 0) {
                    list.add(it.id)
                    houseId.add(it.houseId)
                }
            }
            presenter.bindHouses(list, houseId)
        }
        val unBindBtn = footView.findViewById<Button>(R.id.btn_unBind)
        // This mirrors the bind button but takes checked rows whose appBindFlag is 1.
        unBindBtn.click {
            val list = ArrayList<String>()
            val houseId = ArrayList<String>()
            adapter.data.forEach {
                if (it.isCheck && it.appBindFlag == 1) {
                    list.add(it.id)
                    houseId.add(it.houseId)
                }
            }
            presenter.unBindHouses(list,houseId)
        }
        // Pull-to-refresh only reloads; getHouseListResult stops the refresh animation on both
        // success and failure.
        this.findViewById<SmartRefreshLayout>(R.id.dw).setOnRefreshListener {
            presenter.loadHouses()
        }
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun getHouseListResult(success: Boolean, houses: MutableList<HouseBean>?, msg: String) {
        this.findViewById<SmartRefreshLayout>(R.id.dw).finishRefresh()
        if (success) {
            showLoadSuccess()
            // A null or empty result shows the empty layout; the footer is added only when houses
            // exist and no footer is attached yet, so repeated reloads never stack footers.
            if (houses == null || houses.isEmpty()) {
                adapter.setEmptyView(R.layout.layout_empty)
            } else if (adapter.footerLayoutCount == 0) {
                adapter.addFooterView(footView)
            }
            adapter.setNewInstance(houses)
        } else {
            showLoadFailed()
            showToast(msg, 2)
        }
    }

    override fun binHouseResult(success: Boolean, house: BindHouse?, msg: String) {
        if (success) {
            // On success, the returned xMId and appaccountpwd go to the login router service; if
            // no such service is registered, the safe call skips the login step.
            ServiceManager.get(LoginRouterService::class.java)?.loginCall(
                activity,
                1,
                house?.xMId,
                house?.appaccountpwd
            )
            setResult(200)
            presenter.loadHouses()
            showToast("绑定成功", 0)
        } else {
            showToast(msg, 2)
        }
    }

    override fun unBindHouseResult(success: Boolean, msg: String) {
        if(success){
            setResult(200)
            presenter.loadHouses()
            showToast("解绑成功", 0)
        }else{
            showToast(msg, 2)
        }
    }

    /**
     * Errors reported through this callback are ignored here; list failures arrive through
     * getHouseListResult instead.
     */
    override fun error(code: Int, msg: String) {
    }
}
