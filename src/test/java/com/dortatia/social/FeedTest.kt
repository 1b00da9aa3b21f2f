/*
 * Seeds posts by user 2 straight into the server store, hosts SocialHomeFragment in a bare
 * AppCompatActivity, and waits for the square list to show them. The like test taps each row's
 * like view, then checks both the stored like and the count the row shows.
 */
package com.dortatia.social

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.server.Store
import com.dortatia.social.fragment.SocialHomeFragment
import org.junit.Test
import org.robolectric.Robolectric

/** Feed: the social tab (SocialHomeFragment) shows the square feed from the server, newest first, and likes its posts. */
class FeedTest : SocialTest() {
    /**
     * Inserts a type 1 post by user 2 in area 2 with no pictures and returns the stored record,
     * whose id the like checks read back.
     */
    private fun post(content: String): Store.Rec = store.table("posts").insert(Store.Rec().with("type", 1).with("createUserId", "2").with("areaId", "2")
        .with("content", content).with("visibleRange", 0).with("label", 0).with("officalFlag", 0).with("createTime", Store.now()).with("paths", emptyList<Any>()))

    /** The social tab's square feed, once it shows [content]. */
    private fun feed(content: String): RecyclerView {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SocialHomeFragment.newInstance(android.os.Bundle())).commitNow()
        waitFor("the feed") { shows(host.findViewById<RecyclerView>(R.id.rec), content) }
        return host.findViewById(R.id.rec)
    }

    private fun RecyclerView.row(content: String): View = (0 until childCount).map { getChildAt(it) }.first { shows(it, content) }

    @Test
    fun squareShowsPostsFromTheServer() {
        post("楼下新开了面包店")
        feed("楼下新开了面包店")
    }

    @Test
    fun likeTwoPostsFromTheFeed() {
        val posts = listOf(post("小区花开了"), post("谁家的猫走丢了"))
        store.table("likes").insert(Store.Rec().with("userId", "2").with("targetId", posts[0].str("id")).with("requestType", 1).with("time", Store.now()))
        val rec = feed("谁家的猫走丢了")
        // The first post already holds user 2's like, so user 1's like should bring it to 2, while
        // the second post goes from none to 1.
        for ((post, count) in posts.zip(listOf("2", "1"))) {
            // Waits out the click repeat interval between the two taps.
            later()
            rec.row(post.str("content")).findViewById<TextView>(R.id.tv_like).performClick()
            waitFor("liked on the server") { store.table("likes").where { it.`is`("targetId", post.str("id")) && it.`is`("userId", "1") }.isNotEmpty() }
            // The row is looked up again on each check, since the list may rebind its views after
            // the like.
            waitFor("the row shows $count likes") { rec.row(post.str("content")).findViewById<TextView>(R.id.tv_like).text.toString() == count }
        }
    }
}
