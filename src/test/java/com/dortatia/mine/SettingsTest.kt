/*
 * Robolectric tests that each create a fresh user with newSignedInUser, open one screen of the Me
 * section against the test server held by ServerRule, act on its views, and then check either the
 * texts shown or the rows the server's store now holds. The server is a class rule, so one
 * instance serves every test here, and each test keeps to its own user and records. A screen
 * reached by a click is built from the intent it started, through opened, because Robolectric
 * records started activities instead of launching them.
 */
package com.dortatia.mine

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.community.Screens.await
import com.dortatia.community.Screens.later
import com.dortatia.community.Screens.row
import com.dortatia.community.Screens.start
import com.dortatia.mine.activity.EditPhoneActivity
import com.dortatia.mine.activity.FeedbackActivity
import com.dortatia.mine.activity.InfoActivity
import com.dortatia.mine.activity.MyMessageActivity
import com.dortatia.mine.activity.PaymentRecordActivity
import com.dortatia.mine.activity.PersonalCenterActivity
import com.dortatia.mine.activity.RecordDetailActivity
import com.dortatia.mine.activity.social.MyFansActivity
import com.dortatia.mine.activity.social.SecuritySettingActivity
import com.dortatia.mine.activity.social.SystemSettingActivity
import com.dortatia.routermodule.AreaBean
import com.dortatia.server.Store
import com.dortatia.server.Store.Rec
import com.dortatia.testing.ServerRule
import com.dortatia.testing.waitFor
import com.dortatia.testing.waitForText
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Settings, feedback, phone change, fans and the old message, profile and payment record screens. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    companion object {
        @ClassRule @JvmField val SERVER = ServerRule()
    }

    /**
     * This is a getter rather than a stored value, so every read asks ServerRule for its store
     * again instead of keeping the one seen when the test instance was built.
     */
    private val store get() = ServerRule.store()

    @Test
    fun settingsOpenAboutAndTheSecurityPageWithMyPhone() {
        val me = newSignedInUser()
        val settings = start(SystemSettingActivity::class.java)
        // ll3 is expected to start InfoActivity, whose page must show the about-us title.
        settings.findViewById<View>(R.id.ll3).performClick()
        await(opened(settings, InfoActivity::class.java), "关于我们")
        later()
        // ll1 leads to the security page, which must show the mobile number newSignedInUser gave
        // this user.
        settings.findViewById<View>(R.id.ll1).performClick()
        await(opened(settings, SecuritySettingActivity::class.java), me.str("mobile"))
    }

    @Test
    fun feedbackNeedsAProblemThenTheServerHoldsIt() {
        newSignedInUser()
        val screen = start(FeedbackActivity::class.java)
        // The problem types must have arrived before a row can be found and tapped.
        await(screen, "体验问题")
        row(screen.window.decorView, "体验问题")!!.performClick()
        // The first submit has a type but no text, so the screen must refuse it and ask for a
        // description instead of sending anything.
        screen.findViewById<View>(R.id.btn_submit).performClick()
        await(screen, "请描述你所遇到的问题")
        screen.findViewById<EditText>(R.id.tv_info).setText("夜间模式下文字看不清")
        later()
        screen.findViewById<View>(R.id.btn_submit).performClick()
        // Success is judged on the server's advices table rather than on the screen. The row
        // chosen above is then expected to be stored with typeId "2".
        waitFor("the advice") { store.table("advices").find("text", "夜间模式下文字看不清") != null }
        assertEquals("2", store.table("advices").find("text", "夜间模式下文字看不清")!!.str("typeId"))
    }

    @Test
    fun phoneChangesAfterTheSmsCode() {
        val me = newSignedInUser()
        // 155 plus the next id padded to eight digits; for example, id 42 gives 15500000042. The
        // 155 prefix keeps it apart from the 166 numbers newSignedInUser hands out.
        val newPhone = "155" + store.nextId().padStart(8, '0')
        val screen = start(EditPhoneActivity::class.java, "phone" to me.str("mobile"))
        screen.findViewById<EditText>(R.id.et_phone).setText(newPhone)
        screen.findViewById<View>(R.id.tv_get_code).performClick()
        // The code is sent to the new number, not the old one passed in the "phone" extra.
        waitFor("the SMS code") { store.lastCode(newPhone) != null }
        later()
        // Submitting before any code is entered must only bring up the prompt for the code.
        screen.findViewById<View>(R.id.btn_submit).performClick()
        await(screen, "请输入验证码")
        screen.findViewById<EditText>(R.id.et_code).setText(store.lastCode(newPhone))
        later()
        screen.findViewById<View>(R.id.btn_submit).performClick()
        // The change is checked on the user's record first. The phone must then drop its saved
        // login, so a phone change ends the local sign-in.
        waitFor("the new phone") { me.str("mobile") == newPhone }
        waitFor("signed out") { PreferenceStore.getLogin() == null }
    }

    @Test
    fun aFanIsFollowedBack() {
        val me = newSignedInUser()
        // The fan only needs a unique nickname, since it never signs in.
        val fan = store.table("users", "userId").insert(Rec().with("nickName", "粉丝" + store.nextId()))
        // A row with the fan as userId and me as followUserId means the fan follows me.
        store.table("follows").insert(Rec().with("userId", fan.str("userId")).with("followUserId", me.str("userId")).with("time", Store.now()))
        // The "type" extra of 1 selects the list the test expects to show the people following me.
        val screen = Robolectric.buildActivity(MyFansActivity::class.java, Intent().putExtra("type", 1)).setup().get()
        await(screen, fan.str("nickName"))
        await(screen, "回关")
        // The follow-back button is tv_state inside the fan's own row, found by the nickname text.
        row(screen.window.decorView, fan.str("nickName"))!!.findViewById<View>(R.id.tv_state).performClick()
        await(screen, "互相关注")
        // Besides the new label, the server must now hold the reverse row, with me following the
        // fan.
        assertTrue(store.table("follows").where { it.`is`("userId", me.str("userId")) && it.`is`("followUserId", fan.str("userId")) }.isNotEmpty())
    }

    @Test
    fun oldMessageListShowsMyMessages() {
        val me = newSignedInUser()
        // An unread message for this user only; the old list screen must show its contentDesc.
        store.table("messages").insert(Rec().with("userId", me.str("userId")).with("kind", 5).with("type", 1).with("readFlag", 0)
            .with("title", "停水通知").with("contentDesc", "明日9点至12点停水").with("createTime", Store.now()))
        await(start(MyMessageActivity::class.java), "明日9点至12点停水")
    }

    @Test
    fun oldProfileShowsMeAndLogsOut() {
        val me = newSignedInUser()
        // The old profile screen takes the user as JSON in the "user" extra, built here from this
        // user's record, with an empty headPic.
        val user = Gson().toJson(mapOf("nickName" to me.str("nickName"), "realName" to me.str("realName"), "mobile" to me.str("mobile"),
            "gender" to "1", "pwdStatus" to "1", "headPic" to ""))
        val screen = start(PersonalCenterActivity::class.java, "user" to user)
        await(screen, me.str("nickName"))
        await(screen, "修改密码")
        // The token is read before logout, because logout clears the saved login it comes from.
        val token = PreferenceStore.getLogin()!!.tokenId
        screen.findViewById<View>(R.id.btn_login_out).performClick()
        // Logout is judged on the server: a failing session lookup for the old token is taken as
        // the session having ended.
        waitFor("logged out") { runCatching { store.session(token) }.isFailure }
    }

    @Test
    fun oldPaymentRecordsOpenTheirDetail() {
        val me = newSignedInUser()
        // The saved area's id "1" matches the areaId of the record inserted below, which the list
        // is expected to need.
        PreferenceStore.saveArea(AreaBean("幸福路1号", "1", "阳光花园", "阳光物业", "1"))
        // A single record whose total, 66.60, equals its only pay item.
        store.table("payRecords", "invoiceId").insert(Rec().with("userId", me.str("userId")).with("areaId", "1").with("invoiceNum", "NO-77")
            .with("paymentTime", "2024-06-01 09:00:00").with("totalAmount", "66.60")
            .with("payItems", listOf(Rec().with("amount", "66.60").with("chargeItem", "车位管理费").with("startTime", "2024-06-01").with("endTime", "2024-06-30"))))
        val list = start(PaymentRecordActivity::class.java, "title" to "缴费记录")
        // The list row shows the amount after two spaces, and the same text is used to find the
        // row to tap.
        await(list, "缴费金额  66.60")
        row(list.window.decorView, "缴费金额  66.60")!!.performClick()
        // The detail screen must show both the item's charge name and the invoice number.
        val detail = opened(list, RecordDetailActivity::class.java)
        waitForText(detail, "车位管理费")
        waitForText(detail, "NO-77")
    }
}
