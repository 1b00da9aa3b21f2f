/*
 * Binds search results one row per SearchGoodsEntity, showing a rounded image, the name and the
 * price with a yuan sign in front; implementing LoadMoreModule gives the adapter the library's
 * load-more support for paging.
 */
package com.dortatia.mall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.loadRoundedUrl
import com.dortatia.mall.MallResource
import com.dortatia.mall.entity.SearchGoodsEntity

class SearchGoodsAdapter : BaseQuickAdapter<SearchGoodsEntity, BaseViewHolder>(MallResource.Layout2.item_goods_search), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: SearchGoodsEntity) {
        loadRoundedUrl(context, holder.getView(MallResource.Id.iv), item.pic)
        holder.setText(MallResource.Id.tv_info, item.goodsName)
        holder.setText(MallResource.Id.tv_price, "¥" + item.price)
    }
}
