/*
 * Lists the user's bound cars with pull-to-refresh and a retry path, loading through
 * CarPresenter2. Loading starts from initView, from the refresh listener and from onLoadRetry, and
 * each load ends in getCarListResult. That callback stops the refresh indicator and switches the
 * page to the loaded or failed state. Both the top bar's right action and the empty view's button
 * open the bind-car screen. On a 200 result the activity sets its own result to 200 and reloads,
 * so its caller can also see that a car was bound.
 */
package com.dortatia.mine.activity

import android.view.View
import android.widget.TextView
import com.dortatia.common.tools.onClick
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.WrapContentLinearLayoutManager
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.adapter.MyCarListAdapter
import com.dortatia.mine.module.MyCar
import com.dortatia.mine.presenter.CarPresenter2
import com.dortatia.mine.view.CarListView
import com.dortatia.routermodule.api.MineApi
import com.xiaojinzi.component.impl.RxRouter
import kotlinx.android.synthetic.main.layout_list.*

class MyCarActivity : BaseActivity(), CarListView {

    override fun getLayoutId() = R.layout.layout_list

    override fun statusWarpView(): View? = dw

    override fun onLoadRetry() {
        // Enters the loading state that getCarListResult leaves through showLoadSuccess or
        // showLoadFailed.
        showLoading()
        presenter.loadUserCars()
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        topbar.setTitle("我的车辆")

        topbar.setTexts("绑定车辆", TopBar.Pos.RIGHT)
        topbar.setTextColor(R.color.text_blue, TopBar.Pos.RIGHT)

        topbar.setOnTopBarClickListener { _, pos ->
            when (pos) {
                TopBar.Pos.LEFT -> finish()
                TopBar.Pos.RIGHT -> {
                    RxRouter.withApi(MineApi::class.java).goToBindCar(activity)?.subscribe { result, _ ->
                        run {
                            if (result?.resultCode == 200) {
                                // Forwards the bind outcome to whoever opened this activity.
                                setResult(200)
                                presenter.loadUserCars()
                            }
                        }
                    }
                }
            }
        }
        rv.layoutManager = WrapContentLinearLayoutManager(activity)
        dw.setOnRefreshListener {
            presenter.loadUserCars()
        }
        showLoading()
        presenter.loadUserCars()

        rv.adapter = adapter

        // Touching emptyView here inflates it against rv, so its text and button handler are set
        // before the adapter can ever show it.
        emptyView.findViewById<TextView>(R.id.tv_msg).text = "您还没有绑定车辆,快去绑定吧"
        val goBind = emptyView.findViewById<TextView>(R.id.tv_go)
        goBind.onClick {
            RxRouter.withApi(MineApi::class.java).goToBindCar(activity)?.subscribe { result, _ ->
                run {
                    if (result?.resultCode == 200) {
                        setResult(200)
                        presenter.loadUserCars()
                    }
                }
            }
        }
    }

    private val presenter by lazy {
        CarPresenter2().apply {
            attachView(this@MyCarActivity)
        }
    }
    private val adapter by lazy {
        MyCarListAdapter()
    }
    private val emptyView by lazy {
        val view = layoutInflater.inflate(R.layout.layout_empty_resources, rv, false)
        view
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun getCarListResult(success: Boolean, list: MutableList<MyCar>?, msg: String) {
        // Called before branching, so the pull-to-refresh indicator stops whether the load
        // succeeded or failed.
        dw.finishRefresh()
        if (success) {
            showLoadSuccess()
            // A null or empty list shows the bind prompt instead of an empty list.
            if (list.isNullOrEmpty()) {
                adapter.setEmptyView(emptyView)
            }
            adapter.setNewInstance(list)
        } else {
            showLoadFailed()
            showToast(msg, 2)
        }
    }

    override fun error(code: Int, msg: String) {
    }
}
