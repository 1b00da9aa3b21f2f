/*
 * Seeds help posts (type 2) with SocialRouteTest's post, opens the help detail or help create
 * screen through its route as user 1, taps the right-hand button or submit, and confirms dialogs
 * with tapInDialog. The right button's label tells which action the screen offers for that post
 * and user, and the stored post is checked after each action.
 */
package com.dortatia.social

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dortatia.community.Screens.tapInDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Help detail, help create: a help request opened by its route (search, my help, messages); asking for help. */
class HelpTest : SocialRouteTest() {
    @Test
    fun takeOnAndWithdrawHelp() {
        // Posted by user 2 with exStatus 0, so user 1 is expected to be offered to take it on.
        val id = post(2, "2", "借个打气筒", "phone" to "13900139001", "exStatus" to 0).str("id")
        val screen = routed { goToHelpDetails(it, id, "2").subscribe() }
        val button = screen.findViewById<TextView>(R.id.btn_right)
        waitFor("the help") { button.text == "去帮忙" }
        button.performClick()
        tapInDialog("确认")
        waitFor("taken on") { button.text == "撤销" }
        // Taking it on stores user 1 as the post's acceptUserId.
        assertEquals("1", store.table("posts").get(id).str("acceptUserId"))
        // Waits out the click repeat interval before the same button is tapped again.
        later()
        button.performClick()
        tapInDialog("确认")
        waitFor("withdrawn") { button.text == "去帮忙" }
        assertEquals(0, store.table("posts").get(id).integer("exStatus"))
    }

    @Test
    fun ownHelpIsDeletedUnlessTakenOn() {
        // User 1's own help, already taken on by user 2 and with a far deadTime; deleting it is
        // expected to show a tip instead of removing the post.
        val taken = post(2, "1", "帮我取快递", "acceptUserId" to "2", "exStatus" to 1, "deadTime" to "2099-01-01 00:00:00").str("id")
        val first = routed { goToHelpDetails(it, taken, "1").subscribe() }
        waitFor("own help") { first.findViewById<TextView>(R.id.btn_right).text == "删除" }
        first.findViewById<View>(R.id.btn_right).performClick()
        waitFor("the tip") { shows(dialogView(), "撤销接单后再次删除") }

        val fresh = post(2, "1", "帮我浇花", "exStatus" to 0).str("id")
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100)) // past the router's repeat check on the same route
        val screen = routed { goToHelpDetails(it, fresh, "1").subscribe() }
        waitFor("own help") { screen.findViewById<TextView>(R.id.btn_right).text == "删除" }
        screen.findViewById<View>(R.id.btn_right).performClick()
        tapInDialog("确认")
        waitFor("deleted") { screen.isFinishing }
        // get returns null once the post has been removed from the store.
        assertEquals(null, store.table("posts").get(fresh))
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
        // The test types no phone; the stored one is filled in by the screen.
        assertEquals("13800138000", help.str("phone"))
    }

    @Test
    fun helpWithoutTitleGetsTheCodesMessage() {
        val screen = routed { goToCreateHelp(it, ArrayList()).subscribe() }
        screen.findViewById<EditText>(R.id.et_input).setText("没有标题")
        screen.findViewById<View>(R.id.btn_submit).performClick()
        // Checked right after the click with no wait, so the message must show before any request
        // is made.
        assertTrue(texts(screen.window.decorView).contains("请输入任务标题"))
    }
}
