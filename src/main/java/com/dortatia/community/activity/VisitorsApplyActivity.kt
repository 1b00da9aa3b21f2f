/*
 * Lists visit applications in two tabs, the user's own applications and the ones they received,
 * each with its own adapter on one RecyclerView inside a refresh layout. Every load goes through
 * VisitorsPresenter with the current pageNum, tabType, login mobile and filter values. The
 * presenter answers through the VisitorApplyView callbacks such as applyDataResult and
 * receiveDataResult. Those callbacks advance pageNum after each successful page, so a load-more
 * simply requests the stored pageNum, while tab switches, refreshes, filter changes and agree or
 * deny results first reset it to 1. Filter values come back from a selection screen opened from
 * the top bar's right icon.
 */
package com.dortatia.community.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.community.R
import com.dortatia.community.adapter.VisitorsApplyAdapter
import com.dortatia.community.adapter.VisitorsApplyAdapter2
import com.dortatia.community.module.VisitorsApplyEntity
import com.dortatia.community.presenter.VisitorsPresenter
import com.dortatia.community.view.VisitorApplyView
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.routermodule.api.CommunityApi
import com.dortatia.routermodule.api.MineApi
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.functions.BiConsumer
import kotlinx.android.synthetic.main.activity_visitors_apply.*

class VisitorsApplyActivity : BaseActivity(), VisitorApplyView {
    override fun getLayoutId(): Int = R.layout.activity_visitors_apply
    // Created on first access, which also attaches this activity as the view that receives
    // results; closeMvp detaches it.
    private val presenter: VisitorsPresenter by lazy {
        VisitorsPresenter().apply {
            attachView(this@VisitorsApplyActivity)
        }
    }
    // Adapter for tabType 1, the user's own applications; its item child clicks go to
    // onApplyItemClick.
    private val applyAdapter: VisitorsApplyAdapter by lazy {
        VisitorsApplyAdapter()
    }
    // Adapter for tabType 2, received applications; its item child clicks go to
    // onReceiveItemClick.
    private val receiveAdapter: VisitorsApplyAdapter2 by lazy {
        VisitorsApplyAdapter2()
    }
    override fun statusWarpView(): View {
        return sw
    }

    // Reloads the first page of whichever tab is active and keeps the current filters.
    override fun onLoadRetry() {
        if (tabType == 2) {
            pageNum = 1
            presenter.loadReceiveData(pageNum, tabType, login?.mobile, startDate, endDate, applyTypeFilter)
        } else if (tabType == 1) {
            pageNum = 1
            presenter.loadApplyData(pageNum, tabType, login?.mobile, startDate, endDate, applyTypeFilter)
        }
    }

    // Next page to request; it starts at 1 and is raised only by a successful applyDataResult or
    // receiveDataResult.
    var pageNum = 1
    // 1: own applications, 2: received applications
    var tabType = 1
    // Range values read as Long extras; these and selectedType are passed back to the selection
    // screen each time it opens, and onRefresh leaves them unchanged.
    private var startTime: Long? = 0L
    private var endTime: Long? = 0L
    // Date strings and type sent with every load; onRefresh sets them back to these initial
    // values.
    var startDate: String? = ""
    var endDate: String? = ""
    var applyTypeFilter: Int? = -1
    private var selectedType: Int? = -1
    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        topbar.setTitle("拜访审批")
        topbar.setImageRes(R.mipmap.shaixuan, TopBar.Pos.RIGHT)
        topbar.setOnTopBarClickListener { _, pos ->
            if (pos == TopBar.Pos.LEFT) {
                finish()
            } else if (pos == TopBar.Pos.RIGHT) {
                // Opens the selection screen with the stored range, a fixed value of 2 and the
                // last chosen type; the returned stream is subscribed only when the call gives a
                // non-null result.
                RxRouter
                        .withApi(CommunityApi::class.java)
                        .goToSelectTime(getActivity(), startTime, endTime,
                                2, selectedType)
                        ?.let {
                            it.subscribe(BiConsumer<ActivityResult, Throwable> { result, t ->
                                if (result != null && result.resultCode == 200) {
                                    // Only result code 200 applies the filter: time3 and time4
                                    // fill the Long range, time1 and time2 the date strings, and
                                    // the type extra fills both applyTypeFilter and selectedType,
                                    // defaulting to -1; if the result has no data, each field
                                    // becomes null.
                                    startTime = result.data?.getLongExtra("time3", 0)
                                    endTime = result.data?.getLongExtra("time4", 0)
                                    startDate = result.data?.getStringExtra("time1")
                                    endDate = result.data?.getStringExtra("time2")
                                    applyTypeFilter = result.data?.getIntExtra("type", -1)
                                    selectedType = result.data?.getIntExtra("type", -1)

                                    // With a new filter, the active tab restarts from page 1.
                                    if (tabType == 2) {
                                        pageNum = 1
                                        presenter.loadReceiveData(pageNum, tabType, login?.mobile, startDate, endDate, applyTypeFilter)
                                    } else if (tabType == 1) {
                                        pageNum = 1
                                        presenter.loadApplyData(pageNum, tabType, login?.mobile, startDate, endDate, applyTypeFilter)
                                    }
                                }
                            })
                        }
            }
        }
        rv.layoutManager = LinearLayoutManager(getActivity())
        rv.adapter = receiveAdapter
        // Index 0 shows own applications as tabType 1, and any other index shows received ones as
        // tabType 2; each switch swaps the adapter, shows the loading state and requests page 1.
        tl.configTabLayoutConfig {
            onSelectIndexChange = { _, selectIndexList, _ ->
                val intValue = selectIndexList.first()
                if (intValue == 0) {
                    sw.setEnableAutoLoadMore(true)
                    showLoading()
                    pageNum = 1
                    tabType = 1
                    rv.adapter = applyAdapter
                    presenter.loadApplyData(pageNum, tabType, login?.mobile, startDate, endDate, applyTypeFilter)
                } else {
                    showLoading()
                    pageNum = 1
                    tabType = 2
                    rv.adapter = receiveAdapter
                    presenter.loadReceiveData(pageNum, tabType, login?.mobile, startDate, endDate, applyTypeFilter)
                    sw.setEnableAutoLoadMore(true)
                }
            }
        }
        // Pull-to-refresh drops the date and type filters and reloads page 1 of the active tab.
        sw.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                startDate = ""
                endDate = ""
                applyTypeFilter = -1
                if (tabType == 2) {
                    pageNum = 1
                    presenter.loadReceiveData(pageNum, tabType, login?.mobile, startDate, endDate, applyTypeFilter)
                } else if (tabType == 1) {
                    pageNum = 1
                    presenter.loadApplyData(pageNum, tabType, login?.mobile, startDate, endDate, applyTypeFilter)
                }
            }

            // Load-more keeps the filters and sends pageNum as already advanced by the last
            // successful load.
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                if (tabType == 2) {
                    presenter.loadReceiveData(pageNum, tabType, login?.mobile, startDate, endDate, applyTypeFilter)
                } else if (tabType == 1) {
                    presenter.loadApplyData(pageNum, tabType, login?.mobile, startDate, endDate, applyTypeFilter)
                }
            }
        })
        applyAdapter.setOnItemChildClickListener { adapter, view, position ->
            onApplyItemClick(adapter, view, position)
        }
        receiveAdapter.setOnItemChildClickListener { adapter, view, position ->
            onReceiveItemClick(adapter, view, position)
        }
    }

    // Each branch casts the row at position to VisitorsApplyEntity and uses its visitorId: tv_fkpz
    // opens the visitor detail, tv_chexiao asks before cancelling, and tv_scrl calls goToFace2
    // with 2.
    private fun onApplyItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.tv_fkpz) {
            RxRouter.withApi(CommunityApi::class.java).goToVisitorsDetail(getActivity(),
                    (applyAdapter.data[position] as VisitorsApplyEntity).visitorId)
                    .subscribe()
        } else if (view.id == R.id.tv_chexiao) {
            // The click position goes to cancelVisit so that deleteResult can remove that same
            // row.
            XPopup.Builder(getActivity()).asConfirm("", "确认要撤销吗？") {
                presenter.cancelVisit((applyAdapter.data[position] as VisitorsApplyEntity).visitorId, position)
            }.show()
        } else if (view.id == R.id.tv_scrl) {
            RxRouter.withApi(MineApi::class.java)
                    .goToFace2(getActivity(), 2, (applyAdapter.data[position] as VisitorsApplyEntity).visitorId)
                    .subscribe()
        }
    }

    // Refuse and agree send only the visitorId; the list is reloaded later in denyVisitResult or
    // agreeVisitResult.
    private fun onReceiveItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.tv_refuse) {
            presenter.denyVisit((receiveAdapter.data[position] as VisitorsApplyEntity).visitorId)
        } else if (view.id == R.id.tv_agree) {
            presenter.agreeVisit((receiveAdapter.data[position] as VisitorsApplyEntity).visitorId)
        }
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    // Both refresh and load-more indicators are stopped first, whatever the outcome. On page 1 the
    // list replaces the adapter contents, and an empty layout is set when it is null or empty; on
    // later pages an empty result marks no more data instead of appending. Example: after pages 1
    // and 2 succeed, pageNum is 3, so the next load-more asks for page 3.
    override fun receiveDataResult(success: Boolean, list: List<VisitorsApplyEntity>?, msg: String) {
        sw.finishLoadMore()
        sw.finishRefresh()
        if (success) {
            showLoadSuccess()
            if (pageNum == 1) {
                if (list == null || list.isEmpty()) {
                    receiveAdapter.setEmptyView(R.layout.layout_empty)
                }
                receiveAdapter.setList(list)
            } else {
                if (list == null || list.isEmpty()) {
                    sw.finishLoadMoreWithNoMoreData()
                } else {
                    receiveAdapter.addData(list)
                }
            }
            // Raised even when a later page comes back empty.
            pageNum++
        } else {
            // A failure on page 1 switches to the failed state; a failure on a later page only
            // shows the message, and pageNum stays unchanged so the same page is requested again.
            if (pageNum == 1) {
                showLoadFailed()
            }
            showToast(msg, 2)
        }
    }


    fun error(code: Int, msg: String) {
    }

    // Same flow as receiveDataResult, applied to applyAdapter for tabType 1.
    override fun applyDataResult(success: Boolean, list: List<VisitorsApplyEntity>?, msg: String) {
        sw.finishLoadMore()
        sw.finishRefresh()
        if (success) {
            showLoadSuccess()
            if (pageNum == 1) {
                if (list == null || list.isEmpty()) {
                    applyAdapter.setEmptyView(R.layout.layout_empty)
                }
                applyAdapter.setList(list)
            } else {
                if (list == null || list.isEmpty()) {
                    sw.finishLoadMoreWithNoMoreData()
                } else {
                    applyAdapter.addData(list)
                }
            }
            pageNum++
        } else {
            if (pageNum == 1) {
                showLoadFailed()
            }
            showToast(msg, 2)
        }
    }

    // Only failures are reported; code 303 passes 1 as the second toast argument, and any other
    // code passes 2.
    override fun openDoorResult(success: Boolean, entity: VisitorsApplyEntity?, code: Int, msg: String) {
        if (!success) {
            if (code == 303) {
                showToast(msg, 1)
            } else {
                showToast(msg, 2)
            }
        }
    }

    // On success it shows the message and reloads page 1 of the active tab; on failure it only
    // shows the message.
    override fun agreeVisitResult(success: Boolean, errorMsg: String) {
        if (success) {
            showToast(errorMsg, 0)
            if (tabType == 2) {
                pageNum = 1
                presenter.loadReceiveData(pageNum, tabType, login?.mobile, startDate, endDate, applyTypeFilter)
            } else if (tabType == 1) {
                pageNum = 1
                presenter.loadApplyData(pageNum, tabType, login?.mobile, startDate, endDate, applyTypeFilter)
            }
        } else {
            showToast(errorMsg, 2)
        }
    }

    // Mirrors agreeVisitResult for a refusal.
    override fun denyVisitResult(success: Boolean, msg: String) {
        if (success) {
            showToast(msg, 0)
            if (tabType == 2) {
                pageNum = 1
                presenter.loadReceiveData(pageNum, tabType, login?.mobile, startDate, endDate, applyTypeFilter)
            } else if (tabType == 1) {
                pageNum = 1
                presenter.loadApplyData(pageNum, tabType, login?.mobile, startDate, endDate, applyTypeFilter)
            }
        } else {
            showToast(msg, 2)
        }
    }

    // Removes the row at the position captured when the cancel was confirmed, without reloading
    // the list.
    override fun deleteResult(success: Boolean, msg: String, position: Int) {
        if (success) {
            applyAdapter.removeAt(position)
        } else {
            showToast(msg, 2)
        }
    }

    // Resolved once, on first use; if the provider or its login is null, every load is sent with a
    // null mobile.
    private val login: UserLoginBean? by lazy {
        ServiceManager.get(LoginStateProvider::class.java)?.login
    }
}
