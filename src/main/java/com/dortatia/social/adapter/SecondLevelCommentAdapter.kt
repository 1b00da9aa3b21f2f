/*
 * Binds replies under one parent comment to item_comment_child_new rows and reports taps to an
 * OperateListener as parent position, reply position and a code. The reply text comes from
 * buildReplyText. The listener is read at tap time, so it may be set after binding, and taps
 * before then do nothing.
 */
package com.dortatia.social.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.DateUtils
import com.dortatia.common.tools.DensityUtils
import com.dortatia.common.tools.loadHeadIcon
import com.dortatia.social.R
import com.dortatia.social.dialog.SpanLinkMovementMethod
import com.dortatia.social.entity.SecondLevelBean

/**
 * parentPosition is fixed at construction and sent with every callback, so the receiver knows
 * which parent the reply sits under.
 */
class SecondLevelCommentAdapter(private val parentPosition: Int) : BaseQuickAdapter<SecondLevelBean, BaseViewHolder>(R.layout.item_comment_child_new) {
    override fun convert(helper: BaseViewHolder, item: SecondLevelBean) {
        val llLike = helper.getView<LinearLayout>(R.id.ll_like)
        val rlGroup = helper.getView<RelativeLayout>(R.id.rl_group)
        val ivHeader = helper.getView<ImageView>(R.id.iv_header)
        val ivLike = helper.getView<ImageView>(R.id.iv_like)
        val tvLikeCount = helper.getView<TextView>(R.id.tv_like_count)
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        llLike.setOnClickListener(null)
        helper.getView<View>(R.id.ll_like).setOnClickListener { v ->
            listener?.operating(parentPosition, helper.adapterPosition, 11)
        }

        // A row tap sends code 30 when userSelfFlag is 1 and 10 otherwise. The like area sends 11
        // and fl sends 12.
        helper.getView<View>(R.id.rl_group).setOnClickListener { v ->

            if (item.userSelfFlag == 1) {
                listener?.operating(parentPosition, helper.adapterPosition, 30)
            } else {
                listener?.operating(parentPosition, helper.adapterPosition, 10)
            }

        }

        helper.getView<View>(R.id.fl).setOnClickListener { v ->
            listener?.operating(parentPosition, helper.adapterPosition, 12)
        }

        helper.getView<View>(R.id.tv_2).visibility = if (item.authorFlag == 1) View.VISIBLE else View.GONE
        val headPic = item.headPic
        // A null headPic skips the load and leaves the ImageView as it was.
        if (headPic != null) {
            context.loadHeadIcon(ivHeader, headPic)
        }

        // likeFlag 0 shows the white icon; every other value shows icon_like14.
        when (item.likeFlag) {
            0 -> ivLike.setImageResource(R.mipmap.icon_like_white_14)
            else -> ivLike.setImageResource(R.mipmap.icon_like14)
        }

        tvLikeCount.text = item.likeCount.toString() + ""//点赞数量

        val movementMethod = SpanLinkMovementMethod()
        val time = DateUtils.formatTimeAgo(DateUtils.parseToMillis(item.createTime))
        val content = buildReplyText(item.recevieName, item.replyId, item.content.toString())
        helper.setText(R.id.tv_time, time)
        tvContent.text = content
        tvContent.movementMethod = movementMethod
        // Content taps trigger the itemView's own click handling through performClick.
        tvContent.setOnClickListener { helper.itemView.performClick() }

        helper.setText(R.id.tv_user_name, if (TextUtils.isEmpty(item.createUserName)) " " else item.createUserName)

    }

    /**
     * The text is "回复 ", the name, " : ", the content and two spaces. The link span runs from 2 to
     * name length plus 3; for "Ann" that is 2 to 6, which covers the space before the name and the
     * name itself. The size and colour spans start at replayText.length plus 1, so they cover only
     * the last space. An empty name gets no link span.
     */
    private fun buildReplyText(receiverName: String, recevieId: String?, content: String): SpannableString {
        val builder = StringBuilder()
        val replayText = builder.append("回复 ").append(receiverName).append(" : ").append(content).toString()
        val contentSp = SpannableString(replayText + "  ")
        if (!TextUtils.isEmpty(receiverName)) {
            contentSp.setSpan(ReplyLinkSpan(), 2, receiverName.length + 2 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        contentSp.setSpan(AbsoluteSizeSpan(DensityUtils.dp2px(context, 10).toInt()), replayText.length + 1, contentSp.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        contentSp.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.text_999)), replayText.length + 1, contentSp.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        return contentSp
    }

    private var listener: CommentAdapter.OperateListener? = null

    fun setOperationListener(listener: CommentAdapter.OperateListener) {
        this.listener = listener
    }
}
