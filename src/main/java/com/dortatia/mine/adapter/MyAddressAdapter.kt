/*
 * Renders saved addresses with name, phone, a default marker and the full address. Taps on the
 * edit and delete icons go to BaseQuickAdapter's item-child click handling with the tapped view.
 * One listener can tell the two apart by view id.
 */
package com.dortatia.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dortatia.mine.R.id as IdRes
import com.dortatia.mine.R.layout as LayoutRes
import com.dortatia.common.tools.setClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.module.MyAddress

class MyAddressAdapter : BaseQuickAdapter<MyAddress, BaseViewHolder>(LayoutRes.item_address) {

    override fun convert(helper: BaseViewHolder, item: MyAddress) {
        item ?: return
        val address = item
        helper.itemView.findViewById<TextView>(IdRes.tv_name).text = address.name
        helper.itemView.findViewById<TextView>(IdRes.tv_phone).text = address.tel

        // Only a flag of 1 shows the marker. Any other value sets GONE, which frees its space and
        // clears a recycled row that was showing it.
        when (address.defaultFlag) {
            1 -> helper.itemView.findViewById<TextView>(IdRes.tv_state).visibility = View.VISIBLE
            else -> helper.itemView.findViewById<TextView>(IdRes.tv_state).visibility = View.GONE
        }
        // The parts are joined with no separator, so "A区" and "3号楼" become "A区3号楼".
        helper.itemView.findViewById<TextView>(IdRes.tv_detail).text = address.address + address.addressDetail
        helper.itemView.findViewById<ImageView>(IdRes.iv_edit).setClickListener { view ->
            view?.let { setOnItemChildClick(it, helper.adapterPosition) }
        }
        helper.itemView.findViewById<ImageView>(IdRes.iv_delete).setClickListener { view ->
            view?.let { setOnItemChildClick(it, helper.adapterPosition) }
        }
    }

}
