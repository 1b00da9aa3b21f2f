/*
 * Binds BlackEntity rows into item_backlist and hides the ll1 block on every bind. The ll2 action
 * block shows only for people other than the current one. Taps on ll2 go through ViewClickUtils
 * and are passed on as item-child clicks, so a child-click listener set on the adapter handles
 * them.
 */
package com.dortatia.community.adapter

import android.view.View
import com.dortatia.common.tools.ViewClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.R
import com.dortatia.community.module.BlackEntity

/**
 * currentPersonId is compared with each item's personId using ==, so a null id matches only items
 * whose personId is also null.
 */
class BlackListAdapter(private val currentPersonId: String?) : BaseQuickAdapter<BlackEntity, BaseViewHolder>(R.layout.item_backlist) {

    override fun convert(holder: BaseViewHolder, item: BlackEntity) {
        holder.setGone(R.id.ll1,true)
        ViewClickUtils.setOnClickListener(holder.getView<View>(R.id.ll2)) { view ->
            if(view!=null) {
                // bindingAdapterPosition is read when the tap happens, so it gives the row's
                // current place rather than its place at bind time.
                setOnItemChildClick(view,holder.bindingAdapterPosition)
            }
        }
        if(item.personId==currentPersonId) {
            holder.setGone(R.id.ll2,true)
        }else {
            holder.setGone(R.id.ll2,false)
        }
        holder.setText(R.id.tv1,item.username)
        // Gender codes "0", "1" and "2" map to the three labels; any other code clears tv2.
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
