/*
 * Tests the Me screens against the seeded server. @Before registers the mine and login router
 * modules and saves a login for seeded user 1 with community 1. Each test starts its screen from
 * an Intent. It fills views or calls the list adapter's click listeners directly, then waits with
 * the local waitFor, which idles the main looper while the server answers on other threads.
 * Results are checked in the store's tables or in PreferenceStore. Some tests insert their own
 * rows, and others rely on seeded ids such as "hm2", "c2" and area "2".
 */
package com.dortatia.mine

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dortatia.common.base.BaseApplication
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.mine.activity.AddAddressActivity
import com.dortatia.mine.activity.AddFriendsActivity
import com.dortatia.mine.activity.MyAssetsActivity
import com.dortatia.mine.activity.AreaSelectActivity
import com.dortatia.mine.activity.BindAssetsActivity
import com.dortatia.mine.activity.BindCarActivity
import com.dortatia.mine.activity.BindHouseActivity
import com.dortatia.mine.activity.CarParkCarActivity
import com.dortatia.mine.activity.EditUserInfoActivity
import com.dortatia.mine.activity.FacePhotoActivity
import com.dortatia.mine.FacePhoto2Activity
import com.dortatia.mine.activity.MyFamilyActivity
import com.dortatia.mine.activity.NewFamilyActivity
import com.dortatia.mine.activity.social.CommunityActivity
import com.dortatia.mine.module.HouseFamily
import com.dortatia.mine.activity.MyHouseActivity
import com.zhihu.matisse.ui.MatisseActivity
import java.io.File
import com.dortatia.routermodule.AreaBean
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.testing.ServerRule
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.Config
import com.xiaojinzi.component.impl.application.ModuleManager
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig

/** The Me screens, started by Intent (their routes come with the mine router registry), signed in as the seeded user. */
@RunWith(RobolectricTestRunner::class)
@RoboConfig(application = BaseApplication::class)
class MineScreensTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    /**
     * One server serves the whole class, because JUnit runs a class rule once around it.
     */
    companion object {
        @ClassRule @JvmField val SERVER = ServerRule()
    }

    /**
     * ServerRule.store() is read again on each use, not once when the instance is built.
     */
    private val store get() = ServerRule.store()

    @Before
    fun signIn() {
        // The router is set up before each test, so screens that route by path find the mine and
        // login modules.
        Component.init(true, Config.with(RuntimeEnvironment.getApplication()).build())
        ModuleManager.getInstance().registerArr("mine", "login")
        val user = store.table("users", "userId").get("1")
        // Seeded user 1 is saved as signed in with a token issued by the store, so the screens'
        // calls reach the server as that user.
        PreferenceStore.saveLogin(UserLoginBean(emptyList(), store.login(user), 1, "1", "zhangsan", "", "13800138000", ""))
        PreferenceStore.putArea(AreaBean("幸福路1号", "1", "阳光花园", "阳光物业", "1"))
    }

    /**
     * Gives up 20 seconds after the call with an AssertionError naming what was awaited.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        // The condition is checked before each idle, so a condition that already holds returns
        // without running the looper.
        while (!cond()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for: $what")
            // The 20 ms sleep lets network threads deliver answers, and the next idle then runs
            // them on the main thread.
            Thread.sleep(20)
        }
    }

    /**
     * Collects the text of every shown TextView, depth first. Buttons and edit fields are
     * TextViews too, so their text counts.
     */
    private fun texts(v: View): List<String> = when {
        // isShown is false for a view that is hidden itself, has a hidden parent or is not
        // attached. Such a view adds nothing, and neither does its subtree.
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A substring match, so a message inside a longer text still counts.
     */
    private fun waitForText(a: Activity, text: String) = waitFor("'$text'") { texts(a.window.decorView).any { it.contains(text) } }

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private fun <A : Activity> start(c: Class<A>, intent: Intent = Intent()): A = Robolectric.buildActivity(c, intent).setup().get()

    /**
     * The adapter is taken as holding Any, and each caller casts a row to its own bean type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun listOn(a: Activity, list: Int = R.id.rv) = a.findViewById<RecyclerView>(list).adapter as BaseQuickAdapter<Any, *>

    /** Ticks the row like a tap, then presses the footer button with this id. */
    private fun tickAndPress(a: Activity, row: (Any) -> Boolean, button: Int) {
        val adapter = listOn(a)
        // The rows arrive from the server, so the test waits until one matches before looking up
        // its index.
        waitFor("list") { adapter.data.any(row) }
        // This calls the adapter's item listener the way a tap would, with the index of the first
        // matching row and the decor view as the clicked view.
        adapter.getOnItemClickListener()!!.onItemClick(adapter, a.window.decorView, adapter.data.indexOfFirst(row))
        // !! makes the test fail here if the list has no footer.
        adapter.footerLayout!!.findViewById<View>(button).performClick()
    }

    @Test
    fun addressIsCheckedThenStored() {
        val a = start(AddAddressActivity::class.java)
        // Submitting with empty fields must stop at the first check, which asks for the receiver's
        // name.
        a.findViewById<View>(R.id.btn_submit).performClick()
        waitForText(a, "请输入收货人姓名")
        a.findViewById<TextView>(R.id.et_name).text = "王五"
        a.findViewById<TextView>(R.id.et_phone).text = "13700137000"
        a.findViewById<TextView>(R.id.tv_area).text = "浙江省杭州市西湖区"
        a.findViewById<TextView>(R.id.et_detail).text = "文三路8号"
        Thread.sleep(600) // one tap per interval
        a.findViewById<View>(R.id.btn_submit).performClick()
        waitFor("saved") { a.isFinishing }
        // The address is looked up by the receiver's name, and its detail must be the street
        // entered.
        assertEquals("文三路8号", store.table("addresses", "adId").find("name", "王五").str("addressDetail"))
    }

    @Test
    fun houseIsBound() {
        val a = start(BindHouseActivity::class.java)
        // This selects the seeded house member "hm2". Binding must set its appBindFlag to 1.
        tickAndPress(a, { (it as com.dortatia.mine.module.HouseBean).id == "hm2" }, R.id.btn_bind)
        waitForText(a, "绑定成功")
        assertEquals(1, store.table("houseMembers").get("hm2").integer("appBindFlag"))
    }

    @Test
    fun houseBindFailureShowsTheServersReason() {
        // An unbound member of house h1 for user 1, made so the bind can fail when the record is
        // gone.
        val member = store.table("houseMembers").insert(com.dortatia.server.Store.Rec().with("houseId", "h1").with("userId", "1")
            .with("name", "张三").with("mobile", "13800138000").with("appBindFlag", 0))
        val a = start(BindHouseActivity::class.java)
        val row = { it: Any -> (it as com.dortatia.mine.module.HouseBean).id == member.str("id") }
        // The test waits for the row before removing the record, so the screen still offers it.
        waitFor("list") { listOn(a).data.any(row) }
        store.table("houseMembers").remove(member) // the property office removed the member meanwhile
        tickAndPress(a, row, R.id.btn_bind)
        // The screen must show the server's own reason for the refusal.
        waitForText(a, "记录不存在")
    }

    @Test
    fun houseIsUnboundOnTheAssetsScreen() {
        // An already bound member (appBindFlag 1) with personType "0", which the assets screen
        // lists among the user's houses.
        val member = store.table("houseMembers").insert(com.dortatia.server.Store.Rec().with("houseId", "h2").with("userId", "1")
            .with("name", "张三").with("personType", "0").with("appBindFlag", 1))
        val mine = { it: Any -> (it as com.dortatia.mine.module.HouseBean).id == member.str("id") }
        val a = start(BindAssetsActivity::class.java)
        val houses = listOn(a, R.id.rv_house)
        waitFor("houses") { houses.data.any(mine) }
        // Tapping a bound house unbinds it, and the same record's appBindFlag must drop to 0.
        houses.getOnItemClickListener()!!.onItemClick(houses, a.window.decorView, houses.data.indexOfFirst(mine))
        waitForText(a, "解绑成功")
        assertEquals(0, member.integer("appBindFlag"))
    }

    @Test
    fun carIsBound() {
        val a = start(BindCarActivity::class.java)
        // This selects the seeded car "c2". Binding must set its appBindFlag to 1.
        tickAndPress(a, { (it as com.dortatia.mine.module.MyCar).id == "c2" }, R.id.btn_bind)
        waitForText(a, "绑定成功")
        assertEquals(1, store.table("cars").get("c2").integer("appBindFlag"))
    }

    @Test
    fun carIsLetOntoMyCarParkWithTheSmsCode() {
        val a = start(CarParkCarActivity::class.java, Intent().putExtra("carParId", "cp1"))
        // Asking for a code with nothing entered must stop at the plate number check.
        a.findViewById<View>(R.id.tv_code).performClick()
        waitForText(a, "请输入车牌号")
        a.findViewById<TextView>(R.id.et_num).text = "浙A88888"
        a.findViewById<TextView>(R.id.et_name).text = "赵六"
        a.findViewById<TextView>(R.id.et_phone).text = "13600136000"
        Thread.sleep(600)
        a.findViewById<View>(R.id.tv_code).performClick()
        // The code is sent to the store, not to a phone, so lastCode reads back the code that was
        // issued.
        waitFor("code sent") { store.lastCode("13600136000") != null }
        a.findViewById<TextView>(R.id.et_code).text = store.lastCode("13600136000")
        a.findViewById<View>(R.id.btn_submit).performClick()
        waitFor("added") { store.table("parkCars", "carId").find("num", "浙A88888") != null }
        // The car park id comes from the "carParId" extra, and the new car must be stored under
        // "cp1".
        assertEquals("cp1", store.table("parkCars", "carId").find("num", "浙A88888").str("carparkId"))
    }

    @Test
    fun defaultAreaIsSetOnServerAndPhone() {
        val a = start(AreaSelectActivity::class.java)
        val adapter = listOn(a)
        // At least two areas must be listed, so that area "2" is a change from the current area
        // "1".
        waitFor("areas") { adapter.data.size >= 2 }
        // A new View with id tv_state_no is passed to the child-click listener together with the
        // row index of area "2".
        val tap = View(a).apply { id = R.id.tv_state_no }
        adapter.getOnItemChildClickListener()!!.onItemChildClick(adapter, tap, adapter.data.indexOfFirst { (it as AreaBean).areaId == "2" })
        waitFor("set") { a.isFinishing }
        // The phone must now keep 翠湖小区 as its area.
        assertEquals("翠湖小区", PreferenceStore.getArea()!!.areaName)
        // put resets the user's defaultAreaId to "1" for later tests, and its result is compared
        // with "2".
        assertEquals("2", store.table("users", "userId").get("1").put("defaultAreaId", "1"))
    }

    @Test
    fun nicknameIsSaved() {
        // The screen reads the current user from this JSON extra, not from the server.
        val user = """{"id":"1","phone":"13800138000","userName":"张三","realName":"张三","headPortraitUrl":"","userProfile":"","sex":1}"""
        val a = start(EditUserInfoActivity::class.java, Intent().putExtra("user", user))
        a.findViewById<TextView>(R.id.et_nikeName).text = "小张"
        // The 保存 label is found by exact text in the top bar, and the click goes to its parent
        // view.
        val save = (a.findViewById<View>(R.id.topbar) as ViewGroup).let { bar -> findText(bar, "保存")!! }
        (save.parent as View).performClick()
        waitFor("saved") { a.isFinishing }
        assertEquals("小张", store.table("users", "userId").get("1").str("nickName"))
    }

    @Test
    fun carIsBoundOnTheAssetsScreens() {
        // An unbound car of user 1 in area 1. Its generated id is kept so the row can be matched.
        val id = store.table("cars").insert(com.dortatia.server.Store.Rec().with("areaId", "1").with("userId", "1")
            .with("num", "浙C55555").with("name", "张三").with("mobile", "13800138000").with("appBindFlag", 0)).str("id")
        val mineCar = { it: Any -> (it as com.dortatia.mine.module.MyCar).id == id }
        val a = start(BindAssetsActivity::class.java)
        val cars = listOn(a, R.id.rv_car)
        waitFor("cars") { cars.data.any(mineCar) }
        cars.getOnItemClickListener()!!.onItemClick(cars, a.window.decorView, cars.data.indexOfFirst(mineCar))
        waitForText(a, "绑定成功")
        // An unbound car park (status 0) in area 1, inserted after the car was bound.
        val park = store.table("carParks").insert(com.dortatia.server.Store.Rec().with("carparkId", "cp9").with("areaId", "1")
            .with("userId", "1").with("name", "张三").with("address", "地下二层").with("area", "12").with("num", "C-009").with("status", 0))
        val minePark = { it: Any -> (it as com.dortatia.mine.module.MyCarPark).id == park.str("id") }
        // A second assets screen is started so that its list loads the park inserted after the
        // first screen had loaded.
        val parks = listOn(start(BindAssetsActivity::class.java), R.id.rv_park)
        waitFor("unbound park") { parks.data.any(minePark) }
        parks.getOnItemClickListener()!!.onItemClick(parks, a.window.decorView, parks.data.indexOfFirst(minePark))
        // Tapping the park must move its stored status from 0 to 1.
        waitFor("park bound") { park.integer("status") == 1 }
        val mine = start(MyAssetsActivity::class.java)
        // My assets must then list both the car and the park just bound.
        waitFor("listed") { listOn(mine, R.id.rv_car).data.any(mineCar) && listOn(mine, R.id.rv_park).data.any(minePark) }
    }

    @Test
    fun inviteLinkIsSharedBySms() {
        // The count is taken before the screen starts, since starting it must add an invitation
        // for user 1.
        val before = store.table("invitations").where("userId", "1").size
        val a = start(AddFriendsActivity::class.java)
        waitFor("invitation") { store.table("invitations").where("userId", "1").size > before }
        waitFor("QR code") { a.findViewById<android.widget.ImageView>(R.id.iv_image).drawable != null }
        a.findViewById<View>(R.id.btn_submit).performClick()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_share_sms).performClick()
        // The newest invitation's id is the code that must end the SMS link.
        val code = store.table("invitations").where("userId", "1").last().str("id")
        assertEquals(true, shadowOf(a).nextStartedActivity.getStringExtra("sms_body")!!.endsWith("invite/app?code=$code"))
    }

    @Test
    fun familyMemberIsAddedWithTheSmsCode() {
        // The house is passed as a JSON extra. MyFamilyActivity below gets the same extra, so it
        // lists this house's family.
        val house = Intent().putExtra("data", """{"houseId":"h1","houseNum":"101","name":"张三","location":"阳光花园1栋101"}""")
        val a = start(NewFamilyActivity::class.java, house)
        // Pressing submit without a phone must stop at the phone number check.
        a.findViewById<View>(R.id.tv_add).performClick()
        a.findViewById<View>(R.id.btn_go).performClick()
        waitForText(a, "请输入手机号码")
        a.findViewById<TextView>(R.id.et_phone).text = "13500135000"
        a.findViewById<View>(R.id.tv_get_code).performClick()
        // lastCode reads back the code the store issued for this phone.
        waitFor("code sent") { store.lastCode("13500135000") != null }
        a.findViewById<TextView>(R.id.et_code).text = store.lastCode("13500135000")
        a.findViewById<TextView>(R.id.et_name).text = "王小明"
        Thread.sleep(600)
        a.findViewById<View>(R.id.btn_go).performClick()
        waitFor("added") { a.isFinishing }
        val family = listOn(start(MyFamilyActivity::class.java, house))
        // The new member must be listed under the house it was added to.
        waitFor("listed") { family.data.any { (it as HouseFamily).name == "王小明" } }
    }

    /** Taps the screen's button and returns a photo from the picker, as the user picks one. */
    private fun pickPhotoOn(a: Activity) {
        // Both permissions are granted first, so the tap can open the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
        a.findViewById<View>(R.id.btn).performClick()
        // The picker's Intent is taken from the start recorded for a result.
        val picker = shadowOf(a).nextStartedActivityForResult
        val photo = File.createTempFile("face", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // receiveResult hands the activity the picker's answer, which is a single path to a
        // three-byte temp file.
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, arrayListOf(photo.path)))
    }

    @Test
    fun myFacePhotoIsUploaded() {
        pickPhotoOn(start(FacePhotoActivity::class.java))
        // The face must be stored for user 1 and for area 1, the saved community.
        waitFor("uploaded") { store.table("faces").where { it.`is`("userId", "1") && it.`is`("areaId", "1") }.isNotEmpty() }
    }

    @Test
    fun visitorFaceIsUploadedForTheVisit() { // from the visit approval (mine/upFace2)
        // With type 2, the upload must be stored against the visit id passed as "id".
        pickPhotoOn(start(FacePhoto2Activity::class.java, Intent().putExtra("type", 2).putExtra("id", "visit-face-1")))
        waitFor("uploaded") { store.table("faces").where("visitorId", "visit-face-1").isNotEmpty() }
    }

    @Test
    fun moreMenuShowsMyCommunityAndOpensItsPages() {
        val a = start(CommunityActivity::class.java)
        // The community name comes from the area saved in @Before.
        waitForText(a, "阳光花园")
        a.findViewById<View>(R.id.ll6).performClick()
        // The test peeks first so that it can wait without popping the Intent, then pops the
        // Intent to assert on it.
        waitFor("my houses") { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(MyHouseActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }

    /**
     * Returns the first view, depth first, whose text equals text exactly. Unlike texts(), it also
     * finds views that are not shown.
     */
    private fun findText(v: View, text: String): View? = when (v) {
        is TextView -> v.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }
}
