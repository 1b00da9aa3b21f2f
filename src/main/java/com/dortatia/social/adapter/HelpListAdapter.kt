/*
 * Binds help-post entities to item_help rows: avatar, a nine-grid of images, text fields, a status
 * badge, like and collect icons with counts, and four tappable areas. convert runs on every bind
 * of a recycled row, so each view it sets is refreshed from the current item. Taps are forwarded
 * to the adapter's item-child click listener with the row's position, and whoever owns that
 * listener tells the areas apart by view id.
 */
package com.dortatia.social.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.setOnSingleClick
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.NineGridView
import com.dortatia.common.tools.DateUtils
import com.dortatia.common.tools.loadHeadIcon
import com.dortatia.common.tools.loadUrlDefault
import com.dortatia.social.R
import com.dortatia.social.entity.HelpListEntity

class HelpListAdapter : BaseQuickAdapter<HelpListEntity, BaseViewHolder>(R.layout.item_help) {
    override fun convert(helper: BaseViewHolder, item: HelpListEntity) {
        // The adapter's attached context, read once and reused for every drawable, colour and
        // image load below.
        val mContext = context
        loadHeadIcon(mContext, helper.itemView.findViewById(R.id.iv_head2), item.headPic)

        // Each path becomes one ImageInfo that uses the same URL for both thumbnail and full
        // image. An empty paths list gives an empty grid, and a new grid adapter is built on every
        // bind.
        val picList = ArrayList<ImageInfo>()
        for (path in item.paths) {
            val info = ImageInfo()
            info.thumbnailUrl = path.path
            info.bigImageUrl = path.path
            info.type = 1
            picList.add(info)
        }

        helper.itemView.findViewById<NineGridView>(R.id.nineGrid).setAdapter(MyNineGridViewAdapter(mContext, picList))
        helper.setText(R.id.tv_name2, item.nickName)

        // createTime is parsed to milliseconds first, then turned into relative-time text by the
        // shared DateUtils helpers.
        helper.setText(R.id.tv_time, DateUtils.formatTimeAgo(DateUtils.parseToMillis(item.createTime)))
        helper.setText(R.id.tv_info, item.content)
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_gift, item.giftName)

        loadUrlDefault(mContext, helper.itemView.findViewById(R.id.iv_gift), item.giftPic)

        // exStatus 0 and 1 share the blue rounded background and white text, and differ only in
        // label. Status 2 uses the grey background with text_999. Any other value leaves tv_state
        // unchanged.
        when (item.exStatus) {
            0 -> {
                helper.itemView.findViewById<TextView>(R.id.tv_state).text = "新发布"
                helper.itemView.findViewById<TextView>(R.id.tv_state).background = mContext.getDrawable(R.drawable.bg_tv_blue_round)
                helper.itemView.findViewById<TextView>(R.id.tv_state).setTextColor(mContext.resources.getColor(R.color.text_btn_white))
            }
            1 -> {
                helper.itemView.findViewById<TextView>(R.id.tv_state).text = "进行中"
                helper.itemView.findViewById<TextView>(R.id.tv_state).background = mContext.getDrawable(R.drawable.bg_tv_blue_round)
                helper.itemView.findViewById<TextView>(R.id.tv_state).setTextColor(mContext.resources.getColor(R.color.text_btn_white))
            }
            2 -> {
                helper.itemView.findViewById<TextView>(R.id.tv_state).text = "已结束"
                helper.itemView.findViewById<TextView>(R.id.tv_state).background = mContext.getDrawable(R.drawable.bg_tv_f2f2f2_round)
                helper.itemView.findViewById<TextView>(R.id.tv_state).setTextColor(mContext.resources.getColor(R.color.text_999))
            }
        }

        // likeFlag 1 picks the filled icon; any other value picks the white one.
        // setCompoundDrawables draws with the drawable's own bounds, so setBounds to its minimum
        // size is needed or the icon has no size.
        if (item.likeFlag == 1) {
            val icon = mContext.getDrawable(R.mipmap.icon_like14)
            icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
            helper.itemView.findViewById<TextView>(R.id.tv_like).setCompoundDrawables(icon, null, null, null)
        } else {
            val icon = mContext.getDrawable(R.mipmap.icon_like_white_14)
            icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
            helper.itemView.findViewById<TextView>(R.id.tv_like).setCompoundDrawables(icon, null, null, null)
        }
        helper.itemView.findViewById<TextView>(R.id.tv_like).text = item.likeCount.toString()


        // Collect follows the same pattern: collFlag 1 picks icon_collect14_2, and anything else
        // picks icon_collect14.
        if (item.collFlag == 1) {
            val icon = mContext.getDrawable(R.mipmap.icon_collect14_2)
            icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
            helper.itemView.findViewById<TextView>(R.id.tv_collection).setCompoundDrawables(icon, null, null, null)
        } else {
            val icon = mContext.getDrawable(R.mipmap.icon_collect14)
            icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
            helper.itemView.findViewById<TextView>(R.id.tv_collection).setCompoundDrawables(icon, null, null, null)
        }
        helper.itemView.findViewById<TextView>(R.id.tv_collection).text = item.collCount.toString()
        helper.itemView.findViewById<TextView>(R.id.tv_comment).text = item.comCount.toString()

        // Listeners are replaced on each bind. adapterPosition is read when the tap happens, not
        // at bind time, so it stays current after rows above are inserted or removed.
        helper.itemView.findViewById<RelativeLayout>(R.id.rl_like).setOnSingleClick { view ->
            if (view != null) setOnItemChildClick(view, helper.adapterPosition)
        }

        helper.itemView.findViewById<RelativeLayout>(R.id.rl_collect).setOnSingleClick { view ->
            if (view != null) setOnItemChildClick(view, helper.adapterPosition)
        }

        helper.itemView.findViewById<RelativeLayout>(R.id.rl_comment).setOnSingleClick { view ->
            if (view != null) setOnItemChildClick(view, helper.adapterPosition)
        }

        helper.itemView.findViewById<ImageView>(R.id.iv_head2).setOnSingleClick { view ->
            if (view != null) setOnItemChildClick(view, helper.adapterPosition)
        }

    }
}
