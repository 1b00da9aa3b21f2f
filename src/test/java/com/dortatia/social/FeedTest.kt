package com.dortatia.social

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.server.Store
import com.dortatia.social.fragment.SocialHomeFragment
import org.junit.Test
import org.robolectric.Robolectric

/** J-feed: the social tab (SocialHomeFragment) shows the square feed from the server, newest first. */
class FeedTest : SocialTest() {
    @Test
    fun squareShowsPostsFromTheServer() {
        store.table("posts").insert(Store.Rec().with("type", 1).with("createUserId", "2").with("areaId", "2")
            .with("content", "楼下新开了面包店").with("visibleRange", 0).with("label", 0).with("officalFlag", 0).with("createTime", Store.now()).with("paths", emptyList<Any>()))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, SocialHomeFragment.newInstance(android.os.Bundle())).commitNow()
        waitFor("the feed") { shows(host.findViewById<RecyclerView>(R.id.rec), "楼下新开了面包店") }
    }
}
