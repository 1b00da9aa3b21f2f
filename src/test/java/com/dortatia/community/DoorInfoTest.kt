/*
 * Tests the community's list screens against the class-wide fake server: the address book, the
 * access records, the blacklist and the notice and survey lists. Each test signs in, opens its
 * screen, and uses laidOut to wait for rows and lay the list out. The checks read the adapter data
 * or the store. opensItsPage taps a listed title and checks that a WebViewActivity is opened with
 * that item's page address for user 1 and area 1.
 */
package com.dortatia.community

import androidx.recyclerview.widget.RecyclerView
import com.dortatia.community.activity.AccessRecordActivity
import com.dortatia.community.activity.AddressBookActivity
import com.dortatia.community.activity.BlacklistActivity
import com.dortatia.community.activity.CommunityQuestionnaireActivity
import com.dortatia.community.activity.NewsActivity
import com.dortatia.service.activity.WebViewActivity
import android.app.Activity
import com.dortatia.community.adapter.AccessRecordAdapter
import com.dortatia.community.adapter.AddressBookAdapter
import com.dortatia.testing.ServerRule
import com.dortatia.testing.signIn
import com.dortatia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DoorInfoTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    companion object {
        // One fake server is shared by every test in this class.
        @JvmField @ClassRule val server = ServerRule()
    }

    /**
     * Waits for data, then measures and lays out the list, so that child views exist for the rows.
     */
    private fun RecyclerView.laidOut(): RecyclerView {
        waitFor("rows") { adapter!!.itemCount > 0 }
        // 1 shl 30 is MeasureSpec.EXACTLY, so this measures the list at exactly 1080 by 1920.
        measure(1080 or (1 shl 30), 1920 or (1 shl 30))
        layout(0, 0, 1080, 1920)
        return this
    }

    @Test
    fun addressBookListsTheAreaNumbers() {
        signIn()
        val a = Robolectric.buildActivity(AddressBookActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.rv).laidOut()
        // The adapter holds the area's entries in the server's order.
        assertEquals(listOf("物业服务中心", "保安值班室"), (rv.adapter as AddressBookAdapter).data.map { it.title })
    }

    @Test
    fun accessRecordsOfTheArea() {
        signIn()
        val a = Robolectric.buildActivity(AccessRecordActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.rv).laidOut()
        // The access records come in this order, 王五 before 张三.
        assertEquals(listOf("王五", "张三"), (rv.adapter as AccessRecordAdapter).data.map { it.personName })
    }

    @Test
    fun blacklistAPersonOfTheDoorList() {
        signIn()
        val a = Robolectric.buildActivity(BlacklistActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.rv).laidOut()
        // Taps the ll2 view of the first row, which asks for confirmation.
        rv.getChildAt(0).findViewById<android.view.View>(R.id.ll2).performClick()
        // Confirms in the dialog, found through the activity or its latest showing dialog.
        a.waitShown("确定").performClick()
        // The server's answer shows as this message.
        a.waitShown("已加入黑名单")
        // Exactly one blacklist entry exists afterwards, for person P1.
        assertEquals("P1", ServerRule.store().table("blacklist").all().single().str("personId"))
    }

    /** Taps the listed [title] and checks the web page it opens: the item's H5 address for this user and area. */
    private fun opensItsPage(a: Activity, title: String, table: String) {
        // Taps the list row that holds the shown title.
        Screens.row(a.waitShown(title), title)!!.performClick()
        val web = shadowOf(a).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component?.className)
        // Reads the item's h5Url from the given store table by its title.
        val h5 = ServerRule.store().table(table).find("title", title).str("h5Url")
        // The page URL is the h5Url with &userId=1&areaId=1 appended; for example, a stored …?id=5
        // becomes …?id=5&userId=1&areaId=1.
        assertEquals("$h5&userId=1&areaId=1", web.getStringExtra("url"))
    }

    @Test
    fun messageWallOpensANoticeOfItsType() {
        signIn()
        val a = Robolectric.buildActivity(NewsActivity::class.java).setup().get()
        // Waits until the notice type tab is shown, which means the list has loaded.
        a.waitShown("通知公告")
        opensItsPage(a, "端午包粽子", "messageWall")
    }

    @Test
    fun surveyListOpensTheQuestionnaire() {
        signIn()
        // Survey items open their pages the same way as the notices do.
        opensItsPage(Robolectric.buildActivity(CommunityQuestionnaireActivity::class.java).setup().get(), "物业服务满意度调查", "surveys")
    }
}
