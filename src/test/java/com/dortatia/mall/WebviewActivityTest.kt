package com.dortatia.mall

import com.dortatia.common.base.BaseApplication
import com.dortatia.testing.ServerRule
import com.dortatia.testing.waitFor
import com.tencent.smtt.sdk.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

/** Old H5 mall: the old mall route signs into the H5 shop with a ticket for the user's community and shows the shop page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class WebviewActivityTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule()
    }

    @Before
    fun setUp() = signInWithArea()

    @Test
    fun ticketLoginLoadsTheShop() {
        // mall/mallActivity2 (behind the login module's user.login interceptor) opens it so
        val a = Robolectric.buildActivity(WebviewActivity::class.java).setup().get()
        val tickets = ServerRule.store().table("mallTickets", "ticket")
        waitFor("ticket", tickMs = 50) { tickets.where("userId", "1").isNotEmpty() }
        val ticket = tickets.where("userId", "1").last()
        assertEquals("1", ticket.str("areaId"))

        val web = a.findViewById<WebView>(R.id.webView)
        waitFor("shop page", tickMs = 50) { web.url?.contains(ticket.str("ticket")) == true }
        assertTrue(URL(web.url).readText().contains("id=\"page\""))
        assertTrue(URL(ServerRule.server().url() + "shop/api/home?userId=1").readText().contains("有机大米 5kg"))
    }

    @Test
    fun tenpayPageLoadsWithAllItsParameters() {
        val a = Robolectric.buildActivity(WebviewActivity::class.java).setup().get()
        val web = a.findViewById<WebView>(R.id.webView)
        waitFor("shop page", tickMs = 50) { web.url != null }
        val client = web.webViewClient
        assertFalse(client.shouldOverrideUrlLoading(web, "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=wx1"))
        assertTrue(client.shouldOverrideUrlLoading(web, "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?package=Sign=WXPay&redirect_url=http%3A%2F%2Fshop.example%2Fdone"))
        assertTrue(web.url.contains("package=Sign=WXPay"))
        // the other case takes the latest ticket as its own
        ServerRule.store().table("mallTickets", "ticket").apply { all().forEach { remove(it) } }
    }
}
