/*
 * Binds each post into a two-column feed card. It sizes the cover image to half the screen width
 * and loads it through Glide into a ResizedBitmapTarget. It then fills the title with optional
 * icon spans, the follow badge, the same-area label, the like and collect icons with their counts,
 * and the child-click handlers. The target runs once the first Glide request finishes: it sets the
 * image height from the bitmap's aspect ratio, capped at 280 dp, and starts a second Glide load
 * sized to that box. Each bind first cancels the request and target left on the recycled holder,
 * so a late bitmap cannot land on the wrong card.
 */
package com.dortatia.social.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cy.tablayoutniubility.ScreenUtils
import com.dortatia.common.tools.onViewClick
import com.dortatia.common.tools.DensityUtils
import com.dortatia.common.tools.Logger
import com.dortatia.common.tools.loadHeadIcon
import com.dortatia.social.SocialResources
import com.dortatia.social.entity.SocialHomeListEntity

/**
 * communityId is read only when deciding the same-area label, which appears only when the id
 * equals 0; a null id hides it, like any other value.
 */
class SocialHomeCardAdapter(private val communityId: Int?)
    : BaseQuickAdapter<SocialHomeListEntity, BaseViewHolder>(SocialResources.Layout2.item_home_card) {

    override fun convert(holder: BaseViewHolder, item: SocialHomeListEntity) {
        // Half of the screen width less 15 pixels. On a 1080-pixel screen this gives (1080 - 15) /
        // 2 = 532.5, which the target keeps as a float and the view's width receives as 532.
        val realItemW = (ScreenUtils.getScreenWidth(context) - 15) / 2.0f
        holder.itemView.findViewById<ImageView>(SocialResources.Id.iv_image).layoutParams.width = realItemW.toInt()
        //记录图片所在的位置
        holder.itemView.findViewById<ImageView>(SocialResources.Id.iv_image).setTag(SocialResources.Id.iv_image, holder.adapterPosition)
        // Cancels any request Glide still has running for this ImageView, so a bitmap for the
        // row's earlier item is not drawn after the rebind.
        Glide.with(context).clear(holder.itemView.findViewById<ImageView>(SocialResources.Id.iv_image))
        (holder.itemView.getTag(SocialResources.Id.iv_image) as? ResizedBitmapTarget)?.let { Glide.with(context).clear(it) }
        // Shows the flat color at once so the old cover does not linger while the new one loads.
        holder.itemView.findViewById<ImageView>(SocialResources.Id.iv_image).setImageResource(SocialResources.Color2.line_f2f2f2)

        // The target holds the ImageView's own LayoutParams object, so the height it writes later
        // changes this view's params directly.
        val imgT = ResizedBitmapTarget(realItemW, this, holder.itemView.findViewById<ImageView>(SocialResources.Id.iv_image).layoutParams, holder)
        // Kept on the holder so the next bind of this holder can find the target and clear it
        // before starting a new one.
        holder.itemView.setTag(SocialResources.Id.iv_image, imgT)

        Glide.with(context)
                .asBitmap()
                .load(item.path)
                .error(SocialResources.Color2.line_f2f2f2)
                .placeholder(SocialResources.Color2.line_f2f2f2).into(imgT)
        // label 1 adds a top icon and officalFlag 1 adds an official icon. Each ImageSpan replaces
        // one leading space, and the space after it is left as a gap before the next icon or the
        // text.
        if (item.label == 1) {
            if (item.officalFlag == 1) {
                val topIcon = ImageSpan(context, SocialResources.IconRes.icon_top)
                val officalIcon = ImageSpan(context, SocialResources.IconRes.icon_official)
                // Four spaces: index 0 becomes the top icon and index 2 the official icon, while
                // indices 1 and 3 stay blank as gaps.
                val spanStr = SpannableStringBuilder("    " + item.content)
                spanStr.setSpan(topIcon, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanStr.setSpan(officalIcon, 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.itemView.findViewById<TextView>(SocialResources.Id.tv_title).setText(spanStr)
            } else {
                val topIcon = ImageSpan(context, SocialResources.IconRes.icon_top)
                // Two spaces: the icon covers index 0 and index 1 stays as the gap before the
                // content.
                val spanStr = SpannableStringBuilder("  " + item.content)
                spanStr.setSpan(topIcon, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.itemView.findViewById<TextView>(SocialResources.Id.tv_title).setText(spanStr)
            }
        } else {
            if (item.officalFlag == 1) {
                val officalIcon = ImageSpan(context, SocialResources.IconRes.icon_official)
                val spanStr = SpannableStringBuilder("  " + item.content)
                spanStr.setSpan(officalIcon, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.itemView.findViewById<TextView>(SocialResources.Id.tv_title).setText(spanStr)
            } else {
                holder.itemView.findViewById<TextView>(SocialResources.Id.tv_title).setText(item.content)
            }
        }
        loadHeadIcon(context, holder.itemView.findViewById<ImageView>(SocialResources.Id.iv_head), item.headPic)
        // 0 hides the badge; 1 and 2 show it with the followed or mutual-follow text.
        when (item.followFlag) {
            0 -> {
                holder.itemView.findViewById<TextView>(SocialResources.Id.tv_focus).visibility = View.GONE
            }

            1 -> {
                holder.itemView.findViewById<TextView>(SocialResources.Id.tv_focus).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(SocialResources.Id.tv_focus).text = "已关注"
            }
            2 -> {
                holder.itemView.findViewById<TextView>(SocialResources.Id.tv_focus).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(SocialResources.Id.tv_focus).text = "互相关注"
            }
        }

        if (item.sameAreaFlag == 1 && communityId == 0) {
            holder.itemView.findViewById<TextView>(SocialResources.Id.tv_community).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(SocialResources.Id.tv_community).visibility = View.GONE
        }

        if (item.likeFlag == 1) {
            val drawable = context.getDrawable(SocialResources.IconRes.icon_like14) as Drawable?
            drawable?.let {
                // setCompoundDrawables draws a drawable at the bounds it already has, so without
                // this call the icon would have zero size; here it takes its minimum width and
                // height.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            }
            holder.itemView.findViewById<TextView>(SocialResources.Id.tv_like).setCompoundDrawables(drawable, null, null, null)
        } else {
            val drawable = context.getDrawable(SocialResources.IconRes.icon_like_white_14) as Drawable?
            drawable?.let {
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            }
            holder.itemView.findViewById<TextView>(SocialResources.Id.tv_like).setCompoundDrawables(drawable, null, null, null)
        }
        holder.itemView.findViewById<TextView>(SocialResources.Id.tv_like).setText(item.likeCount.toString())

        if (item.collFlag == 1) {
            val drawable = context.getDrawable(SocialResources.IconRes.icon_collect14_2) as Drawable?
            drawable?.let {
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            }
            holder.itemView.findViewById<TextView>(SocialResources.Id.tv_collection).setCompoundDrawables(drawable, null, null, null)
        } else {
            val drawable = context.getDrawable(SocialResources.IconRes.icon_collect14) as Drawable?
            drawable?.let {
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            }
            holder.itemView.findViewById<TextView>(SocialResources.Id.tv_collection).setCompoundDrawables(drawable, null, null, null)
        }
        holder.itemView.findViewById<TextView>(SocialResources.Id.tv_collection).setText(item.collCount.toString())
        holder.itemView.findViewById<TextView>(SocialResources.Id.tv_comment).setText(item.comCount.toString())

        holder.itemView.findViewById<TextView>(SocialResources.Id.tv_username).text = item.nickName

        // holder.adapterPosition is read when the click happens, not at bind time, so the position
        // stays current after rows above are inserted or removed. The view and position go to
        // BaseQuickAdapter's child-click dispatch, and the null check skips the call when
        // onViewClick passes no view.
        holder.itemView.findViewById<RelativeLayout>(SocialResources.Id.rl_like).onViewClick {
            if (it != null) {
                setOnItemChildClick(it, holder.adapterPosition)
            }
        }
        holder.itemView.findViewById<RelativeLayout>(SocialResources.Id.rl_collect).onViewClick {
            if (it != null) {
                setOnItemChildClick(it, holder.adapterPosition)
            }
        }
        holder.itemView.findViewById<RelativeLayout>(SocialResources.Id.rl_comment).onViewClick {
            if (it != null) {
                setOnItemChildClick(it, holder.adapterPosition)
            }
        }
        holder.itemView.findViewById<ImageView>(SocialResources.Id.iv_head).onViewClick {
            if (it != null) {
                setOnItemChildClick(it, holder.adapterPosition)
            }
        }

    }

    /**
     * Glide的自定义target
     */
    private class ResizedBitmapTarget(private val itemWidth: Float,
                                      private val adapter: SocialHomeCardAdapter,
                                      private val layoutParams: ViewGroup.LayoutParams,
                                      private val holder: BaseViewHolder)
        : SimpleTarget<Bitmap>() {

        /**
         * The image is scaled to the cell width and the height keeps the bitmap's aspect ratio.
         * For example, with itemWidth 532.5 and a 1000 x 1500 bitmap, ratio = 0.5325 and the
         * height is 798.75. If that height is over dpToPx(280), the height is set to
         * dpToPx(280). Otherwise it is the scaled height truncated to an Int.
         */
        override fun onResourceReady(bitmap: Bitmap,
                       glideAnimation: Transition<in Bitmap>?) {
            //计算目标的宽高，iv,，保证宽度正确，按照原图比例改变高度
            val ratio = (itemWidth + 0.0f) / bitmap.width
            // Debug output of the scaled height passed through a further dp-to-pixel conversion;
            // the logged value plays no part in the layout.
            Logger.instance.debug(DensityUtils.dpToPx(adapter.context, bitmap.height * ratio))
            // The scaled height is a pixel value; the limit it is checked against is 280 converted
            // by dpToPx, and that converted value also becomes the height when the limit is
            // exceeded.
            if (bitmap.height * ratio > DensityUtils.dpToPx(adapter.context, 280)) {
                layoutParams.height = DensityUtils.dpToPx(adapter.context, 280).toInt()
            } else {
                layoutParams.height = (bitmap.height * ratio).toInt()
            }
            // Assigning the params back, even though the same object was changed in place, makes
            // the ImageView request a new layout with the new height before the second load draws
            // into it.
            holder.itemView.findViewById<ImageView>(SocialResources.Id.iv_image).layoutParams = layoutParams
            //按计算后的尺寸加载图片
            Glide.with(adapter.context)
                    .load(bitmap)
                    .error(SocialResources.Color2.line_f2f2f2)
                    .placeholder(SocialResources.Color2.line_f2f2f2)
                    .centerCrop()
                    .override(layoutParams.width, layoutParams.height)
                    .into(holder.itemView.findViewById<ImageView>(SocialResources.Id.iv_image))
        }
    }
}
