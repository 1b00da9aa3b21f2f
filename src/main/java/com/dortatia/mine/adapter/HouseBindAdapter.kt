/*
 * Binds HouseBean rows into the assets layout shared with the parking-space bind list, choosing
 * the bind or cancel button from appBindFlag and passing taps on either to item-child click
 * handling.
 */
package com.dortatia.mine.adapter

import android.view.View
import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.ViewClickUtils
import com.dortatia.mine.R2
import com.dortatia.mine.module.HouseBean

class HouseBindAdapter : BaseQuickAdapter<HouseBean, BaseViewHolder>(R2.Layout2.item_bind_assets)  {

    override fun convert(holder: BaseViewHolder, item: HouseBean) {
        // Flag 0 shows bind and any other value shows cancel, so exactly one of the two buttons is
        // visible.
        if (item.appBindFlag == 0){
            holder.itemView.findViewById<Button>(R2.Id.btn_bind).visibility = View.VISIBLE
            holder.itemView.findViewById<Button>(R2.Id.btn_cancel).visibility = View.GONE
        }else{
            holder.itemView.findViewById<Button>(R2.Id.btn_bind).visibility = View.GONE
            holder.itemView.findViewById<Button>(R2.Id.btn_cancel).visibility = View.VISIBLE
        }
        holder.setText(R2.Id.tv_assets_num,"房号："+item.houseNum)
        holder.setText(R2.Id.tv_person,"所属人："+item.name)

        holder.setText(R2.Id.tv_area_size_value,item.area )
        holder.setText(R2.Id.tv_address_value, item.location)

        // The position comes from the holder at tap time, so it stays correct after the list
        // shifts.
        ViewClickUtils.click(holder.itemView.findViewById<Button>(R2.Id.btn_bind)) { if (it != null) setOnItemChildClick(it,holder.adapterPosition) }
        ViewClickUtils.click(holder.itemView.findViewById<Button>(R2.Id.btn_cancel)) { if (it != null) setOnItemChildClick(it,holder.adapterPosition) }
    }

}
