/*
 * Tests filing a complaint with a photo and reading a complaint with its reply, through the
 * complaint screens and the class-wide fake server. Screens.start opens a screen, await waits for
 * a text, and row finds the list row holding a text. The checks then read the stored complaint
 * back from the server's store.
 */
package com.dortatia.community

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.community.Screens.await
import com.dortatia.community.Screens.later
import com.dortatia.community.Screens.row
import com.dortatia.community.Screens.start
import com.dortatia.community.activity.ComplaintsActivity
import com.dortatia.community.activity.ComplaintsDetailActivity
import com.dortatia.community.activity.ComplaintsListActivity
import com.dortatia.server.Store.Rec
import com.dortatia.testing.ServerRule
import com.dortatia.testing.signIn
import com.dortatia.testing.waitFor
import com.zhihu.matisse.ui.MatisseActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Complaint submit and complaint follow through the complaint screens against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class ComplaintTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    /**
     * One fake server is shared by both tests of this class.
     */
    companion object {
        @ClassRule @JvmField val SERVER = ServerRule()
    }

    /**
     * Each test starts signed in as the seeded user.
     */
    @Before
    fun login() { signIn() }

    @Test
    fun fileAComplaintWithAPhoto() {
        val screen = start(ComplaintsActivity::class.java)
        // Waits until the complaint types from the server are shown.
        await(screen, "环境卫生")
        screen.findViewById<EditText>(R.id.tv_info).setText("垃圾桶三天没清")
        // Submitting with text but no type chosen must show the prompt to choose a complaint type.
        screen.findViewById<View>(R.id.btn).performClick()
        await(screen, "请选择投诉类型")

        row(screen.window.decorView, "环境卫生")!!.performClick()
        // Grants storage and camera, so that tapping the image cell opens the picker instead of a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
        // The first cell of the image grid opens the image picker.
        screen.findViewById<RecyclerView>(R.id.rv_dynamic_image).getChildAt(0).performClick()
        // The screen starts the picker for a result, and the test answers it.
        val picker = shadowOf(screen).nextStartedActivityForResult
        assertEquals(MatisseActivity::class.java.name, picker.intent.component!!.className)
        // A temporary three-byte PNG stands in for the chosen photo.
        val photo = File.createTempFile("bin", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Returns the file path under the picker's selection-path extra, as a real pick would.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, arrayListOf(photo.path)))
        later()
        screen.findViewById<View>(R.id.btn).performClick()
        // The screen finishes once the server has accepted the complaint.
        waitFor("submitted") { screen.isFinishing }
        // Finds the stored complaint by its text.
        val saved = ServerRule.store().table("complaints").find("text", "垃圾桶三天没清")
        assertEquals("环境卫生", saved.str("typeName"))
        // The stored complaint holds exactly one uploaded picture.
        assertEquals(1, (saved["pics"] as List<*>).size)
    }

    @Test
    fun readMyComplaintAndItsReply() {
        // Inserts a complaint by user 1 in area 1 with one reply, and keeps the store-assigned
        // cnId.
        val cnId = ServerRule.store().table("complaints", "cnId").insert(Rec().with("userId", "1").with("areaId", "1")
            .with("type", "1").with("typeName", "噪音扰民").with("text", "楼上深夜拖椅子").with("pics", listOf<String>())
            .with("createTime", "2024-05-03 22:00:00").with("replyList", listOf(Rec().with("replyCreateTime", "2024-05-04")
                .with("content", "已上门提醒住户")))).str("cnId")
        // The list screen shows the complaint's text.
        await(start(ComplaintsListActivity::class.java), "楼上深夜拖椅子")
        // The detail screen takes the complaint id as the extra "cid".
        val detail = start(ComplaintsDetailActivity::class.java, "cid" to cnId)
        await(detail, "已上门提醒住户")
        // The detail screen shows both the reply and the complaint's own text.
        assertEquals(true, Screens.shows(detail, "楼上深夜拖椅子"))
    }
}
