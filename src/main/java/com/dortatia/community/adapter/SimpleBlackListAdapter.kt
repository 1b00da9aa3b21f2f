/*
 * Uses the same item_backlist layout as BlackListAdapter, but shows ll1 and hides ll2 on every
 * row, with no current-person check. Taps on ll1 are passed on as item-child clicks at the
 * holder's binding position.
 */
package com.dortatia.community.adapter

import android.view.View
import com.dortatia.common.tools.ViewClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.R
import com.dortatia.community.module.BlackEntity

class SimpleBlackListAdapter : BaseQuickAdapter<BlackEntity, BaseViewHolder>(R.layout.item_backlist) {

    override fun convert(holder: BaseViewHolder, item: BlackEntity) {
        holder.setGone(R.id.ll1,false)
        holder.setGone(R.id.ll2,true)
        // The position is read when the tap happens, not at bind time, so it follows the row if
        // items move.
        ViewClickUtils.setOnClickListener(holder.getView<View>(R.id.ll1)) { view ->
            if(view!=null) {
                setOnItemChildClick(view,holder.bindingAdapterPosition)
            }
        }
        holder.setText(R.id.tv1,item.username)
        // Only codes "0" to "2" set a gender text in tv2; any other code clears it.
        if(item.gender=="0") {
            holder.setText(R.id.tv2,"未知")
        }else if(item.gender=="1") {
            holder.setText(R.id.tv2,"男")
        }else if(item.gender=="2") {
            holder.setText(R.id.tv2,"女")
        }else {
            holder.setText(R.id.tv2,"")
        }
        holder.setText(R.id.tv3,item.phone)
        holder.setText(R.id.tv4,item.identity)
    }
}
