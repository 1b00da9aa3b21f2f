/*
 * Opens ReportActivity for post 1, taps submit with an empty reason and then with text, and checks
 * the stored report's targetId. The first tap only shows the empty-reason message and does not
 * finish the screen.
 */
package com.dortatia.social

import android.content.Intent
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.dortatia.social.activity.ReportActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** Report: a post's menu opens social/reportActivity with the post id; the reason is stored. */
class ReportTest : SocialTest() {
    @Test
    fun reportIsStoredAndEmptyReasonGetsTheCodesMessage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportActivity::class.java).putExtra("id", "1")
        val screen = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        val submit = screen.findViewById<android.view.View>(R.id.btn_submit)
        submit.performClick()
        // Checked with no wait, so the message shows before any request.
        assertTrue(texts(screen.window.decorView).contains("举报内容不能为空"))

        screen.findViewById<EditText>(R.id.et_input).setText("广告刷屏")
        // Without this wait the second tap on the same button could be dropped by the click repeat
        // check.
        later()
        submit.performClick()
        waitFor("the report") { screen.isFinishing }
        // The intent's id is stored as the report's targetId.
        assertEquals("1", store.table("reports").find("content", "广告刷屏").str("targetId"))
    }
}
