/*
 * Shows a searchable, paged blacklist in which each entry can be removed after the user confirms.
 * Loading, pull-to-refresh, load-more, retry and debounced search all go through
 * presenter.loadBlackList with the current listType, pageIndex, keyword and areaId. The presenter
 * answers through the BlackListView callbacks: getList1Result2 fills adapter1, getList1Result3
 * fills adapter2, and removeResult drops a row. pageIndex is shared state: it is reset to 1 before
 * every fresh load and increased after each successful page. closeMvp clears pending searches
 * before it detaches the presenter.
 */
package com.dortatia.community.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.common.tools.SimpleTextWatcher
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.Logger
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.community.AppResources
import com.dortatia.community.adapter.SimpleBlackListAdapter
import com.dortatia.community.module.BlackEntity
import com.dortatia.community.presenter.BlackListPresenter
import com.dortatia.community.view.BlackListView
import com.dortatia.routermodule.AreaProvider
import com.xiaojinzi.component.impl.service.ServiceManager

class BlackListBActivity : BaseActivity(),BlackListView{
    /**
     * The presenter is created and attached the first time it is used, so every call through this
     * property goes to an attached presenter until closeMvp detaches it.
     */
    private val presenter by lazy {
        BlackListPresenter().apply {
            attachView(this@BlackListBActivity)
        }
    }

    private val adapter1 by lazy {
        SimpleBlackListAdapter()
    }

    private val adapter2 by lazy {
        SimpleBlackListAdapter()
    }
    private var pageIndex = 1
    /**
     * Chooses which adapter removeResult edits: 1 means adapter1, and any other value means
     * adapter2.
     */
    private var listType = 2
    private val areaId by lazy {
        // Null when no AreaProvider is registered or it has no area; the null is passed to the
        // presenter as it is.
        ServiceManager.get(AreaProvider::class.java)?.getArea()?.areaId
    }

    override fun getLayoutId(): Int {
        return AppResources.Layout2.activity_black_list_b
    }
    override fun statusWarpView(): View? {
        return findViewById<SmartRefreshLayout>(AppResources.Id.sw)
    }
    /**
     * Reloads the first page using whatever keyword was last searched.
     */
    override fun onLoadRetry() {
        showLoading()
        pageIndex = 1
        presenter.loadBlackList(listType, pageIndex,keyword, areaId)
    }
    override fun initView() {
        ImmersionBar.with(this).statusBarColor(AppResources.Color2.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        findViewById<TopBar>(AppResources.Id.topbar).setTitle("黑名单")
        findViewById<TopBar>(AppResources.Id.topbar).setOnTopBarClickListener { _, _ -> finish() }
        findViewById<RecyclerView>(AppResources.Id.rv).layoutManager = LinearLayoutManager(activity)
        // Searches once at least 2 characters are typed and typing pauses for 500 ms;
        // clearing the input reloads the unfiltered list.
        findViewById<EditText>(AppResources.Id.et_input).addTextChangedListener(SimpleTextWatcher().apply {
            onAfterTextChanged { s ->
                val input = s.toString().trim()
                // Clearing the field posts a search without removing any pending one, so the
                // handler then reads the empty text and loads the unfiltered list.
                if (TextUtils.isEmpty(input)) {
                    inputHandler.sendMessageDelayed(Message(),500)
                } else {
                    // A single character starts no search, and any search already pending keeps
                    // running.
                    if (input.length >= 2) {
                        // Each qualifying keystroke drops any pending search and posts a new one,
                        // so only the text present 500 ms after the last keystroke is searched.
                        inputHandler.removeCallbacksAndMessages(null)
                        inputHandler.sendMessageDelayed(Message(),500)
                    }
                }
            }
        })

        findViewById<SmartRefreshLayout>(AppResources.Id.sw).setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageIndex already holds the next page, because each success increases it, so no
                // increment is needed here.
                presenter.loadBlackList(listType, pageIndex,keyword, areaId)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                presenter.loadBlackList(listType, pageIndex,keyword, areaId)
            }
        })


        adapter1.setOnItemChildClickListener { _, view, position ->
            if (view.id == AppResources.Id.ll1) {
                val blackEntity = adapter1.data[position]
                Logger.instance.d(blackEntity.personId)
                // The entry is removed only if the user confirms the dialog.
                XPopup.Builder(activity).asConfirm("","确认要移除黑名单吗？") {
                    removeEntity1(blackEntity,position)
                }.show()
            }
        }

        adapter2.setOnItemChildClickListener { _, view, position ->
            if (view.id == AppResources.Id.ll1) {
                val blackEntity = adapter2.data[position]
                XPopup.Builder(activity).asConfirm("","确认要移除黑名单吗？") {
                    removeEntity2(blackEntity,position)
                }.show()
            }
        }
        // Starts the first load with listType 2, and adapter2 is the adapter attached to the list.
        showLoading()
        pageIndex = 1
        listType= 2
        findViewById<RecyclerView>(AppResources.Id.rv).adapter = adapter2
        presenter.loadBlackList(listType, pageIndex,keyword, areaId)
    }
    private fun removeEntity1(blackEntity: BlackEntity,position:Int){
        // The position is the one captured at click time, and removeResult later removes that row
        // from the adapter that listType selects.
        presenter.removeBlackItem(blackEntity.id, position)
    }
    private fun removeEntity2(blackEntity: BlackEntity,position:Int){
        presenter.removeBlackItem(blackEntity.id, position)
    }
    private var keyword: String = ""
    /**
     * Runs on the main looper and reads the field when the delayed message fires, not when the
     * message was sent, so a search always uses the latest text.
     */
    private val inputHandler = object : Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            keyword = findViewById<EditText>(AppResources.Id.et_input).text.toString().trim()
            showLoading()
            pageIndex = 1
            presenter.loadBlackList(listType, pageIndex,keyword, areaId)
        }
    }


    fun error(code: Int, msg: String) {}

    override fun closeMvp() {
        // Pending delayed searches are cleared first, so none of them can reach the presenter
        // after it is detached.
        inputHandler.removeCallbacksAndMessages(null)
        presenter.detachView()
    }
    override fun getList1Result(
        success: Boolean,
        list: List<BlackEntity>?,
        message: String
    ) {

    }

    override fun getList1Result2(
        success: Boolean,
        list: List<BlackEntity>?,
        message: String
    ) {
        findViewById<SmartRefreshLayout>(AppResources.Id.sw).finishLoadMore()
        findViewById<SmartRefreshLayout>(AppResources.Id.sw).finishRefresh()
        if(success){
            showLoadSuccess()
            // Page 1 replaces the rows. The empty view is set before the new list is applied, so
            // an empty first page shows the placeholder.
            if(pageIndex == 1){
                if(list == null || list.isEmpty()){
                    adapter1.setEmptyView(AppResources.Layout2.layout_empty)
                }
                adapter1.setNewInstance(list?.toMutableList())
            }else{
                // An empty later page only marks the end of the data and keeps the rows already
                // loaded.
                if(list == null || list.isEmpty()){
                    findViewById<SmartRefreshLayout>(AppResources.Id.sw).finishLoadMoreWithNoMoreData()
                }else{
                    adapter1.addData(list)
                }
            }
            // Increased after every success. For example, the first page leaves it at 2 and the
            // next load-more asks for page 2. After a failure it stays the same, so the next
            // load-more asks for the same page again.
            pageIndex++
        }else{
            // A failed later page keeps its rows and only shows a toast.
            if(pageIndex == 1){
                showLoadFailed()
            }
            showToast(message,2)
        }

    }

    override fun getList1Result3(
        success: Boolean,
        list: List<BlackEntity>?,
        message: String
    ) {
        findViewById<SmartRefreshLayout>(AppResources.Id.sw).finishLoadMore()
        findViewById<SmartRefreshLayout>(AppResources.Id.sw).finishRefresh()
        if(success){
            showLoadSuccess()
            // Same paging rules as getList1Result2, applied to adapter2.
            if(pageIndex == 1){
                if(list == null || list.isEmpty()){
                    adapter2.setEmptyView(AppResources.Layout2.layout_empty)
                }
                adapter2.setNewInstance(list?.toMutableList())
            }else{
                if(list == null || list.isEmpty()){
                    findViewById<SmartRefreshLayout>(AppResources.Id.sw).finishLoadMoreWithNoMoreData()
                }else{
                    adapter2.addData(list)
                }
            }
            // Increased after every successful page, including an empty later page.
            pageIndex++
        }else{
            // As in getList1Result2, only a first-page failure shows the failed state.
            if(pageIndex == 1){
                showLoadFailed()
            }
            showToast(message,2)
        }
    }

    override fun addResult(success: Boolean, message: String?, position: Int) {

    }
    override fun removeResult(success: Boolean, message: String?, position: Int) {
        if(success) {
            // Sets result code 200 for the calling screen after any successful removal.
            setResult(200)
            // listType picks the adapter, so the position must refer to a row in that adapter.
            if (listType == 1) {
                adapter1.removeAt(position)
            } else {
                adapter2.removeAt(position)
            }
            message?.apply {
                showToast(this, 0)
            }
        }else{
            // On failure no row is removed, and the message is shown only if the presenter
            // provided one.
            message?.apply {
                showToast(this, 2)
            }
        }
    }

}
