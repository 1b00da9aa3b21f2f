/*
 * Shows complaint types as chips whose background and text colour follow item.isCheck. Selection
 * is kept in the items and appears once the row is rebound.
 */
package com.dortatia.community.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.R
import com.dortatia.community.module.ComplaintsTypesEntity

class ComplaintsTypesAdapter  : BaseQuickAdapter<ComplaintsTypesEntity, BaseViewHolder>(R.layout.item_complaints_types){
    override fun convert(holder: BaseViewHolder, item: ComplaintsTypesEntity) {
        // Both branches set the background and the colour, so a recycled row never keeps the look
        // of the other state.
        if (item.isCheck){
            holder.itemView.background = context.getDrawable(R.drawable.bg_round_112e83ff_8)
            holder.itemView.findViewById<TextView>(R.id.tv_name).setTextColor(context.resources.getColor(R.color.text_blue))
        }else{
            holder.itemView.background = context.getDrawable(R.drawable.bg_round_f8_8)
            holder.itemView.findViewById<TextView>(R.id.tv_name).setTextColor(context.resources.getColor(R.color.text_black))
        }
        holder.setText(R.id.tv_name,item.name)
    }
}
