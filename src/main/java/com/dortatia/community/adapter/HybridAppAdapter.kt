/*
 * Shows groups of apps, one group per row, each with its groupName as title and a nested
 * five-column grid of its apps. Tapping an app hands that app's click fields, its name, cnId, the
 * adapter's context and a fixed 1 to ActionRouter.route. The nested adapter shows each app's
 * picture and name.
 */
package com.dortatia.community.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.ActionRouter
import com.dortatia.common.tools.loadUrlWithBackground
import com.dortatia.community.R
import com.dortatia.community.module.AllHybridAppEntity

class HybridAppAdapter : BaseQuickAdapter<AllHybridAppEntity, BaseViewHolder>(R.layout.item_hubrid_app) {
    override fun convert(holder: BaseViewHolder, item: AllHybridAppEntity) {
        // setText returns the holder, so this block runs on every bind. It builds a new grid
        // adapter each time, so a recycled row drops the previous group's apps and listener.
        holder.setText(R.id.tv_title, item.groupName)?.apply {
            val itemHybridAppAdapter = HybridAppItemAdapter()
            holder.itemView.findViewById<RecyclerView>(R.id.rv).adapter = itemHybridAppAdapter
            holder.itemView.findViewById<RecyclerView>(R.id.rv).layoutManager = GridLayoutManager(context, 5)
            // The position is looked up in the nested adapter's data when the click happens, so it
            // always refers to the app list from the latest bind.
            itemHybridAppAdapter.setOnItemClickListener { _, _, position ->
                val it = itemHybridAppAdapter.data[position]
                ActionRouter.route(it.clickBehavior, it.clickBehaviorXId, it.clickBehaviorXUrl, it.clickBehaviorUrl, it.clickBehaviorPage, it.name, it.clickBehaviorAddress, it.cnId, context, 1)
            }
            // apps is copied into a mutable list before it becomes the grid's data.
            itemHybridAppAdapter.setNewInstance(item.apps.toMutableList())
        }

    }

    /**
     * Loads each app's picUrl into iv through loadUrlWithBackground and writes its name into
     * tv_name.
     */
    class HybridAppItemAdapter : BaseQuickAdapter<AllHybridAppEntity.App, BaseViewHolder>(R.layout.item_hubrid_app_item) {
        override fun convert(holder: BaseViewHolder, item: AllHybridAppEntity.App) {
            val view = holder.itemView.findViewById<ImageView>(R.id.iv)
            context.loadUrlWithBackground(view, item.picUrl)
            holder.setText(R.id.tv_name, item.name)
        }
    }
}
