/*
 * Uses the same item_select_house layout as CommunityResourceAdapter, here for PerpayResource.
 * isCkeck switches the text between blue and black and sets the selected state on ll. Unlike that
 * adapter, it never sets the visibility of tv.
 */
package com.dortatia.community.adapter

import com.dortatia.community.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.module.PerpayResource

import kotlinx.android.synthetic.main.item_select_house.view.*

class PerpayResourceAdapter : BaseQuickAdapter<PerpayResource,BaseViewHolder>(R.layout.item_select_house) {
    override fun convert(helper: BaseViewHolder, item: PerpayResource) {
        item?.apply {
            helper.let{
                it.itemView.tv_num.text=num
                if (isCkeck){
                    it.itemView.tv_num.setTextColor(context.resources.getColor(R.color.text_blue))
                    it.itemView.tv.setTextColor(context.resources.getColor(R.color.text_blue))
                }
                else{
                    it.itemView.tv_num.setTextColor(context.resources.getColor(R.color.text_black))
                    it.itemView.tv.setTextColor(context.resources.getColor(R.color.text_black))
                }
                // Only reType 1 and 2 get a label, so any other value leaves tv with the text from
                // the row's previous bind.
                if (reType==1){
                    it.itemView.tv.text = "房号"
                }else if (reType==2){
                    it.itemView.tv.text = "车位号"
                }
                it.itemView.ll.setSelected(isCkeck)
            }
        }
    }
}
