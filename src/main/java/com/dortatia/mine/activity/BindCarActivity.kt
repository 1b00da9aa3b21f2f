/*
 * Shows the user's cars in a checkable list and lets them bind or unbind the checked ones through
 * a presenter. initView wires the list, the pull-to-refresh and the footer buttons, then starts
 * the first load. The presenter answers through getCarListResult, bindCarsResult and
 * unBindCarsResult. After a successful bind or unbind the list is loaded again, so the screen is
 * rebuilt from the server's answer.
 */
package com.dortatia.mine.activity

import android.view.View
import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.dortatia.common.tools.click
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.WrapContentLinearLayoutManager
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.adapter.CarSelectAdapter
import com.dortatia.mine.module.MyCar
import com.dortatia.mine.presenter.CarPresenter
import com.dortatia.mine.view.CarBindView
import kotlinx.android.synthetic.main.layout_list.*

class BindCarActivity : BaseActivity(), CarBindView {
    // Built on first access, which also attaches this activity as the presenter's view, so the
    // first loadCars call is enough to wire the callbacks.
    private val presenter by lazy {
        CarPresenter().apply { attachView(this@BindCarActivity) }
    }
    private val adapter by lazy {
        CarSelectAdapter()
    }
    // Inflated with rv as parent only for layout params and not attached; it joins the adapter as
    // a footer after the first non-empty load.
    private val footView by lazy {
        layoutInflater.inflate(R.layout.layout_bind_foot, rv, false)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_list
    }

    override fun statusWarpView(): View {
        return dw
    }

    override fun onLoadRetry() {
        showLoading()
        presenter.loadCars()
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        topbar.title = "绑定车辆"
        topbar.setOnTopBarClickListener { _, pos ->
            if (pos == TopBar.Pos.LEFT) {
                finish()
            }
        }
        rv.adapter = adapter
        rv.layoutManager = WrapContentLinearLayoutManager(activity)
        // Toggle the checked state of the tapped car
        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, i: Int ->
            val car = adapter.data[i]
            car.isCheck = !car.isCheck
            // Writing the item back at the same index makes the adapter redraw that row with its
            // new check state.
            adapter.setData(i, car)
        }

        // Sends only checked cars whose appBindFlag is 0. For example, three checked cars with
        // flags 0, 1, 0 send two ids; with nothing matching, an empty list is still passed on.
        footView.findViewById<Button>(R.id.btn_bind).click {
            val list = adapter.data
            val ids = ArrayList<String>()
            list.forEach { car ->
                if (car.isCheck && car.appBindFlag == 0) {
                    ids.add(car.id)
                }
            }
            presenter.bindCars(ids)
        }
        // Mirrors the bind button but keeps checked cars whose appBindFlag is 1.
        footView.findViewById<Button>(R.id.btn_unBind).click {
            val list = adapter.data
            val ids = ArrayList<String>()
            list.forEach { car ->
                if (car.isCheck && car.appBindFlag == 1) {
                    ids.add(car.id)
                }
            }
            presenter.unBindCars(ids)
        }
        dw.setOnRefreshListener { _: RefreshLayout -> presenter.loadCars() }
        showLoading()
        presenter.loadCars()
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun error(code: Int, msg: String) {

    }

    // finishRefresh runs on both outcomes, so a pull-to-refresh spinner always stops.
    override fun getCarListResult(success: Boolean, list: MutableList<MyCar>?, msg: String) {
        dw.finishRefresh()
        if (success) {
            showLoadSuccess()
            if (list == null || list.isEmpty()) {
                adapter.setEmptyView(R.layout.layout_empty)
            } else {
                // Add the bind/unbind footer only once
                if (adapter.footerLayoutCount == 0) {
                    adapter.addFooterView(footView)
                }
            }
            // Runs for null and empty lists too, so old rows are replaced; a footer added earlier
            // stays after a later empty load.
            adapter.setNewInstance(list)
        } else {
            showLoadFailed()
            showToast(msg, 2)
        }
    }

    override fun bindCarsResult(b: Boolean, msg: String) {
        if (b) {
            // Stores result code 200 for the calling screen, then reloads so the bind flags match
            // the server.
            setResult(200)
            presenter.loadCars()
            showToast("绑定成功", 0)
        } else {
            showToast(msg, 2)
        }
    }

    override fun unBindCarsResult(b: Boolean, msg: String) {
        if (b) {
            setResult(200)
            presenter.loadCars()
            showToast("解绑成功", 0)
        } else {
            showToast(msg, 2)
        }
    }
}
