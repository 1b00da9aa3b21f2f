/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, and opens a
 * message in a web view when it is tapped. The pageNum counter is shared by all load paths, and
 * presenter.loadMessages(pageNum) is always called with its current value. Results come back
 * through getListResult, which replaces the list on page 1, appends on later pages and advances
 * the counter. stopLoad ends the refresh and load-more animations.
 */
package com.dortatia.mine.activity

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.Logger
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.adapter.MessageAdapter
import com.dortatia.mine.module.MyMessage
import com.dortatia.mine.presenter.MessagePresenter
import com.dortatia.mine.view.MessageListView
import com.dortatia.routermodule.api.ServiceApi
import com.xiaojinzi.component.impl.RxRouter
import kotlinx.android.synthetic.main.layout_list.*

class MyMessageActivity : BaseActivity(),MessageListView{
    // Number of the next page to request. For example, after the first page loads it becomes 2, a
    // load-more then asks for page 2 and moves it to 3, and a refresh sets it back to 1.
    private var pageNum=1
    // Kept in step with the adapter's rows: it is replaced on page 1 and appended to on later
    // pages.
    private var messages:MutableList<MyMessage> = mutableListOf()

    override fun getListResult(success: Boolean, t: MutableList<MyMessage>?, msg: String) {
        if(success){
            showLoadSuccess()
          // On the first page the adapter list is replaced; an empty or null result also installs
          // the empty layout.
          if(pageNum==1){
              if(t==null||t.isEmpty()){
                  adapter.setEmptyView(R.layout.layout_empty)
                  messages.clear()
              }else{
                  messages.clear()
                  messages.addAll(t)
              }
              adapter.setNewInstance(t)
          } else{
              // On later pages an empty result ends paging, so the footer shows that there is no
              // more data instead of requesting again.
              if(t==null||t.isEmpty()){
                  dw.finishLoadMoreWithNoMoreData()//没有更多数据
              }else{
                  messages.addAll(t)
                  adapter.addData(t)
              }
          }
            // The counter advances after every successful response, including an empty one.
            pageNum++
        }else{
            Logger.instance.d(pageNum)
            // On failure pageNum is not advanced, so a retry or the next load-more asks for the
            // same page again. The full failure state is shown only on page 1; on later pages the
            // rows already loaded stay visible and only a toast appears.
            if(pageNum==1){
                showLoadFailed()
            }
            showToast(msg, 2)
        }
    }

    override fun stopLoad() {
        super.stopLoad()
        dw.finishRefresh()
        dw.finishLoadMore()
    }

    private val presenter by lazy { MessagePresenter().apply { attachView(this@MyMessageActivity) } }
    private val adapter by lazy { MessageAdapter() }

    override fun getLayoutId(): Int = R.layout.layout_list

    override fun statusWarpView(): View {
        return dw
    }

    // Retries whichever page failed, because pageNum was not advanced on failure.
    override fun onLoadRetry() {
        showLoading()
        presenter.loadMessages(pageNum)
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        topbar.setTitle("我的消息")
        topbar.setOnTopBarClickListener({ view, pos ->
            when (pos) {
                TopBar.Pos.LEFT -> {
                   finish()
                }
                else -> {}
            }
        })
        rv.layoutManager = LinearLayoutManager(activity)
        adapter.setOnItemClickListener( { adapter, view, position ->
            onItemClick(adapter,view,position)
        })
        rv.adapter=adapter
        dw.setEnableRefresh(true)
        dw.setEnableLoadMore(true)
        dw.setOnRefreshListener({refreshLayout->onRefresh(refreshLayout)})
        dw.setOnLoadMoreListener({refreshLayout -> onLoadMore(refreshLayout) })
        showLoading()
        presenter.loadMessages(pageNum)

    }

    private fun onItemClick(adapter: BaseQuickAdapter<*,*>, view: View, position: Int) {
        // Copies every row into a new list and marks only the tapped row as read (readFlag = 1);
        // all other rows keep their own readFlag. For example, tapping position 2 of 5 rows
        // changes only the third row. The web view is then opened with the tapped row's title, id,
        // messageType and kind.
        val messageList = this.adapter.data
        val list=mutableListOf<MyMessage>()
        for (index in messageList.indices) {
            if (index == position) {
                list.add(MyMessage(contentDesc = messageList[index].contentDesc,
                        id = messageList[index].id,
                        messageType = messageList[index].messageType,
                        time = messageList[index].time,
                        title = messageList[index].title,
                        readFlag = 1,
                        kind = messageList[index].kind
                ))
            } else {
                list.add(MyMessage(contentDesc = messageList[index].contentDesc,
                        id = messageList[index].id,
                        messageType = messageList[index].messageType,
                        time = messageList[index].time,
                        title = messageList[index].title,
                        readFlag = messageList[index].readFlag,
                        kind = messageList[index].kind
                ))
            }
            this.adapter.setNewInstance(list)
        }

        RxRouter.withApi(ServiceApi::class.java).goToWebView(activity,"4",
                this.adapter.data[position].title,
                "",this.adapter.data[position].id,
                this.adapter.data[position].messageType,
                this.adapter.data[position].kind).subscribe()
    }
    private fun onRefresh(refreshLayout: RefreshLayout) {
        // Going back to page 1 makes getListResult replace the list instead of appending to it.
        pageNum=1
        presenter.loadMessages(pageNum)
    }
    private fun onLoadMore(refreshLayout: RefreshLayout) {
       // pageNum already points one past the last page that loaded, so this asks for the following
       // page.
       presenter.loadMessages(pageNum)
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    fun error(code: Int, msg: String) {
    }

}
