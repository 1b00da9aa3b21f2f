/*
 * Renders menu entries from the list passed to the constructor. Each entry shows an icon whose
 * drawable resource id is item.id, a title, right-hand info text, and a top divider line.
 */
package com.dortatia.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R2
import com.dortatia.mine.module.MenuItemBean

class MenuItemAdapter(list:MutableList<MenuItemBean>) :BaseQuickAdapter<MenuItemBean,BaseViewHolder>(R2.Layout2.item_layout_mune,list){
    override fun convert(helper: BaseViewHolder, item: MenuItemBean) {
        val lineView = helper.getView<View>(R2.Id.lineview)
        val lp = lineView.layoutParams
        // topLineShow is a height in pixels: 0 collapses the line and 20 gives a 20px line.
        // Reassigning layoutParams makes the view re-measure.
        lp.height = item.topLineShow
        lineView.layoutParams = lp
        helper.getView<ImageView>(R2.Id.iv).setImageResource(item.id)
        helper.getView<TextView>(R2.Id.tv_name).text = item.name
        helper.getView<TextView>(R2.Id.tv_right).text = item.info
    }
}
