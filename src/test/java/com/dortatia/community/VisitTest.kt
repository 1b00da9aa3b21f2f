package com.dortatia.community

import android.content.Intent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.dortatia.common.base.BaseApplication
import com.dortatia.community.activity.TimeSelectActivity
import com.dortatia.community.activity.VisitApplyActivity
import com.dortatia.community.activity.VisitorsApplyActivity
import com.dortatia.community.activity.VisitorsDetailActivity
import com.dortatia.community.activity.VisitorsRecordActivity
import com.dortatia.server.Store
import com.dortatia.testing.ServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class) // until the app's AppAplication is in the build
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
    fun bookVisitLooksUpTheHostAndAsksForTheTime() {
        signIn()
        val a = Robolectric.buildActivity(VisitApplyActivity::class.java).setup().get()
        a.findViewById<TextView>(R.id.btn_submit).performClick()
        a.waitShown("请选择小区")
        a.findViewById<android.view.View>(R.id.ll_select_area).performClick()
        a.waitShown("翠湖小区").performClick()
        assertEquals("翠湖小区", a.findViewById<TextView>(R.id.tv_area).text.toString())
        a.findViewById<EditText>(R.id.et_phone).setText("13900139001")
        waitFor("host name") { a.findViewById<TextView>(R.id.tv_name).text.toString() == "李四" }
        Thread.sleep(600) // the click helper ignores a second tap within 500 ms
        a.findViewById<TextView>(R.id.btn_submit).performClick()
        a.waitShown("请选择拜访时间")
    }

    @Test
    fun timeSelectReturnsThePickedRange() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TimeSelectActivity::class.java).putExtra("type", 3)
        val a = Robolectric.buildActivity(TimeSelectActivity::class.java, intent).setup().get()
        a.findViewById<TextView>(R.id.tv_time2).performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.findText("确定")!!.performClick()
        a.findViewById<TextView>(R.id.tv_time1).performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.findText("确定")!!.performClick()
        a.findViewById<TextView>(R.id.btn_confirm).performClick()
        assertEquals(200, shadowOf(a).resultCode)
        assertEquals(a.findViewById<TextView>(R.id.tv_time1).text, shadowOf(a).resultIntent.getStringExtra("time1"))
    }

    @Test
    fun approveAReceivedVisit() {
        val v = visit("0", "送文件")
        signIn()
        val a = Robolectric.buildActivity(VisitorsApplyActivity::class.java).setup().get()
        a.waitShown("收到申请").performClick()
        val rv = a.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv)
        // the server is shared by the whole run: pick this test's visit, not another test's
        fun row() = rv.apply { measure(1080 or (1 shl 30), 1920 or (1 shl 30)); layout(0, 0, 1080, 1920) }
            .let { (0 until it.childCount).map(it::getChildAt) }.firstOrNull { it.findText("送文件") != null }
        waitFor("received visit") { row() != null }
        val row = row()!!
        row.findViewById<TextView>(R.id.tv_agree).performClick()
        a.waitShown("已同意")
        assertEquals("1", v.str("status"))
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
        waitFor("my visits") { rv.adapter!!.itemCount > 0 }
        assertEquals("维修空调", (rv.adapter as com.dortatia.community.adapter.VisitorsRecordAdapter).data[0].visitMatter)
    }
}
