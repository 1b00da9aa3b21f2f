package com.dortatia.social

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dortatia.community.Screens.tapInDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J-help-detail, J-help-create: a help request opened by its route (search, my help, messages); asking for help. */
class HelpTest : SocialRouteTest() {
    @Test
    fun takeOnAndWithdrawHelp() {
        val id = post(2, "2", "借个打气筒", "phone" to "13900139001", "exStatus" to 0).str("id")
        val screen = routed { goToHelpDetails(it, id, "2").subscribe() }
        val button = screen.findViewById<TextView>(R.id.btn_right)
        waitFor("the help") { button.text == "去帮忙" }
        button.performClick()
        tapInDialog("确认")
        waitFor("taken on") { button.text == "撤销" }
        assertEquals("1", store.table("posts").get(id).str("acceptUserId"))
        later()
        button.performClick()
        tapInDialog("确认")
        waitFor("withdrawn") { button.text == "去帮忙" }
        assertEquals(0, store.table("posts").get(id).integer("exStatus"))
    }

    @Test
    fun askForHelpIsStored() {
        val screen = routed { goToCreateHelp(it, ArrayList()).subscribe() }
        screen.findViewById<EditText>(R.id.et_title).setText("求借梯子")
        screen.findViewById<EditText>(R.id.et_input).setText("周六上午换灯泡用")
        screen.findViewById<View>(R.id.btn_submit).performClick()
        waitFor("the request") { screen.isFinishing }
        val help = store.table("posts").find("title", "求借梯子")
        assertEquals(2, help.integer("type"))
        assertEquals("13800138000", help.str("phone"))
    }

    @Test
    fun helpWithoutTitleGetsTheCodesMessage() {
        val screen = routed { goToCreateHelp(it, ArrayList()).subscribe() }
        screen.findViewById<EditText>(R.id.et_input).setText("没有标题")
        screen.findViewById<View>(R.id.btn_submit).performClick()
        assertTrue(texts(screen.window.decorView).contains("请输入任务标题"))
    }
}
