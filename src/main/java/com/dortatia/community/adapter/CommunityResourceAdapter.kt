/*
 * Fills each item_select_house row from a CommunityResource and shows whether it is selected:
 * selected rows get blue text and the selected state on ll, other rows get black text. The label
 * in tv comes from reType. This numbering differs from resourceType in CommunityArrearsAdapter
 * (here 3 and 4 are the reverse of the order there), so the codes cannot be swapped between the
 * two.
 */
package com.dortatia.community.adapter

import android.view.View

import com.dortatia.community.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.module.CommunityResource

import kotlinx.android.synthetic.main.item_select_house.view.*

class CommunityResourceAdapter : BaseQuickAdapter<CommunityResource,BaseViewHolder>(R.layout.item_select_house) {
    override fun convert(helper: BaseViewHolder, item: CommunityResource) {
        item?.apply {
            helper.let{
                it.itemView.tv_num.text = num
                // Both branches set both colors because rows are reused, and a color left unset
                // would carry over from the previous item.
                if (isCheck){
                    it.itemView.tv_num.setTextColor(context.resources.getColor(R.color.text_blue))
                    it.itemView.tv.setTextColor(context.resources.getColor(R.color.text_blue))
                } else {
                    it.itemView.tv_num.setTextColor(context.resources.getColor(R.color.text_black))
                    it.itemView.tv.setTextColor(context.resources.getColor(R.color.text_black))
                }
                it.itemView.ll.setSelected(isCheck)
                // tv is made visible on every bind, so a row reused from a state where it was
                // hidden still shows its label.
                it.itemView.tv.visibility=View.VISIBLE
                // A reType outside 1 to 4 keeps whatever label the reused row already had.
                when(reType){
                    1->{
                        it.itemView.tv.text = "房屋"
                    }
                    2->{
                        it.itemView.tv.text = "车位"
                    }
                    3->{
                        it.itemView.tv.text = "其它"
                    }
                    4->{
                        it.itemView.tv.text = "车辆"
                    }
                }
            }
        }

    }
}
