/*
 * Drives the app under Robolectric from its splash screen to the main screen, against the backend
 * that ServerRule starts in this JVM. It then checks the tabs, opening a nearby door, the update
 * offer, the daily popup and the mine page. Before each test, signIn calls the shared sign-in
 * helper, and openMain reaches the main screen the way a user would. Tests seed and read the
 * backend's Store tables directly. The server and its Store live for the whole test JVM, so rows a
 * test inserts into tables that others read are removed in finally blocks. Rows the app writes
 * itself stay, which is why counts are taken relative to a starting value.
 */
package com.dortatia.wkcommunity

import android.Manifest
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.dortatia.community.dialog.ImageDialog
import com.dortatia.mall.activity.SearchGoodsActivity
import com.dortatia.mine.activity.social.CommunityActivity
import com.dortatia.server.Store
import com.dortatia.testing.clickText
import com.dortatia.testing.waitForText
import com.intelligoo.sdk.LibDevModel
import com.king.app.updater.UpdateConfig
import com.king.app.updater.service.DownloadService
import com.dortatia.testing.ServerRule
import com.dortatia.testing.settle
import com.dortatia.testing.shownTexts
import com.dortatia.testing.waitFor
import kotlinx.android.synthetic.main.activity_splash.*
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The main screen as the program reaches it: splash → skip → app/main, signed in as the seeded user in area 1. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    companion object {
        // @get:ClassRule with @JvmStatic exposes the rule as a static getter, which JUnit requires
        // of class rules, so the server is up before any test of this class runs.
        @get:ClassRule @JvmStatic val server = ServerRule()

        /** Launches the splash, skips its ad and opens the screen the route app/main started. */
        fun openMain(): MainActivity {
            // setup() takes the splash through create, start and resume, which starts its request
            // for the open-screen ad; the wait below is on the skip button tv_g turning visible.
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            waitFor("skip button") { splash.tv_g.visibility == View.VISIBLE }
            splash.tv_g.performClick()
            // Robolectric does not really launch MainActivity here but records the Intent;
            // peekNextStartedActivity reads it without taking it, and nextStartedActivity on the
            // next line takes it off the queue.
            waitFor("app/main") { shadowOf(splash).peekNextStartedActivity() != null }
            val next = shadowOf(splash).nextStartedActivity
            settle(1200) // the splash's own 1 s timer routes too: let it run out inside this test
            assertEquals(MainActivity::class.java.name, next.component?.className)
            // The main activity is built from the very Intent the splash sent, so any extras the
            // route put on it reach MainActivity as on a device.
            return Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        }
    }

    @Before
    fun signIn() {
        com.dortatia.testing.signIn()
    }

    @Test
    fun eachTabShowsItsFragment() {
        val main = openMain()
        // Each pair is a tab button id and the tag of the fragment that must be the only visible
        // one after that button is clicked.
        val tabs = listOf(R.id.ll_one to "community", R.id.ll_home to "social", R.id.ll_service to "service",
            R.id.ll_mall to "mall", R.id.ll_mine to "mine")
        for ((button, tag) in tabs) {
            main.findViewById<View>(button).performClick()
            settle(300)
            // All visible fragments are collected instead of one being looked up by tag, so a
            // previous tab left showing also fails: at the mall step, [service, mall] fails where
            // [mall] passes.
            val shown = main.supportFragmentManager.fragments.filter { it.isVisible }.map { it.tag }
            assertEquals(listOf(tag), shown)
        }
    }

    @Test
    fun chosenTabSurvivesRecreation() {
        // A fresh controller is built from openMain's Intent because recreate() is a controller
        // method and openMain returns only the activity.
        val main = Robolectric.buildActivity(MainActivity::class.java, openMain().intent).setup()
        main.get().findViewById<View>(R.id.ll_mine).performClick()
        settle(300)
        // recreate() destroys the activity and rebuilds it from its saved state, so the check
        // shows that the mine tab is restored from that state.
        main.recreate()
        settle(300)
        assertEquals(listOf("mine"), main.get().supportFragmentManager.fragments.filter { it.isVisible }.map { it.tag })
    }

    @Test
    fun tabContainerAndTabBarShareTheScreen() {
        val main = openMain()
        settle(300)
        val fl = main.findViewById<View>(R.id.fl)
        // Requiring a height above zero for both the container fl and a tab bar button shows that,
        // after layout, neither one squeezes the other to nothing.
        assertTrue("tab container is ${fl.height} px high", fl.height > 0)
        assertTrue("tab bar is pushed off", main.findViewById<View>(R.id.ll_mine).height > 0)
    }

    /**
     * A getter, so each use asks ServerRule for the Store of the single shared server.
     */
    private val store get() = ServerRule.store()

    /** The shown dialog holding a view of this class (XPopup shows each popup in a Dialog). */
    private fun dialogWith(cls: Class<*>): Dialog? {
        // Depth-first walk of the view tree: it is true as soon as any view, the root included, is
        // an instance of cls.
        fun has(v: View): Boolean = cls.isInstance(v) || v is ViewGroup && (0 until v.childCount).any { has(v.getChildAt(it)) }
        // lastOrNull picks the most recently shown matching dialog that is still showing, so older
        // or dismissed popups of the same class are passed over.
        return ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && has(it.window!!.decorView) }
    }

    /**
     * Builds the scan result the lock SDK reports for serial sn and also adds a matching doorLocks
     * row under areaId, whose doorlockekey equals the result's eKey; for example, lock("BLE-B1",
     * "2") places the door in area 2, outside the signed-in user's area 1.
     */
    private fun lock(sn: String, areaId: String = "1") = LibDevModel().apply { devSn = sn; eKey = "ekey-$sn" }.also {
        store.table("doorLocks", "doorlocksn").insert(Store.Rec().with("doorlocksn", sn).with("doorlockname", "门$sn")
            .with("doorlockmac", "C0:$sn").with("doorlocktype", "1").with("doorlockekey", "ekey-$sn").with("kind", 1)
            .with("areaId", areaId))
    }

    private fun scanNear(main: MainActivity, vararg locks: LibDevModel) {
        // nearbyDevices belongs to the class, not to one test, so it is cleared first; with no
        // locks passed, the scan finds nothing.
        LibDevModel.nearbyDevices.clear()
        LibDevModel.nearbyDevices.addAll(locks)
        // Both location permissions are granted before the click, so any permission check behind
        // the centre button finds them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION)
        main.findViewById<View>(R.id.rbAdd).performClick()
        // Advances the main looper's clock by two seconds, so tasks posted with delays of up to
        // two seconds run before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /**
     * The accessRecords rows logged for door sn by user 1, the signed-in user; they are queried
     * afresh on each call, so waits see new rows.
     */
    private fun opened(sn: String) = store.table("accessRecords", "number").where { it.`is`("doorlockSn", sn) && it.`is`("userId", "1") }

    @Test
    fun centreButtonOpensThePickedNearbyDoorAndLogsIt() {
        val main = openMain()
        scanNear(main, lock("BLE-A1"), lock("BLE-A2"))
        // With two doors in range, the test expects a list popup to pick from; the text click then
        // targets BLE-A2's entry inside that popup's window.
        waitFor("lock list") { dialogWith(com.lxj.xpopup.impl.CenterListPopupView::class.java) != null }
        clickText(dialogWith(com.lxj.xpopup.impl.CenterListPopupView::class.java)!!.window!!.decorView, "门BLE-A2")
        waitFor("opening logged") { opened("BLE-A2").size == 1 }
        // The log must name the picked door, and no row may exist for the other door, so opening
        // both doors or the wrong one fails.
        assertEquals("门BLE-A2", opened("BLE-A2")[0].str("deviceName"))
        assertTrue(opened("BLE-A1").isEmpty())
    }

    @Test
    fun noDoorInRangeTellsTheUserToComeCloser() {
        val main = openMain()
        scanNear(main)
        waitForText(main, "匹配不到门禁，尝试靠近点再试一次")
    }

    @Test
    fun aDoorOfAnotherCommunityIsRefused() {
        val main = openMain()
        scanNear(main, lock("BLE-B1", "2"))
        waitForText(main, "您没有该门禁的开门权限")
        assertTrue(opened("BLE-B1").isEmpty())
    }

    @Test
    fun newerVersionOffersTheDownload() {
        // The newer version row is inserted before openMain because the offer is expected during
        // start-up; finally removes it so that sameVersionShowsNoUpdate and later tests see only
        // the seeded version.
        val newer = store.table("appVersions", "version").insert(Store.Rec().with("version", "2").with("url", "http://localhost/wk-2.apk"))
        try {
            openMain()
            waitFor("update dialog") { ShadowDialog.getShownDialogs().any { it.isShowing && shownTexts(it.window!!.decorView).contains("有新的版本请尽快升级") } }
            val dialog = ShadowDialog.getShownDialogs().last { shownTexts(it.window!!.decorView).contains("有新的版本请尽快升级") }
            dialog.findViewById<View>(com.king.app.dialog.R.id.btnDialogConfirm).performClick()
            // Confirming starts DownloadService, not an activity; Robolectric records the service
            // Intent on the application, where nextStartedService takes it.
            val download = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
            assertEquals(DownloadService::class.java.name, download.component?.className)
            assertEquals("http://localhost/wk-2.apk", download.getParcelableExtra<UpdateConfig>("app_update_config")!!.url)
        } finally {
            store.table("appVersions", "version").remove(newer)
        }
    }

    @Test
    fun sameVersionShowsNoUpdate() {
        openMain()
        // Waits 1.5 s so that an update answer would have time to arrive; any dialog with the
        // update text within that time fails the test.
        settle(1500)
        assertTrue(ShadowDialog.getShownDialogs().none { shownTexts(it.window!!.decorView).contains("有新的版本请尽快升级") })
    }

    @Test
    fun dailyPopupOpensItsTargetAndCountsTheClick() {
        // The count is read before openMain because clicks from other tests stay in appClicks; the
        // wait below expects exactly one more.
        val clicks = store.table("appClicks").where("appId", "pop1").size
        val main = openMain()
        waitFor("daily popup") { dialogWith(ImageDialog::class.java) != null }
        // Clicking the popup's picture iv must both start the target screen and record the click
        // on the server.
        dialogWith(ImageDialog::class.java)!!.findViewById<View>(com.dortatia.community.R.id.iv).performClick()
        waitFor("popup target") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(SearchGoodsActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        waitFor("click counted") { store.table("appClicks").where("appId", "pop1").size == clicks + 1 }
    }

    @Test
    fun dailyPopupShowsOncePerDay() {
        openMain()
        waitFor("daily popup") { dialogWith(ImageDialog::class.java) != null }
        dialogWith(ImageDialog::class.java)!!.dismiss()
        // Lets work posted by the dismissal run before the second launch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A second launch on the same day must not show the popup again; after the settle, no
        // ImageDialog may still be showing.
        openMain()
        settle(1500)
        assertEquals(null, dialogWith(ImageDialog::class.java))
    }

    @Test
    fun meTabShowsMyPageAndOpensTheCommunityMenu() {
        // rows as the follow and like endpoints write them: two fans, one followed, three likes on my post (other tests' rows count too)
        val follows = store.table("follows")
        // added keeps the three inserted follow rows so that finally can remove exactly these.
        val added = listOf("2", "9").map { follows.insert(Store.Rec().with("userId", it).with("followUserId", "1")) } +
            follows.insert(Store.Rec().with("userId", "1").with("followUserId", "2"))
        val post = store.table("posts").insert(Store.Rec().with("type", 1).with("createUserId", "1").with("areaId", "9"))
        val likes = listOf("1", "2", "9").map { store.table("likes").insert(Store.Rec().with("userId", it).with("targetId", post.str("id")).with("requestType", 1)) }
        val myPosts = store.table("posts").where("createUserId", "1").map { it.str("id") }
        // The expected texts are counted from the whole Store after the inserts, in the order
        // likes, following, fans: with no rows left by other tests they are "3", "1", "2".
        val counts = listOf(store.table("likes").where { it.integer("requestType") == 1 && it.str("targetId") in myPosts }.size,
            follows.where("userId", "1").size, follows.where("followUserId", "1").size).map { it.toString() }
        // The seeded rows are removed as soon as the phone number shows, or as soon as the wait
        // fails; the assertions below read texts already on screen.
        val main = try {
            openMain().also {
                it.findViewById<View>(R.id.ll_mine).performClick()
                waitForText(it, "13800138000")
            }
        } finally {
            added.forEach { follows.remove(it) }
            store.table("posts").remove(post)
            likes.forEach { store.table("likes").remove(it) }
        }
        val me = main.supportFragmentManager.findFragmentByTag("mine")!!.requireView()
        // tv_10, tv_11 and tv_12 on the mine fragment's view must show the three counts in the
        // order computed above.
        assertEquals(counts, listOf(com.dortatia.mine.R.id.tv_10, com.dortatia.mine.R.id.tv_11, com.dortatia.mine.R.id.tv_12)
            .map { me.findViewById<android.widget.TextView>(it).text.toString() })
        assertTrue(shownTexts(main).contains("阳光花园 幸福路1号"))
        settle(550)
        main.supportFragmentManager.findFragmentByTag("mine")!!.requireView().findViewById<View>(com.dortatia.mine.R.id.ll_more).performClick()
        waitFor("community menu") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals(CommunityActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
