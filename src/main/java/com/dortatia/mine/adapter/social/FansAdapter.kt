/*
 * Binds each follow or fan record into an item_fans row: head image, name, profile text and a
 * tv_state button. The button's label, background and text colour depend on the constructor's
 * focusType and on the item's focus and mutualConcert flags. Clicks on tv_state go to the
 * adapter's item-child click listeners with the row position, so the hosting screen handles the
 * follow action there.
 */
package com.dortatia.mine.adapter.social

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.setOnClick
import com.dortatia.common.tools.loadHeadIcon
import com.dortatia.mine.R
import com.dortatia.mine.module.social.FansEntity

/**
 * focusType picks the labelling rules for the whole list; null, or any value other than 1, uses
 * the second branch in convert.
 */
class FansAdapter(private val focusType: Int?) :
    BaseQuickAdapter<FansEntity.FollowFansResultList, BaseViewHolder>(R.layout.item_fans) {

    override fun convert(helper: BaseViewHolder, item: FansEntity.FollowFansResultList) {
        val ivHead = helper.itemView.findViewById<ImageView>(R.id.iv_head)

        loadHeadIcon(context, ivHead, item.headUrl)
        helper.setText(R.id.tv_name, item.userName)
        helper.setText(R.id.tv_info, item.userProfile)

        // With focusType 1, item.focus 0 shows a followed state in the muted drawable with blue
        // text, using the mutual label when mutualConcert is 1; any other focus value shows the
        // follow prompt in the blue button style. For example, focus 0 with mutualConcert 0 gives
        // the plain followed label.
        if (focusType != null && focusType == 1) {
            if (item.focus == 0) {
                if (item.mutualConcert == 1) {
                    helper.itemView.findViewById<TextView>(R.id.tv_state).text = "互相关注"
                } else {
                    helper.itemView.findViewById<TextView>(R.id.tv_state).text = "已关注"
                }
                helper.itemView.findViewById<TextView>(R.id.tv_state)
                    .background = context.getDrawable(R.drawable.tv_shape_de_round)
                helper.itemView.findViewById<TextView>(R.id.tv_state)
                    .setTextColor(context.resources.getColor(R.color.text_blue))
            } else {
                helper.itemView.findViewById<TextView>(R.id.tv_state).text = "关注"
                helper.itemView.findViewById<TextView>(R.id.tv_state)
                    .background = context.getDrawable(R.drawable.tv_shape_blue_round)
                helper.itemView.findViewById<TextView>(R.id.tv_state)
                    .setTextColor(context.resources.getColor(R.color.text_btn_white))
            }
        } else {
            // Here only mutualConcert matters: 1 shows the mutual label in the muted style, and
            // any other value shows the follow-back prompt in the blue style.
            if (item.mutualConcert == 1) {
                helper.itemView.findViewById<TextView>(R.id.tv_state).text = "互相关注"
                helper.itemView.findViewById<TextView>(R.id.tv_state)
                    .background = context.getDrawable(R.drawable.tv_shape_de_round)
                helper.itemView.findViewById<TextView>(R.id.tv_state)
                    .setTextColor(context.resources.getColor(R.color.text_blue))
            } else {
                helper.itemView.findViewById<TextView>(R.id.tv_state).text = "回关"
                helper.itemView.findViewById<TextView>(R.id.tv_state)
                    .background = context.getDrawable(R.drawable.tv_shape_blue_round)
                helper.itemView.findViewById<TextView>(R.id.tv_state)
                    .setTextColor(context.resources.getColor(R.color.text_btn_white))
            }
        }

        // A new listener is set on every bind and replaces the previous row's one. adapterPosition
        // is read when the click happens, so it can be RecyclerView's NO_POSITION while the row is
        // being removed.
        helper.itemView.findViewById<TextView>(R.id.tv_state).setOnClick {
            //将点击交给适配器处理
            if (it != null) {
                setOnItemChildClick(it, helper.adapterPosition)
            }
        }
    }

}
