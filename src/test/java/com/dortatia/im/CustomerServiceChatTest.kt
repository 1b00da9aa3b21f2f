/*
 * Drives the customer-service chat screens under Robolectric with BaseApplication as the app. The
 * IM client's calls serve both to read back sent messages and to inject incoming ones. Each test
 * signs in as a new user whose id comes from System.nanoTime(), so its conversations and store row
 * stay apart from other tests. The private signIn saves the login, initialises the component
 * router, registers the im module, then fetches user info and logs into IM through UserService
 * before draining the main looper. Every test relies on that order.
 */
package com.dortatia.im

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.GridView
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.enums.MessageStatus
import com.dortatia.common.base.BaseApplication
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.im.activity.ChatActivity
import com.dortatia.im.activity.ConversationListActivity
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.routermodule.UserService
import com.dortatia.server.Store
import com.dortatia.testing.ServerRule
import com.dortatia.testing.waitFor
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.impl.application.ModuleManager
import com.xiaojinzi.component.impl.service.ServiceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Customer-service chat: agents from the replacement server, a conversation opened through the im routes, text + emoji sent, the agent's answer shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class CustomerServiceChatTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    /**
     * The class rule must be a static field for JUnit; one server serves every test in the class.
     */
    companion object {
        @ClassRule @JvmField val SERVER = ServerRule()
    }

    /**
     * Uses findViewsWithText, which matches any descendant whose text contains the given text,
     * ignoring case.
     */
    private fun shows(view: View, text: String) = ArrayList<View>().also { view.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    @Test
    fun chatWithAnAgent() {
        val userId = signIn()

        // Built with an explicit intent that targets the activity itself.
        val list = Robolectric.buildActivity(ConversationListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ConversationListActivity::class.java)).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        // Polls until both agents are laid out as rows; childCount counts attached row views, not
        // adapter items.
        waitFor("two agents", tickMs = 100) { rv.childCount == 2 }
        assertTrue(shows(rv, "kefu01"))
        // Clicking the first agent starts the chat, and draining the looper lets that start be
        // recorded.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()

        // The cursor is placed after the two typed characters, so the emoji is inserted at the end
        // of the text.
        chat.findViewById<EditText>(R.id.et_msg).apply { setText("你好"); setSelection(2) }
        chat.findViewById<View>(R.id.btn_emo).performClick()
        // Gives the emoji panel time to appear before its pager's first page is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        val emojis = (chat.findViewById<View>(R.id.vp_emoj) as androidx.viewpager.widget.ViewPager).getChildAt(0) as GridView
        // Taps the first emoji of the first grid page; the expected text below is the greeting
        // followed by that emoji's characters.
        emojis.performItemClick(emojis.getChildAt(0), 0, 0)
        chat.findViewById<View>(R.id.btn_send).performClick()
        ShadowLooper.idleMainLooper()
        // Reads the newest message of the single conversation with kefu01 under an empty app key.
        val sent = JMessageClient.getSingleConversation("kefu01", "").latestMessage
        assertEquals("你好\uD83D\uDE00", (sent.content as TextContent).text)
        assertEquals(MessageStatus.send_success, sent.status)

        // Injects a message from kefu01 addressed to this user, as the agent's reply.
        JMessageClient.receiveMessage(userId, "kefu01", "", TextContent("请问有什么可以帮您"))
        ShadowLooper.idleMainLooper()
        val chatList = chat.findViewById<RecyclerView>(R.id.rvChat)
        // Expects two items, the message sent and the agent's answer.
        waitFor("agent answer", tickMs = 100) { chatList.adapter!!.itemCount == 2 && shows(chatList, "请问有什么可以帮您") }
        assertTrue(shows(chatList, "你好\uD83D\uDE00"))
    }

    private fun signIn(): String {
        // The nanoTime suffix gives each call a distinct IM account and store row.
        val userId = "im" + System.nanoTime()
        val user = ServerRule.store().table("users", "userId").insert(Store.Rec().with("userId", userId))
        // The token comes from the store's own login of the new user, so requests made with it
        // resolve to that user.
        PreferenceStore.saveLogin(UserLoginBean(emptyList(), ServerRule.store().login(user), 1, userId, userId, "", "", ""))
        // The router is set up with the "router" scheme, and the im module is registered before
        // UserService is looked up below.
        Component.init(true, com.xiaojinzi.component.Config.with(RuntimeEnvironment.getApplication()).defaultScheme("router").build())
        ModuleManager.getInstance().registerArr("im")
        // Fetches user info first and then logs into IM as this user, the same two steps the other
        // tests rely on.
        ServiceManager.get(UserService::class.java)!!.apply { getMyUserInfo(); login(userId) }
        ShadowLooper.idleMainLooper()
        return userId
    }

    @Test
    fun anotherAgentsMessageStaysOutOfThisChat() {
        val userId = signIn()
        // Opens the chat directly, with the username and appKey extras that select the kefu01
        // conversation.
        val chat = Robolectric.buildActivity(ChatActivity::class.java,
            Intent().putExtra("username", "kefu01").putExtra("appKey", "")).setup().get()
        ShadowLooper.idleMainLooper()
        // A message from kefu02 arrives first, and the kefu01 chat must leave it out.
        JMessageClient.receiveMessage(userId, "kefu02", "", TextContent("另一位客服的消息"))
        JMessageClient.receiveMessage(userId, "kefu01", "", TextContent("请问有什么可以帮您"))
        ShadowLooper.idleMainLooper()
        val chatList = chat.findViewById<RecyclerView>(R.id.rvChat)
        waitFor("agent answer", tickMs = 100) { shows(chatList, "请问有什么可以帮您") }
        // Exactly one item, the kefu01 answer; nothing from kefu02.
        assertEquals(1, chatList.adapter!!.itemCount)
    }

    @Test
    fun longPressRemovesTheConversationRow() {
        signIn()
        val list = Robolectric.buildActivity(ConversationListActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ConversationListActivity::class.java)).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        waitFor("two agents", tickMs = 100) { rv.childCount == 2 }
        // A long press must remove the row both from the adapter and from the IM client's
        // conversation list.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, rv.adapter!!.itemCount)
        assertEquals(1, JMessageClient.getConversationList().size)
    }

    @Test
    fun firstNicknameReachesTheChatAccount() {
        signIn()
        // A nickname set through UserService must appear on the IM account's own info.
        ServiceManager.get(UserService::class.java)!!.upUserNickName("小王")
        assertEquals("小王", JMessageClient.getMyInfo().nickname)
    }
}
