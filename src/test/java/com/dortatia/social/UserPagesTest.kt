/*
 * Seeds a user and posts, opens the profile, my dynamics and my help screens by route as user 1,
 * and checks what they list against the store. The profile test also follows the seeded user, and
 * the my dynamics test likes a post.
 */
package com.dortatia.social

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.server.Store
import com.dortatia.social.adapter.PersonalCenterAdapter
import org.junit.Assert.assertEquals
import org.junit.Test

/** User profile, my dynamics, help mine: screens opened by their routes, as avatars and the Me tab open them. */
class UserPagesTest : SocialRouteTest() {
    @Test
    fun profileShowsPostsAndFollows() {
        // The store gives the new user its userId, so the profile belongs to a user with no other
        // data.
        val uid = store.table("users", "userId").insert(Store.Rec().with("nickName", "王五").with("type", 1).with("headPic", "").with("remark", "爱跑步")).str("userId")
        val id = post(1, uid, "王五的第一帖").str("id")
        val screen = routed { goToPersonalCenter(it, uid).subscribe() }
        waitFor("the profile") { screen.findViewById<TextView>(R.id.tv_username).text == "王五" }
        val grid = screen.findViewById<RecyclerView>(R.id.rv)
        // Matches the grid by post id through the adapter's data, not by the text the views show.
        waitFor("the posts") { (grid.adapter as PersonalCenterAdapter).data.any { it.id == id } }
        screen.findViewById<View>(R.id.cb_focus).performClick()
        waitFor("the follow") { screen.findViewById<TextView>(R.id.cb_focus).text == "已关注" }
        // Exactly one follow row from user 1 to the new user.
        assertEquals(1, store.table("follows").where { it.`is`("userId", "1") && it.`is`("followUserId", uid) }.size)
    }

    @Test
    fun myPostsListedAndLiked() {
        val id = post(1, "1", "我的动态-晨练").str("id")
        val screen = routed { goToMyDynamic(it, 1).subscribe() }
        waitFor("my post") { shows(screen.window.decorView, "我的动态-晨练") }
        assertEquals("我的动态", screen.findViewById<TextView>(R.id.tvTopbarTitle).text)
        val list = screen.findViewById<RecyclerView>(R.id.rv)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { shows(it, "我的动态-晨练") }
        row.findViewById<View>(R.id.rl_like_post).performClick()
        // The like targets the post's id as user 1.
        waitFor("the like") { store.table("likes").where { it.`is`("targetId", id) && it.`is`("userId", "1") }.isNotEmpty() }
    }

    @Test
    fun helpITookIsInProgress() {
        // User 1 took on user 2's help, with exStatus 1 and a far deadTime, so it should be listed
        // as in progress.
        post(2, "2", "帮忙搬个柜子", "acceptUserId" to "1", "exStatus" to 1, "deadTime" to "2099-01-01 00:00:00")
        val screen = routed { goToMyHelp(it).subscribe() }
        waitFor("the help in progress") { shows(screen.window.decorView, "帮忙搬个柜子") }
    }
}
