/*
 * Binds MyCarPark rows in the shared assets layout, showing the bind or cancel button by status
 * and passing taps on either to the adapter's item-child click handling.
 */
package com.dortatia.mine.adapter

import android.view.View
import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.ViewClickUtils
import com.dortatia.mine.R2
import com.dortatia.mine.module.MyCarPark

class CarParkBindAdapter : BaseQuickAdapter<MyCarPark, BaseViewHolder>(R2.Layout2.item_bind_assets)  {

    override fun convert(holder: BaseViewHolder, item: MyCarPark) {
        // Status 0 shows only the bind button; every other status shows only cancel.
        if (item.status == 0){
            holder.itemView.findViewById<Button>(R2.Id.btn_bind).visibility = View.VISIBLE
            holder.itemView.findViewById<Button>(R2.Id.btn_cancel).visibility = View.GONE
        }else{
            holder.itemView.findViewById<Button>(R2.Id.btn_bind).visibility = View.GONE
            holder.itemView.findViewById<Button>(R2.Id.btn_cancel).visibility = View.VISIBLE
        }
        // Number and owner are inserted as given, so if either is null the row shows the text
        // "null".
        holder.setText(R2.Id.tv_assets_num,"车位号：${item.num}")
        holder.setText(R2.Id.tv_person,"所属人："+item.name)
        // With a null area, the field is cleared so a reused row does not keep old text.
        if (item.area != null){
            holder.setText(R2.Id.tv_area_size_value,item.area )
        } else {
            holder.setText(R2.Id.tv_area_size_value, "")
        }
        holder.setText(R2.Id.tv_address_value, item.address)

        // The position is looked up when the button is tapped, not when the row was bound, so it
        // follows inserts and removals above the row.
        ViewClickUtils.click(holder.itemView.findViewById<Button>(R2.Id.btn_bind)) { if (it != null) setOnItemChildClick(it,holder.adapterPosition) }
        ViewClickUtils.click(holder.itemView.findViewById<Button>(R2.Id.btn_cancel)) { if (it != null) setOnItemChildClick(it,holder.adapterPosition) }
    }

}
