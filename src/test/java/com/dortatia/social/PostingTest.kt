/*
 * Picks two preset pictures in PhotoAlbumActivity, then opens PostingActivity with those picks
 * plus a local file in its list extra, the shape the album result gives it. The posting screen
 * uploads the local file, so its stored path starts with the test server's URL, while the preset
 * picks are stored as returned. A second test checks the message shown for a post with no
 * pictures.
 */
package com.dortatia.social

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.social.activity.PhotoAlbumActivity
import com.dortatia.social.activity.PostingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Post create: the tab's post button opens social/PostingActivity; pictures come from the preset album or the phone. */
class PostingTest : SocialTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun postWithPresetAndOwnPicturesIsStored() {
        // The album as PostingActivity opens it (goToPhotoAlbum(num = free slots, flag 1, type 1)) returns the picks.
        val albumIntent = Intent(app, PhotoAlbumActivity::class.java).putExtra("num", 9).putExtra("flag", 1).putExtra("type", 1)
        val album = Robolectric.buildActivity(PhotoAlbumActivity::class.java, albumIntent).setup().get()
        val grid = album.findViewById<RecyclerView>(R.id.rv)
        // Waits for at least two cells, since two are tapped.
        waitFor("the preset pictures") { grid.childCount >= 2 }
        grid.getChildAt(0).performClick()
        grid.getChildAt(1).performClick()
        album.findViewById<View>(R.id.tv_right).performClick()
        // 300 is the result code the album sets when it returns picks.
        assertEquals(300, shadowOf(album).resultCode)
        val picks = shadowOf(album).resultIntent.getStringArrayListExtra("list")!!
        assertEquals(2, picks.size)

        // A three-byte temp file as the phone's own picture; its path is added after the two
        // picks.
        val photo = File.createTempFile("balcony", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val screen = Robolectric.buildActivity(PostingActivity::class.java,
            Intent(app, PostingActivity::class.java).putStringArrayListExtra("list", ArrayList(picks + photo.path))).setup().get()
        screen.findViewById<EditText>(R.id.et_input).setText("阳台的花开了")
        // ll_1 opens the visible range dialog, and tv_2 is its second option.
        screen.findViewById<View>(R.id.ll_1).performClick()
        val range = dialogView().findViewById<TextView>(R.id.tv_2)
        range.performClick()
        // The chosen option's text is copied into tv_1.
        assertEquals(range.text, screen.findViewById<TextView>(R.id.tv_1).text)
        screen.findViewById<View>(R.id.btn_submit).performClick()
        waitFor("the post") { screen.isFinishing }

        val post = store.table("posts").find("content", "阳台的花开了")
        // The second option is stored as visibleRange 1.
        assertEquals(1, post.integer("visibleRange"))
        val paths = (post["paths"] as List<*>).map { (it as Map<*, *>)["path"].toString() }
        // The preset picks keep their order and come first; 2 picks and 1 photo give 3 paths.
        assertEquals(picks, paths.take(2))
        // The photo was uploaded, so its path is a URL on the test server.
        assertTrue(paths[2].startsWith(ServerRule_url()))
    }

    @Test
    fun postWithoutPicturesGetsTheCodesMessage() {
        val screen = Robolectric.buildActivity(PostingActivity::class.java, Intent(app, PostingActivity::class.java)).setup().get()
        screen.findViewById<EditText>(R.id.et_input).setText("只有文字")
        screen.findViewById<View>(R.id.btn_submit).performClick()
        assertTrue(texts(screen.window.decorView).contains("请选择图片或视频"))
    }

    /**
     * Base URL of the server that ServerRule runs.
     */
    private fun ServerRule_url() = com.dortatia.testing.ServerRule.server().url()
}
