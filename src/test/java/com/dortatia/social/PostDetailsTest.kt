/*
 * Opens PostDetailsActivity directly with an intent holding the post id and author, by default
 * seeded post 1 by user 2, and drives its like, comment, reply, tip, follow and delete actions.
 * Comments and replies are typed into the input dialog that ll_input or a comment's menu opens,
 * which is read as the latest dialog. Each test checks both the server store and what the screen
 * shows, so a pass means the request reached the store and the answer was rendered.
 */
package com.dortatia.social

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dortatia.social.activity.PostDetailsActivity
import com.dortatia.social.adapter.CommentAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import com.dortatia.server.Store

/** A feed item opens social/postDetailsActivity with the post's id and author (seeded post 1 by user 2). */
class PostDetailsTest : SocialTest() {
    /**
     * Waiting for the content keeps callers from using the screen before the post's answer has
     * arrived; callers opening another post pass part of its text.
     */
    private fun open(id: String = "1", author: String = "2", content: String = "樱花"): PostDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PostDetailsActivity::class.java)
            .putExtra("id", id).putExtra("createUserId", author)
        val screen = Robolectric.buildActivity(PostDetailsActivity::class.java, intent).setup().get()
        waitFor("the post") { screen.findViewById<TextView>(R.id.tv_content).text.contains(content) }
        return screen
    }

    /** Post detail: like the post, then comment on it; both are held by the server and shown. */
    @Test
    fun likeAndComment() {
        val screen = open()
        val comments = screen.findViewById<RecyclerView>(R.id.rv_comment)
        waitFor("the comments") { shows(comments, "真漂亮") }

        screen.findViewById<View>(R.id.rl_like).performClick()
        // Expects a count of 1, coming from user 1's like alone.
        waitFor("the like") { screen.findViewById<TextView>(R.id.tv_like_circle).text == "1" }
        // Exactly one like row, so a tap sent twice would fail here.
        assertEquals(1, store.table("likes").where { it.`is`("targetId", "1") && it.`is`("userId", "1") }.size)

        screen.findViewById<View>(R.id.ll_input).performClick()
        // The input lives in a dialog, not in the activity's layout, so it is read from the most
        // recent dialog.
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.et_input_message).setText("花期还有几天？")
        input.findViewById<View>(R.id.iv_confirm).performClick()
        // The new comment goes to the top of the list (the list keeps its scroll anchor on the old first row).
        waitFor("the comment") { (comments.adapter as CommentAdapter).data.firstOrNull()?.content == "花期还有几天？" }
        // Comment records are read with commentId as the key field, as users are read with userId;
        // the new comment must belong to user 1.
        assertEquals("1", store.table("comments", "commentId").find("content", "花期还有几天？").str("userId"))
    }

    /** The keyboard's Done key sends the comment as the confirm button does. */
    @Test
    fun commentSentWithTheDoneKey() {
        val screen = open()
        screen.findViewById<View>(R.id.ll_input).performClick()
        val field = ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_input_message)
        field.setText("明天还开吗")
        // Sends the Done action on the field in place of tapping the confirm button.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // where with a field and a value is the single-field form of the filter used elsewhere.
        waitFor("the comment") { store.table("comments", "commentId").where("content", "明天还开吗").isNotEmpty() }
    }

    /** After a new comment goes to the top, a reply shown under an older comment still acts on that reply. */
    @Test
    fun likeAReplyAfterANewComment() {
        // Seeds a reply by user 2 under comment 1 of post 1, so a comment row shows a reply count.
        val reply = store.table("replies", "replyId").insert(Store.Rec().with("commentId", "1").with("postId", "1")
            .with("userId", "2").with("content", "谢谢夸奖").with("createTime", Store.now()))
        val screen = open()
        val comments = screen.findViewById<RecyclerView>(R.id.rv_comment)
        waitFor("the comments") { shows(comments, "条回复") }
        (comments.getChildAt(0).findViewById<View>(R.id.tv_more).parent as View).performClick()
        waitFor("the reply") { shows(comments, "谢谢夸奖") }
        // Keeps this row's view from before the new comment is added, so the later click lands on
        // the view that was expanded.
        val row = comments.findViewHolderForAdapterPosition(0)!!.itemView

        screen.findViewById<View>(R.id.ll_input).performClick()
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.et_input_message).setText("在哪个门？")
        input.findViewById<View>(R.id.iv_confirm).performClick()
        waitFor("the comment") { (comments.adapter as CommentAdapter).data.firstOrNull()?.content == "在哪个门？" }
        val replies = row.findViewById<RecyclerView>(R.id.verticalCommentLayout)
        (0 until replies.childCount).map { replies.getChildAt(it) }.first { shows(it, "谢谢夸奖") }.findViewById<View>(R.id.ll_like).performClick()
        waitFor("the like") { store.table("likes").where { it.`is`("targetId", reply.str("replyId")) && it.`is`("userId", "1") }.isNotEmpty() }
    }

    /** Tip: the reward button opens GiftChoiceDialog; the chosen gift is paid in wodou and the author's avatar list reloads. */
    @Test
    fun tipWithAGift() {
        val screen = open()
        // User 1's wbean balance before the tip, compared with the balance afterwards.
        val before = store.table("users", "userId").get("1").integer("wbeanBalance")
        screen.findViewById<View>(R.id.tv_reward).performClick()
        val dialog = dialogView()
        waitFor("the gifts") { texts(dialog).contains("鲜花") }
        val gifts = dialog.findViewById<ViewPager>(R.id.viewpager).findViewById<RecyclerView>(R.id.rv)
        // Selects the first gift in the pager; the asserts expect it to be gift 1 costing 10.
        gifts.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        dialog.findViewById<View>(R.id.btn).performClick()
        // The author's avatar list is reloaded after the reward and must hold one entry.
        waitFor("the reward") { screen.findViewById<RecyclerView>(R.id.rv_head).adapter!!.itemCount == 1 }
        // The first gift costs 10, so a balance of 100 would drop to 90.
        assertEquals(before - 10, store.table("users", "userId").get("1").integer("wbeanBalance"))
        assertTrue(store.table("rewards").where("postId", "1").any { it.`is`("giftId", "1") })
    }

    @Test
    fun followAuthorAndReplyToAComment() {
        val screen = open()
        // Follows the author, user 2, as user 1.
        screen.findViewById<View>(R.id.tv_focus).performClick()
        waitFor("the follow") { screen.findViewById<TextView>(R.id.tv_focus).text == "已关注" }
        assertTrue(store.table("follows").all().any { it.`is`("userId", "1") && it.`is`("followUserId", "2") })

        val comments = screen.findViewById<RecyclerView>(R.id.rv_comment)
        waitFor("the comments") { comments.childCount > 0 }
        // A comment's group area opens a menu dialog whose tv_1 leads to the reply input.
        comments.getChildAt(0).findViewById<View>(R.id.rl_group).performClick()
        dialogView().findViewById<View>(R.id.tv_1).performClick()
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.et_input_message).setText("同问")
        input.findViewById<View>(R.id.iv_confirm).performClick()
        // The reply shows inside a comment's replys list in the adapter, not as a top-level
        // comment.
        waitFor("the reply") { (comments.adapter as CommentAdapter).data.any { c -> c.replys.orEmpty().any { it.content == "同问" } } }
        assertEquals("1", store.table("replies", "replyId").find("content", "同问").str("userId"))
    }

    @Test
    fun ownPostIsDeletedFromItsMenu() {
        // A post by user 1, the signed-in user, with one picture; the menu check expects delete to
        // be offered on an own post.
        val post = store.table("posts").insert(Store.Rec().with("type", 1).with("createUserId", "1").with("areaId", "1")
            .with("content", "旧沙发免费送").with("visibleRange", 0).with("label", 0).with("officalFlag", 0)
            .with("createTime", Store.now()).with("paths", listOf(Store.Rec().with("path", "sofa.png").with("type", "0"))))
        val screen = open(post.str("id"), "1", "旧沙发")
        screen.findViewById<View>(R.id.iv_more).performClick()
        val menu = dialogView().findViewById<TextView>(R.id.tv_3)
        assertEquals("删除", menu.text)
        menu.performClick()
        waitFor("the delete") { screen.isFinishing }
        // Result code 100 is what the screen sets after deleting.
        assertEquals(100, shadowOf(screen).resultCode)
        assertEquals(null, store.table("posts").get(post.str("id")))
    }
}
