/*
 * Binds each CarPark to an item_select_house row, showing carParkNum and marking the row as chosen
 * when isCheck is true. Selection is shown two ways: both text views turn blue, and the ll
 * container's selected state is set, which a state-list background can react to.
 */
package com.dortatia.community.adapter

import android.widget.LinearLayout
import android.widget.TextView

import com.dortatia.community.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.module.CarPark

class CarParkSelectAdapter:  BaseQuickAdapter<CarPark, BaseViewHolder>(R.layout.item_select_house) {
    override fun convert(helper: BaseViewHolder, item: CarPark) {

        item?.apply {
            helper.itemView.findViewById<TextView>(R.id.tv_num).text = this.carParkNum
            if (this.isCheck){

                helper.itemView.findViewById<TextView>(R.id.tv_num).setTextColor(context.resources.getColor(R.color.text_blue))
                helper.itemView.findViewById<TextView>(R.id.tv).setTextColor(context.resources.getColor(R.color.text_blue))

            }else{

                helper.itemView.findViewById<TextView>(R.id.tv_num).setTextColor(context.resources.getColor(R.color.text_black))
                helper.itemView.findViewById<TextView>(R.id.tv).setTextColor(context.resources.getColor(R.color.text_black))
            }
            // This runs outside the if/else so that a recycled row loses its selected state when
            // its new item is unchecked.
            helper.itemView.findViewById<LinearLayout>(R.id.ll).setSelected(this.isCheck)


        }
    }


}
