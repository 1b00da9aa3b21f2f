/*
 * Shows the current area's repair orders as a paged list that supports pull-to-refresh and
 * load-more. The presenter fetches one page at a time by pageNo and areaId, and reports back
 * through getListResult. That method replaces the rows for page 1, appends them for later pages,
 * and then advances pageNo. A refresh, a return from the detail or comment screen with result code
 * 200, and a successful delete all reset pageNo to 1 and reload. Taps on an item's action button
 * pick between a revoke confirmation and the comment screen by the button's visible text.
 */
package com.dortatia.community.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.Logger
import com.dortatia.common_ui.WrapContentLinearLayoutManager
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.community.AppResources
import com.dortatia.community.adapter.RepairOrderAdapter
import com.dortatia.community.module.RepairOrder
import com.dortatia.community.presenter.RepairOrderPresenter
import com.dortatia.community.view.RepairOrderView
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.api.CommunityApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.functions.BiConsumer
import kotlinx.android.synthetic.main.community_layout_list.*

class RepairOrderActivity : BaseActivity(),RepairOrderView {

    // Created on first use and attached to this view at that moment; closeMvp detaches it.
    private val presenter: RepairOrderPresenter by lazy {
        RepairOrderPresenter().also {
            it.attachView(this)
        }
    }
    private val adapter: RepairOrderAdapter by lazy {
        RepairOrderAdapter()
    }
    // Resolved once from the AreaProvider service. It stays null if the service or its area is
    // absent, and is passed as is to every load.
    private val areaId: String? by lazy {
        ServiceManager.get(AreaProvider::class.java)?.area?.areaId
    }
    // Page to request next. It starts at 1 and only a successful getListResult advances it, so a
    // failed load retries the same page.
    private var pageNo: Int= 1
    private var orders:MutableList<RepairOrder> = mutableListOf<RepairOrder>()
    override fun getLayoutId(): Int {
        return AppResources.Layout2.community_layout_list
    }

    override fun statusWarpView(): View {
        return sw
    }

    // Reloads whatever page pageNo currently points at.
    override fun onLoadRetry() {
        showLoading()
        presenter.loadRepairOrders(pageNo,areaId)
    }

    // Ends both the refresh and the load-more indicators, since either gesture may have started
    // the load.
    override fun stopLoad() {
        super.stopLoad()
        sw.finishRefresh()
        sw.finishLoadMore()
    }

    override fun initView() {
        ImmersionBar.with(this)
                .statusBarColor(AppResources.Color2.titleColor)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .init()
        rv.layoutManager = WrapContentLinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false)
        rv.adapter = adapter
        sw.setEnableLoadMore(true)
        sw.setOnRefreshListener(OnRefreshListener {
            // Resetting to 1 makes getListResult replace the rows instead of appending them.
            pageNo = 1
            presenter.loadRepairOrders(pageNo,areaId)
        })
        sw.setOnLoadMoreListener(OnLoadMoreListener {
            // pageNo was already advanced past the last page loaded, so this requests the
            // following one.
            presenter.loadRepairOrders(pageNo,areaId)
        })
        showLoading()
        presenter.loadRepairOrders(pageNo,areaId)
        // Opens the detail screen for the tapped order and reloads from page 1 only when that
        // screen returns resultCode 200; a null result or a throwable leaves the list unchanged.
        adapter.setOnItemClickListener(OnItemClickListener { _, view, position ->
            RxRouter.withApi(CommunityApi::class.java)
                    .goToRepairDetail(activity,adapter.data[position].repId)?.subscribe(BiConsumer {
                        result, throwable ->
                        if (result!=null && result.resultCode == 200) {
                            pageNo = 1
                            presenter.loadRepairOrders(pageNo,areaId)
                        }
                    })
        })
        adapter.setOnItemChildClickListener(OnItemChildClickListener { _, view, position ->
            when(view.id){
                AppResources.Id.tv_evaluate->{
                    val tvOptions = view as TextView
                    Logger.instance.d(tvOptions.text.toString().trim())
                    // The same view id serves both actions, so the trimmed label text decides
                    // which one runs.
                    if(tvOptions.text.toString().trim().contentEquals("撤销")){
                        XPopup.Builder(activity)
                                .asConfirm("", "确定要撤销吗？", "取消", "是的", {
                                    // The delete runs only on confirm; its outcome arrives in
                                    // deleteResult.
                                    presenter.deleteRepairOrder(adapter.data[position].repId)
                                }, null, false, AppResources.Layout2.layout_tips)
                                .setConfirmText("是的")
                                .setCancelText("取消")
                                .show()

                    }else if(tvOptions.text.toString().trim().contentEquals("去评价")){
                        RxRouter.withApi(CommunityApi::class.java)
                                .goToCommentRepair(activity,adapter.data[position].repId)?.subscribe(BiConsumer {
                                    result,throwable->
                                    if (result!=null && result.resultCode == 200) {
                                        pageNo = 1
                                        presenter.loadRepairOrders(pageNo, areaId)
                                    }
                                })
                    }
                }
            }
        })
        topbar.setTitle("报修记录")
        topbar.setOnTopBarClickListener{ obj,pos->
            if (pos== TopBar.Pos.LEFT) {
                finish()
            }
        }

    }

    override fun error(code: Int, msg: String) {

    }

    override fun closeMvp() {
        presenter.detachView()
    }

    // Example: a success with pageNo 1 and 10 items replaces the adapter data and sets pageNo to
    // 2. If the next load-more returns an empty list, the no-more-data state is shown and pageNo
    // still moves to 3.
    override fun getListResult(success: Boolean, list: List<RepairOrder>?, message: String) {
        if (success){
            showLoadSuccess()
            if (pageNo==1) {
                if (list ==null ||list.isEmpty()) {
                    // With null or empty data on page 1, the empty view shows and setNewInstance
                    // clears the rows.
                    adapter.setEmptyView(AppResources.Layout2.layout_empty)
                    orders.clear()
                }else{
                    orders.clear()
                    orders.addAll(list)
                }
                adapter.setNewInstance(list?.toMutableList())
            }else{
                if (list!=null&&list.isNotEmpty()) {
                    orders.addAll(list)
                    adapter.addData(list)
                }else{
                    sw.finishLoadMoreWithNoMoreData()
                }
            }
            pageNo++
        }else{
            Logger.instance.d(pageNo)
            // Only a failed first page shows the failed state; on later pages the loaded rows stay
            // and just a toast appears.
            if (pageNo==1){
                showLoadFailed()
            }
            showToast(message, 2)

        }
    }

    override fun deleteResult(success: Boolean, message: String) {
        if(success){
            // After a delete succeeds, the list is rebuilt from page 1 so the removed order
            // disappears.
            showToast("撤回成功", 0)
            pageNo = 1
            presenter.loadRepairOrders(pageNo,areaId)
        }else{
            showToast(message, 2)
        }
    }
}
