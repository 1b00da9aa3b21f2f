/*
 * Lists community resources for selection, showing each resource number with a type label. Both
 * texts are coloured blue when item.isCheck is set and black otherwise. The ll container's
 * selected state also follows isCheck, so a selector background on it can show the choice.
 */
package com.dortatia.community.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.R
import com.dortatia.community.module.CommunityResource

class SelectHouseAdapter : BaseQuickAdapter<CommunityResource, BaseViewHolder>(R.layout.item_select_house) {

    override fun convert(helper: BaseViewHolder, item: CommunityResource) {
        helper.itemView.findViewById<TextView>(R.id.tv_num).text = item.num

        if (item.isCheck) {
            helper.itemView.findViewById<TextView>(R.id.tv_num)
                    .setTextColor(context.resources.getColor(R.color.text_blue))
            helper.itemView.findViewById<TextView>(R.id.tv)
                    .setTextColor(context.resources.getColor(R.color.text_blue))
        } else {
            helper.itemView.findViewById<TextView>(R.id.tv_num)
                    .setTextColor(context.resources.getColor(R.color.text_black))
            helper.itemView.findViewById<TextView>(R.id.tv)
                    .setTextColor(context.resources.getColor(R.color.text_black))
        }
        // setSelected is set on every bind, so a recycled container always matches the current
        // item's isCheck.
        helper.itemView.findViewById<LinearLayout>(R.id.ll).setSelected(item.isCheck)
        // tv is made visible on every bind, before its label is chosen.
        helper.itemView.findViewById<TextView>(R.id.tv).visibility = View.VISIBLE
        // reType values 1 to 4 set the label. Any other value leaves tv with the text the recycled
        // row last had.
        when (item.reType) {
            1 -> helper.itemView.findViewById<TextView>(R.id.tv).text = "房屋"
            2 -> helper.itemView.findViewById<TextView>(R.id.tv).text = "车位"
            3 -> helper.itemView.findViewById<TextView>(R.id.tv).text = "其它"
            4 -> helper.itemView.findViewById<TextView>(R.id.tv).text = "车辆"
        }
    }


}
