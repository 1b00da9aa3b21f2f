/*
 * Shows a paged list of access records for the current area, filtered by an optional time range
 * and search keyword. Every trigger (first load, retry, time picker, search box, pull-to-refresh,
 * load-more) calls presenter.queryAccessRecords with the same shared fields. Results come back
 * through getListResult, which replaces or extends the adapter list. pageNum is the shared cursor:
 * every trigger except load-more resets it to 1 first, and only a successful response advances it.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.community.R
import com.dortatia.community.adapter.AccessRecordAdapter
import com.dortatia.community.module.AccessRecordEntity
import com.dortatia.community.presenter.AccessRecordPresenter
import com.dortatia.community.view.AccessRecordListView
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.api.CommunityApi
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager

class AccessRecordActivity : BaseActivity(), AccessRecordListView{

    private val adapter by lazy { AccessRecordAdapter() }
    /**
     * The presenter is created and attached on first use; closeMvp detaches it.
     */
    private val presenter by lazy { AccessRecordPresenter().apply { attachView(this@AccessRecordActivity) } }

    // Reloads the first page using the text currently in the search box
    private val searchHandler:Handler=object : Handler(Looper.getMainLooper()){
        // Runs on the main looper, so it can read the EditText directly; the message carries
        // nothing and only marks when to run.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Reads the box when the delay ends, not when the search was scheduled, so the newest
            // text is used.
            keyword = findViewById<EditText>(R.id.et_input).text.toString().trim()
            showLoading()
            pageNum=1
            presenter.queryAccessRecords(areaId,pageNum,startTimeStr,endTimeStr,keyword)
        }
    }

    override fun getLayoutId()= R.layout.activity_access_record

    override fun statusWarpView(): View = findViewById(R.id.sw)

    /**
     * Keeps the current time range and keyword and restarts from the first page.
     */
    override fun onLoadRetry() {
        showLoading()
        pageNum=1
        presenter.queryAccessRecords(areaId,pageNum,startTimeStr,endTimeStr,keyword)
    }


    private val  areaId by lazy {
        // This can be null if the provider or its area is missing; the value is passed on
        // unchanged.
        ServiceManager.get(AreaProvider::class.java)?.getArea()?.areaId
    }

    /**
     * Time and keyword filters start empty and stay set across queries until pull-to-refresh
     * clears them.
     */
    private var startTimeStr:String=""
    private var endTimeStr:String=""
    private var keyword:String=""

    /**
     * Next page to request: 1 before the first response, then one more after each successful
     * response.
     */
    private var pageNum=1
    /**
     * Passed back to the time picker along with 3, and replaced by the picker's "time3" and
     * "time4" extras.
     */
    private var startTime:Long?=0L
    private var endTime:Long?=0L

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.titleColor)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .fitsSystemWindows(true)
            .init()
        findViewById<TopBar>(R.id.topbar).setTitle("出入记录")
        findViewById<TopBar>(R.id.topbar).setImageRes(R.mipmap.shaixuan, TopBar.Pos.RIGHT)
        findViewById<TopBar>(R.id.topbar).setOnTopBarClickListener { text, pos ->
            when(pos){
                TopBar.Pos.LEFT->{
                    finish()
                }
                TopBar.Pos.RIGHT->{
                    RxRouter.withApi(CommunityApi::class.java).goToSelectTime(activity,startTime,endTime,3)
                        ?.subscribe { result: ActivityResult?, error: Throwable? ->
                            if(result!=null&&result.resultCode==200){
                                // ":00:00" is appended to each returned string to form the time
                                // passed to the query.
                                startTimeStr=result.data?.getStringExtra("time1")+":00:00"
                                endTimeStr=result.data?.getStringExtra("time2")+":00:00"
                                startTime=result.data?.getLongExtra("time3",0L)
                                endTime=result.data?.getLongExtra("time4",0L)
                                showLoading()
                                pageNum=1
                                presenter.queryAccessRecords(areaId,pageNum,startTimeStr,endTimeStr,keyword)
                            }
                        }
                }
            }
            
        }
        
        findViewById<SmartRefreshLayout>(R.id.sw).setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Clears the time range and keyword but leaves the text in the search box as it
                // is.
                pageNum=1
                startTimeStr=""
                endTimeStr=""
                keyword=""
                presenter.queryAccessRecords(areaId,pageNum,startTimeStr,endTimeStr,keyword)

            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // No reset here: pageNum already points past the last page that loaded.
                presenter.queryAccessRecords(areaId,pageNum,startTimeStr,endTimeStr,keyword)

            }
        })

        findViewById<EditText>(R.id.et_input)
            .addTextChangedListener(SimpleTextWatcher().apply {
                onAfterTextChanged { s ->
                    val keyword = s.toString().trim()
                    // Search when the input is cleared, or for two or more characters
                    // 500 ms after the latest such change
                    if (TextUtils.isEmpty(keyword)) {
                        searchHandler.sendMessageDelayed(Message(), 500)
                    }else{
                        // One-character input schedules nothing. However, a search that is already
                        // pending still fires and then reads that single character from the box.
                        if(keyword.length >= 2){
                            searchHandler.removeCallbacksAndMessages(null)
                            searchHandler.sendMessageDelayed(Message(), 500)
                            // Each such change replaces any pending search, so a quick run of
                            // keystrokes searches once, after its last keystroke.
                        }
                    }
                }
            })
        showLoading()
        findViewById<RecyclerView>(R.id.rv).adapter=adapter
        findViewById<RecyclerView>(R.id.rv).layoutManager=LinearLayoutManager(activity)
        pageNum=1
        presenter.queryAccessRecords(areaId,pageNum,startTimeStr,endTimeStr,keyword)
    }


    override fun closeMvp() {
        // Dropping pending searches stops a delayed message from querying after the presenter is
        // detached.
        searchHandler.removeCallbacksAndMessages(null)
        presenter.detachView()
    }


    fun error(code: Int, msg: String) {

    }

    override fun getListResult(
        result: Boolean,
        list: List<AccessRecordEntity>?,
        msg: String
    ) {
        // Both are finished whichever gesture started the request, so neither spinner stays on.
        findViewById<SmartRefreshLayout>(R.id.sw).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.sw).finishRefresh()
        if(result){
            showLoadSuccess()
            // Page 1 replaces the list. For example, an empty first page sets the empty view,
            // clears the list and leaves pageNum at 2.
            if(pageNum==1){
                if(list.isNullOrEmpty()){
                    adapter.setEmptyView(R.layout.layout_empty)
                }
                adapter.setList(list)
            }else{
                if(list.isNullOrEmpty()){
                    // An empty later page ends load-more without changing the list.
                    findViewById<SmartRefreshLayout>(R.id.sw).finishLoadMoreWithNoMoreData()
                }else{
                    adapter.addData(list)
                }

            }
            // This also advances after an empty page, so the next load-more asks for the page
            // after it.
            pageNum++
        }else{
            // A failed first page shows the failed state, while a failed later page only shows a
            // toast. pageNum is not advanced, so the next load-more asks for the same page again.
            if(pageNum==1){
                showLoadFailed()
            }
            showToast(msg, 2)
        }
    }



}
