/*
 * Binds search results of three kinds into one multi-type list, where each SearchEntity's item
 * type selects one of the three row layouts registered in init. convert runs on every bind and
 * fills a row's avatar, name, relative time, image grid and content text, its follow and same-area
 * badges, and its like, collect and comment counts; type 2 rows also get a title, a gift and, in
 * one mode, a status label. Three constructor flags stay fixed for the adapter's lifetime and
 * decide the top badge, keyword highlighting and the type 2 badge layout. The mutable keyword is
 * read again on each bind. Taps on the like, collect, comment and avatar views go to the base
 * adapter's child-click handling, and replaceItem swaps in fresh data for one row.
 */
package com.dortatia.social.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.NineGridView
import com.dortatia.common.tools.ViewClickUtils
import com.dortatia.common.tools.DateUtils
import com.dortatia.common.tools.Logger
import com.dortatia.common.tools.formatCount
import com.dortatia.common.tools.loadHeadIcon
import com.dortatia.common.tools.loadUrlDefault
import com.dortatia.social.R
import com.dortatia.social.entity.SearchEntity

/**
 * A topFlag of exactly 0 turns on the top badge in every row; null or any other value hides it.
 * highlightKeyword true enables keyword highlighting and the type 2 follow and same-area badges,
 * false switches type 2 rows to a status label, and null does neither. topHelpFlag only affects
 * the type 2 top badge. The base adapter gets no initial list, so rows arrive through its own
 * data-setting calls.
 */
class SearchResultAdapter(private val topFlag: Int?, private val highlightKeyword: Boolean? = true, private val topHelpFlag: Boolean? = false) : BaseMultiItemQuickAdapter<SearchEntity, BaseViewHolder>(
    null
) {

    /**
     * The search text to highlight. It is read inside convert at bind time, so rows already on
     * screen keep their old highlight until they are rebound or notified.
     */
    var keyword = ""

    /**
     * Maps item type values to layouts. The base adapter inflates the layout registered for each
     * entity's type, and convert branches on the same numbers through helper.itemViewType, so the
     * two sets of values must stay in step.
     */
    init {
        addItemType(1, R.layout.item_search_post)
        addItemType(2, R.layout.item_search_help)
        addItemType(3, R.layout.item_search_circle)
    }

    /**
     * index is a position within data, not an adapter position, and data[index] throws when it is
     * out of range. A null newItem leaves the row unchanged. The header count is added because
     * header views come before the data rows: with one header, index 2 is notified as adapter
     * position 3.
     */
    fun replaceItem(index: Int, newItem: SearchEntity?) {
        val oldItem = data[index]
        // 保留原条目的图片路径
        newItem?.paths = oldItem.paths
        newItem?.run {
            data[index] = newItem
            notifyItemChanged(index + headerLayoutCount)
        }
    }

    /**
     * Each branch sets every view it controls on each call, because a recycled holder still
     * carries the values from the item it showed before.
     */
    override fun convert(helper: BaseViewHolder, item: SearchEntity) {
        // Logs the view type of every row as it is bound.
        Logger.instance.d(helper.itemViewType)
        when (helper.itemViewType) {
            /*****************************************帖子*********************************************/
            1 -> {
                // Shown only when topFlag is exactly 0. A null topFlag fails the first check and
                // hides the badge.
                if (topFlag != null && topFlag == 0) {
                    helper.itemView.findViewById<TextView>(R.id.top_post).visibility = View.VISIBLE
                } else {
                    helper.itemView.findViewById<TextView>(R.id.top_post).visibility = View.GONE
                }

                // Each path becomes one ImageInfo, with the same URL used for both thumbnail and
                // full image. A null paths list is skipped, so the grid gets an empty list.
                val imageInfo = ArrayList<ImageInfo>()
                if (item.paths != null) {
                    item.paths.forEach {
                        val info = ImageInfo()
                        info.thumbnailUrl = it.path
                        info.bigImageUrl = it.path
                        info.type = 1
                        imageInfo.add(info)
                    }
                }

                val popGridView = helper.itemView.findViewById<NineGridView>(R.id.nineGrid_post)
                // A new grid adapter is created on each bind, so the recycled grid shows only this
                // item's images.
                val adapter = MyNineGridViewAdapter(context, imageInfo)
                popGridView.setAdapter(adapter)

                if (highlightKeyword == true) {
                    try {
                        // Both the content and the keyword are lowercased, so the match ignores
                        // case. The indices come
                        // from this lowercased copy and are applied to the original text, so they
                        // line up only while lowercasing keeps the length.
                        val lowerCaseContent = item.content.toLowerCase()
                        val lowerCaseKeyword = keyword.toLowerCase()

                        val s = SpannableString(item.content)
                        val span = ForegroundColorSpan(Color.RED)
                        // indexOf returns the first match, so only the first occurrence turns red.
                        // For example, content "Hello World" with keyword "wor" gives index 6 and
                        // a span from 6 to 9, which covers "Wor". When there is no match, the
                        // start is -1, setSpan throws and the catch below takes over.
                        s.setSpan(span, lowerCaseContent.indexOf(lowerCaseKeyword), lowerCaseContent.indexOf(lowerCaseKeyword) + lowerCaseKeyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        helper.itemView.findViewById<TextView>(R.id.tv_info_post).text = s
                    } catch (e: Exception) {
                        // Any failure while building the span, including the no-match case, falls
                        // back to the unstyled content, so the row still shows its text.
                        helper.itemView.findViewById<TextView>(R.id.tv_info_post).text = item.content
                    }
                } else {
                    helper.itemView.findViewById<TextView>(R.id.tv_info_post).text = item.content
                }

                context.loadHeadIcon(helper.itemView.findViewById(R.id.iv_head2_post), item.headPic)
                helper.setText(R.id.tv_name2_post, item.nickName)
                helper.setText(R.id.tv_time_post, DateUtils.formatTimeAgo(DateUtils.dataOne(item.createTime)))

                // 0 hides the follow badge, while 1 and 2 show it with different labels. There is
                // no else branch, so any other value leaves the badge as the recycled view last
                // had it.
                when (item.followFlag) {
                    0 -> {
                        helper.itemView.findViewById<TextView>(R.id.tv_focus_post).visibility = View.GONE
                    }
                    1 -> {
                        helper.itemView.findViewById<TextView>(R.id.tv_focus_post).visibility = View.VISIBLE
                        helper.itemView.findViewById<TextView>(R.id.tv_focus_post).text = "已关注"
                    }
                    2 -> {
                        helper.itemView.findViewById<TextView>(R.id.tv_focus_post).visibility = View.VISIBLE
                        helper.itemView.findViewById<TextView>(R.id.tv_focus_post).text = "互相关注"
                    }
                }
                // The same-area badge is visible only for sameAreaFlag 1. Any other value, null
                // included, hides it.
                if (item.sameAreaFlag == 1) {
                    helper.itemView.findViewById<TextView>(R.id.tv_community_post).visibility = View.VISIBLE
                } else {
                    helper.itemView.findViewById<TextView>(R.id.tv_community_post).visibility = View.GONE
                }

                // likeFlag 1 picks the filled like icon and anything else picks the white one.
                // setBounds is needed because setCompoundDrawables draws with the drawable's
                // current bounds, which start empty, so without it the icon would not appear. If
                // getDrawable returns null, the safe call skips the bounds and the TextView's left
                // drawable is cleared.
                if (item.likeFlag == 1) {
                    val drawable = context.getDrawable(R.mipmap.icon_like14)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    helper.itemView.findViewById<TextView>(R.id.tv_like_post).setCompoundDrawables(drawable, null, null, null)
                } else {
                    val drawable = context.getDrawable(R.mipmap.icon_like_white_14)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    helper.itemView.findViewById<TextView>(R.id.tv_like_post).setCompoundDrawables(drawable, null, null, null)
                }
                // Like, collect and comment counts all go through formatCount before display.
                helper.itemView.findViewById<TextView>(R.id.tv_like_post).text = formatCount(item.likeCount)

                // Same bounds-then-set pattern as the like icon, with collFlag 1 choosing the
                // second collect icon.
                if (item.collFlag == 1) {
                    val drawable = context.getDrawable(R.mipmap.icon_collect14_2)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    helper.itemView.findViewById<TextView>(R.id.tv_collection_post).setCompoundDrawables(drawable, null, null, null)
                } else {
                    val drawable = context.getDrawable(R.mipmap.icon_collect14)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    helper.itemView.findViewById<TextView>(R.id.tv_collection_post).setCompoundDrawables(drawable, null, null, null)
                }
                helper.itemView.findViewById<TextView>(R.id.tv_collection_post).text = formatCount(item.collCount)
                helper.itemView.findViewById<TextView>(R.id.tv_comment_post).text = formatCount(item.comCount)
                // Each local listener keeps the holder and reads adapterPosition when the tap
                // happens, not at bind time, so the position follows the row after inserts or
                // removals. It passes the tapped view and that position to setOnItemChildClick.
                // The listener registered on the adapter can then tell like, collect, comment and
                // avatar apart by the view's id. A null view is ignored.
                class PostLikeClickListener(private val helper: BaseViewHolder) : (View?) -> Unit {
                    override fun invoke(it: View?) {
                        it?.let { setOnItemChildClick(it, helper.adapterPosition) }
                    }
                }
                ViewClickUtils.click(helper.itemView.findViewById<RelativeLayout>(R.id.rl_like_post), PostLikeClickListener(helper))
                class PostCollectClickListener(private val helper: BaseViewHolder) : (View?) -> Unit {
                    override fun invoke(it: View?) {
                        it?.let { setOnItemChildClick(it, helper.adapterPosition) }
                    }
                }
                ViewClickUtils.click(helper.itemView.findViewById<RelativeLayout>(R.id.rl_collect_post), PostCollectClickListener(helper))
                class PostCommentClickListener(private val helper: BaseViewHolder) : (View?) -> Unit {
                    override fun invoke(it: View?) {
                        it?.let { setOnItemChildClick(it, helper.adapterPosition) }
                    }
                }
                ViewClickUtils.click(helper.itemView.findViewById<RelativeLayout>(R.id.rl_comment_post), PostCommentClickListener(helper))

                class PostHeadClickListener(private val helper: BaseViewHolder) : (View?) -> Unit {
                    override fun invoke(it: View?) {
                        it?.let { setOnItemChildClick(it, helper.adapterPosition) }
                    }
                }
                // The avatar tap goes through the same path; iv_head2_post is the id that
                // identifies it.
                ViewClickUtils.click(helper.itemView.findViewById<ImageView>(R.id.iv_head2_post), PostHeadClickListener(helper))
            }
            /*****************************************求助*********************************************/
            2 -> {

                // Unlike the other two layouts, the help top badge also requires topHelpFlag to be
                // exactly false. A null topHelpFlag therefore hides it even when topFlag is 0.
                if (topFlag != null && topFlag == 0 && (topHelpFlag == false)) {
                    helper.itemView.findViewById<TextView>(R.id.top_help).visibility = View.VISIBLE
                } else {
                    helper.itemView.findViewById<TextView>(R.id.top_help).visibility = View.GONE
                }

                // In this mode the help row trades the community and follow badges for a status
                // label. The label is made visible first so that the else branch below can hide it
                // for unknown statuses.
                if (highlightKeyword == false) {
                    helper.itemView.findViewById<TextView>(R.id.tv_community_help).visibility = View.GONE
                    helper.itemView.findViewById<TextView>(R.id.tv_focus_help).visibility = View.GONE
                    helper.itemView.findViewById<TextView>(R.id.tv_state).visibility = View.VISIBLE
                    // 0 gets a blue background with white text, 1 a light grey background with
                    // white text, and 2 the same grey background with grey text. Each has its own
                    // label, and any other value hides the label.
                    when (item.executorStauts) {
                        0 -> {
                            helper.itemView.findViewById<TextView>(R.id.tv_state).text = "新发布"
                            helper.itemView.findViewById<TextView>(R.id.tv_state)
                                .background = context.getDrawable(R.drawable.bg_tv_blue_round)
                            helper.itemView.findViewById<TextView>(R.id.tv_state).setTextColor(context.resources.getColor(R.color.text_btn_white))
                        }
                        1 -> {
                            helper.itemView.findViewById<TextView>(R.id.tv_state).text = "进行中"
                            helper.itemView.findViewById<TextView>(R.id.tv_state)
                                .background = context.getDrawable(R.drawable.bg_tv_f2f2f2_round)
                            helper.itemView.findViewById<TextView>(R.id.tv_state).setTextColor(context.resources.getColor(R.color.text_btn_white))
                        }
                        2 -> {
                            helper.itemView.findViewById<TextView>(R.id.tv_state).text = "已结束"
                            helper.itemView.findViewById<TextView>(R.id.tv_state)
                                .background = context.getDrawable(R.drawable.bg_tv_f2f2f2_round)
                            helper.itemView.findViewById<TextView>(R.id.tv_state).setTextColor(context.resources.getColor(R.color.text_999))
                        }
                        else -> {
                            helper.itemView.findViewById<TextView>(R.id.tv_state).visibility = View.GONE
                        }
                    }
                }

                // Same path-to-ImageInfo conversion as the post row, feeding the help layout's
                // nine-image grid.
                val imageInfo = ArrayList<ImageInfo>()
                item.paths.forEach {
                    val info = ImageInfo()
                    info.thumbnailUrl = it.path
                    info.bigImageUrl = it.path
                    info.type = 1
                    imageInfo.add(info)
                }

                val popGridView = helper.itemView.findViewById<NineGridView>(R.id.nineGrid_help)
                val adapter = MyNineGridViewAdapter(context, imageInfo)
                popGridView.setAdapter(adapter)

                context.loadHeadIcon(helper.itemView.findViewById(R.id.iv_head2_help), item.headPic)
                helper.setText(R.id.tv_name2_help, item.nickName)
                helper.setText(R.id.tv_time_help, DateUtils.formatTimeAgo(DateUtils.dataOne(item.createTime)))
                // Only the help layout has a title and a gift; both are set directly without
                // highlighting.
                helper.setText(R.id.tv_title, item.title)

                // Same first-match highlight and same fallback as the post row, applied to the
                // help content view.
                if (highlightKeyword == true) {
                    try {
                        val lowerCaseContent = item.content.toLowerCase()
                        val lowerCaseKeyword = keyword.toLowerCase()

                        val s = SpannableString(item.content)
                        val span = ForegroundColorSpan(Color.RED)
                        s.setSpan(span, lowerCaseContent.indexOf(lowerCaseKeyword), lowerCaseContent.indexOf(lowerCaseKeyword) + lowerCaseKeyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        helper.setText(R.id.tv_info_help, s)
                    } catch (e: Exception) {
                        helper.setText(R.id.tv_info_help, item.content)
                    }
                } else {
                    helper.setText(R.id.tv_info_help, item.content)
                }

                helper.setText(R.id.tv_gift, item.giftName)
                // The gift picture is loaded through loadUrlDefault, while avatars use
                // loadHeadIcon.
                context.loadUrlDefault(helper.itemView.findViewById(R.id.iv_gift), item.giftPic)

                // The follow badge is set only when highlighting is on. When highlightKeyword is
                // false it was already hidden above, and when it is null it keeps its recycled
                // state.
                if (highlightKeyword == true) {
                    when (item.followFlag) {
                        0 -> {
                            helper.itemView.findViewById<TextView>(R.id.tv_focus_help).visibility = View.GONE
                        }
                        1 -> {
                            helper.itemView.findViewById<TextView>(R.id.tv_focus_help).visibility = View.VISIBLE
                            helper.itemView.findViewById<TextView>(R.id.tv_focus_help).text = "已关注"
                        }
                        2 -> {
                            helper.itemView.findViewById<TextView>(R.id.tv_focus_help).visibility = View.VISIBLE
                            helper.itemView.findViewById<TextView>(R.id.tv_focus_help).text = "互相关注"
                        }
                    }
                }
                //判断是否是本社区的人
                if (item.sameAreaFlag == 1 && highlightKeyword == true) {
                    // Because this also requires highlightKeyword to be true, the community badge
                    // is always hidden in the false and null modes, whatever sameAreaFlag says.
                    helper.itemView.findViewById<TextView>(R.id.tv_community_help).visibility = View.VISIBLE
                } else {
                    helper.itemView.findViewById<TextView>(R.id.tv_community_help).visibility = View.GONE
                }

                // Like and collect icons follow the same flag rules and bounds handling as the
                // post row.
                if (item.likeFlag == 1) {
                    val drawable = context.getDrawable(R.mipmap.icon_like14)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    helper.itemView.findViewById<TextView>(R.id.tv_like_help).setCompoundDrawables(drawable, null, null, null)
                } else {
                    val drawable = context.getDrawable(R.mipmap.icon_like_white_14)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    helper.itemView.findViewById<TextView>(R.id.tv_like_help).setCompoundDrawables(drawable, null, null, null)
                }
                helper.itemView.findViewById<TextView>(R.id.tv_like_help).text = formatCount(item.likeCount)

                if (item.collFlag == 1) {
                    val drawable = context.getDrawable(R.mipmap.icon_collect14_2)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    helper.itemView.findViewById<TextView>(R.id.tv_collection_help).setCompoundDrawables(drawable, null, null, null)
                } else {
                    val drawable = context.getDrawable(R.mipmap.icon_collect14)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    helper.itemView.findViewById<TextView>(R.id.tv_collection_help).setCompoundDrawables(drawable, null, null, null)

                }
                helper.itemView.findViewById<TextView>(R.id.tv_collection_help).text = formatCount(item.collCount)
                helper.itemView.findViewById<TextView>(R.id.tv_comment_help).text = formatCount(item.comCount)

                // Same forwarding listener as the post row: the tapped view and the holder's
                // current adapter position go to the adapter's child-click handling.
                class HelpLikeClickListener(private val helper: BaseViewHolder) : (View?) -> Unit {
                    override fun invoke(it: View?) {
                        it?.let { setOnItemChildClick(it, helper.adapterPosition) }
                    }
                }
                ViewClickUtils.click(helper.itemView.findViewById<RelativeLayout>(R.id.rl_like_help), HelpLikeClickListener(helper))
                class HelpCollectClickListener(private val helper: BaseViewHolder) : (View?) -> Unit {
                    override fun invoke(it: View?) {
                        it?.let { setOnItemChildClick(it, helper.adapterPosition) }
                    }
                }
                ViewClickUtils.click(helper.itemView.findViewById<RelativeLayout>(R.id.rl_collect_help), HelpCollectClickListener(helper))
                class HelpCommentClickListener(private val helper: BaseViewHolder) : (View?) -> Unit {
                    override fun invoke(it: View?) {
                        it?.let { setOnItemChildClick(it, helper.adapterPosition) }
                    }
                }
                ViewClickUtils.click(helper.itemView.findViewById<RelativeLayout>(R.id.rl_comment_help), HelpCommentClickListener(helper))
                class HelpHeadClickListener(private val helper: BaseViewHolder) : (View?) -> Unit {
                    override fun invoke(it: View?) {
                        it?.let { setOnItemChildClick(it, helper.adapterPosition) }
                    }
                }
                // The help avatar tap is routed through the same forwarding listener as the post
                // row's avatar.
                ViewClickUtils.click(helper.itemView.findViewById<ImageView>(R.id.iv_head2_help), HelpHeadClickListener(helper))
            }
            /*****************************************圈子*********************************************/
            3 -> {
                // The circle top badge depends only on topFlag; topHelpFlag plays no part here.
                if (topFlag != null && topFlag == 0) {
                    helper.itemView.findViewById<TextView>(R.id.top_circle).visibility = View.VISIBLE
                } else {
                    helper.itemView.findViewById<TextView>(R.id.top_circle).visibility = View.GONE
                }

                // Same path-to-ImageInfo conversion as the post row, feeding the circle layout's
                // grid.
                val imageInfo = ArrayList<ImageInfo>()
                item.paths.forEach {
                    val info = ImageInfo()
                    info.thumbnailUrl = it.path
                    info.bigImageUrl = it.path
                    info.type = 1
                    imageInfo.add(info)
                }

                val popGridView = helper.itemView.findViewById<NineGridView>(R.id.nineGrid_circle)
                val adapter = MyNineGridViewAdapter(context, imageInfo)
                popGridView.setAdapter(adapter)

                // Unlike the help row, circle rows set the follow and same-area badges whatever
                // highlightKeyword is. Values of followFlag other than 0, 1 and 2 again leave the
                // badge untouched.
                when (item.followFlag) {
                    0 -> {
                        helper.itemView.findViewById<TextView>(R.id.tv_focus_circle).visibility = View.GONE
                    }
                    1 -> {
                        helper.itemView.findViewById<TextView>(R.id.tv_focus_circle).visibility = View.VISIBLE
                        helper.itemView.findViewById<TextView>(R.id.tv_focus_circle).text = "已关注"
                    }
                    2 -> {
                        helper.itemView.findViewById<TextView>(R.id.tv_focus_circle).visibility = View.VISIBLE
                        helper.itemView.findViewById<TextView>(R.id.tv_focus_circle).text = "互相关注"
                    }
                }
                if (item.sameAreaFlag == 1) {
                    helper.itemView.findViewById<TextView>(R.id.tv_community_circle).visibility = View.VISIBLE
                } else {
                    helper.itemView.findViewById<TextView>(R.id.tv_community_circle).visibility = View.GONE
                }

                // Same like icon selection and bounds handling as the other two layouts.
                if (item.likeFlag == 1) {
                    val drawable = context.getDrawable(R.mipmap.icon_like14)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    helper.itemView.findViewById<TextView>(R.id.tv_like_circle).setCompoundDrawables(drawable, null, null, null)
                } else {
                    val drawable = context.getDrawable(R.mipmap.icon_like_white_14)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    helper.itemView.findViewById<TextView>(R.id.tv_like_circle).setCompoundDrawables(drawable, null, null, null)
                }
                helper.itemView.findViewById<TextView>(R.id.tv_like_circle).text = formatCount(item.likeCount)

                // Same collect icon selection and bounds handling as the other two layouts.
                if (item.collFlag == 1) {
                    val drawable = context.getDrawable(R.mipmap.icon_collect14_2)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    helper.itemView.findViewById<TextView>(R.id.tv_collection_circle).setCompoundDrawables(drawable, null, null, null)
                } else {
                    val drawable = context.getDrawable(R.mipmap.icon_collect14)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    helper.itemView.findViewById<TextView>(R.id.tv_collection_circle).setCompoundDrawables(drawable, null, null, null)
                }
                helper.itemView.findViewById<TextView>(R.id.tv_collection_circle).text = formatCount(item.collCount)
                helper.itemView.findViewById<TextView>(R.id.tv_comment_circle).text = formatCount(item.comCount)
                context.loadHeadIcon(helper.itemView.findViewById(R.id.iv_head2_circle), item.headPic)
                helper.setText(R.id.tv_name2_circle, item.nickName)
                helper.setText(R.id.tv_time_circle, DateUtils.formatTimeAgo(DateUtils.dataOne(item.createTime)))

                // Same first-match, case-insensitive highlight with unstyled fallback, written to
                // the circle content view.
                if (highlightKeyword == true) {
                    try {
                        val lowerCaseContent = item.content.toLowerCase()
                        val lowerCaseKeyword = keyword.toLowerCase()

                        val s = SpannableString(item.content)
                        val span = ForegroundColorSpan(Color.RED)
                        s.setSpan(span, lowerCaseContent.indexOf(lowerCaseKeyword), lowerCaseContent.indexOf(lowerCaseKeyword) + lowerCaseKeyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        helper.setText(R.id.tv_info_circle, s)
                    } catch (e: Exception) {
                        helper.setText(R.id.tv_info_circle, item.content)
                    }
                } else {
                    helper.setText(R.id.tv_info_circle, item.content)
                }

                // Circle taps on like, collect, comment and avatar are forwarded the same way,
                // using the position read when the tap happens.
                class CircleLikeClickListener(private val helper: BaseViewHolder) : (View?) -> Unit {
                    override fun invoke(it: View?) {
                        it?.let { setOnItemChildClick(it, helper.adapterPosition) }
                    }
                }
                ViewClickUtils.click(helper.itemView.findViewById<RelativeLayout>(R.id.rl_like_circle), CircleLikeClickListener(helper))
                class CircleCollectClickListener(private val helper: BaseViewHolder) : (View?) -> Unit {
                    override fun invoke(it: View?) {
                        it?.let { setOnItemChildClick(it, helper.adapterPosition) }
                    }
                }
                ViewClickUtils.click(helper.itemView.findViewById<RelativeLayout>(R.id.rl_collect_circle), CircleCollectClickListener(helper))
                class CircleCommentClickListener(private val helper: BaseViewHolder) : (View?) -> Unit {
                    override fun invoke(it: View?) {
                        it?.let { setOnItemChildClick(it, helper.adapterPosition) }
                    }
                }
                ViewClickUtils.click(helper.itemView.findViewById<RelativeLayout>(R.id.rl_comment_circle), CircleCommentClickListener(helper))
                class CircleHeadClickListener(private val helper: BaseViewHolder) : (View?) -> Unit {
                    override fun invoke(it: View?) {
                        it?.let { setOnItemChildClick(it, helper.adapterPosition) }
                    }
                }
                ViewClickUtils.click(helper.itemView.findViewById<ImageView>(R.id.iv_head2_circle), CircleHeadClickListener(helper))
            }
        }
    }
}
