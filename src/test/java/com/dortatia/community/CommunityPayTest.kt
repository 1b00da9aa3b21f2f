/*
 * Tests the community payment screens against the fake server: the arrears list and its selection
 * total, paying through the WeChat, web and prepay flows, and the records, door QR code, identity
 * card and printing screens. Each test signs in first, and every test shares one class-wide store.
 * A test that adds or changes arrears rows undoes that in a finally block, so later tests still
 * see the seeded 271.00. payScreen opens the checkout for one slip, and payWith picks a channel
 * and returns the order the server created. texts collects the visible TextView strings that most
 * of the checks read.
 */
package com.dortatia.community

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.community.activity.CommunityPayActivity
import com.dortatia.community.activity.IdentifyCardActivity
import com.dortatia.community.activity.PayActivity
import com.dortatia.community.activity.PaymentRecordActivity
import com.dortatia.community.activity.PerPayVoucherActivity
import com.dortatia.community.activity.PerPaymentActivity
import com.dortatia.community.activity.QRCodeDoorActivity
import com.dortatia.server.Store
import com.dortatia.service.activity.PayWebViewActivity
import com.dortatia.testing.ServerRule
import com.dortatia.testing.signIn
import com.dortatia.testing.waitFor
import com.dortatia.wkcommunity.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelpay.PayResp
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
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.dortatia.community.activity.ScanCodeActivity

/**
 * Every test works with the seeded user's resource 101, whose unpaid arrears total 271.00.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityPayTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    companion object {
        @JvmField @ClassRule val server = ServerRule()
    }

    /**
     * Re-read on each use, so it always gives the store of the running server rule.
     */
    private val store get() = ServerRule.store()

    @Before
    fun login() {
        // Each test starts signed in as the seeded user.
        signIn()
    }

    @Test
    fun billsShowArrearsOfTheFirstSlipAndSumTheChosenOnes() {
        // requestType 1 opens the list of arrears bills.
        val a = Robolectric.buildActivity(CommunityPayActivity::class.java, Intent().putExtra("requestType", 1)).setup().get()
        // The total 271.00 appears once the server's arrears have loaded; the wait polls every 16
        // ms.
        waitFor("arrears", tickMs = 16) { texts(a).contains("¥271.00") }
        assertTrue(texts(a).containsAll(listOf("1-1-101", "B-023", "JF202404001", "JF202405001", "物业费")))
        // Paying with nothing chosen must show the prompt to choose a fee.
        a.findViewById<View>(R.id.tv_pay).performClick()
        assertTrue(texts(a).contains("请选择费用"))
        // ll_cb is the select-all control; selecting every slip brings the bottom sum to the whole
        // 271.00.
        a.findViewById<View>(R.id.ll_cb).performClick()
        assertEquals("271.00", a.findViewById<TextView>(R.id.tv_amount_bottom).text.toString())
    }

    @Test
    fun unselectingAllKeepsEveryArrearsRow() {
        // Adds an unpaid row for resource 101, cost type 2 and 2024-03 with allow 0. An empty
        // arrearsId leaves the store to assign one, which is kept in parking so the row can be
        // removed later.
        val parking = store.table("arrears", "arrearsId").insert(Store.Rec().with("arrearsId", "").with("resourceId", "101")
            .with("costTypeId", "2").with("month", "2024-03").with("proofId", "1").with("status", "unpaid").with("allow", 0))
        try {
            val a = Robolectric.buildActivity(CommunityPayActivity::class.java, Intent().putExtra("requestType", 1)).setup().get()
            val rows = a.findViewById<View>(R.id.fl).findViewById<RecyclerView>(R.id.rv).adapter as com.dortatia.community.adapter.CarparkArrearsAdapter
            // The adapter's data grows to two rows: the seeded fee and the inserted one.
            waitFor("arrears", tickMs = 16) { rows.data.size == 2 }
            a.findViewById<View>(R.id.ll_cb).performClick()
            // Select-all gives 421.00, so the inserted row adds 150.00 on top of the seeded
            // 271.00.
            assertEquals("421.00", a.findViewById<TextView>(R.id.tv_amount_bottom).text.toString())
            com.dortatia.testing.settle(550) // past the 500 ms repeat-click guard
            a.findViewById<View>(R.id.ll_cb).performClick()
            // A second tap on select-all clears the choice and the sum drops to 0.00.
            assertEquals("0.00", a.findViewById<TextView>(R.id.tv_amount_bottom).text.toString())
            // Deselecting keeps both rows in the list, in this order, rather than dropping any of
            // them.
            assertEquals(listOf("物业费", "停车管理费"), rows.data.map { it.typeName })
        } finally {
            // The row is removed even when an assertion fails, so the shared store goes back to
            // its seeded state.
            store.table("arrears", "arrearsId").remove(parking)
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
    fun aBlockedRowStaysUnchosenAfterTappingAnother() {
        // The same kind of row as in the test above, but with allow set to 1, which is the blocked
        // row in this test.
        val blocked = store.table("arrears", "arrearsId").insert(Store.Rec().with("arrearsId", "").with("resourceId", "101")
            .with("costTypeId", "2").with("month", "2024-03").with("proofId", "1").with("status", "unpaid").with("allow", 1))
        try {
            // The tall qualifier screen lets both rows be laid out, so a view holder exists for
            // each.
            val a = Robolectric.buildActivity(CommunityPayActivity::class.java, Intent().putExtra("requestType", 1)).setup().get()
            val rv = a.findViewById<View>(R.id.fl).findViewById<RecyclerView>(R.id.rv)
            // Waits until the second row has a view holder, which means both rows are on screen.
            waitFor("arrears", tickMs = 16) { rv.findViewHolderForAdapterPosition(1) != null }
            rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // Lets the first click finish before the second tap.
            idle()
            rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            // The sum stays at the first row's 271.00, so tapping the blocked row did not add it.
            assertEquals("271.00", a.findViewById<TextView>(R.id.tv_amount_bottom).text.toString())
        } finally {
            store.table("arrears", "arrearsId").remove(blocked)
        }
    }

    @Test
    fun miniProgramLeftWithoutAnAnswerClosesItsCallback() {
        // A mini-program response with errCode -2 and no extMsg.
        val resp = com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Resp().apply { errCode = -2; extMsg = null }
        val args = MMessageActV2.Args().apply {
            targetPkgName = RuntimeEnvironment.getApplication().packageName
            targetClassName = com.dortatia.jlcommunity.wxapi.WXEntryActivity::class.java.name
            // The response is packed into the SDK's message arguments and aimed at the app's
            // WXEntryActivity.
            content = "weixin://sendresp?appid=wx5f0c3a1b2d4e6f70"
            bundle = android.os.Bundle().also { resp.toBundle(it) }
        }
        // The SDK sends it as an activity start, and Robolectric records the intent instead of
        // delivering it.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args)
        val fromWechat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The recorded intent is given the token extra that the SDK checks on intents it receives,
        // and the entry activity is built from it.
        val callback = Robolectric.buildActivity(com.dortatia.jlcommunity.wxapi.WXEntryActivity::class.java,
            fromWechat.putExtra("wx_token_key", "com.tencent.mm.openapi.token")).setup().get()
        // The callback screen finishes even though the response carries no message.
        assertTrue(callback.isFinishing)
    }

    @Test
    fun slipsPaidMeanwhileLeaveNothingToPay() {
        // The controller is kept so that the screen can be paused and resumed later.
        val c = Robolectric.buildActivity(CommunityPayActivity::class.java, Intent().putExtra("requestType", 1)).setup()
        val a = c.get()
        waitFor("arrears", tickMs = 16) { texts(a).contains("¥271.00") }
        a.findViewById<View>(R.id.ll_cb).performClick()
        // These are all the arrears rows of the user's resource 101.
        val mine = store.table("arrears", "arrearsId").where("resourceId", "101")
        // Marks every row as paid on the server while the screen still shows them.
        mine.forEach { it.put("status", "paid") }
        try {
            // Pausing and then resuming makes the screen load the list again.
            c.pause().resume()
            waitFor("no slips", tickMs = 16) { !texts(a).contains("JF202404001") }
            // The earlier selection is gone together with the slips, so paying asks for a fee
            // again.
            a.findViewById<View>(R.id.tv_pay).performClick()
            assertTrue(texts(a).contains("请选择费用"))
        } finally {
            // Puts the rows back to unpaid so that the other tests still find 271.00 owed.
            mine.forEach { it.put("status", "unpaid") }
        }
    }

    @Test
    fun checkoutAsksForAChannelThenLeavesTheWechatOrderUnpaid() {
        // Opens checkout for resource 101, proof 1, amount 271.00.
        val a = payScreen("101", "1", "271.00")
        // Paying before a channel is picked must show the prompt to choose a payment method.
        a.findViewById<View>(R.id.btn_pay).performClick()
        assertTrue(texts(a).contains("请选择支付方式"))
        // Waits past the 500 ms repeat-click guard, so that the next tap on pay is not ignored.
        Thread.sleep(600)
        val order = payWith(a, "微信支付")
        assertEquals("271.00", order.str("amount"))
        // The order exists but stays unpaid, since no WeChat answer arrives in this test.
        assertEquals("unpaid", order.str("status"))
        // Without an answer the checkout screen stays open.
        assertTrue(!a.isFinishing)
    }

    @Test
    fun wechatSuccessBroadcastEndsPaymentAndTheNoticeMakesARecord() {
        // Opens checkout for resource B023, proof 3, amount 150.00.
        val a = payScreen("B023", "3", "150.00")
        val order = payWith(a, "微信支付")
        // The response's prepayId is "wx" followed by the order id, which ties the success
        // response to this order.
        val resp = PayResp().apply { errCode = 0; prepayId = "wx" + order.str("orderId") }
        val args = MMessageActV2.Args().apply {
            targetPkgName = a.packageName; targetClassName = WXPayEntryActivity::class.java.name
            content = "weixin://sendresp?appid=wx5f0c3a1b2d4e6f70"
            bundle = android.os.Bundle().also { resp.toBundle(it) }
        }
        // The response goes through the SDK to WXPayEntryActivity, just as in the mini-program
        // test.
        MMessageActV2.send(a, args)
        val fromWechat = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        Robolectric.buildActivity(WXPayEntryActivity::class.java, fromWechat.putExtra("wx_token_key", "com.tencent.mm.openapi.token")).setup()
        // Lets the entry activity's success message reach the checkout screen.
        idle()
        // On success the checkout screen sets result 200 and finishes.
        assertEquals(200, shadowOf(a).resultCode)
        assertTrue(a.isFinishing)
        // Calls the server's notify URL for the order and amount, and this marks the order paid.
        java.net.URL(ServerRule.server().url() + "noVerify/pay/notify?orderId=${order.str("orderId")}&amount=150.00").readText()
        val records = Robolectric.buildActivity(PaymentRecordActivity::class.java).setup().get()
        waitFor("records", tickMs = 16) { texts(records).contains("150.00") }
        // After the notice, the seeded arrears row 4 reads as paid.
        assertTrue(store.table("arrears", "arrearsId").get("4").`is`("status", "paid"))
    }

    @Test
    fun webPayHandsTheCashierLinkToTheAlipayAppAndTheOrderStaysUnpaid() {
        // Uses the 云闪付 channel for resource 101, proof 2, amount 135.50.
        val order = payWith(payScreen("101", "2", "135.50"), "云闪付")
        // This is the cashier page the server is expected to serve for the order.
        val url = ServerRule.server().url() + "pay/h5/" + order.str("orderId")
        val w = Robolectric.buildActivity(PayWebViewActivity::class.java,
            Intent().putExtra("title", "支付").putExtra("url", url)).setup().get()
        val web = w.findViewById<WebView>(com.dortatia.service.AppResources.Ids.webview)
        // The web screen loads exactly the URL it was given.
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // Simulates the cashier page navigating to an alipays link.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?saId=10000007")
        // The client hands the link to the system as an intent with the alipays scheme rather than
        // loading it in the WebView.
        assertEquals("alipays", shadowOf(w).nextStartedActivity.data?.scheme)
        assertEquals("unpaid", order.str("status"))
    }

    @Test
    fun prepayShowsThePeriodAndItsSlipGoesToTheVoucherScreen() {
        // The prepay screen for the signed-in user's resource.
        val a = Robolectric.buildActivity(PerPaymentActivity::class.java).setup().get()
        // The prepay sum of 135.50 appears once the server's answer has loaded.
        waitFor("sum", tickMs = 16) { texts(a).contains("合计: 135.50") }
        assertTrue(texts(a).contains("已缴至: 2024-05-31"))
        a.findViewById<View>(R.id.btn_pay).performClick()
        // The pay button starts the next screen only after a server answer, so the test waits
        // until an intent has been queued.
        waitFor("next screen", tickMs = 16) { shadowOf(a).peekNextStartedActivity() != null }
        val next = shadowOf(a).nextStartedActivity
        assertEquals(PerPayVoucherActivity::class.java.name, next.component?.className)
        // The intent carries the arrears ids for the voucher as the "list" extra.
        val ids = next.getStringArrayListExtra("list")!!
        // At least one of the ids is for 2024-06, the month after the paid-to date of 2024-05-31.
        assertTrue(store.table("arrears", "arrearsId").where { ids.contains(it.str("arrearsId")) }.any { it.`is`("month", "2024-06") })
        val v = Robolectric.buildActivity(PerPayVoucherActivity::class.java, next).setup().get()
        // The voucher screen reads the same ids back and shows 271.0.
        waitFor("voucher", tickMs = 16) { texts(v).contains("271.0") }
    }

    @Test
    fun doorQrCodeAndIdentityCardShowTheServersCode() {
        val q = Robolectric.buildActivity(QRCodeDoorActivity::class.java).setup().get()
        waitFor("QR code", tickMs = 16) { texts(q).any { it.startsWith("该二维码有效期至") } }
        // The newest QR code the server stored for user 1 is the one the screen shows.
        val code = store.table("openQrCodes", "qrCodeId").where("userId", "1").last()
        // The validity text is the fixed prefix followed by that code's validTime.
        assertTrue(texts(q).contains("该二维码有效期至" + code.str("validTime")))
        val c = Robolectric.buildActivity(IdentifyCardActivity::class.java).setup().get()
        // The identity card shows the address, the name and the role from the server.
        waitFor("card", tickMs = 16) { texts(c).contains("阳光花园1栋1单元101") }
        assertTrue(texts(c).containsAll(listOf("张三", "业主")))
    }

    @Test
    fun recordIsPrintedOnTheScannedPrinter() {
        val a = Robolectric.buildActivity(PaymentRecordActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.rv)
        waitFor("prepay sum", tickMs = 16) { texts(a).contains("135.50") }
        // Grants the camera permission, so that the print button goes to the scanner rather than
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA")
        // Finds the record row with invoiceId "1"; the print job below is expected under billId 1.
        val i = (rv.adapter as com.dortatia.community.adapter.PaymentRecordAdapter).data.indexOfFirst { it.invoiceId == "1" }
        rv.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.btn_right).performClick()
        // The print button starts the scanner for a result.
        val asked = shadowOf(a).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(ScanCodeActivity::class.java, asked.intent).setup().get()
        // Feeds the ZXing view a scanned printer code, as if the camera had read it.
        scanner.findViewById<ZXingView>(R.id.zxingview).deliver("PRN-0001")
        waitFor("scanned", tickMs = 16) { scanner.isFinishing }
        // Passes the scanner's result back to the records screen, which then sends the print
        // request.
        shadowOf(a).receiveResult(asked.intent, shadowOf(scanner).resultCode, shadowOf(scanner).resultIntent)
        // The server's printJobs table gets a row for bill 1.
        waitFor("print job", tickMs = 16) { store.table("printJobs").where("billId", "1").isNotEmpty() }
    }

    private fun payScreen(resourceId: String, proofId: String, amount: String): PayActivity {
        // The JSON extra the checkout reads: the amount, the resource id and the proof id.
        val data = """{"payment":"$amount","reType":1,"requestType":1,"id":"$resourceId","proofCode":"","proofId":"$proofId"}"""
        // Builds the distinct cost types of the arrears rows matching this resource and proof; for
        // example, two rows of type 1 give one entry, {"typeId":"1"}.
        val types = store.table("arrears", "arrearsId").where { it.`is`("resourceId", resourceId) && it.`is`("proofId", proofId) }
            .map { """{"typeId":"${it.str("costTypeId")}"}""" }.distinct()
        val a = Robolectric.buildActivity(PayActivity::class.java, Intent().putExtra("type", 1).putExtra("data", data)
            .putExtra("list", types.joinToString(",", "[", "]"))).setup().get()
        // Waits until the rv list shows three rows before the screen is used.
        waitFor("three rows", tickMs = 16) { a.findViewById<RecyclerView>(R.id.rv).childCount == 3 }
        return a
    }

    /** Picks the channel, pays, and returns the order the server made. */
    private fun payWith(a: Activity, channel: String): Store.Rec {
        // The number of orders before paying; a larger count afterwards marks the new order.
        val before = store.table("payOrders", "orderId").size()
        val rv = a.findViewById<RecyclerView>(R.id.rv)
        // Finds the position of the channel by its name in the adapter's data; a missing name
        // gives -1 and the lookup on the next line fails.
        val i = (rv.adapter as com.dortatia.community.adapter.PayTypeAdapter).data.indexOfFirst { it.payTypeName == channel }
        rv.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        a.findViewById<View>(R.id.btn_pay).performClick()
        // Polls until the server has stored one more order than before.
        waitFor("order", tickMs = 16) { store.table("payOrders", "orderId").size() > before }
        // Lets the screen handle the order answer before the test goes on.
        idle()
        // The newest order is taken as the one this payment made.
        return store.table("payOrders", "orderId").all().last()
    }

    /**
     * Walks the view tree depth first and returns the text of each TextView whose own visibility
     * is VISIBLE, in tree order.
     */
    private fun texts(v: Any): List<String> {
        val out = mutableListOf<String>()
        fun walk(x: View) {
            if (x is TextView && x.visibility == View.VISIBLE) out.add(x.text.toString())
            if (x is ViewGroup) for (i in 0 until x.childCount) walk(x.getChildAt(i))
        }
        // Accepts an activity, whose window decor view is walked, or a view; any other argument
        // fails the cast.
        walk(if (v is Activity) v.window.decorView else v as View)
        return out
    }

    /**
     * Moves the main looper 16 ms forward and runs the tasks that fall due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
}
