package com.dortatia.social

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.dortatia.testing.signIn
import com.dortatia.routermodule.api.SocialApi
import com.dortatia.server.Store
import com.dortatia.wkcommunity.AppAplication
import com.xiaojinzi.component.impl.RxRouter
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Social screens reached through the app's routes (the app's Application sets the router up), user 1 in area 1. */
@Config(application = AppAplication::class)
abstract class SocialRouteTest : SocialTest() {
    @Before
    fun area() { signIn("1") }

    /** The screen the route opens from a host screen. */
    fun routed(go: SocialApi.(Activity) -> Unit): Activity =
        opened(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also { RxRouter.withApi(SocialApi::class.java).go(it) })

    /** The screen [from] has just asked the router to open. */
    fun opened(from: Activity): Activity {
        waitFor("the route") { shadowOf(from).peekNextStartedActivityForResult() != null }
        val intent = shadowOf(from).nextStartedActivityForResult.intent
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    fun post(type: Int, user: String, text: String, vararg more: Pair<String, Any>): Store.Rec = store.table("posts").insert(Store.Rec()
        .with("type", type).with("createUserId", user).with("areaId", "1").with("content", text).with("title", text).with("visibleRange", 0)
        .with("label", 0).with("officalFlag", 0).with("createTime", Store.now()).with("paths", emptyList<Any>()).apply { more.forEach { put(it.first, it.second) } })
}
