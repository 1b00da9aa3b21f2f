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

@RunWith(RobolectricTestRunner::class)
class VisitTest {
    companion object {
        @JvmField @ClassRule val server = ServerRule()
    }

    private fun visit(status: String, matter: String): Store.Rec = ServerRule.store().table("visitors", "visitorId").insert(
        Store.Rec().with("visitorId", ServerRule.store().nextId()).with("areaId", "1").with("areaName", "阳光花园")
            .with("phone", "13800138000").with("name", "张三").with("visitStartTime", "2026-01-02 09:00")
            .with("visitEndTime", "2026-01-02 18:00").with("car", "浙A12345").with("visitMatter", matter).with("proposeId", "2")
            .with("proposeName", "李四").with("proposePhone", "13900139001").with("status", status).with("createTime", Store.now()))

    @Test
    fun bookVisitLooksUpTheHostThenTheServerHoldsIt() {
        signIn()
        val a = Robolectric.buildActivity(VisitApplyActivity::class.java).setup().get()
        a.findViewById<TextView>(R.id.btn_submit).performClick()
        a.waitShown("请选择小区")
        a.findViewById<android.view.View>(R.id.ll_select_area).performClick()
        a.waitShown("翠湖小区").performClick()
        a.findViewById<EditText>(R.id.et_phone).setText("13900139001")
        waitFor("host name") { a.findViewById<TextView>(R.id.tv_name).text.toString() == "李四" }
        a.findViewById<android.view.View>(R.id.ll_time).performClick()
        // the route community/timeSelect for a result: pick the range as the picker screen does
        val asked = shadowOf(a).nextStartedActivityForResult
        val t = Robolectric.buildActivity(TimeSelectActivity::class.java, asked.intent).setup().get()
        for (field in listOf(R.id.tv_time1, R.id.tv_time2)) {
            t.findViewById<TextView>(field).performClick()
            ShadowDialog.getLatestDialog().window!!.decorView.findText("确定")!!.performClick()
        }
        t.findViewById<TextView>(R.id.btn_confirm).performClick()
        shadowOf(a).receiveResult(asked.intent, shadowOf(t).resultCode, shadowOf(t).resultIntent)
        a.findViewById<EditText>(R.id.et_info).setText("送快递")
        a.findViewById<EditText>(R.id.et_username).setText("王五")
        Thread.sleep(600) // the click helper ignores a second tap within 500 ms
        a.findViewById<TextView>(R.id.btn_submit).performClick()
        waitFor("booked") { ServerRule.store().table("visitors", "visitorId").find("visitMatter", "送快递") != null }
        val v = ServerRule.store().table("visitors", "visitorId").find("visitMatter", "送快递")
        assertEquals(listOf("2", "王五", shadowOf(t).resultIntent.getStringExtra("time1")),
            listOf(v.str("areaId"), v.str("proposeName"), v.str("visitStartTime")))
    }

    @Test
    fun approveAReceivedVisit() {
        val v = visit("0", "送文件")
        signIn()
        val a = Robolectric.buildActivity(VisitorsApplyActivity::class.java).setup().get()
        a.waitShown("收到申请").performClick()
        val rv = a.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv)
        // the server is shared by the whole run: pick this test's visit among the rows, and scroll to it
        fun position() = (rv.adapter as? com.dortatia.community.adapter.VisitorsApplyAdapter2)?.data
            ?.indexOfFirst { it.visitorId == v.str("visitorId") } ?: -1
        fun row(): android.view.View? {
            if (position() < 0) return null
            rv.scrollToPosition(position())
            rv.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); rv.layout(0, 0, 1080, 1920)
            return rv.findViewHolderForAdapterPosition(position())?.itemView
        }
        waitFor("received visit") { row() != null }
        // a waiting visit shows its status panel's buttons, with their words
        val agree = row()!!.findViewById<TextView>(R.id.tv_agree)
        assertEquals(listOf(true, "同意"), listOf(agree.isShown, agree.text.toString()))
        agree.performClick()
        waitFor("the visit agreed") { v.str("status") == "1" }
        a.waitShown("已同意")
        waitFor("the agreed row without the waiting panel's buttons") {
            row()?.let { !it.findViewById<TextView>(R.id.tv_agree).isShown && it.findViewById<android.view.View>(R.id.ll2).isShown } == true
        }
    }

    @Test
    fun passShowsTheQrCodeAndValidity() {
        val v = visit("1", "看望父母")
        signIn("2")
        val intent = Intent(RuntimeEnvironment.getApplication(), VisitorsDetailActivity::class.java)
            .putExtra("id", v.str("visitorId"))
        val a = Robolectric.buildActivity(VisitorsDetailActivity::class.java, intent).setup().get()
        a.waitShown("阳光花园出入凭证")
        assertEquals("2026-01-02 09:00至2026-01-02 18:00", a.findViewById<TextView>(R.id.tv_time).text.toString())
        assertNotNull(a.findViewById<ImageView>(R.id.iv).drawable)
    }

    @Test
    fun recordsListReceivedAndMyVisits() {
        visit("2", "维修空调")
        signIn("2")
        val a = Robolectric.buildActivity(VisitorsRecordActivity::class.java).setup().get()
        a.waitShown("我的申请").performClick()
        val rv = a.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv)
        // the server is shared by the run: this test's visit is among user 2's applications
        waitFor("my visit") { (rv.adapter as com.dortatia.community.adapter.VisitorsRecordAdapter).data.any { it.visitMatter == "维修空调" } }
    }
}
