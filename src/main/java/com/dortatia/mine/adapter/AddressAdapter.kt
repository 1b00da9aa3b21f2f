/*
 * Binds each address entry into an item_address row with name, phone, a default tag, and the
 * address joined to its detail. Taps on the edit and delete icons go to the adapter's item-child
 * click listener along with the row position, so the host screen decides what each tap does.
 */
package com.dortatia.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dortatia.common.tools.ViewClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R2
import com.dortatia.mine.module.MyAddress

/**
 * 地址列表
 */
class AddressAdapter : BaseQuickAdapter<MyAddress, BaseViewHolder>(R2.Layout2.item_address) {
    override fun convert(helper: BaseViewHolder, item: MyAddress) {
        helper.itemView.findViewById<TextView>(R2.Id.tv_name).text = item.name
        helper.itemView.findViewById<TextView>(R2.Id.tv_phone).text = item.tel
        // Both branches set visibility because rows are recycled: a row last bound to a default
        // address would otherwise keep its tag. Only defaultFlag 1 shows the tag.
        if (item.defaultFlag==1){
            helper.itemView.findViewById<TextView>(R2.Id.tv_state).visibility = View.VISIBLE
        }else{
            helper.itemView.findViewById<TextView>(R2.Id.tv_state).visibility = View.GONE
        }
        // No separator is inserted, so address "A" and detail "B" show as "AB".
        helper.itemView.findViewById<TextView>(R2.Id.tv_detail).text = "${item.address}${item.addressDetail}"
        val ivEdit = helper.itemView.findViewById<ImageView>(R2.Id.iv_edit)
        ViewClickUtils.click(ivEdit) { if (it != null) setOnItemChildClick(it,helper.adapterPosition) }
        val ivDelete = helper.itemView.findViewById<ImageView>(R2.Id.iv_delete)
        ViewClickUtils.click(ivDelete) { if (it != null) setOnItemChildClick(it,helper.adapterPosition) }
    }
}
