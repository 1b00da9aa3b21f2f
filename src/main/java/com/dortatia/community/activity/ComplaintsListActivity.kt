/*
 * Loads the complaint records through ComplaintListPresenter and shows them in a RecyclerView,
 * which is also the view returned by statusWarpView. getListResult picks one of three states:
 * empty, filled list or failed. onLoadRetry repeats the same load. Tapping a row routes through
 * CommunityApi to the complaint detail screen, passing that row's cnId.
 */
package com.dortatia.community.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.community.R
import com.dortatia.community.adapter.ComplaintsAdapter
import com.dortatia.community.module.ComplaintsEntity
import com.dortatia.community.presenter.ComplaintListPresenter
import com.dortatia.community.view.ComplaintListView
import com.dortatia.routermodule.api.CommunityApi
import com.xiaojinzi.component.impl.RxRouter

class ComplaintsListActivity : BaseActivity(), ComplaintListView {

    /**
     * Attached lazily on first use in initView; closeMvp detaches it.
     */
    private val presenter by lazy { ComplaintListPresenter().apply { attachView(this@ComplaintsListActivity) } }
    private val adapter by lazy { ComplaintsAdapter() }
    override fun error(code: Int, msg: String) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_complaints_list
    }

    override fun statusWarpView(): View {
        return findViewById<RecyclerView>(R.id.rv)
    }

    override fun onLoadRetry() {
        showLoading()
        presenter.loadComplaintList()
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true, 0.2f)
            fitsSystemWindows(false)
            titleBar(findViewById<TopBar>(R.id.topbar))
            init()
        }
        findViewById<TopBar>(R.id.topbar).title = "投诉记录"
        findViewById<TopBar>(R.id.topbar).setOnTopBarClickListener { v, pos ->
            if(pos == TopBar.Pos.LEFT){
                finish()
            }
        }
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(activity)
        showLoading()
        presenter.loadComplaintList()
        // The position indexes adapter.data, which holds the rows last set by getListResult.
        adapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
            RxRouter.withApi(CommunityApi::class.java).goToComplaintsDetail(activity, adapter.data[position].cnId).subscribe()
        })
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun getListResult(
        isOk: Boolean,
        data: List<ComplaintsEntity>?,
        msg: String
    ) {
        if (isOk) {
            // A successful call that returns a null or empty list shows the empty state instead of
            // rows.
            if (data.isNullOrEmpty()) {
                showLoadEmpty()
            } else {
                // Rows are replaced with a mutable copy of the result before the success state is
                // shown.
                adapter.setNewInstance(data.toMutableList())
                showLoadSuccess()
            }
        } else {
            // On failure, the presenter's message is shown as a toast before the screen switches
            // to the failed state.
            showToast(msg, 2)
            showLoadFailed()
        }
    }
}
