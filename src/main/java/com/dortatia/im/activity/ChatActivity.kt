/*
 * Shows a one-to-one chat with one JMessage user. It loads the history page by page, appends
 * incoming, offline and sent messages, and sends text or compressed images. The user name and app
 * key come from the launching intent and lazily build the conversation. initView uses that
 * conversation to load the first page through the presenter, and each page arrives back in
 * getMessageResult. The onEventMainThread handlers receive SDK events between
 * registerEventReceiver in initView and unRegisterEventReceiver in onDestroy. Every send adds the
 * message to the adapter before sending, and the completion callback later replaces it with the
 * conversation's stored copy.
 */
package com.dortatia.im.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.ImageContent
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.enums.ConversationType
import cn.jpush.im.android.api.event.ConversationRefreshEvent
import cn.jpush.im.android.api.event.MessageEvent
import cn.jpush.im.android.api.event.OfflineMessageEvent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.api.BasicCallback
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.GifSizeFilter
import com.dortatia.common.tools.GlideImageEngine
import com.dortatia.common.tools.Logger
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.im.R
import com.dortatia.im.adapter.MessageAdapter
import com.dortatia.im.mvp.presenter.ChatPresenter
import com.dortatia.im.mvp.view.ChatView
import com.dortatia.im.util.ScrollHelper
import com.dortatia.im.util.ScrollParams
import com.dortatia.im.widget.InputLayout
import com.xiaojinzi.component.support.ParameterSupport
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.android.synthetic.main.activity_chat.*
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

class ChatActivity : BaseActivity(), ChatView, InputLayout.InputLayoutListener {
    /**
     * Becomes true on the first touch of the list and is never reset. Until then the up-fetch
     * listener ignores its triggers, so nothing laid out before the user interacts can start a
     * second page load.
     */
    private var userTouched = false
    override fun statusWarpView() = findViewById<RecyclerView>(R.id.rvChat)
    /**
     * Created and attached to this view on first use; closeMvp detaches it.
     */
    private val presenter by lazy { ChatPresenter().also { it.attachView(this) } }
    override fun getLayoutId() = R.layout.activity_chat
    private val adapter by lazy { MessageAdapter() }
    /**
     * Passed to Matisse in goToSelectImage and checked again in onActivityResult to recognise the
     * picker's result.
     */
    private val requestCodeImage = 206
    /**
     * Besides building the conversation, this is compared with the sender of live messages and
     * with the target of offline conversations to filter events for this chat.
     */
    private val userName by lazy { ParameterSupport.getString(intent, "username") }
    private val appKey by lazy { ParameterSupport.getString(intent, "appKey") }
    private val scrollHelper = ScrollHelper()

    override fun onLoadRetry() {
    }

    override fun initView() {
        // Attached before any layout or message handler can ask the helper to scroll.
        scrollHelper.attach(rvChat)
        // Paired with exitConversation in onDestroy, which runs only when the conversation is not
        // null.
        JMessageClient.enterSingleConversation(userName, appKey)
        ImmersionBar.with(this).keyboardEnable(true).fitsSystemWindows(true).statusBarColor(R.color.titleColor).init()
        val manager = LinearLayoutManager(activity)
        rvChat.layoutManager = manager
        rvChat.adapter = adapter
        rl.addOnLayoutChangeListener { view1: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            // the layout shrank (e.g. the keyboard opened): keep the latest message visible
            if (bottom < oldBottom) {
                scrollHelper.scrollToBottom()
            }
        }
        rl.viewTreeObserver.addOnGlobalLayoutListener {
            val hasScroll = rvChat.computeVerticalScrollRange() > rvChat.computeVerticalScrollExtent()
            // stack items from the end only while the content is taller than the list
            if (hasScroll && !manager.stackFromEnd) {
                manager.stackFromEnd = true
            } else if (!hasScroll && manager.stackFromEnd) {
                manager.stackFromEnd = false
            }
        }
        rvChat.clearAnimation()
        // Registered before the null check below, so events still arrive when no conversation
        // exists, and onDestroy's unconditional unregister always has a matching registration.
        JMessageClient.registerEventReceiver(this)
        inputlayout.setOnInputLayoutEventListener(this)
        // When no conversation was created, the title, paging, touch and resend wiring are all
        // skipped, and the screen shows an empty list.
        if (conversation == null) {
            return
        }
        topbar.setTitle(conversation.title)
        topbar.setOnTopBarClickListener { _, pos ->
            if (pos == TopBar.Pos.LEFT) {
                finish()
            }

        }
        adapter.upFetchModule.isUpFetchEnable = true
        // Sets isUpFetching before loading so repeated triggers wait until getMessageResult clears
        // it. The current offset and list size are passed so the presenter can fetch the page
        // before what is shown.
        adapter.upFetchModule.setOnUpFetchListener {
            if (userTouched) {
                Logger.error("setOnUpFetchListener")
                adapter.upFetchModule.isUpFetching = true
                val conversation = conversation
                presenter.loadMessages(
                    conversation,
                    adapter.getOffset(),
                    adapter.data.size
                )
            }
        }
        // First page: the list is still empty, so the size argument is 0.
        presenter.loadMessages(conversation, adapter.getOffset(), 0)
        // Returning false leaves the event unconsumed, so the list still scrolls while the input
        // panel is hidden.
        rvChat.setOnTouchListener { _, event ->
            userTouched = true
            inputlayout.hidePanel()
            false
        }
        // The caller receives result code 200 whenever this activity finishes, whatever happened
        // in the chat.
        setResult(200)
        adapter.setResendListener(object : MessageAdapter.ResendListener {
            override fun onResend(message: Message, position: Int) {
                //setOnSendCompleteCallback is null
                if (!message.isSendCompleteCallbackExists) {
                    // An existing callback is kept, so a message that already has one is resent
                    // without replacing it. The new callback re-reads the message by id and puts
                    // it back at the same position so its status is refreshed.
                    message.setOnSendCompleteCallback(object : BasicCallback() {
                        override fun gotResult(responseCode: Int, desc: String?) {
                            if (responseCode != 0 && desc != null) {
                                showToast(desc, 2)
                            }
                            val m = conversation.getMessage(message.id)
                            adapter.setData(position, m)
                        }
                    })
                }
                JMessageClient.sendMessage(message)
            }
        })
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun error(code: Int, msg: String) {
    }

    /**
     * An empty page means there is no more history: the offset is reset and up-fetch is turned off
     * for good. A non-empty page is prepended after 300 ms when the list already holds items. For
     * example, 20 shown plus 20 older ones gives 40, with the older ones at index 0. On the first
     * load the list is replaced and scrolled to the bottom after 500 ms.
     */
    override fun getMessageResult(messages: MutableList<Message>) {
        adapter.upFetchModule.isUpFetching = false
        if (messages.isEmpty()) {
            adapter.setOffset(0)
            adapter.upFetchModule.isUpFetchEnable = false
        } else {
            val list = adapter.data
            if (!list.isNullOrEmpty()) {
                Logger.error("getMessageResult" + messages.size)
                rvChat.postDelayed({
                    adapter.addData(0, messages)
                }, 300)
            } else {
                adapter.setList(messages)
                rvChat.postDelayed({
                    scrollHelper.scrollToBottom()
                }, 500)
            }
        }
    }

    override fun onBackPressed() {
        // Back closes the input panel first; a second press leaves the screen.
        if (inputlayout.isPanelVisible()) {
            inputlayout.hidePanel()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The unread count is cleared both through the SDK reset and by setting it to 0, before
        // leaving the conversation.
        if (conversation != null) {
            conversation.resetUnreadCount()
            conversation.setUnReadMessageCnt(0)
            Logger.error(conversation.unReadMsgCnt)
            JMessageClient.exitConversation()
        }
        JMessageClient.unRegisterEventReceiver(this)
        super.onDestroy()
    }

    /**
     * Built on first access, which happens in initView after the intent is available. The logged
     * comparisons only record whether the intent values were empty.
     */
    private val conversation by lazy {
        Logger.error(userName == "")
        Logger.error(appKey == "")
        Conversation.createSingleConversation(userName, appKey)
    }

    fun onEventMainThread(event: MessageEvent) {
        val msg = event.message
        // A message is appended only when it comes from this chat's user and its id differs from
        // the last item's. This keeps the same message from being added twice in a row, for
        // example when a send echo and an event overlap.
        if (msg.targetType == ConversationType.single) {
            val userInfo = msg.targetInfo as UserInfo
            val userName = userInfo.nickname
            val appKey = userInfo.appKey
            val last = adapter.data.lastOrNull()
            if (userInfo.userName == this.userName && (last == null || last.id != msg.id)) {
                adapter.addData(msg)
                scrollHelper.sendScroll(ScrollParams(-1, 2, false, 0, true))
            }
        }
    }

    //接收离线消息
    fun onEventMainThread(offlineEvent: OfflineMessageEvent) {
        val conversation = offlineEvent.conversation
        // Offline messages are appended only for this single conversation, with no duplicate check,
        // and the list then jumps to the bottom.
        if (conversation.type == ConversationType.single && conversation.targetId == userName) {
            val offlineMessageList = offlineEvent.offlineMessageList
            adapter.addData(offlineMessageList)
            scrollHelper.scrollToBottom()
        }
    }

    fun onEventMainThread(event: ConversationRefreshEvent) {
        val reason = event.reason
        // Only info updates are handled; other refresh reasons leave the title as it is.
        if (reason == ConversationRefreshEvent.Reason.CONVERSATION_INFO_UPDATED) {
            topbar.setTitle(conversation.title)
        }
    }

    //底部输入发送消息时触发
    override fun onSendTextMsg(editable: Editable?) {
        // The message is shown right away and sent afterwards. On success, updateMessage swaps in
        // the stored copy so its status changes. On failure, only the description is logged and
        // the shown message stays as it was.
        val message = conversation.createSendMessage(TextContent(editable.toString()))
        message.setOnSendCompleteCallback(object : BasicCallback() {
            override fun gotResult(responseCode: Int, desc: String?) {
                if (responseCode == 0) {
                    Logger.error("消息发送成功")
                    val m = conversation.getMessage(message.id)
                    adapter.updateMessage(m)
                } else {
                    if (desc != null) {
                        Logger.error(desc)
                    }
                }
            }
        })
        adapter.addData(message)
        scrollHelper.sendScroll(ScrollParams(-1, 2, false, 0, true))
        JMessageClient.sendMessage(message)
    }

    override fun onFunctionClick(pos: Int) {
        // Only function 0 is handled; any other position does nothing.
        when (pos) {
            0 -> {
                //相册
                requestPermissionsAndPick()
            }
        }
    }

    /**
     * Both storage and camera permissions are required. A partial grant does nothing. A permanent
     * denial shows a confirm dialog that opens the app's permission settings, while an ordinary
     * denial does nothing.
     */
    private fun requestPermissionsAndPick() {
        val listener = object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                if (all) {
                    goToSelectImage()
                }
            }

            override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                if (never) {
                    XPopup.Builder(activity)
                        .asConfirm("提示",
                            "需要相册和相机权限才可以正常使用"
                        ) {
                            XXPermissions.startPermissionActivity(activity)
                        }.show()
                }
            }
        }
        XXPermissions.with(activity).permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission("android.permission.CAMERA")
            .request(listener)
    }

    fun goToSelectImage() {
        // Opens an image-only picker with camera capture. The capture file provider authority is
        // the manifest meta-data "application_id" followed by ".fileProvider". GIFs are filtered
        // with a 320 by 320 bound and a 5 * 1024 * 1024 = 5,242,880 byte limit. The selection
        // comes back through onActivityResult.
        Matisse.from(this)
            .choose(MimeType.ofImage(), false)
            .countable(true)
            .capture(true)
            .captureStrategy(
                CaptureStrategy(
                    true, packageManager.getApplicationInfo(
                        activity.packageName, PackageManager.GET_META_DATA
                    ).metaData["application_id"].toString() + ".fileProvider", "image"
                )
            )
            .maxOriginalSize(1)
            .addFilter(
                GifSizeFilter(
                    320, 320, 5 * 1024 * 1024
                )
            )
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(1)
            .thumbnailScale(0.7f)
            .imageEngine(GlideImageEngine())
            .setOnSelectedListener { _, _ ->
            }
            .showSingleMediaType(true)
            .originalEnable(true)
            .setOnCheckedListener { }
            .forResult(requestCodeImage)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(
            requestCode,
            resultCode,
            intent
        )
        // Only the first selected path is used, even when several images were chosen.
        if (requestCode == requestCodeImage && resultCode == Activity.RESULT_OK) {
            val images: List<String>? =
                Matisse.obtainPathResult(intent)
            Logger.error(images!![0])
            // Luban skips compressing files under 100 KB and writes its output to the cache
            // directory. The filter excludes empty paths and GIFs from compression.
            Luban.with(activity).load(images[0])
                .ignoreBy(100)
                .setTargetDir(cacheDir.absolutePath)
                .filter { path ->
                    return@filter !TextUtils.isEmpty(path) && !path!!.toLowerCase().endsWith(".gif")
                }
                .setCompressListener(object : OnCompressListener {
                    override fun onSuccess(f: File) {
                        // Sends the compressed file the same way as text: it is shown first, then
                        // sent, and the stored copy replaces it once sending succeeds.
                        val message = conversation.createSendMessage(ImageContent(f))
                        message.setOnSendCompleteCallback(object : BasicCallback() {
                            override fun gotResult(responseCode: Int, desc: String?) {
                                if (responseCode == 0) {
                                    Logger.error("消息发送成功")
                                    val m = conversation.getMessage(message.id)
                                    adapter.updateMessage(m)
                                } else {
                                    if (desc != null) {
                                        Logger.error(desc)
                                    }
                                }
                            }
                        })
                        adapter.addData(message)
                        scrollHelper.sendScroll(ScrollParams(-1, 2, false, 0, true))
                        JMessageClient.sendMessage(message)
                    }

                    // A compression error is only printed, and no image message is created or
                    // shown.
                    override fun onError(e: Throwable?) {
                        e?.printStackTrace()
                    }

                    override fun onStart() {
                    }

                })
                .launch()
        }
    }
}
