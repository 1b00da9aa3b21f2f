/*
 * Robolectric tests of the wallet screens. Each test uses a user that newSignedInUser creates with
 * the balances, payment password or bound accounts the case needs. Most tests open
 * RechargeWithdrawActivity directly through payScreen, pick a pay type with choose, enter an
 * amount and press the button, then check the user's record or the orders on the server. Payments
 * are confirmed with a six-digit payment password typed on the app's keyboard inside a dialog. The
 * withdraw case instead goes through the SMS code screen and hands that screen's result back by
 * hand.
 */
package com.dortatia.mine

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.common_ui.widget.Keyboard
import com.dortatia.community.Screens.await
import com.dortatia.community.Screens.dialog
import com.dortatia.community.Screens.later
import com.dortatia.community.Screens.row
import com.dortatia.community.Screens.tapInDialog
import com.dortatia.mine.activity.social.MyWallerDetailActivity
import com.dortatia.mine.activity.social.MyWalletActivity
import com.dortatia.mine.activity.social.PayPwdSettingActivity
import com.dortatia.mine.activity.social.PaySuccessActivity
import com.dortatia.mine.activity.social.RechargeWithdrawActivity
import com.dortatia.mine.activity.social.SocialBillDetailActivity
import com.dortatia.mine.activity.social.VerificationCodeActivity
import com.dortatia.routermodule.AreaBean
import com.dortatia.server.Store
import com.dortatia.server.Store.Rec
import com.dortatia.social.dialog.RechargeDialog
import com.dortatia.testing.ServerRule
import com.dortatia.testing.clickText
import com.dortatia.testing.settle
import com.dortatia.testing.waitFor
import com.dortatia.wkcommunity.MainActivityTest
import com.lxj.xpopup.XPopup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Wallet view (from the Me tab), wallet recharge (the wallet's and the gift dialog's), wallet withdraw, payment password: the wallet screens of a user of the test's own. */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    companion object {
        // One server for the whole class, exposed as the static field JUnit needs for a class
        // rule.
        @ClassRule @JvmField val SERVER = ServerRule()
    }

    /**
     * A getter, so each read asks ServerRule for its store again.
     */
    private val store get() = ServerRule.store()

    /** The recharge/withdraw screen as the wallet detail opens it: 0 withdraw, 1 wodou, 2 cash. */
    private fun payScreen(type: Int) = Robolectric.buildActivity(RechargeWithdrawActivity::class.java,
        Intent().putExtra("type", type)).setup().get()

    /**
     * Opens the pay-type picker from ll_payType, taps the given row in the dialog, then confirms
     * with the dialog's btn; later() runs before each of these steps.
     */
    private fun choose(screen: RechargeWithdrawActivity, row: Int) {
        later()
        screen.findViewById<View>(R.id.ll_payType).performClick()
        later()
        dialog().findViewById<View>(row).performClick()
        later()
        dialog().findViewById<View>(R.id.btn).performClick()
    }

    @Test
    fun walletShowsBalancesIncomeAndTheCashBillsWithTheirDetail() {
        // The starting balances are 50.00 cash and 5 wodou; the wallet must show the cash balance
        // and the single bill's income.
        val me = newSignedInUser("changeBalance" to "50.00", "wbeanBalance" to 5)
        store.table("walletBills", "tradeId").insert(Rec().with("userId", me.str("userId")).with("kind", "cash").with("purpose", 3)
            .with("receiveName", "打赏收入").with("typeInOut", 1).with("amount", "6.00").with("amountBalance", "50.00")
            .with("createTime", Store.now()))
        PreferenceStore.putArea(AreaBean("幸福路1号", "1", "阳光花园", "阳光物业", "1"))
        val main = MainActivityTest.openMain()
        main.findViewById<View>(R.id.ll_mine).performClick()
        settle(300)
        // The mine fragment is looked up by its tag, and the !! fails if it is not yet attached;
        // the settle(300) above gives it time.
        main.supportFragmentManager.findFragmentByTag("mine")!!.requireView().findViewById<View>(R.id.ll_1).performClick()
        val wallet = opened(main, MyWalletActivity::class.java)
        // "¥ 6.00" is the amount of the only bill inserted above, and 50.00 is the cash balance.
        await(wallet, "¥ 6.00")
        await(wallet, "50.00")
        wallet.findViewById<View>(R.id.ll_money).performClick()
        val cash = opened(wallet, MyWallerDetailActivity::class.java)
        await(cash, "零钱余额：50.00")
        await(cash, "+6.00")
        // The bill has typeInOut 1, so it is listed with a plus sign, and that text finds its row.
        row(cash.window.decorView, "+6.00")!!.performClick()
        await(opened(cash, SocialBillDetailActivity::class.java), "打赏收入")
    }

    @Test
    fun wodouRechargeFromCashTakesThePaymentPassword() {
        // Trace: paying 3 from 50.00 cash leaves 47.00, and the wodou balance goes from 5 to 35.
        // So the test expects 10 wodou for each unit paid.
        val me = newSignedInUser("changeBalance" to "50.00", "wbeanBalance" to 5, "paymentPwd" to "246810")
        val screen = payScreen(1)
        await(screen, "请选择支付方式")
        // rl_money is the row that pays from cash.
        choose(screen, R.id.rl_money)
        later()
        // The first press, with no amount entered, must only ask for the amount.
        screen.findViewById<View>(R.id.btn_recharge).performClick()
        await(screen, "请输入充值金额")
        screen.findViewById<EditText>(R.id.et).setText("3")
        later()
        screen.findViewById<View>(R.id.btn_recharge).performClick()
        // The keys typed match the paymentPwd given to the user above.
        type(dialog().findViewById<Keyboard>(R.id.KeyboardView_pay), "246810")
        await(opened(screen, PaySuccessActivity::class.java), "¥3")
        assertEquals("47.00", me.str("changeBalance"))
        assertEquals(35, me.integer("wbeanBalance"))
    }

    @Test
    fun wechatRechargeMakesAnOrderThatStaysUnpaid() {
        val me = newSignedInUser()
        val screen = payScreen(2)
        // Wechat is picked as the way to pay the 20 cash recharge.
        choose(screen, R.id.ll_wechat)
        screen.findViewById<EditText>(R.id.et).setText("20")
        later()
        screen.findViewById<View>(R.id.btn_recharge).performClick()
        waitFor("the order") { store.table("rechargeOrders", "orderId").find("userId", me.str("userId")) != null }
        // With no payment answer in the test, the order must stay unpaid and the screen must stay
        // open.
        assertEquals("unpaid", store.table("rechargeOrders", "orderId").find("userId", me.str("userId"))!!.str("status"))
        assertTrue(!screen.isFinishing)
    }

    @Test
    fun withdrawToTheBoundWechatAfterTheSmsCode() {
        val me = newSignedInUser("changeBalance" to "50.00", "wechatNickName" to "微信用户0001")
        val screen = payScreen(0)
        // The withdraw screen must show the 50.00 cash balance before a pay type is chosen.
        await(screen, "零钱余额50.00")
        choose(screen, R.id.ll_wechat)
        screen.findViewById<EditText>(R.id.et).setText("20")
        later()
        screen.findViewById<View>(R.id.btn_recharge).performClick()
        // The screen starts the code screen for a result. The test takes that request and builds
        // VerificationCodeActivity from its intent itself.
        val request = shadowOf(screen).let { s -> waitFor("code screen") { s.peekNextStartedActivityForResult() != null }; s.nextStartedActivityForResult }
        val code = Robolectric.buildActivity(VerificationCodeActivity::class.java, request.intent).setup().get()
        // The code goes to the user's own mobile, and the test reads it back from the store.
        waitFor("the SMS code") { store.lastCode(me.str("mobile")) != null }
        type(code.findViewById<Keyboard>(R.id.keyboard), store.lastCode(me.str("mobile"))!!)
        waitFor("withdrawn") { code.isFinishing }
        // Robolectric does not return results by itself, so the code screen's result code is
        // delivered to the withdraw screen here. Withdrawing 20 from 50.00 must leave 30.00.
        shadowOf(screen).receiveResult(request.intent, shadowOf(code).resultCode, null)
        assertEquals("30.00", me.str("changeBalance"))
        later()
        // tv_3 in the dialog that follows must end the screen with result code 200.
        dialog().findViewById<View>(R.id.tv_3).performClick()
        assertEquals(200, shadowOf(screen).resultCode)
    }

    @Test
    fun aWithdrawalAmountThatIsNoNumberIsAskedForAgain() {
        newSignedInUser("changeBalance" to "50.00", "wechatNickName" to "微信用户0001")
        val screen = payScreen(0)
        await(screen, "零钱余额50.00")
        choose(screen, R.id.ll_wechat)
        // "." is not a number, so pressing the button must ask for the withdrawal amount again.
        screen.findViewById<EditText>(R.id.et).setText(".")
        later()
        screen.findViewById<View>(R.id.btn_recharge).performClick()
        await(screen, "请输入提现金额")
    }

    @Test
    fun theAlipayAnswerBindsTheWithdrawalAccount() {
        val me = newSignedInUser("changeBalance" to "50.00")
        val screen = payScreen(0)
        await(screen, "零钱余额50.00")
        // setPackage keeps the AUTH broadcast within this app. With code "2088AB12" and authType
        // 2, the bound nickname is expected to end with the code's last four characters, AB12.
        screen.sendBroadcast(Intent("AUTH").setPackage(screen.packageName).putExtra("code", "2088AB12").putExtra("authType", 2))
        await(screen, "支付宝")
        assertEquals("支付宝用户AB12", me.str("alipayNickName"))
    }

    @Test
    fun paymentPasswordIsEnteredTwiceThenHeldByTheServer() {
        val me = newSignedInUser()
        val s = Robolectric.buildActivity(PayPwdSettingActivity::class.java, Intent().putExtra("type", 1)).setup().get()
        val keys = s.findViewById<Keyboard>(R.id.KeyboardView_pay)
        // Trace: 135790 is entered, then 135799 fails to match. "<<" removes the last key, leaving
        // 13579, and "0" makes it 135790, so the second entry matches and 135790 must be stored.
        type(keys, "135790")
        await(s, "再次输入支付密码")
        type(keys, "135799")
        await(s, "与上一次密码不一致")
        clickText(keys, "<<")
        type(keys, "0")
        later()
        s.findViewById<View>(R.id.btn_complete).performClick()
        waitFor("password set") { s.isFinishing }
        assertEquals("135790", me.str("paymentPwd"))
    }

    @Test
    fun changingThePaymentPasswordChecksTheOldOne() {
        newSignedInUser("paymentPwd" to "111111")
        // Type 2 asks for the old password first; 222222 does not match the stored 111111.
        val s = Robolectric.buildActivity(PayPwdSettingActivity::class.java, Intent().putExtra("type", 2)).setup().get()
        await(s, "验证原支付密码")
        type(s.findViewById<Keyboard>(R.id.KeyboardView_pay), "222222")
        await(s, "原支付密码错误")
    }

    @Test
    fun theGiftDialogsRechargeBuysAWodouPackFromCash() {
        // Trace: the 60 pack raises wodou from 2 to 62, and cash drops from 50.00 to 44.00, so the
        // pack is expected to cost 6.00.
        val me = newSignedInUser("changeBalance" to "50.00", "wbeanBalance" to 2, "paymentPwd" to "246810")
        val host = payScreen(1)
        XPopup.Builder(host).asCustom(RechargeDialog(host, "2")).show()
        tapInDialog("60")
        later()
        dialog().findViewById<View>(R.id.btn_recharge).performClick()
        later()
        // The pay-type dialog must show the 50.00 cash balance before its cash row is tapped.
        waitFor("pay types") { dialog().findViewById<TextView>(R.id.tv_money).text.contains("50.00") }
        dialog().findViewById<View>(R.id.rl_money).performClick()
        later()
        dialog().findViewById<View>(R.id.btn_submit).performClick()
        type(dialog().findViewById<Keyboard>(R.id.KeyboardView_pay), "246810")
        waitFor("paid") { me.integer("wbeanBalance") == 62 }
        assertEquals("44.00", me.str("changeBalance"))
    }
}
