/*
 * Runs the repair screens under Robolectric against the class-wide server rule and reads every
 * outcome back from its repairs table. The follow and rate tests each clone seeded repair 1 with a
 * blank repId. They then use the id read back from the inserted record, so each test touches only
 * its own row. Second taps are spaced with later() to pass the screens' 500 ms guard. Dialog
 * choices go through tapInDialog, which first waits for the dialog to show.
 */
package com.dortatia.community

import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import com.dortatia.community.Screens.await
import com.dortatia.community.Screens.later
import com.dortatia.community.Screens.row
import com.dortatia.community.Screens.start
import com.dortatia.community.Screens.tapInDialog
import com.dortatia.community.activity.RepairActivity
import com.dortatia.community.activity.RepairCommentActivity
import com.dortatia.community.activity.RepairDetailActivity
import com.dortatia.community.activity.RepairOrderActivity
import com.dortatia.server.Store.Rec
import com.dortatia.testing.ServerRule
import com.dortatia.testing.signIn
import com.dortatia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Repair submit, repair follow, repair rate through the repair screens against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class RepairTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    /**
     * JUnit needs the class rule as a static field; one server is shared by every test here.
     */
    companion object {
        @ClassRule @JvmField val SERVER = ServerRule()
    }

    /**
     * Keyed by repId and fetched through a getter on each use.
     */
    private val repairs get() = ServerRule.store().table("repairs", "repId")

    /** A copy of the seeded repair of user 1 (house 101), changed by [edit]. */
    private fun myRepair(edit: Rec.() -> Unit) = repairs.insert(Rec().apply { putAll(repairs.get("1")); put("repId", ""); edit() }).str("repId")

    @Before
    fun login() { signIn() }

    @Test
    fun reportARepairInMyHouse() {
        val screen = start(RepairActivity::class.java)
        // Waiting for the signed-in user's phone to fill the form ensures the user's data has
        // arrived before the form is used.
        waitFor("my name and phone") { screen.findViewById<EditText>(R.id.et_phone_1).text.toString() == "13800138000" }
        // The type field is only tapped once it has a click listener, since a tap any earlier
        // would go unanswered.
        waitFor("the repair types") { screen.findViewById<View>(R.id.tv_s1).hasOnClickListeners() }
        screen.findViewById<View>(R.id.tv_s1).performClick()
        tapInDialog("水电维修")
        screen.findViewById<View>(R.id.tv_s2).performClick()
        tapInDialog("更换水龙头")
        (screen.findViewById<View>(R.id.tv_time).parent as View).performClick() // the form's ll (the house rows hold an ll too)
        tapInDialog("尽快维修")
        // The first submit has no description and must be refused with the description prompt.
        screen.findViewById<View>(R.id.submit).performClick()
        await(screen, "请输入问题描述")

        screen.findViewById<EditText>(R.id.et_text).setText("卫生间水龙头一直滴水")
        // Lets the 500 ms guard pass so the second submit is not dropped as a repeat.
        later()
        screen.findViewById<View>(R.id.submit).performClick()
        await(screen, "提交成功")
        // Found by its unique description, because other tests share this table.
        val saved = repairs.find("repDescribe", "卫生间水龙头一直滴水")
        // House 101 belongs to the signed-in user and is the house the form submitted.
        assertEquals("101", saved.str("houseId"))
        // project is stored as a nested record, so its name is read from inside it.
        assertEquals("更换水龙头", (saved["project"] as Rec).str("projectName"))
        assertEquals("尽快维修", saved.str("bookingTime"))
    }

    @Test
    fun houseFormComesBackAfterTheCommonTab() {
        val screen = start(RepairActivity::class.java)
        waitFor("my name and phone") { screen.findViewById<EditText>(R.id.et_phone_1).text.toString() == "13800138000" }
        // The tabs swap the two forms; after a round trip the house form must be back and the
        // common form hidden again.
        screen.findViewById<View>(R.id.tab_common).performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_2).visibility)
        screen.findViewById<View>(R.id.tab_house).performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_1).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_2).visibility)
    }

    @Test
    fun followAndWithdrawMyRepair() {
        // A repair marked 未处理, which is the state in which the order list offers withdrawal.
        val id = myRepair { with("status", "未处理").with("address", "阳光花园2栋楼道").with("repDescribe", "楼道灯不亮") }
        // Opening the detail by id first shows that the new record can be read on its own.
        await(start(RepairDetailActivity::class.java, "id" to id), "楼道灯不亮")

        val list = start(RepairOrderActivity::class.java)
        await(list, "阳光花园2栋楼道")
        // The withdraw button is looked up only inside this repair's row, so buttons in other rows
        // are never hit.
        row(list.window.decorView, "楼道灯不亮")!!.findText("撤销")!!.performClick()
        tapInDialog("是的")
        await(list, "撤回成功")
        // Withdrawing must delete the record outright, not just change its status.
        assertNull(repairs.get(id))
    }

    @Test
    fun rateAFinishedRepair() {
        // Keeps the seed's status and changes only the description.
        val id = myRepair { with("repDescribe", "门锁更换") }
        val screen = start(RepairCommentActivity::class.java, "id" to id)
        // Submitting with no ratings must ask for the attitude score first.
        screen.findViewById<View>(R.id.btn_submit).performClick()
        await(screen, "请选择服务态度评分")

        // mb1 feeds repAttitude, as checked below; mb2's stored value is not asserted.
        screen.findViewById<RatingBar>(R.id.mb1).rating = 5f
        screen.findViewById<RatingBar>(R.id.mb2).rating = 4f
        screen.findViewById<EditText>(R.id.et_info).setText("师傅很准时")
        later()
        screen.findViewById<View>(R.id.btn_submit).performClick()
        // The screen finishes on success, and the test polls for that before reading the store.
        waitFor("rated") { screen.isFinishing }
        assertEquals("5", repairs.get(id).str("repAttitude"))
        assertEquals("师傅很准时", repairs.get(id).str("apprMsg"))
    }
}
