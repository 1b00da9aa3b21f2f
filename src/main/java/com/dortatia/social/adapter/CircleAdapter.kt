/*
 * Binds each circle post into a list row: avatars, names, a nine-image grid built from the post's
 * paths, follow and same-area badges, like and collect icons with counts, the comment count, the
 * content and a relative time. Each tap target forwards to the adapter's item child click dispatch
 * with the row's current position. The screen that owns the adapter handles avatar, like, collect
 * and comment taps through its child click listener. Because rows are recycled, every conditional
 * view state is set in both branches on each bind.
 */
package com.dortatia.social.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.NineGridView
import com.dortatia.common.tools.clickNoRepeat
import com.dortatia.common.tools.DateUtils
import com.dortatia.common.tools.loadHeadIcon
import com.dortatia.social.SocialResources
import com.dortatia.social.entity.HomeCircleEntity

/**
 * areaType defaults to null; only a value of 0 lets the same-area badge appear.
 */
class CircleAdapter(private val areaType: Int? = null) : BaseQuickAdapter<HomeCircleEntity.CirclePost, BaseViewHolder>(SocialResources.Layout2.item_circle) {
    override fun convert(helper: BaseViewHolder, item: HomeCircleEntity.CirclePost) {
        context.loadHeadIcon(helper.itemView.findViewById(SocialResources.Id.iv_head), item.circlePicUrl)
        context.loadHeadIcon(helper.itemView.findViewById(SocialResources.Id.iv_head2), item.headPic)
        helper.itemView.findViewById<TextView>(SocialResources.Id.tv_name).text = item.title
        helper.itemView.findViewById<TextView>(SocialResources.Id.tv_name2).text = item.nickName

        // Each path becomes one ImageInfo that uses the same URL for thumbnail and full image. An
        // empty paths list gives the grid an adapter with no images.
        val list = mutableListOf<ImageInfo>()
        item.paths.forEach {
            list.add(ImageInfo().apply {
                thumbnailUrl = it.path
                bigImageUrl = it.path
                type = 1
            })
        }

        // A new grid adapter is made on every bind, so a recycled row does not keep the previous
        // post's image list.
        helper.itemView.findViewById<NineGridView>(SocialResources.Id.nineGrid).setAdapter(MyNineGridViewAdapter(context, list))

        // adapterPosition is read when the tap happens, not at bind time, so it follows the row if
        // items shift after binding. The tapped view is passed so the listener can tell which
        // child fired.
        helper.itemView.findViewById<ImageView>(SocialResources.Id.iv_head2).clickNoRepeat {
            if (it != null) {
                setOnItemChildClick(it, helper.adapterPosition)
            }
        }
        helper.itemView.findViewById<ImageView>(SocialResources.Id.iv_head).clickNoRepeat {
            if (it != null) {
                setOnItemChildClick(it, helper.adapterPosition)
            }
        }

        // Follow state arrives as a string. Values other than "1" and "2" hide tv_focus.
        when (item.followFlag) {
            "0" -> helper.itemView.findViewById<TextView>(SocialResources.Id.tv_focus).visibility = View.GONE
            "1" -> {
                helper.itemView.findViewById<TextView>(SocialResources.Id.tv_focus).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(SocialResources.Id.tv_focus).text = "已关注"
            }

            "2" -> {
                helper.itemView.findViewById<TextView>(SocialResources.Id.tv_focus).visibility = View.VISIBLE
                helper.itemView.findViewById<TextView>(SocialResources.Id.tv_focus).text = "互相关注"
            }

            else -> helper.itemView.findViewById<TextView>(SocialResources.Id.tv_focus).visibility = View.GONE
        }

        // Example: sameAreaFlag "1" with areaType 0 shows the badge. The same post in an adapter
        // built with areaType 1, or with no argument, hides it.
        if (item.sameAreaFlag == "1" && areaType != null && areaType == 0) {
            helper.itemView.findViewById<TextView>(SocialResources.Id.tv_community).visibility = View.VISIBLE
        } else {
            helper.itemView.findViewById<TextView>(SocialResources.Id.tv_community).visibility = View.GONE
        }
        if (item.likeFlag == 1) {
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size first; with empty bounds the icon would not show.
            var drawableLeft = context.getDrawable(SocialResources.IconRes.icon_like14)
            drawableLeft?.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight)
            helper.itemView.findViewById<TextView>(SocialResources.Id.tv_like).setCompoundDrawables(drawableLeft, null, null, null)
        } else {
            var drawableLeft = context.getDrawable(SocialResources.IconRes.icon_like_white_14)
            drawableLeft?.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight)
            helper.itemView.findViewById<TextView>(SocialResources.Id.tv_like).setCompoundDrawables(drawableLeft, null, null, null)
        }
        helper.itemView.findViewById<TextView>(SocialResources.Id.tv_like).text = "${item.likeCount}"

        if (item.collFlag == 1) {
            var drawableLeft = context.getDrawable(SocialResources.IconRes.icon_collect14_2)
            drawableLeft?.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight)
            helper.itemView.findViewById<TextView>(SocialResources.Id.tv_collection).setCompoundDrawables(drawableLeft, null, null, null)
        } else {
            var drawableLeft = context.getDrawable(SocialResources.IconRes.icon_collect14)
            drawableLeft?.setBounds(0, 0, drawableLeft.minimumWidth, drawableLeft.minimumHeight)
            helper.itemView.findViewById<TextView>(SocialResources.Id.tv_collection).setCompoundDrawables(drawableLeft, null, null, null)
        }
        helper.itemView.findViewById<TextView>(SocialResources.Id.tv_collection).text = "${item.collCount}"

        helper.itemView.findViewById<TextView>(SocialResources.Id.tv_comment).apply {
            text = "${item.comCount}"
        }

        helper.itemView.findViewById<TextView>(SocialResources.Id.tv_info).apply {
            text = item.content
        }

        helper.itemView.findViewById<TextView>(SocialResources.Id.tv_time).apply {
            // The createTime string is first converted by DateUtils.dataOne, and formatTimeAgo
            // turns that result into the displayed relative time.
            text = DateUtils.formatTimeAgo(DateUtils.dataOne(item.createTime))
        }

        // The like, collect and comment containers receive the taps, not their text views. The
        // listener therefore gets the container view and has to match on its id.
        helper.itemView.findViewById<RelativeLayout>(SocialResources.Id.rl_like).clickNoRepeat {
            if (it != null) {
                setOnItemChildClick(it, helper.adapterPosition)
            }
        }

        helper.itemView.findViewById<RelativeLayout>(SocialResources.Id.rl_collect).clickNoRepeat {
            if (it != null) {
                setOnItemChildClick(it, helper.adapterPosition)
            }
        }
        helper.itemView.findViewById<RelativeLayout>(SocialResources.Id.rl_comment).clickNoRepeat {
            if (it != null) {
                setOnItemChildClick(it, helper.adapterPosition)
            }
        }
    }


}
