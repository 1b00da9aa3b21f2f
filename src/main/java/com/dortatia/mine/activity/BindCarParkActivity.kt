/*
 * Shows the user's parking spaces in a checkable list and lets them bind or unbind the checked
 * ones through a presenter. It follows the same flow as the car screen, but marks selection with
 * isCkeck and decides bind versus unbind by status. initView starts the first load before the
 * adapter is attached; the lazy adapter makes sure the result lands on the same instance. Results
 * come back through carParkListResult, bindCarParksResult and unBindCarParkResult, and each
 * successful change triggers a reload.
 */
package com.dortatia.mine.activity

import android.view.View
import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.tools.click
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.WrapContentLinearLayoutManager
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.adapter.CarParkSelectAdapter
import com.dortatia.mine.module.MyCarPark
import com.dortatia.mine.presenter.CarParkPresenter
import com.dortatia.mine.view.CarParkBindView
import kotlinx.android.synthetic.main.layout_list.*

class BindCarParkActivity : BaseActivity(), CarParkBindView {
    // Created lazily, and attaching the view here means loadCarParks in initView already has its
    // callbacks wired.
    private val presenter by lazy {
        CarParkPresenter().apply { attachView(this@BindCarParkActivity) }
    }
    private val adapter by lazy {
        CarParkSelectAdapter()
    }
    // Not attached at inflation; it becomes the adapter footer only after a non-empty list
    // arrives.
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
        presenter.loadCarParks()
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        topbar.title = "绑定车位"
        topbar.setOnTopBarClickListener { _: Any, pos: TopBar.Pos ->
            if (pos == TopBar.Pos.LEFT) {
                finish()
            }
        }
        // The load starts before rv gets its adapter, which is fine because results are only
        // applied when the presenter calls back.
        dw.setOnRefreshListener { presenter.loadCarParks() }
        showLoading()
        presenter.loadCarParks()
        rv.layoutManager = WrapContentLinearLayoutManager(activity)
        rv.adapter = adapter
        // Toggle the checked state of the tapped parking space
        adapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, i: Int ->
            val park = adapter.data[i]
            park.isCkeck = !park.isCkeck
            adapter.setData(i, park)
        }

        // Sends ids of checked spaces with status 0. For example, checked spaces with status 1 and
        // 0 yield one id.
        footView.findViewById<Button>(R.id.btn_bind).click {
            val list = adapter.data
            val ids = ArrayList<String>()
            list.forEach { car ->
                if (car.isCkeck && car.status == 0) {
                    ids.add(car.id)
                }
            }
            presenter.bindCarParks(ids)
        }
        // Sends ids of checked spaces with status 1; an empty selection still calls the presenter.
        footView.findViewById<Button>(R.id.btn_unBind).click {
            val list = adapter.data
            val ids = ArrayList<String>()
            list.forEach { car ->
                if (car.isCkeck && car.status == 1) {
                    ids.add(car.id)
                }
            }
            presenter.unBindCarParks(ids)
        }
    }

    override fun closeMvp() {
        presenter.detachView()
    }


    // Stops the refresh indicator first, whatever the outcome.
    override fun carParkListResult(success: Boolean, list: MutableList<MyCarPark>?, msg: String) {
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
            // A null or empty list still replaces the old rows, while a footer added earlier
            // remains.
            adapter.setNewInstance(list)
            showLoadSuccess()
        } else {
            showToast(msg, 2)
            showLoadFailed()
        }
    }

    override fun bindCarParksResult(b: Boolean, msg: String) {
        if (b) {
            // Result code 200 is kept for the caller when this screen finishes, and the reload
            // refreshes each space's status.
            setResult(200)
            presenter.loadCarParks()
            showToast("绑定成功", 0)
        } else {
            showToast(msg, 2)
        }
    }

    // Same handling as binding: on success it sets the result and reloads, and on failure it shows
    // the server message.
    override fun unBindCarParkResult(b: Boolean, msg: String) {
        if (b) {
            setResult(200)
            presenter.loadCarParks()
            showToast("解绑成功", 0)
        } else {
            showToast(msg, 2)
        }
    }

    override fun error(code: Int, msg: String) {
    }

}
