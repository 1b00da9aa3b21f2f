/*
 * Shows the user's paged message list, marks a tapped message as read and opens it in a web view.
 * MessagePresenter fetches pages and reports through getListResult and stopLoad. The shared `page`
 * counter decides whether a result replaces the list or is appended. The refresh layout drives
 * reloads, and onResume sends logged-out users to phone login.
 */
package com.dortatia.mine.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.dortatia.common.base.StatefulFragment
import com.dortatia.common.tools.Logger
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.adapter.MessageAdapter
import com.dortatia.mine.module.MyMessage
import com.dortatia.mine.presenter.MessagePresenter
import com.dortatia.mine.view.MessageListView
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.api.LoginApi
import com.dortatia.routermodule.api.ServiceApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager

class MessageFragment : StatefulFragment(), MessageListView {
    /**
     * Mirrors the loaded messages: it is cleared on a first-page result and extended on each later
     * page.
     */
    private val messages: MutableList<MyMessage> = mutableListOf()
    private val presenter by lazy {
        MessagePresenter().apply {
            this.attachView(this@MessageFragment)
        }
    }
    private val adapter by lazy { MessageAdapter() }

    override fun getStateTarget(): View = requireView().findViewById(R.id.dw)!!

    override fun getLayoutId(): Int = R.layout.layout_list

    override fun onRetry() {
        // Retries the current page rather than restarting from page 1.
        showLoading()
        presenter.loadMessages(page)
    }

    override fun onResume() {
        super.onResume()
        // The redirect happens only when the login provider exists and reports false. A missing
        // provider gives null, which is not equal to false, so there is no redirect.
        if (ServiceManager.get(LoginStateProvider::class.java)?.isLogin == false) {
            RxRouter.withApi(LoginApi::class.java).goToLoginPhone(hostActivity)?.subscribe()
        }
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(requireView().findViewById(R.id.topbar)).keyboardEnable(true).init()
        requireView().findViewById<TopBar>(R.id.topbar).setTitle("消息")
        requireView().findViewById<TopBar>(R.id.topbar).goneLeft()

        requireView().findViewById<RecyclerView>(R.id.rv).also {
            it.layoutManager = LinearLayoutManager(hostActivity)
            adapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
                // Rebuild the list with the clicked message marked as read
                val oldMessages = adapter.data
                // Every message is copied into a new list, and only the clicked one gets readFlag
                // 1, so the adapter receives fresh objects.
                val newMessages: MutableList<MyMessage> = ArrayList()
                for (index in oldMessages.indices) {
                    val myMessage = oldMessages[index]
                    if (index == position) {
                        newMessages.add(MyMessage(
                            messageType = myMessage.messageType,
                            contentDesc = myMessage.contentDesc,
                            id = myMessage.id,
                            readFlag = 1,
                            time = myMessage.time,
                            title = myMessage.title,
                            kind = myMessage.kind
                        ))
                    } else {
                        newMessages.add(MyMessage(
                            messageType = myMessage.messageType,
                            contentDesc = myMessage.contentDesc,
                            id = myMessage.id,
                            readFlag = myMessage.readFlag,
                            time = myMessage.time,
                            title = myMessage.title,
                            kind = myMessage.kind
                        ))
                    }
                    adapter.setNewInstance(newMessages)
                }
                // Reads the clicked entry from the replaced list, whose title, id, type and kind
                // match the original.
                RxRouter.withApi(ServiceApi::class.java).goToWebView(hostActivity,"4",
                    adapter.data[position].title,"",adapter.data[position].id,adapter.data[position].messageType,adapter.data[position].kind).subscribe()
            })
            it.adapter = adapter
        }

        requireView().findViewById<SmartRefreshLayout>(R.id.dw).also {
            it.setEnableRefresh(true)
            it.setEnableLoadMore(true)
            // A pull-to-refresh restarts at page 1, so its result replaces the list.
            it.setOnRefreshListener(OnRefreshListener { refreshLayout -> page = 1
                presenter.loadMessages(page) })
            it.setOnLoadMoreListener(OnLoadMoreListener {
                presenter.loadMessages(page)
            })
        }
        showLoading()
        presenter.loadMessages(page)
    }

    /**
     * Initialised when the fragment is constructed, so it is already 1 when initView first loads.
     */
    private var page = 1

    override fun getListResult(success: Boolean, list: MutableList<MyMessage>?, message: String) {
        if (success) {
            showLoadSuccess()
            if (page == 1) {
                if (list.isNullOrEmpty()) {
                    // An empty first page shows the empty layout and clears the mirrored list.
                    adapter.setEmptyView(R.layout.layout_empty)
                    messages.clear()
                } else {
                    messages.clear()
                    messages.addAll(list)
                }
                adapter.setNewInstance(list)
            } else {
                if (list.isNullOrEmpty()) {
                    // An empty later page stops further load-more.
                    requireView().findViewById<SmartRefreshLayout>(R.id.dw).finishLoadMoreWithNoMoreData()
                } else {
                    messages.addAll(list)
                    adapter.addData(list)
                }
            }
            // Advances on every success, even an empty one. For example, page 1 with 20 items
            // leads to a request for 2, and an empty page 2 leaves the counter at 3.
            page++
        } else {
            Logger.d(page)
            // Only a failed first page shows the failure state, while later failures keep the
            // shown rows. Both cases show the message as a toast.
            if (page == 1) {
                showLoadFailed()
            }
            showToast(message, 2)
        }
    }

    override fun stopLoad() {
        super.stopLoad()
        // Closes whichever of the refresh or load-more indicators is active, after the base class
        // has done its own handling.
        requireView().findViewById<SmartRefreshLayout>(R.id.dw).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.dw).finishLoadMore()
    }

    override fun releaseView() {
        presenter.detachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
