/*
 * Robolectric tests of the service module's web screen and city-service lists against the test
 * server, run under BaseApplication. Before each test, the router is set up and the service module
 * is registered. Screens are reached through ServiceApi routes from a bare AppCompatActivity host
 * and then built from the intent that host started. With no X5 core present, checks go through the
 * shadow of the system WebView underneath: which URL or HTML it loaded, and which JavaScript
 * interface it holds.
 */
package com.dortatia.service

import android.content.Intent
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.dortatia.common.base.BaseApplication
import com.dortatia.routermodule.api.ServiceApi
import com.dortatia.server.Store
import com.dortatia.service.activity.WebViewActivity
import com.dortatia.testing.ServerRule
import com.dortatia.testing.waitFor
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.Config
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.application.ModuleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig
import com.tencent.smtt.sdk.WebView as X5WebView

/** Webview and old city services against the replacement server, signed in as the seeded user. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = BaseApplication::class)
class WebViewActivityTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    companion object {
        // One server for the whole class, exposed as the static field JUnit needs for a class
        // rule.
        @ClassRule @JvmField val SERVER = ServerRule()
    }

    @Before
    fun signIn() {
        // The router is initialised before the service module is registered with it, and both
        // happen before any ServiceApi route is used.
        Component.init(true, Config.with(RuntimeEnvironment.getApplication()).build())
        ModuleManager.getInstance().register("service")
        com.dortatia.testing.signIn(withArea = false)
    }

    /** The system WebView the X5 view falls back to (no X5 core here). */
    private fun web(a: WebViewActivity) = a.findViewById<X5WebView>(R.id.webview).view as WebView

    @Test
    fun routeLoadsServerPageAndBridgeReachesApp() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The page address is the test server's base URL followed by the service page path.
        val url = ServerRule.server().url() + "h5/service/1"
        RxRouter.withApi(ServiceApi::class.java).goToWebView(host, "1", "水电燃气", url).subscribe()
        waitFor("route") { shadowOf(host).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(url, shadowOf(web(screen)).lastLoadedUrl)
        // The page is fetched over HTTP to confirm that it calls the bridge's finish, which the
        // test later triggers by hand.
        assertTrue(java.net.URL(url).readText().contains("android.finish()"))
        // The bridge is registered on the WebView under the name "android", the name the page
        // uses.
        val bridge = shadowOf(web(screen)).getJavascriptInterface("android") as MyJavascriptInterface
        bridge.go()
        // go() must lead to a javascript:payResult(...) call being loaded back into the page.
        waitFor("payResult") { shadowOf(web(screen)).lastLoadedUrl.startsWith("javascript:payResult(") }
        bridge.finish()
        // The bridge's finish must end the screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun pushWithOnlyIdShowsMessageDetailAndMarksItRead() {
        // System.nanoTime() makes the message id unique among the rows in the shared store. The
        // message starts unread, with readFlag 0.
        val m = ServerRule.store().table("messages").insert(Store.Rec().with("id", "svc" + System.nanoTime()).with("userId", "1")
            .with("kind", 0).with("type", 1).with("readFlag", 0).with("title", "停车费提醒").with("contentDesc", "请及时缴纳车位费"))
        // Only the message id is passed, so the screen has to fetch the rest itself.
        val screen = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java).putExtra("id", m.str("id"))).setup().get()
        // The detail arrives as HTML through loadDataWithBaseURL rather than as a URL. Showing it
        // must also set readFlag to 1 on the server.
        waitFor("detail") { shadowOf(web(screen)).lastLoadDataWithBaseURL?.data?.contains("请及时缴纳车位费") == true }
        assertEquals(1, m.integer("readFlag"))
    }

    @Test
    fun cityServicesListAndSubItems() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment at once, so its list can be looked up on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ServiceFragment.create(android.os.Bundle())).commitNow()
        val list = host.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv)
        // The server is expected to return exactly one service type.
        waitFor("service types") { list.adapter!!.itemCount == 1 }
        RxRouter.withApi(ServiceApi::class.java).goToGDitem(host, "光大便民", "2").subscribe()
        waitFor("route") { shadowOf(host).peekNextStartedActivity() != null }
        // The sub-item screen is built from the route's intent and must list exactly one item.
        val items = Robolectric.buildActivity(com.dortatia.service.activity.ItemGDActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        waitFor("sub-items") { items.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv).adapter!!.itemCount == 1 }
    }
}
