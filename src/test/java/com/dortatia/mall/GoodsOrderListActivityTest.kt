/*
 * Drives the shop order list against the test server. Each test inserts a mall order for user 1
 * with a chosen status, then opens the list on the tab for that order and finds the order's row.
 * It taps a button on the row and accepts the dialog, then checks the message shown and the
 * order's fields in the store. order() returns the inserted store record, and the tests read that
 * same record after the screen has acted. open() has to run after the insert, because the page
 * loads its rows when it starts.
 */
package com.dortatia.mall

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dortatia.common.base.BaseApplication
import com.dortatia.mall.activity.GoodsOrderListActivity
import com.dortatia.mall.fragment.OrderListFragment
import com.dortatia.server.Store
import com.dortatia.testing.ServerRule
import com.dortatia.testing.clickText
import com.dortatia.testing.shownTexts
import com.dortatia.testing.waitFor
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** Mall orders: my shop orders by state; cancel, confirm receipt, and withdraw an after-sales request made on the shop page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class GoodsOrderListActivityTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    /**
     * One server is shared by every test in the class, because JUnit runs a class rule once around
     * the whole class.
     */
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule()
    }

    @Before
    fun setUp() = signInWithArea()

    /**
     * The record returned here is the one the tests later read "status" and "afterStatus" from.
     * "orderId" is the table's key column.
     */
    private fun order(name: String, status: Int) = ServerRule.store().table("mallOrders", "orderId").insert(Store.Rec()
        .with("userId", "1").with("goodsName", name).with("specsName", "默认").with("specsNum", "1").with("amount", "9.90")
        .with("status", status).with("deadline", "2099-01-01 00:00:00").with("afterNum", 0))

    /** Opens the list on tab index (Me's order buttons pass 0-4) and waits for the row showing name. */
    private fun open(index: Int, name: String): Pair<GoodsOrderListActivity, View> {
        // The index goes both into the Intent and onto the ViewPager, so the wanted page is the
        // one in front.
        val a = Robolectric.buildActivity(GoodsOrderListActivity::class.java, Intent().putExtra("index", index)).setup().get()
        a.findViewById<ViewPager>(R.id.viewpager).currentItem = index
        // Each page fragment carries the type index + 1. So open(2, …) looks for the fragment
        // whose "type" argument is 3, and tab 0 is type 1.
        val page = { a.supportFragmentManager.fragments.first { it is OrderListFragment && it.arguments?.getInt("type") == index + 1 } }
        // This polls every 50 ms, because the page fills its list only after the server answers.
        // It re-finds the fragment on each tick in case the fragment was not yet added.
        waitFor("order '$name'", tickMs = 50) { page().view?.let { shownTexts(it).contains(name) } == true }
        val rv = page().view!!.findViewById<RecyclerView>(R.id.rv)
        // Only the RecyclerView's attached children are searched, so the wanted row must already
        // be laid out.
        return a to (0 until rv.childCount).map { rv.getChildAt(it) }.first { shownTexts(it).contains(name) }
    }

    /**
     * The click must open its dialog at once. Otherwise getLatestDialog would return an older
     * dialog.
     */
    private fun confirm(button: View) {
        button.performClick()
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
    }

    @Test
    fun cancelUnpaidAndConfirmReceipt() {
        val unpaid = order("待付款的毛巾", 0)
        val (a, row) = open(0, "待付款的毛巾")
        // Cancelling an unpaid order (status 0) must move it to status 9.
        confirm(row.findViewById(R.id.btn_cancel))
        untilShown(a.window.decorView, "取消成功")
        assertEquals("9", unpaid.str("status"))

        val shipped = order("已发货的牙刷", 4)
        // The shipped order (status 4) is on tab 2, the fragment with type 3. Confirming receipt
        // moves it to status 6.
        val (b, row2) = open(2, "已发货的牙刷")
        confirm(row2.findViewById(R.id.btn_sh))
        untilShown(b.window.decorView, "收货完成")
        assertEquals("6", shipped.str("status"))
    }

    @Test
    fun afterSaleAskedOnShopPageIsListedAndWithdrawn() {
        val done = order("坏了的台灯", 6)
        // This posts the after-sale form the way the shop page would, as a POST because doOutput
        // is set.
        val form = URL(ServerRule.server().url() + "shop/api/afterSale?orderId=${done.str("orderId")}&userId=1")
            .openConnection() as HttpURLConnection
        // Redirects are not followed, so the 303 itself can be asserted as the sign that the form
        // was accepted.
        form.instanceFollowRedirects = false
        form.doOutput = true
        form.outputStream.use { it.write("reason=灯不亮".toByteArray()) }
        assertEquals(303, form.responseCode)

        // Tab 4 (type 5) lists the request as waiting for the merchant. Withdrawing it sets
        // afterStatus to 2, and the row then reads 已撤销.
        val (a, row) = open(4, "坏了的台灯")
        assertEquals(true, shownTexts(row).contains("待商家处理"))
        confirm(row.findViewById(R.id.btn_cx))
        untilShown(a.window.decorView, "撤销成功")
        assertEquals("2", done.str("afterStatus"))
        untilShown(a.window.decorView, "已撤销")
    }

    @Test
    fun orderPaidMeanwhileIsNotCancelledAndTheServersAnswerShows() {
        val o = order("刚付款的杯子", 0)
        val (a, row) = open(0, "刚付款的杯子")
        // The status is changed in the store after the list has loaded, so the row still offers
        // the cancel button. The server must refuse the cancel, its own message must appear, and
        // the status must stay 1.
        o.put("status", 1)
        confirm(row.findViewById(R.id.btn_cancel))
        untilShown(a.window.decorView, "订单已支付或已取消")
        assertEquals("1", o.str("status"))
    }
}
