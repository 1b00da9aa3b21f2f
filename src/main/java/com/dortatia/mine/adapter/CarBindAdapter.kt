/*
 * Binds MyCar rows for a bind/unbind list: each row shows one of two buttons based on appBindFlag,
 * and taps on either go to the adapter's item-child click handling.
 */
package com.dortatia.mine.adapter

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.ViewClickUtils
import com.dortatia.mine.R2
import com.dortatia.mine.module.MyCar

class CarBindAdapter : BaseQuickAdapter<MyCar, BaseViewHolder>(R2.Layout2.item_bind_car)  {

    override fun convert(holder: BaseViewHolder, item: MyCar) {

        // Only 0 shows the bind button; any other flag shows the cancel button.
        if (item.appBindFlag == 0){
            holder.itemView.findViewById<Button>(R2.Id.btn_bind).visibility = View.VISIBLE
            holder.itemView.findViewById<Button>(R2.Id.btn_cancel).visibility = View.GONE
        }else{
            holder.itemView.findViewById<Button>(R2.Id.btn_bind).visibility = View.GONE
            holder.itemView.findViewById<Button>(R2.Id.btn_cancel).visibility = View.VISIBLE
        }
        holder.setText(R2.Id.tv_assets_num,"车牌号：${item.num}")
        holder.setText(R2.Id.tv_person,"所属人："+item.name)

        // In this row, the layout's area label and value views hold the owner's phone number.
        holder.itemView.findViewById<TextView>(R2.Id.tv_area_size).text = "电话："
        holder.itemView.findViewById<TextView>(R2.Id.tv_area_size_value).text = item.mobile

        // adapterPosition is read when the button is tapped, so a row that moved after binding
        // still reports its current position; the click handlers are registered again on each
        // bind.
        ViewClickUtils.click(holder.itemView.findViewById<Button>(R2.Id.btn_bind)) { if (it != null) setOnItemChildClick(it,holder.adapterPosition) }
        ViewClickUtils.click(holder.itemView.findViewById<Button>(R2.Id.btn_cancel)) { if (it != null) setOnItemChildClick(it,holder.adapterPosition) }
    }

}
