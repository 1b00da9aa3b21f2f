/*
 * Shows search menu entries one row per string, with each string placed in the tv view.
 */
package com.dortatia.mall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mall.MallResource

class SearchMenuAdapter : BaseQuickAdapter<String, BaseViewHolder>(MallResource.Layout2.item_search_goods_menu) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(MallResource.Id.tv, item)
    }
}
