/*
 * Tests visitor bookings end to end: booking through the apply screen and the time-range picker,
 * approving a received visit, the visit pass, and the two record lists. visit() inserts each visit
 * straight into the shared store's visitors table and returns the record, which the test then
 * polls for the server's changes. The store outlives each test, so rows are found by visitor id or
 * matter, never by position. RecyclerView rows are bound only after a layout, so the helpers
 * scroll and then force a fixed 1080 by 1920 measure and layout.
 */
package com.dortatia.community

import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.dortatia.community.activity.TimeSelectActivity
import com.dortatia.community.activity.VisitApplyActivity
import com.dortatia.community.activity.VisitorsApplyActivity
import com.dortatia.community.activity.VisitorsDetailActivity
import com.dortatia.community.activity.VisitorsRecordActivity
import com.dortatia.server.Store
import com.dortatia.testing.ServerRule
import com.dortatia.testing.signIn
import com.dortatia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.contrarywind.view.WheelView
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class VisitTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    companion object {
        @JvmField @ClassRule val server = ServerRule()
    }

    /**
     * Sets every field the screens display and takes the status from the caller. Here 0 is a visit
     * still waiting, and the record lists label 1 as 已同意 and 2 as 已拒绝.
     */
    private fun visit(status: String, matter: String): Store.Rec = ServerRule.store().table("visitors", "visitorId").insert(
        Store.Rec().with("visitorId", ServerRule.store().nextId()).with("areaId", "1").with("areaName", "阳光花园")
            .with("phone", "13800138000").with("name", "张三").with("visitStartTime", "2026-01-02 09:00")
            .with("visitEndTime", "2026-01-02 18:00").with("car", "浙A12345").with("visitMatter", matter).with("proposeId", "2")
            .with("proposeName", "李四").with("proposePhone", "13900139001").with("status", status).with("createTime", Store.now()))

    /** Turns the open picker's year, month and day wheels to [day] and confirms. */
    private fun pick(day: Calendar) {
        // The picker is taken to be the latest dialog shown.
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        // Collects every WheelView under the dialog in depth-first child order.
        fun wheels(v: android.view.View): List<WheelView> = when (v) {
            is WheelView -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { wheels(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Destructuring takes the first three wheels found as year, month and day, in that order.
        val (year, month, date) = wheels(root)
        // The year wheel is indexed from the current year, so a day 40 days ahead that falls in
        // the next year gives item 1.
        year.currentItem = day.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR)
        // The month wheel index is Calendar.MONTH as it is, 0 for January.
        month.currentItem = day.get(Calendar.MONTH)
        // The day wheel starts at the 1st, so the 15th is item 14.
        date.currentItem = day.get(Calendar.DAY_OF_MONTH) - 1
        root.findText("确定")!!.performClick()
    }

    @Test
    fun bookVisitLooksUpTheHostThenTheServerHoldsIt() {
        signIn()
        // two visits, each from a few days after today to the day after that
        for ((after, matter, visitor) in listOf(Triple(2, "送快递", "王五"), Triple(40, "修水管", "赵六"))) {
            // A fresh apply screen on each pass, so nothing from the first booking carries into
            // the second.
            val a = Robolectric.buildActivity(VisitApplyActivity::class.java).setup().get()
            // Submitting an empty form must first demand a community.
            a.findViewById<TextView>(R.id.btn_submit).performClick()
            a.waitShown("请选择小区")
            a.findViewById<android.view.View>(R.id.ll_select_area).performClick()
            // waitShown returns the view showing the text, and clicking it picks the community the
            // assertion expects as areaId 2.
            a.waitShown("翠湖小区").performClick()
            a.findViewById<EditText>(R.id.et_phone).setText("13900139001")
            // Typing the host's phone triggers a lookup, and the test waits until it fills in the
            // host's name.
            waitFor("host name") { a.findViewById<TextView>(R.id.tv_name).text.toString() == "李四" }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the router's repeat check
            a.findViewById<android.view.View>(R.id.ll_time).performClick()
            // the route community/timeSelect for a result: pick the range as the picker screen does
            val asked = shadowOf(a).nextStartedActivityForResult
            val t = Robolectric.buildActivity(TimeSelectActivity::class.java, asked.intent).setup().get()
            // The start and end days are today plus the offset, and the day after that.
            val days = listOf(after, after + 1).map { Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, it) } }
            // tv_time1 opens the picker for the start day and tv_time2 the one for the end day.
            for ((field, day) in listOf(R.id.tv_time1, R.id.tv_time2).zip(days)) {
                t.findViewById<TextView>(field).performClick()
                pick(day)
            }
            t.findViewById<TextView>(R.id.btn_confirm).performClick()
            shadowOf(a).receiveResult(asked.intent, shadowOf(t).resultCode, shadowOf(t).resultIntent)
            a.findViewById<EditText>(R.id.et_info).setText(matter)
            a.findViewById<EditText>(R.id.et_username).setText(visitor)
            // A real sleep rather than a looper idle, because the click helper measures wall-clock
            // time.
            Thread.sleep(600) // the click helper ignores a second tap within 500 ms
            a.findViewById<TextView>(R.id.btn_submit).performClick()
            waitFor("booked") { ServerRule.store().table("visitors", "visitorId").find("visitMatter", matter) != null }
            val v = ServerRule.store().table("visitors", "visitorId").find("visitMatter", matter)
            // Only the first ten characters of the stored start and end times, the date part, are
            // compared, formatted with this same pattern.
            val format = SimpleDateFormat("yyyy-MM-dd")
            assertEquals(listOf("2", visitor) + days.map { format.format(it.time) },
                listOf(v.str("areaId"), v.str("proposeName"), v.str("visitStartTime").take(10), v.str("visitEndTime").take(10)))
        }
    }

    @Test
    fun approveAReceivedVisit() {
        // A waiting visit, inserted before signing in so that it is there when the list loads.
        val v = visit("0", "送文件")
        signIn()
        val a = Robolectric.buildActivity(VisitorsApplyActivity::class.java).setup().get()
        // Switches the list to the received tab.
        a.waitShown("收到申请").performClick()
        val rv = a.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv)
        // the server is shared by the whole run: pick this test's visit among the rows, and scroll to it
        fun position() = (rv.adapter as? com.dortatia.community.adapter.VisitorsApplyAdapter2)?.data
            ?.indexOfFirst { it.visitorId == v.str("visitorId") } ?: -1
        // Returns null while the adapter is unset or does not hold the visit; position() gives -1
        // in both cases.
        fun row(): android.view.View? {
            if (position() < 0) return null
            rv.scrollToPosition(position())
            // Both measure specs use 1 shl 30, which is MeasureSpec.EXACTLY, so the list lays out
            // at a fixed size and binds the row scrolled to.
            rv.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); rv.layout(0, 0, 1080, 1920)
            return rv.findViewHolderForAdapterPosition(position())?.itemView
        }
        // Polls until the visit's row is loaded and bound.
        waitFor("received visit") { row() != null }
        // a waiting visit shows its status panel's buttons, with their words
        val agree = row()!!.findViewById<TextView>(R.id.tv_agree)
        // The waiting row must show the agree button with its label.
        assertEquals(listOf(true, "同意"), listOf(agree.isShown, agree.text.toString()))
        agree.performClick()
        // Polls the record returned by visit(), which shows the server's status change.
        waitFor("the visit agreed") { v.str("status") == "1" }
        a.waitShown("已同意")
        // The row is rebound after the change, so each poll fetches it again before checking which
        // panel shows.
        waitFor("the agreed row without the waiting panel's buttons") {
            row()?.let { !it.findViewById<TextView>(R.id.tv_agree).isShown && it.findViewById<android.view.View>(R.id.ll2).isShown } == true
        }
    }

    @Test
    fun passShowsTheQrCodeAndValidity() {
        // An agreed visit, which has a pass to show.
        val v = visit("1", "看望父母")
        // Signs in as user 2, the proposeId, who is the host of this visit.
        signIn("2")
        val intent = Intent(RuntimeEnvironment.getApplication(), VisitorsDetailActivity::class.java)
            .putExtra("id", v.str("visitorId"))
        val a = Robolectric.buildActivity(VisitorsDetailActivity::class.java, intent).setup().get()
        a.waitShown("阳光花园出入凭证")
        // Start and end are joined by 至 exactly as stored.
        assertEquals("2026-01-02 09:00至2026-01-02 18:00", a.findViewById<TextView>(R.id.tv_time).text.toString())
        // Only checks that an image is set, not what the code inside it says.
        assertNotNull(a.findViewById<ImageView>(R.id.iv).drawable)
    }

    @Test
    fun recordsListReceivedAndMyVisits() {
        // A refused visit, whose proposeId 2 makes the signed-in user 2 its host.
        visit("2", "维修空调")
        // a visit to user 2 (13900139001) applied for by 王五
        visit("1", "送花").apply { put("phone", "13900139001"); put("name", "李四"); put("proposeId", "3"); put("proposeName", "王五"); put("proposePhone", "13700137000") }
        // Signs in as user 2 only after both visits exist.
        signIn("2")
        val a = Robolectric.buildActivity(VisitorsRecordActivity::class.java).setup().get()
        val rv = a.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv)
        // the server is shared by the run: find this test's visit among the rows, and scroll to it
        fun shownRow(matter: String): List<String> {
            // A plain cast, unlike the one in approveAReceivedVisit, so a missing adapter fails
            // here at once; indexOfFirst gives -1 until the matter is listed.
            fun position() = (rv.adapter as com.dortatia.community.adapter.VisitorsRecordAdapter).data.indexOfFirst { it.visitMatter == matter }
            waitFor(matter) { position() >= 0 }
            rv.scrollToPosition(position())
            rv.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); rv.layout(0, 0, 1080, 1920)
            // Returns the bound row's texts in the order its views show them.
            return com.dortatia.testing.shownTexts(rv.findViewHolderForAdapterPosition(position())!!.itemView)
        }
        // received: the visitor; mine: the host
        assertEquals(listOf("王五", "13700137000", "2026-01-02 09:00至2026-01-02 18:00", "阳光花园", "送花", "已同意"), shownRow("送花"))
        // Switching to the other tab loads the other set of visits.
        a.waitShown("我的申请").performClick()
        assertEquals(listOf("张三", "13800138000", "2026-01-02 09:00至2026-01-02 18:00", "阳光花园", "维修空调", "已拒绝"), shownRow("维修空调"))
    }
}
