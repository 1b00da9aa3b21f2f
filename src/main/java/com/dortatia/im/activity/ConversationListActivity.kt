/*
 * Shows the IM SDK's conversations in a list that starts from JMessageClient's stored list and is
 * then updated by SDK event callbacks. Each incoming message, offline batch or conversation
 * refresh passes a conversation to the adapter. Tapping a single-chat row opens the chat screen
 * for a result, and long-pressing a row deletes that conversation in the SDK and then in the list.
 * The presenter is created lazily, is triggered by loadConversations, and answers through
 * getListResult, which builds conversations for the returned user names and merges them in. The
 * activity registers itself as an event receiver in initView and unregisters in onDestroy.
 */
package com.dortatia.im.activity

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback
import cn.jpush.im.android.api.enums.ConversationType
import cn.jpush.im.android.api.event.ConversationRefreshEvent
import cn.jpush.im.android.api.event.MessageEvent
import cn.jpush.im.android.api.event.OfflineMessageEvent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.UserInfo

import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.base.BaseApplication
import com.dortatia.common.tools.Logger as LogUtils
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.im.R
import com.dortatia.im.adapter.ConversationAdapter
import com.dortatia.im.mvp.view.ConversationListView
import com.dortatia.im.mvp.presenter.ConversationPresenter
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.RouterErrorResult
import com.xiaojinzi.component.impl.RouterRequest
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.impl.RxRouter

/**
 * 会话列表页面
 */
class ConversationListActivity : BaseActivity(), ConversationListView {

    override fun getLayoutId() = R.layout.activity_conversation_list

    override fun statusWarpView(): View = findViewById<RecyclerView>(R.id.rv)

    override fun onLoadRetry() {}

    /**
     * Created on first access with this activity attached as its view, and closeMvp detaches it.
     */
    private val presenter: ConversationPresenter by lazy {
        val presenter = ConversationPresenter()
        presenter.attach(this)
        return@lazy presenter
    }
    private val adapter: ConversationAdapter by lazy {
        ConversationAdapter()
    }

    override fun initView() {
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.titleColor)
            .init()
        findViewById<TopBar>(R.id.topbar).setTitle("客服中心")
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(activity)
        adapter.setEmptyView(R.layout.layout_empty)
        val data = JMessageClient.getConversationList()
        // Registration here is paired with the unregister call in onDestroy.
        JMessageClient.registerEventReceiver(this)
        adapter.setNewInstance(data)
        // Only single-type conversations respond to a tap. Their target info is cast to UserInfo
        // so the user name and app key can be passed as route parameters to im/chat with request
        // code 100.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.data[position].type == ConversationType.single) {
                val userInfo: UserInfo = adapter.data[position].targetInfo as UserInfo
                RxRouter.with(activity)
                    .putString("username", userInfo.userName)
                    .putString("appKey", userInfo.appKey)
                    .host("im")
                    .path("chat")
                    .requestCode(100)
                    .forwardForResult(object : BiCallback<ActivityResult> {
                        override fun onSuccess(result: RouterResult, t: ActivityResult) {
                            // When the chat screen returns result code 200, the conversation is
                            // read again from the SDK, its unread count is set to 0 and it is
                            // passed to the adapter again.
                            if (t.resultCode == 200) {
                                val conversation =
                                    JMessageClient.getSingleConversation(
                                        userInfo.userName,
                                        userInfo.appKey
                                    )
                                LogUtils.d(conversation.unReadMsgCnt)
                                conversation.unReadMessageCnt = 0
                                adapter.addData(conversation)
                            }
                        }

                        override fun onCancel(request: RouterRequest?) {
                        }

                        override fun onError(errorResult: RouterErrorResult) {
                        }
                    })
            }
        }
        presenter.loadConversations()
        // A long press always consumes the event by returning true. Conversations whose target is
        // not a UserInfo are left alone, and a row is removed only when the SDK reports that the
        // delete succeeded.
        adapter.setOnItemLongClickListener { _, _, position ->
            val conversation = adapter.data[position]
            val info = conversation.targetInfo as? UserInfo
                ?: return@setOnItemLongClickListener true
            if (JMessageClient.deleteSingleConversation(info.userName, info.appKey)) {
                adapter.remove(conversation)
            }
            return@setOnItemLongClickListener true
        }
        findViewById<TopBar>(R.id.topbar).setOnTopBarClickListener { _, pos ->
            if (pos == TopBar.Pos.LEFT) {
                finish()
            }
        }
    }

    override fun error(code: Int, msg: String) {

    }

    override fun closeMvp() {
        presenter.detach()
    }

    /**
     * Unregistering before super.onDestroy stops SDK events from reaching this activity once it is
     * torn down.
     */
    override fun onDestroy() {
        JMessageClient.unRegisterEventReceiver(this)
        super.onDestroy()
    }

    /**
     * 消息来了
     */
    fun onEventMainThread(event: MessageEvent) {
        // Only single-chat messages are handled. The avatar is refreshed and the conversation is
        // added only if a local conversation already exists for the sender's user name and app
        // key.
        val msg = event.message
        if (msg.targetType == ConversationType.single) {
            val userInfo: UserInfo = msg.targetInfo as UserInfo
            val singleConversation =
                JMessageClient.getSingleConversation(userInfo.userName, userInfo.appKey)
            if (singleConversation != null) {
                //更新头像
                runOnUiThread {
                    loadAvatar(userInfo)
                }
                adapter.addData(singleConversation)
            }
        }
    }


    private fun loadAvatar(userInfo: UserInfo) {
        // Fetches only when the user's avatar field is set; a code of 200 triggers a full list
        // redraw rather than a single-row update.
        if (!TextUtils.isEmpty(userInfo.avatar)) {
            userInfo.getAvatarBitmap(object : GetAvatarBitmapCallback() {
                override fun gotResult(code: Int, msg: String?, bitmap: Bitmap?) {
                    if (code == 200) {
                        adapter.notifyDataSetChanged()
                    }
                }
            })
        }

    }

    /**
     * Offline batches and conversation refreshes use the same filter: conversations with target id
     * "feedback_Android" and chat rooms are never added.
     */
    fun onEventMainThread(event: OfflineMessageEvent) {
        val conversation = event.conversation
        if (conversation.targetId != "feedback_Android" &&
            conversation.type != ConversationType.chatroom
        ) {
            adapter.addData(conversation)
        }
    }

    /**
     * 会话产生变更时触发的事件.
     */
    fun onEventMainThread(event: ConversationRefreshEvent) {
        LogUtils.d(event)
        val conversation = event.conversation
        if (conversation.targetId != "feedback_Android" &&
            conversation.type != ConversationType.chatroom
        ) {
            // When the refresh reason is an unread-count update, addData runs a second time with
            // the same conversation.
            adapter.addData(conversation)
            if (event.reason == ConversationRefreshEvent.Reason.UNREAD_CNT_UPDATED) {
                adapter.addData(conversation)
            }
        }
    }

    /**
     * Nothing happens unless isMultiUserMode is true and the name list is non-empty. Each
     * conversation is created with BaseApplication's app key.
     */
    override fun getListResult(isMultiUserMode: Boolean, userNameList: List<String>?, yourAppKey: String) {
        if (isMultiUserMode) {
            val singleConversations = ArrayList<Conversation>()
            if (userNameList?.isNotEmpty() == true) {
                var targetAppKey = ""
                userNameList.forEach {
                    // The user-info lookup is given a null callback, so its result is not used
                    // before the conversation is created.
                    JMessageClient.getUserInfo(it, null)
                    val singleConversation =
                        Conversation.createSingleConversation(it, BaseApplication.getAppKey())
                    if (singleConversation != null) {
                        singleConversations.add(singleConversation)

                        // targetAppKey is set once, from the first conversation actually created.
                        // For example, with names [a, b] where only b yields a conversation, b's
                        // app key is used.
                        if (targetAppKey == "") {
                            targetAppKey = singleConversations[0].targetAppKey
                        }
                    }
                }
                if (singleConversations.isNotEmpty()) {
                    // Drop empty conversations of the same app key before merging the new ones
                    adapter.data.toList().forEach {
                        if (it.targetAppKey == targetAppKey) {
                            val allMessage = it.allMessage
                            if (allMessage == null || allMessage.isEmpty()) {
                                adapter.remove(it)
                            }
                        }
                    }
                    adapter.mergeConversations(singleConversations)
                }
            }
        }
    }
}
