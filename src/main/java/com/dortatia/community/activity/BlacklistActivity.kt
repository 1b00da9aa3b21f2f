/*
 * Shows a paged, searchable list of people from which an entry can be added to a blacklist. Loads
 * go through a presenter, which answers in getList1Result and addResult. Initial load, retry,
 * pull-to-refresh and the debounced search handler all reset page to 1 and call
 * loadPersonBlackList with the current keyword and areaId, while load-more reuses the current
 * page. getList1Result replaces the list for page 1 or appends otherwise, then increments page, so
 * after each successful load page names the next page to fetch. Tapping ll2 in a row asks for
 * confirmation, then sends addBlackItem with the row position, which addResult uses to remove that
 * row.
 */
package com.dortatia.community.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dortatia.common.tools.SimpleTextWatcher
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.community.R
import com.dortatia.community.adapter.BlackListAdapter
import com.dortatia.community.module.BlackEntity
import com.dortatia.community.presenter.BlackListPresenter
import com.dortatia.community.view.BlackListView
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.api.CommunityApi
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.android.synthetic.main.activity_black_list.*

class BlacklistActivity : BaseActivity(),BlackListView{

    override fun getLayoutId(): Int = R.layout.activity_black_list
    override fun statusWarpView(): View? = sw

    // May be null when no AreaProvider or area is available; it is passed to the presenter as is.
    private val areaId by lazy { ServiceManager.get(AreaProvider::class.java)?.getArea()?.areaId }
    // Next page number to request; reset to 1 before a fresh load and advanced only by a
    // successful getList1Result.
    private var page = 1
    // Only the handler updates this, so retry, refresh and load-more reuse the last debounced
    // search text rather than whatever is currently typed.
    private var keyword = ""
    private val adapter by lazy { BlackListAdapter(ServiceManager.get(LoginStateProvider::class.java)?.login?.userId) }
    // Lazy creation attaches this activity as the view on first use; closeMvp detaches it.
    private val presenter by lazy { BlackListPresenter().apply { attachView(this@BlacklistActivity) } }

    // Reloads the first page using the current search input
    private var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The text is read when the message fires, so the keyword is whatever the field holds
            // 500 ms after the last qualifying edit.
            keyword = et_input.text.toString().trim()
            showLoading()
            page = 1
            presenter.loadPersonBlackList(page,keyword,areaId)
        }
    }

    override fun onLoadRetry() {
        showLoading()
        page = 1
        presenter.loadPersonBlackList(page,keyword,areaId)
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        topbar.title = "人员列表"
        topbar.setTexts("黑名单", TopBar.Pos.RIGHT)
        topbar.setOnTopBarClickListener { _, pos ->
            if (pos == TopBar.Pos.RIGHT){
                RxRouter.withApi(CommunityApi::class.java)
                    .goToHMD(activity)?.subscribe { result, e ->
                        onResult(result,e)
                    }
            }else{
                finish()
            }
        }

        val textWatch = SimpleTextWatcher()
        // Searches on inputs of at least two characters, 500 ms after the last input
        textWatch.callback = {
            val editString = it.toString().trim()
            if (!TextUtils.isEmpty(editString)){
                // A single-character input matches neither branch and schedules nothing, so the
                // list keeps its previous results.
                if (editString.length >= 2){
                    // Each input drops any pending reload and schedules a new one, so inputs at
                    // 0, 300 and 900 ms reload once, at 1400 ms, with the last text.
                    handler.removeCallbacksAndMessages(null)
                    handler.sendMessageDelayed(Message(),500)
                }
            }else{
                // Emptying the field also schedules a reload, which then reads an empty keyword.
                handler.sendMessageDelayed(Message(),500)
            }

        }

        et_input.addTextChangedListener(textWatch)
        adapter.setOnItemChildClickListener(this::onItemChildClick)
        sw.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                presenter.loadPersonBlackList(page,keyword,areaId)

            }
            // No reset here, because the previous successful load already advanced page.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadPersonBlackList(page,keyword,areaId)

            }
        })
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = adapter

        // page is still 1 here, so this first load fills the list through the page-1 branch.
        showLoading()
        presenter.loadPersonBlackList(page,keyword,areaId)
    }

    private fun onResult(result: ActivityResult?, e: Throwable?) {
        if (result != null) {
            val resultCode = result.resultCode
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.ll2){
            // The position is captured before the dialog opens and travels through addBlackItem
            // back to addResult.
            val blackEntity = this.adapter.data[position]
            XPopup.Builder(activity)
                .asConfirm("","确认要添加到黑名单吗？") {
                    confirmAddToBlacklist(blackEntity,position)
                }.show()
        }
    }

    private fun confirmAddToBlacklist(blackEntity: BlackEntity, position: Int) {
        presenter.addBlackItem(areaId,blackEntity.type,blackEntity.personId,position)
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun onDestroy() {
        // Drops a pending debounced reload so handleMessage cannot read et_input or call the
        // presenter after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun getList1Result(success: Boolean, results: List<BlackEntity>?, s: String) {
        // Both finish calls run on every outcome, so whichever indicator started the request
        // stops.
        sw.finishLoadMore()
        sw.finishRefresh()
        if (success) {
            showLoadSuccess()
            // Page 1 replaces the whole list, so after a search with no matches the old rows
            // disappear and the empty view shows.
            if (page == 1) {
                if (results == null || results.isEmpty()) {
                    adapter.setEmptyView(R.layout.layout_empty)
                }
                adapter.setNewInstance(results?.toMutableList())
            } else {
                if (results == null || results.isEmpty()) {
                    // An empty later page marks the end, so load-more stops asking for more.
                    sw.finishLoadMoreWithNoMoreData()
                } else {
                    adapter.addData(results)
                }
            }
            // For example, a successful page 1 makes page 2, so the next load-more asks for page
            // 2.
            page++
        } else {
            // Only a failed first page shows the full-screen failure. A failed later page keeps
            // its rows, shows a toast and leaves page unchanged, so load-more asks for the same
            // page again.
            if (page == 1) {
                showLoadFailed()
            }
            showToast(s,2)
        }
    }

    override fun getList1Result2(success: Boolean, results: List<BlackEntity>?, s: String) {
    }

    override fun getList1Result3(success: Boolean, results: List<BlackEntity>?, s: String) {
    }

    override fun addResult(success: Boolean, msg: String?, position: Int) {
        if (success) {
            msg?.let { showToast(it, 0) }
            // Removes the row at the index captured in onItemChildClick.
            adapter.removeAt(position)
        } else {
            msg?.let { showToast(msg,2) }
        }
    }

    override fun removeResult(success: Boolean, msg: String?, position: Int) {
    }

    fun error(code: Int, msg: String) {
    }
}
