/*
 * Shows the user's car parks in a pull-to-refresh list, with a top-bar action and an empty-state
 * button that open the bind screen. Data comes from a presenter, which reports back through
 * userCarParkResult. The list reloads on start, on retry, on pull-to-refresh, and whenever the
 * bind screen returns result code 200. Returning from a detail screen does not reload; it patches
 * that one row in place. The presenter is attached to this activity on first access, and closeMvp
 * detaches it.
 */
package com.dortatia.mine.activity

import android.view.View
import android.widget.TextView
import com.dortatia.common.tools.click
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.WrapContentLinearLayoutManager
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.adapter.CarParkListAdapter
import com.dortatia.mine.module.MyCarPark
import com.dortatia.mine.presenter.CarParkPresenter2
import com.dortatia.mine.view.UserCarParkView
import com.dortatia.routermodule.api.MineApi
import com.xiaojinzi.component.impl.RxRouter
import kotlinx.android.synthetic.main.layout_list.*

class MyCarParkActivity : BaseActivity(), UserCarParkView {
    // Attaching inside lazy means the view is bound as soon as initView or onLoadRetry first
    // touches the presenter.
    private val presenter by lazy { CarParkPresenter2().apply { attachView(this@MyCarParkActivity) } }
    private val adapter by lazy { CarParkListAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.layout_list
    }

    override fun statusWarpView(): View = findViewById(R.id.dw)
    override fun onLoadRetry() {
        showLoading()
        presenter.loadUserCarParks()
    }

    // The RecyclerView is passed only so the root gets proper layout params; attachToRoot is false
    // so the adapter can own the view.
    private val emptyView by lazy {
        layoutInflater.inflate(
            R.layout.layout_empty_resources,
            findViewById(R.id.rv),
            false
        )
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        topbar.title = "我的车位"
        topbar.setTexts("绑定车位", TopBar.Pos.RIGHT)
        topbar.setTextColor(R.color.text_blue, TopBar.Pos.RIGHT)
        topbar.setOnTopBarClickListener { _, pos ->
            when (pos) {
                TopBar.Pos.LEFT -> {
                    this.finish()
                }
                TopBar.Pos.RIGHT -> {
                    RxRouter.withApi(MineApi::class.java).goToBinCarPark(activity)
                        ?.subscribe { result, e ->
                            if (result != null) {
                                if (result.resultCode == 200) {
                                    // Passes 200 back to whatever started this screen, so it can
                                    // tell that a car park was bound.
                                    setResult(200)
                                    presenter.loadUserCarParks()
                                }
                            }
                        }
                }
            }
        }
        rv.layoutManager = WrapContentLinearLayoutManager(activity)
        rv.adapter = adapter
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_details) {
                RxRouter.withApi(MineApi::class.java)
                    .goToCarParkDetail(activity, Gson().toJson(adapter.data[position]))
                    ?.subscribe { result, e ->
                        var type: Int? = null
                        if (result != null) {
                            // type stays null unless a result came back and yields an Intent; a
                            // missing reType extra reads as 0, not null.
                            type = result.intentWithResultCodeCheckAndGet(200)
                                ?.getIntExtra("reType", 0)
                        }

                        // position was captured at click time, so this indexes the row that opened
                        // the detail screen.
                        var carPar = adapter.data[position] as MyCarPark
                        if (type != null) {
                            //将返回的reType写回该条数据
                            carPar.sendFlag = type
                        }
                        // Runs even when type is null, which rebinds the row with its data
                        // unchanged.
                        this@MyCarParkActivity.adapter.setData(position, carPar)
                    }
            }
        }

        emptyView.findViewById<TextView>(R.id.tv_msg).text = "您还没有绑定车位,快去绑定吧"
        val tvGo = emptyView.findViewById<TextView>(R.id.tv_go)
        tvGo.click {
            RxRouter.withApi(MineApi::class.java).goToBinCarPark(activity)
                ?.subscribe { result, e ->
                    if (result != null) {
                        if (result.resultCode == 200) {
                            setResult(200)
                            presenter.loadUserCarParks()
                        }
                    }
                }
        }
        dw.setOnRefreshListener {
            presenter.loadUserCarParks()
        }
        showLoading()
        presenter.loadUserCarParks()
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun userCarParkResult(
        isSuccess: Boolean,
        carParks: MutableList<MyCarPark>?,
        msg: String
    ) {

        if (isSuccess) {
            showLoadSuccess()
            // The empty view is registered before the new list is bound, so an empty or null
            // result shows the bind prompt at once.
            if (carParks.isNullOrEmpty()) {
                adapter.setEmptyView(emptyView)
            }
            adapter.setNewInstance(carParks)
        } else {
            showLoadFailed()
            showToast(msg, 2)
        }
    }

    override fun error(code: Int, msg: String) {

    }

    override fun stopLoad() {
        super.stopLoad()
        // The pull-to-refresh indicator is stopped here, so the refresh gesture ends whenever the
        // base class stops loading.
        dw.finishRefresh()
    }
}
