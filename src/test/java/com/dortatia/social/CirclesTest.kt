/*
 * Joins circle 1 from the found-circles list, posts into it from the circle home, then opens that
 * post's circle detail by its route. Each screen after the first is built by opened from the
 * intent the previous screen started, so the steps must run in this order: join, open the home,
 * open the create screen, submit. The store is checked after the join and after the submit.
 */
package com.dortatia.social

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test

/** Circles: discover and join a circle, post in it from its home, and open the post's circle detail by its route. */
class CirclesTest : SocialRouteTest() {
    @Test
    fun joinCircleAndPostInIt() {
        val found = routed { goToFoundCircle(it, 1).subscribe() }
        val list = found.findViewById<RecyclerView>(R.id.rv)
        waitFor("the circles") { shows(list, "晨跑俱乐部") }
        // Picks the row that shows the circle's name rather than position 0, since the list can
        // hold other circles.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { shows(it, "晨跑俱乐部") }
        row.findViewById<View>(R.id.tv_state).performClick()
        // User 1 is the user SocialRouteTest signs in, so the membership row must pair circle 1
        // with user 1.
        waitFor("joined") { store.table("circleMembers").where { it.`is`("circleId", "1") && it.`is`("userId", "1") }.isNotEmpty() }

        row.performClick()
        val home = opened(found)
        waitFor("the circle home") { home.findViewById<TextView>(R.id.tv_state).text == "已加入" }
        home.findViewById<View>(R.id.iv_create).performClick()
        val create = opened(home)
        create.findViewById<EditText>(R.id.et_input).setText("明早六点湖边集合")
        create.findViewById<View>(R.id.btn_submit).performClick()
        waitFor("the circle post") { create.isFinishing }
        val post = store.table("posts").find("content", "明早六点湖边集合")
        assertEquals("1", post.str("circleId"))

        // later() lets the click repeat interval pass before the next route is opened.
        later()
        val detail = routed { goToCircleDetails(it, post.str("id"), "1", "1").subscribe() }
        waitFor("the circle detail") { detail.findViewById<TextView>(R.id.tv_content).text == "明早六点湖边集合" }
    }
}
