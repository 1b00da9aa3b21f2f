/*
 * Tests the message tab, the message list and the payment message detail. Each test runs as a new
 * user: @Before inserts a user row with a fresh id and saves its login. message() then adds rows
 * for that user only, so counts and read marks cannot pick up other tests' rows in the shared
 * messages table. A message's kind decides which list shows it, and the list screen takes the same
 * number as its "type" extra. readFlag 0 means unread. Screens start from Intents, and waitFor
 * polls until the server's answers have reached the views.
 */
package com.dortatia.message

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.dortatia.common.base.BaseApplication
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.message.activity.MessageActivity
import com.dortatia.message.activity.PayMessageDetailActivity
import com.dortatia.message.fragment.MessageFragment
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.server.Store
import com.dortatia.testing.ServerRule
import com.dortatia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Message tab, message list, payment message detail against the replacement server, each test as a fresh user with its own messages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MessageScreensTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    /**
     * JUnit builds a new instance for each test, so the counter here gives each test its own
     * number.
     */
    companion object {
        @ClassRule @JvmField val SERVER = ServerRule()
        private var users = 0
    }

    /**
     * For example "msg3" followed by the nanoTime. The time part keeps the id distinct from ids
     * made in any earlier run against the same store.
     */
    private val userId = "msg" + (++users) + System.nanoTime()
    private val messages = ServerRule.store().table("messages")

    @Before
    fun login() {
        val user = ServerRule.store().table("users", "userId").insert(Store.Rec().with("userId", userId).with("nickName", "测试"))
        // The token comes from the store's login for the user row just inserted, so the server
        // accepts this user's calls.
        PreferenceStore.saveLogin(UserLoginBean(emptyList(), ServerRule.store().login(user), 1, userId, userId, "", "", ""))
    }

    /**
     * Fixed fields are set first and the extra pairs are put afterwards, so an extra pair can
     * override one of them. The inserted record is returned so tests can read its "id" and later
     * its readFlag.
     */
    private fun message(kind: Int, read: Int, vararg fields: Pair<String, Any>) = messages.insert(Store.Rec().apply {
        with("userId", userId).with("kind", kind).with("readFlag", read).with("createTime", Store.now())
        fields.forEach { put(it.first, it.second) }
    })

    /**
     * This uses findViewsWithText, which matches text that contains the string, ignoring case. It
     * also skips children that are not visible.
     */
    private fun shows(view: View, text: String) = ArrayList<View>().also { view.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    @Test
    fun tabShowsUnreadCountsPerType() {
        // Unread counts come out as 1 for kind 0 and 2 for kind 2. Kind 4 has only a read message,
        // so its badge must stay hidden.
        message(0, 0); message(2, 0); message(2, 0); message(4, 1)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The fragment is hosted in a bare activity in the same way the main screen would host it.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MessageFragment.newInstance(android.os.Bundle())).commitNow()
        val help = host.findViewById<TextView>(R.id.tv_help_num)
        waitFor("help count") { help.text == "2" }
        assertEquals(View.VISIBLE, help.visibility)
        assertEquals("1", host.findViewById<TextView>(R.id.tv_property_num).text)
        assertEquals(View.GONE, host.findViewById<TextView>(R.id.tv_wallet_num).visibility)
    }

    @Test
    fun listShowsTypeAndMarksAllRead() {
        // A kind 3 message with the fields the row needs, opened below on the list of type 3.
        message(3, 0, "contentDesc" to "王五赞了您的动态", "nickName" to "王五", "postId" to "1", "createUserId" to "2")
        val screen = Robolectric.buildActivity(MessageActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MessageActivity::class.java).putExtra("type", 3)).setup().get()
        val rv = screen.findViewById<RecyclerView>(R.id.rv)
        waitFor("one row") { rv.adapter!!.itemCount == 1 }
        assertTrue(shows(rv, "王五赞了您的动态"))
        screen.findViewById<View>(R.id.tv_all_read).performClick()
        // Every message of this user in the store must reach readFlag 1, and the test waits until
        // the server has written that.
        waitFor("marked read") { messages.where("userId", userId).all { it.`is`("readFlag", 1) } }
    }

    @Test
    fun systemMessageWithoutPageGetsTheCodesMessage() {
        // A system message (kind 5) with msgKind 0 and empty content. Tapping it must bring up the
        // server's message for the deleted content.
        message(5, 0, "title" to "维护公告", "msgKind" to 0, "content" to "")
        val screen = Robolectric.buildActivity(MessageActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MessageActivity::class.java).putExtra("type", 5)).setup().get()
        val rv = screen.findViewById<RecyclerView>(R.id.rv)
        waitFor("one row") { rv.adapter!!.itemCount == 1 }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("deleted content") { shows(screen.window.decorView, "内容已被删除") }
    }

    @Test
    fun payMessageDetailShowsWithdrawalAndIsRead() {
        // This is a pay message of type 5. The detail must show the amount as ¥88.00 and the type
        // as 零钱提现. Opening the detail must also set readFlag to 1 on the stored record.
        val m = message(4, 0, "type" to 5, "title" to "提现到账", "amount" to "88.00", "applyName" to "测试")
        val screen = Robolectric.buildActivity(PayMessageDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PayMessageDetailActivity::class.java).putExtra("id", m.str("id"))).setup().get()
        val num = screen.findViewById<TextView>(R.id.tv_num)
        waitFor("amount") { num.text == "¥88.00" }
        assertEquals("零钱提现", screen.findViewById<TextView>(R.id.tv_type).text)
        assertEquals(1, m.integer("readFlag"))
    }

    @Test
    fun someoneElsesPayMessageIsRefused() {
        // The message belongs to user "1", not to this test's user, so the detail screen must
        // report that the message does not exist.
        val other = messages.insert(Store.Rec().with("userId", "1").with("kind", 4).with("type", 0))
        val screen = Robolectric.buildActivity(PayMessageDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PayMessageDetailActivity::class.java).putExtra("id", other.str("id"))).setup().get()
        waitFor("missing message") { shows(screen.window.decorView, "消息不存在") }
    }
}
