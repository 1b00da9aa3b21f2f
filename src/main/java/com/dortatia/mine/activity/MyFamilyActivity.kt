/*
 * Lists the family members of one house in a pull-to-refresh list. The house is passed in as JSON
 * in the intent's "data" parameter. That parsed house is reused three ways: its houseId for every
 * load, the whole object re-serialized for the add screen, and its id for the detail screen. The
 * list reloads on start, on retry, on refresh, and when the add or detail screen returns 200. The
 * presenter reports through getListResult, which also ends the refresh gesture.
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
import com.dortatia.mine.adapter.FamilyAdapter
import com.dortatia.mine.module.HouseBean
import com.dortatia.mine.module.HouseFamily
import com.dortatia.mine.presenter.HouseFamilyPresenter2
import com.dortatia.mine.view.FamilyListView
import com.dortatia.routermodule.api.MineApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.layout_list.*

class MyFamilyActivity : BaseActivity(), FamilyListView {
    override fun getLayoutId(): Int {
        return R.layout.layout_list
    }

    override fun statusWarpView(): View = findViewById(R.id.dw)
    override fun onLoadRetry() {
        showLoading()
        presenter.loadHouseFamilies(houseBean?.houseId)
    }

    // Attaching inside lazy means the view is bound as soon as initView or onLoadRetry first uses
    // the presenter.
    private val presenter by lazy { HouseFamilyPresenter2().apply { attachView(this@MyFamilyActivity) } }
    private val adapter by lazy { FamilyAdapter() }
    private val emptyView by lazy {
        layoutInflater.inflate(
            R.layout.layout_empty_resources,
            findViewById(R.id.rv),
            false
        )
    }
    // Parsed once, on first access. Gson returns null for a null or empty string, and in that case
    // the safe-call loads send a null houseId.
    private val houseBean by lazy {
        Gson().fromJson(
            ParameterSupport.getString(intent, "data"),
            HouseBean::class.java
        )
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()

        topbar.title = "我的家属"
        topbar.setTexts("添加家属", TopBar.Pos.RIGHT)
        topbar.setTextColor(R.color.text_blue, TopBar.Pos.RIGHT)
        topbar.setOnTopBarClickListener { _, pos ->
            when (pos) {
                TopBar.Pos.LEFT -> {
                    finish()
                }
                TopBar.Pos.RIGHT -> {
                    // The add screen receives the whole house, serialized back to JSON, rather
                    // than only its id.
                    RxRouter.withApi(MineApi::class.java)
                        .goToAddFamily(activity, Gson().toJson(houseBean))
                        ?.subscribe { result, e ->
                            if (result != null) {
                                if (result.resultCode == 200) {
                                    // Only result code 200 triggers a reload; cancelling the add
                                    // screen leaves the list untouched.
                                    presenter.loadHouseFamilies(houseBean.houseId)
                                }
                            }

                        }
                }
            }
        }

        dw.setOnRefreshListener {
            presenter.loadHouseFamilies(houseBean?.houseId)
        }
        showLoading()
        // Loading starts before the RecyclerView is wired up. Because adapter is lazy,
        // getListResult and the assignment below share one instance whichever runs first.
        presenter.loadHouseFamilies(houseBean?.houseId)

        rv.layoutManager = WrapContentLinearLayoutManager(activity)
        rv.adapter = adapter
        adapter.setOnItemChildClickListener { adapter, view, position ->

            if (view.id == R.id.tv_detail2) {
                val houseFamily = adapter.data[position] as HouseFamily
                // The detail screen gets the family record id, the house id and the person id as
                // separate arguments.
                RxRouter.withApi(MineApi::class.java)
                    .goToFamilyDetail(
                        activity,
                        houseFamily.id,
                        houseBean.houseId,
                        houseFamily.personId
                    )?.subscribe { result, e ->
                        if (result != null) {
                            if (result.resultCode == 200) {
                                presenter.loadHouseFamilies(houseBean.houseId)
                            }
                        }

                    }
            }
        }
        // The empty view is configured once here and attached to the adapter only when a load
        // returns no members.
        emptyView.findViewById<TextView>(R.id.tv_msg).text = "您还没有添加家属,快去添加吧"
        val tvGo = emptyView.findViewById<TextView>(R.id.tv_go)
        // The empty-state button repeats the top-bar add action, so both paths reload on 200 the
        // same way.
        tvGo.click {
            RxRouter.withApi(MineApi::class.java)
                .goToAddFamily(activity, Gson().toJson(houseBean))
                ?.subscribe { result, e ->
                    if (result != null) {
                        if (result.resultCode == 200) {
                            presenter.loadHouseFamilies(houseBean.houseId)
                        }
                    }

                }
        }
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun getListResult(isSuccess: Boolean, familyList: MutableList<HouseFamily>?, msg: String) {
        // Called before the success check, so the refresh gesture ends on failures too.
        dw.finishRefresh()
        if (isSuccess) {
            showLoadSuccess()
            // Null and empty lists both get the add prompt; setNewInstance then receives the
            // possibly null list.
            if (familyList.isNullOrEmpty()) {
                adapter.setEmptyView(emptyView)
            }
            adapter.setNewInstance(familyList)
        } else {
            showLoadFailed()
            // On failure the old rows stay in the adapter, and the presenter's message is shown.
            showToast(msg, 2)
        }
    }

    override fun error(code: Int, msg: String) {

    }
}
