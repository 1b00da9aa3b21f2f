/*
 * Shows the signed-in user's houses in a pull-to-refresh list and links out to binding a new house
 * or to a house's family screen. Every load goes through presenter.loadHouses(), whether it is the
 * first load, a retry, a pull-to-refresh or a reload after binding. The result always comes back
 * through queryMyHouseResult, which stops the refresh animation and either fills the adapter or
 * shows the failure state. A successful bind is reported to this activity's caller with result
 * code 200.
 */
package com.dortatia.mine.activity

import android.view.View
import android.widget.TextView
import com.dortatia.common.tools.ViewClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.WrapContentLinearLayoutManager
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.adapter.HouseAdapter
import com.dortatia.mine.module.HouseBean
import com.dortatia.mine.presenter.HousePresenter2
import com.dortatia.mine.view.MyHouseView
import com.dortatia.routermodule.api.MineApi
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.RxRouter
import kotlinx.android.synthetic.main.layout_list.*

class MyHouseActivity : BaseActivity(),MyHouseView{

    // Created and attached to this activity on first use, which is the loadHouses call in
    // initView; closeMvp detaches it.
    private val presenter by lazy { HousePresenter2().apply { attachView(this@MyHouseActivity) } }
    private val adapter by lazy { HouseAdapter() }
    // Inflated with rv as its layout parent but not attached to it; it is given to the adapter
    // only in the success branch of queryMyHouseResult.
    private val emptyView: View by lazy {
        layoutInflater.inflate(R.layout.layout_empty_resources, rv, false)
    }

    override fun getLayoutId(): Int = R.layout.layout_list

    override fun statusWarpView(): View {
        return dw
    }

    override fun onLoadRetry() {
        showLoading()
        presenter.loadHouses()
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        topbar.setTitle("我的房屋")
        topbar.setTexts("绑定房屋", TopBar.Pos.RIGHT)
        topbar.setTextColor(R.color.text_blue, TopBar.Pos.RIGHT)
        topbar.setOnTopBarClickListener({ view, pos ->
            when (pos) {
                TopBar.Pos.LEFT -> {
                   finish()
                }
                TopBar.Pos.RIGHT -> {
                    // The bind screen is opened from here and from the empty view's tv_go button,
                    // and both paths report back through onBindResult.
                    RxRouter.withApi(MineApi::class.java).goToBindHouse(activity)?.subscribe({ result,error->
                        onBindResult(result,error)
                    })
                }
            }
        })
        dw.setOnRefreshListener({ refreshLayout->onRefresh(refreshLayout)})
        showLoading()
        presenter.loadHouses()
        rv.layoutManager = WrapContentLinearLayoutManager(activity)
        rv.adapter=adapter
        adapter.setOnItemChildClickListener( { adapter, view, position ->  onItemClick(adapter,view,position)})
        val textview=emptyView.findViewById<TextView>(R.id.tv_go)
        ViewClickUtils.setOnClick(textview){
            RxRouter.withApi(MineApi::class.java).goToBindHouse(activity)?.subscribe({ result,error->
                onBindResult(result,error)
            })
        }
    }

    private fun onBindResult(result: ActivityResult?, error: Throwable?) {
       // Only result code 200 counts as a completed bind, and the error is not used. On success
       // the same code 200 is set as this activity's result and the list is reloaded.
       if(result!=null&&result.resultCode==200){
           setResult(200)
           presenter.loadHouses()
       }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        presenter.loadHouses()
    }

    /**
     * 条目点击事件
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*,*>, view: View, position: Int) {
        // Only taps on the tv_detail child react; the tapped HouseBean is turned into a JSON
        // string with Gson and passed to the house family screen.
        if(view.id == R.id.tv_detail){
            val house=adapter.data[position] as HouseBean
            RxRouter.withApi(MineApi::class.java).goToHouseFamily(activity, Gson().toJson(house))
                    .subscribe()
        }
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun queryMyHouseResult(success: Boolean, t: MutableList<HouseBean>?, msg: String) {
        // Called after every load path, so the refresh spinner stops whether the load succeeded or
        // failed.
        dw.finishRefresh()
        if(success){
            showLoadSuccess()
            adapter.setEmptyView(emptyView)
            adapter.setNewInstance(t)
        }else{
            showLoadFailed()
            showToast(msg, 2)
        }
    }

    fun error(code: Int, msg: String) {
    }

}
