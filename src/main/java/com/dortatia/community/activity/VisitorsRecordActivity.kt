/*
 * Lists visitor records in two tabs, received visitors and the user's own applications, which
 * share one RecyclerView, one refresh layout and one page counter. Selecting a tab, pulling to
 * refresh or retrying resets the counter to 1 and requests that tab's first page. Loading more
 * requests the current counter value. The presenter answers through receiveDataResult or
 * applyDataResult; each one ignores a result whose tab is no longer selected, then replaces or
 * appends its adapter's rows and advances the counter.
 */
package com.dortatia.community.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.community.AppResources.Color2
import com.dortatia.community.AppResources.Id
import com.dortatia.community.AppResources.Layout2
import com.dortatia.community.adapter.VisitorsRecordAdapter
import com.dortatia.community.module.VisitorsApplyEntity
import com.dortatia.community.presenter.VisitorsPresenter2
import com.dortatia.community.view.VisitorApplyListView
import kotlinx.android.synthetic.main.activity_visitors_record.*

class VisitorsRecordActivity : BaseActivity(), VisitorApplyListView {
    // 0: received visitors tab, 1: applications tab
    var tabIndex = 0
    // next page to load
    var pageIndex = 1
    // Created and attached on first use; detached in closeMvp.
    private val presenter by lazy { VisitorsPresenter2().apply { attachView(this@VisitorsRecordActivity) } }
    // Each tab keeps its own adapter, so switching tabs only swaps which one the list displays.
    // The constructor argument equals the tab index the adapter serves.
    private val applyAdapter by lazy { VisitorsRecordAdapter(1) }
    private val receiveAdapter by lazy { VisitorsRecordAdapter(0) }
    override fun getLayoutId(): Int {
        return Layout2.activity_visitors_record
    }

    override fun statusWarpView(): View? {
        return findViewById(Id.sw)
    }

    // Reloads the first page of whichever tab is currently selected.
    override fun onLoadRetry() {
        when (tabIndex) {
            0 -> {
                pageIndex = 1
                presenter.loadVisitors(pageIndex)
            }
            1 -> {
                pageIndex = 1
                presenter.loadVisitorApplies(pageIndex)
            }
        }
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(Color2.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        topbar.setTitle("访客记录")
        topbar.setOnTopBarClickListener { _, pos ->
            if (pos == TopBar.Pos.LEFT) {
                finish()
            }
        }
        rv.layoutManager = LinearLayoutManager(activity)
        // initView itself requests no data; loading starts from the tab selection callback, a
        // refresh or a retry.
        rv.adapter = receiveAdapter
        tl.configTabLayoutConfig {
            onSelectIndexChange = { _, selectIndexList, reselect ->
                if (selectIndexList.first() == 0) {
                    showLoading()
                    pageIndex = 1
                    tabIndex = 0
                    rv.adapter = receiveAdapter
                    presenter.loadVisitors(pageIndex)
                    sw.setEnableAutoLoadMore(true)
                } else {
                    sw.setEnableAutoLoadMore(true)
                    showLoading()
                    pageIndex = 1
                    tabIndex = 1
                    rv.adapter = applyAdapter
                    presenter.loadVisitorApplies(pageIndex)
                }
            }
        }
        sw.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                when (tabIndex) {
                    0 -> {
                        pageIndex = 1
                        presenter.loadVisitors(pageIndex)
                    }
                    1 -> {
                        pageIndex = 1
                        presenter.loadVisitorApplies(pageIndex)
                    }
                }
            }

            // No reset here, because pageIndex already points past the last loaded page. For
            // example, after page 1 arrives it is 2, so this call requests page 2.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                when (tabIndex) {
                    0 -> {
                        presenter.loadVisitors(pageIndex)
                    }
                    1 -> {
                        presenter.loadVisitorApplies(pageIndex)
                    }
                }
            }
        })
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun receiveDataResult(success: Boolean, datas: List<VisitorsApplyEntity>?, msg: String) {
        // A reply for a tab that is no longer selected is dropped, so a late answer cannot
        // overwrite the other tab's list or its page counter.
        if (tabIndex != 0) return
        // Both indicators are stopped, whether a refresh or a load-more started the request.
        sw.finishRefresh()
        sw.finishLoadMore()
        if (success) {
            showLoadSuccess()
            // Page 1 replaces the adapter contents, setting the empty layout first when nothing
            // came back. Later pages append, and an empty later page marks the end of the list
            // instead.
            if (pageIndex == 1) {
                if (datas.isNullOrEmpty()) {
                    receiveAdapter.setEmptyView(Layout2.layout_empty)
                }
                receiveAdapter.setNewInstance(datas?.toMutableList())
            } else {
                if (datas.isNullOrEmpty()) {
                    sw.finishLoadMoreWithNoMoreData()
                } else {
                    receiveAdapter.addData(datas)
                }
            }
            // Advanced after every successful reply, so the next load-more asks for the following
            // page.
            pageIndex++
        } else {
            // Only a failed first page switches the screen to the failure state. A failed later
            // page keeps the rows already loaded and only shows the toast.
            if (pageIndex == 1 && tabIndex == 0) {
                showLoadFailed()
            }
            showToast(msg, 2)
        }
    }

    override fun applyDataResult(success: Boolean, datas: List<VisitorsApplyEntity>?, msg: String) {
        // Same flow as receiveDataResult, but for tab 1 and applyAdapter.
        if (tabIndex != 1) return
        sw.finishRefresh()
        sw.finishLoadMore()
        if (success) {
            showLoadSuccess()
            if (pageIndex == 1) {
                if (datas.isNullOrEmpty()) {
                    applyAdapter.setEmptyView(Layout2.layout_empty)
                }
                applyAdapter.setNewInstance(datas?.toMutableList())
            } else {
                if (datas.isNullOrEmpty()) {
                    sw.finishLoadMoreWithNoMoreData()
                } else {
                    applyAdapter.addData(datas)
                }
            }
            pageIndex++
        } else {
            if (pageIndex == 1 && tabIndex == 1) {
                showLoadFailed()
            }
            showToast(msg, 2)
        }
    }

    fun error(code: Int, msg: String) {
    }

}
