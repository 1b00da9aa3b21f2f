/*
 * Drives the community home tab and the all-apps screen under Robolectric, then checks each
 * outcome on screen or in the tables of the store exposed by the class-wide server rule. The home
 * tab is hosted in a bare FragmentActivity instead of the app's main screen. Every test signs in
 * first through the @Before hook. The server lives for the whole class, so rows one test inserts
 * stay visible to later tests. The runner never launches screens started for a result: the test
 * takes the recorded intent from the shadow, builds the target activity itself, and hands the
 * result back with receiveResult.
 */
package com.dortatia.community

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.dortatia.community.Screens.await
import com.dortatia.community.Screens.dialog
import com.dortatia.community.Screens.row
import com.dortatia.community.Screens.shows
import com.dortatia.community.activity.ActiveDetailActivity
import com.dortatia.community.activity.AllHybridAppActivity
import com.dortatia.community.activity.RepairActivity
import com.dortatia.community.activity.ScanCodeActivity
import com.dortatia.community.fragment.CommunityHybridFragment
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.mine.activity.AreaSelectActivity
import com.dortatia.server.Store.Rec
import com.dortatia.testing.ServerRule
import com.dortatia.testing.signIn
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Home, activity signup, scan, family accept from the home tab; all apps and config jump from the apps page. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    companion object {
        @ClassRule @JvmField val SERVER = ServerRule()
    }

    /**
     * A getter, so the store is asked for from ServerRule on every use instead of being captured
     * when the test instance is built.
     */
    private val store get() = ServerRule.store()

    @Before
    fun login() { signIn() }

    /** The home tab as MainActivity adds it, once it shows [text]. */
    private fun home(text: String = "邻里亲子运动会"): FragmentActivity {
        // A plain FragmentActivity hosts the fragment in android.R.id.content, and commitNow
        // attaches it synchronously so its views exist before await starts polling.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CommunityHybridFragment.newInstance(Bundle())).commitNow()
        // Returns only after the given text appears, so callers get a page whose data has loaded;
        // otherwise await fails and lists what the page does show.
        await(host, text)
        return host
    }

    @Test
    fun homeOpensSignedOutWithNoArea() {
        // With stored preferences cleared, the tab is expected to show the area prompt and to
        // leave the activity out.
        PreferenceStore.clear()
        val host = home("一键报修") // the apps row, filled after the page's id is read
        // Both values sit in one list so that a failure prints the area label and the visibility
        // flag together.
        assertEquals(listOf("请选择小区", "false"), listOf(host.findViewById<TextView>(R.id.tv_area).text.toString(), shows(host, "邻里亲子运动会").toString()))
    }

    @Test
    fun switchCommunityFromTheHomeTab() {
        val host = home()
        // Each pair is a community and whether its home lists the activity. Because the second
        // community brings the activity back after the first hid it, the second pass also proves
        // the page reloads.
        for ((area, event) in listOf("翠湖小区" to false, "阳光花园" to true)) {
            // The tap guard reads the wall clock, so the previous tap, including the one from the
            // earlier pass, must be over 500 ms old.
            Screens.later()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the router's repeat check
            host.findViewById<TextView>(R.id.tv_area).performClick()
            // The click reaches the router asynchronously, so the loop polls until a for-result
            // start has been recorded before consuming it.
            waitFor("the community choice") { shadowOf(host).peekNextStartedActivityForResult() != null }
            val asked = shadowOf(host).nextStartedActivityForResult
            val choice = Robolectric.buildActivity(AreaSelectActivity::class.java, asked.intent).setup().get()
            await(choice, area)
            row(choice.window.decorView, area)!!.performClick()
            // Passes the picker's result code and intent back to the home host, as if the picker
            // had finished on its own.
            shadowOf(host).receiveResult(asked.intent, shadowOf(choice).resultCode, shadowOf(choice).resultIntent)
            waitFor("home of $area") { host.findViewById<TextView>(R.id.tv_area).text.toString() == area }
            // The area name is the assertion message, which tells which pass failed.
            assertEquals(area, event, shows(host, "邻里亲子运动会"))
        }
    }

    @Test
    fun homeShowsTheCommunityAndSignsUpForAnActivity() {
        val host = home()
        // The community name, an app entry and a notice title must all be on screen before the
        // test opens the activity.
        listOf("阳光花园", "一键报修", "本周六小区停水通知").forEach { assertEquals(it, true, shows(host, it)) }
        row(host.window.decorView, "邻里亲子运动会")!!.performClick()
        // nextStartedActivity consumes the recorded intent, and the detail screen is built from it
        // so that it gets the same extras.
        val started = shadowOf(host).nextStartedActivity
        val detail = Robolectric.buildActivity(ActiveDetailActivity::class.java, started).setup().get()
        await(detail, "邻里亲子运动会")
        detail.findViewById<View>(R.id.btn_submit).performClick()
        // The first submit goes in with an empty form; the dialog must stay open and show the name
        // prompt.
        clickText(dialog(), "提交")
        assertEquals(true, shownTexts(dialog()).contains("请输入姓名"))
        dialog().findViewById<EditText>(R.id.et_name).setText("张三")
        dialog().findViewById<View>(R.id.sex_man).performClick()
        dialog().findViewById<EditText>(R.id.et_num).setText("3")
        dialog().findViewById<EditText>(R.id.et_phone).setText("13800138000")
        // Lets the repeat-tap guard expire before the second submit.
        Screens.later()
        clickText(dialog(), "提交")
        // Success is checked in the store rather than on screen, by polling until a registration
        // row with the entered name exists.
        waitFor("signed up") { store.table("activityRegs").find("realName", "张三") != null }
        // The count typed as 3 is stored in regNum and read back as a string.
        assertEquals("3", store.table("activityRegs").find("realName", "张三").str("regNum"))
    }

    @Test
    fun scanAFamilyInviteAndJoinTheHouse() {
        // Inserts house 102 in area 1 with user 2 as its bound member (personType 0). The invite
        // scanned below names this same house, area and inviting user.
        store.table("houses", "houseId").insert(Rec().with("houseId", "102").with("areaId", "1").with("name", "2栋1单元201")
            .with("location", "阳光花园2栋1单元201"))
        store.table("houseMembers").insert(Rec().with("userId", "2").with("houseId", "102").with("personType", "0").with("appBindFlag", 1))
        val host = home()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA")
        host.findViewById<TextView>(R.id.tv_scan).performClick()
        val asked = shadowOf(host).nextStartedActivityForResult
        val scanner = Robolectric.buildActivity(ScanCodeActivity::class.java, asked.intent).setup().get()
        // deliver pushes a decoded code into the scanner view as if the camera had read it; the
        // query carries area 1, house 102 and personType 1.
        scanner.findViewById<ZXingView>(R.id.zxingview)
            .deliver("http://wk.example/invite?qrType=1&areaid=1&houseId=102&personType=1&user_Id=2&id=7&name=李四")
        waitFor("scanned") { scanner.isFinishing }
        // The scanner reports a handled code with result code 200, and the host receives that code
        // unchanged.
        assertEquals(200, shadowOf(scanner).resultCode)
        shadowOf(host).receiveResult(asked.intent, 200, shadowOf(scanner).resultIntent)
        // The host asks for confirmation in a dialog before joining.
        Screens.tapInDialog("好的")
        await(host, "加入成功")
        // single() also requires that user 1 holds exactly one membership of house 102, and it
        // must now carry personType 1 from the invite.
        assertEquals("1", store.table("houseMembers").where { it.`is`("userId", "1") && it.`is`("houseId", "102") }.single().str("personType"))
    }

    @Test
    fun allAppsOpenTheConfiguredScreenAndCountTheClick() {
        val apps = Screens.start(AllHybridAppActivity::class.java)
        await(apps, "物业服务")
        row(apps.window.decorView, "一键报修")!!.performClick()
        // Only the class name of the started intent is checked: the configured entry must resolve
        // to RepairActivity.
        assertEquals(RepairActivity::class.java.name, shadowOf(apps).nextStartedActivity.component!!.className)
        // The click is recorded asynchronously, so the test polls for the appClicks row before
        // reading it.
        waitFor("click counted") { store.table("appClicks").find("appId", "1") != null }
        assertEquals("1", store.table("appClicks").find("appId", "1").str("userId"))
    }
}
