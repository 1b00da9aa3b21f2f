/*
 * Renders a mall page as a vertical list of components. Each entity's item type picks one of five
 * layouts: a banner, a row of five navigation entries, a single image, a vertical goods list or a
 * two-column goods grid. Each bind in convert fills views from the entity's content entries and
 * wires taps to one optional ComponentClickListener, passing click, goods id, page id, business id
 * and name. The two goods layouts embed inner adapters. A lazily created pair is kept for the
 * page's first component so that setGoodsList can later append goods to it, while other goods
 * components get fresh adapters on each bind.
 */
package com.dortatia.mall.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.common.tools.setOnSingleClick
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.DensityUtils
import com.dortatia.common.tools.loadRoundedUrl
import com.dortatia.common.tools.loadUrlCropped
import com.dortatia.common.tools.loadUrlWithBackground
import com.dortatia.common_ui.GridItemDecoration
import com.dortatia.common_ui.banner.BannerView
import com.dortatia.mall.MallResource
import com.dortatia.mall.entity.MallComponentEntity

/**
 * The itemType of each entity selects the branch in convert; types outside 1 to 5 match no branch,
 * so nothing is bound for them.
 */
class MallComponentAdapter(list: MutableList<MallComponentEntity>?) : BaseMultiItemQuickAdapter<MallComponentEntity, BaseViewHolder>(null) {

    /**
     * Stays null until setClickListener is called; every tap path calls it with ?., so taps do
     * nothing while it is unset.
     */
    private var clickListener: ComponentClickListener? = null

    fun setClickListener(lis: ComponentClickListener) {
        this.clickListener = lis
    }

    //商品列表
    private val goodsStyle1Adapter by lazy {
        // Grid adapter shared by a first component of type 5; created on first use and kept for
        // this adapter's lifetime so setGoodsList appends to the same list the grid shows.
        GoodsStyle1Adapter()
    }

    //商品列表
    private val goodsStyle2Adapter by lazy {
        // List adapter shared by a first component of type 4; kept like the grid adapter so
        // setGoodsList can append to it.
        GoodsStyle2Adapter()
    }

    /**
     * Registers the layout for item types 1 to 5; only this no-argument constructor does so, so an
     * instance made through the primary constructor has no layouts registered.
     */
    constructor() : this(null) {
        addItemType(1, MallResource.Layout2.component_mall_2)
        addItemType(2, MallResource.Layout2.component_mall_1)
        addItemType(3, MallResource.Layout2.component_mall_3)
        addItemType(4, MallResource.Layout2.component_mall_5)
        addItemType(5, MallResource.Layout2.component_mall_4)
    }

    override fun convert(holder: BaseViewHolder, item: MallComponentEntity) {
        when (item.itemType) {
            //轮播图
            1 -> {
                val imageList = ArrayList<String>()
                // Image URLs keep the order of content, which lets onBannerClick map a banner
                // position straight back to the same content entry; null or empty content yields
                // an empty banner.
                if (!item.content.isNullOrEmpty()) item.content.forEach { imageList.add(it.pic) }
                holder.itemView.findViewById<BannerView>(MallResource.Id.banner).setData(imageList) { view, url ->
                    loadBannerImage(view, url)
                }
                holder.itemView.findViewById<BannerView>(MallResource.Id.banner).setOnBannerViewClickListener { tag, position ->
                    onBannerClick(item, tag, position)
                }
            }
            //导航
            2 -> {
                // Needs at least five entries; only the first five are shown and later ones are
                // ignored, while with fewer, say four, the whole row is hidden and nothing is
                // bound.
                if (!item.content.isNullOrEmpty() && item.content.size >= 5) {
                    holder.itemView.visibility = View.VISIBLE
                    //5个列表 才显示
                    loadUrlWithBackground(context, holder.getView(MallResource.Id.iv1), item.content[0].pic)
                    loadUrlWithBackground(context, holder.getView(MallResource.Id.iv2), item.content[1].pic)
                    loadUrlWithBackground(context, holder.getView(MallResource.Id.iv3), item.content[2].pic)
                    loadUrlWithBackground(context, holder.getView(MallResource.Id.iv4), item.content[3].pic)
                    loadUrlWithBackground(context, holder.getView(MallResource.Id.iv5), item.content[4].pic)

                    holder.setText(MallResource.Id.tv1, item.content[0].name)
                    holder.setText(MallResource.Id.tv2, item.content[1].name)
                    holder.setText(MallResource.Id.tv3, item.content[2].name)
                    holder.setText(MallResource.Id.tv4, item.content[3].name)
                    holder.setText(MallResource.Id.tv5, item.content[4].name)
                    // Each container ll1 to ll5 forwards the fields of the entry at its own index,
                    // 0 to 4.
                    holder.getView<View>(MallResource.Id.ll1)
                        .setOnSingleClick {
                            clickListener?.onComponentClick(
                                item.content[0].click,
                                item.content[0].clickGoodsId,
                                item.content[0].clickPageId,
                                item.content[0].clickBusinessId,
                                item.content[0].name
                            )
                        }

                    holder.getView<View>(MallResource.Id.ll2)
                        .setOnSingleClick {
                            clickListener?.onComponentClick(
                                item.content[1].click,
                                item.content[1].clickGoodsId,
                                item.content[1].clickPageId,
                                item.content[1].clickBusinessId,
                                item.content[1].name
                            )
                        }

                    holder.getView<View>(MallResource.Id.ll3)
                        .setOnSingleClick {
                            clickListener?.onComponentClick(
                                item.content[2].click,
                                item.content[2].clickGoodsId,
                                item.content[2].clickPageId,
                                item.content[2].clickBusinessId,
                                item.content[2].name
                            )
                        }

                    holder.getView<View>(MallResource.Id.ll4)
                        .setOnSingleClick {
                            clickListener?.onComponentClick(
                                item.content[3].click,
                                item.content[3].clickGoodsId,
                                item.content[3].clickPageId,
                                item.content[3].clickBusinessId,
                                item.content[3].name
                            )
                        }

                    holder.getView<View>(MallResource.Id.ll5)
                        .setOnSingleClick {
                            clickListener?.onComponentClick(
                                item.content[4].click,
                                item.content[4].clickGoodsId,
                                item.content[4].clickPageId,
                                item.content[4].clickBusinessId,
                                item.content[4].name
                            )
                        }
                } else {
                    // Recycled holders keep the visibility of an earlier bind, so hiding here and
                    // setting VISIBLE in the other branch are both needed.
                    holder.itemView.visibility = View.GONE
                }
            }
            //单图模板
            3 -> {
                if (!item.content.isNullOrEmpty()) {
                    holder.itemView.visibility = View.VISIBLE
                    // Only the first content entry is used; its image fills iv, and a tap anywhere
                    // on the item view sends that entry's fields.
                    loadUrlCropped(context, holder.getView(MallResource.Id.iv), item.content[0].pic)
                    holder.itemView.setOnSingleClick {
                        clickListener?.onComponentClick(
                            item.content[0].click,
                            item.content[0].clickGoodsId,
                            item.content[0].clickPageId,
                            item.content[0].clickBusinessId,
                            item.content[0].name
                        )
                    }
                } else {
                    holder.itemView.visibility = View.GONE
                }
            }
            //商品列表2
            4 -> {
                // A new vertical layout manager is set on every bind, whatever the recycled view
                // held before.
                holder.itemView.findViewById<RecyclerView>(MallResource.Id.rv).layoutManager = LinearLayoutManager(context)
                // Only the page's first component uses the shared adapter, which setGoodsList pages;
                // any other goods row gets its own. With empty content, the shared adapter keeps
                // whatever list it held before.
                val goodsStyle2Adapter = if (item === data.first()) goodsStyle2Adapter else GoodsStyle2Adapter()
                // A freshly created adapter given empty content stays with no rows.
                if (item.content.size > 0) {
                    //获取model内的商品
                    val goodsEntities = item.content[0].goodsList
                    // setList replaces rows rather than appending, so rebinding the first
                    // component drops goods that setGoodsList had added.
                    goodsStyle2Adapter.setList(goodsEntities)
                }
                holder.itemView.findViewById<RecyclerView>(MallResource.Id.rv).adapter = goodsStyle2Adapter
                //点击监听
                goodsStyle2Adapter.setOnItemClickListener { adapter, view, position ->
                    onGoodsStyle2ItemClick(item, adapter, view, position)
                }
            }
            //商品列表1
            5 -> {
                // Recycled holders keep decorations from earlier binds, so the spacing decoration
                // is added only when none exists; without this check each rebind would stack
                // another 11 dp gap.
                if (holder.itemView.findViewById<RecyclerView>(MallResource.Id.rv).itemDecorationCount < 1) {
                    holder.itemView.findViewById<RecyclerView>(MallResource.Id.rv)
                        .addItemDecoration(
                            GridItemDecoration(
                                context,
                                DensityUtils.dp2px(context, 11).toInt()
                            )
                        )
                }
                // Same shared-or-fresh choice as the type 4 branch, here with the grid adapter.
                val goodsStyle1Adapter = if (item === data.first()) goodsStyle1Adapter else GoodsStyle1Adapter()
                if (item.content.size > 0) {
                    //获取model内的商品
                    val goodsEntities = item.content[0].goodsList
                    goodsStyle1Adapter.setList(goodsEntities)
                }
                // Two columns, so five goods, for example, fill three rows with one left in the
                // last.
                holder.itemView.findViewById<RecyclerView>(MallResource.Id.rv).layoutManager = GridLayoutManager(context, 2)
                holder.itemView.findViewById<RecyclerView>(MallResource.Id.rv).adapter = goodsStyle1Adapter
                //点击监听
                goodsStyle1Adapter.setOnItemClickListener { adapter, view, position ->
                    onGoodsStyle1ItemClick(item, adapter, view, position)
                }
            }
        }
    }

    /**
     * FIT_XY stretches each banner image to the view bounds before it is loaded with rounding.
     */
    private fun loadBannerImage(view: ImageView, url: String) {
        view.scaleType = ImageView.ScaleType.FIT_XY
        loadRoundedUrl(context, view, url)
    }

    /**
     * position is the banner index and is valid for content because the URL list was built from
     * content in the same order.
     */
    private fun onBannerClick(item: MallComponentEntity, view: View, position: Int) {
        clickListener?.onComponentClick(
            item.content[position].click,
            item.content[position].clickGoodsId,
            item.content[position].clickPageId,
            item.content[position].clickBusinessId,
            item.content[position].name
        )
    }

    /**
     * goodsId comes from the tapped row of the inner adapter, while click, page id, business id
     * and name come from the component's first content entry, the same entry whose goodsList
     * filled the rows.
     */
    private fun onGoodsStyle2ItemClick(item: MallComponentEntity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        clickListener?.onComponentClick(
            item.content[0].click,
            (adapter.data[position] as MallComponentEntity.MallComponentGoodsEntity).goodsId,
            item.content[0].clickPageId,
            item.content[0].clickBusinessId,
            item.content[0].name
        )
    }

    /**
     * Uses the same field mix as the style-2 handler, reading goodsId from the tapped row's data.
     */
    private fun onGoodsStyle1ItemClick(item: MallComponentEntity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast holds because both inner adapters only hold MallComponentGoodsEntity rows.
        clickListener?.onComponentClick(
            item.content[0].click,
            (adapter.data[position] as MallComponentEntity.MallComponentGoodsEntity).goodsId,
            item.content[0].clickPageId,
            item.content[0].clickBusinessId,
            item.content[0].name
        )
    }

    /**
     * 有商品才更新
     */
    fun setGoodsList(gl: List<MallComponentEntity.MallComponentGoodsEntity>?) {
        // Null or empty input returns at once, leaving every inner list as it was.
        if (gl.isNullOrEmpty()) {
            return
        }
        // The first component's modularType picks the target: 4 appends to the list adapter, 5 to
        // the grid adapter, and any other value drops the goods. data.first() throws when the page
        // holds no components, so call this only after data is set.
        if (data.first().modularType == 4) {
            goodsStyle2Adapter.addData(gl)
        } else if (data.first().modularType == 5) {
            goodsStyle1Adapter.addData(gl)
        }
    }

    /**
     * Being a fun interface, it can be passed as a lambda; every tap path calls it with the five
     * values in this order.
     */
    fun interface ComponentClickListener {
        fun onComponentClick(
            click: String,
            goodsId: String,
            pageId: String,
            businessId: String,
            name: String
        )
    }

    /**
     * Grid cell: the price gets a yuan sign in front, so a price of 12.5 shows as ¥12.5, and the
     * name and image are bound too.
     */
    class GoodsStyle1Adapter : BaseQuickAdapter<MallComponentEntity.MallComponentGoodsEntity, BaseViewHolder>(MallResource.Layout2.item_goods_style_1) {
        override fun convert(holder: BaseViewHolder, item: MallComponentEntity.MallComponentGoodsEntity) {
            holder.setText(MallResource.Id.tv_price, "¥" + item.price)
            holder.setText(MallResource.Id.tv_goood_name, item.goodsName)
            loadUrlWithBackground(context, holder.itemView.findViewById<ImageView>(MallResource.Id.iv), item.pic)
        }
    }

    /**
     * List row: binds like the grid cell, but the name goes to tv_info instead of tv_goood_name.
     */
    class GoodsStyle2Adapter : BaseQuickAdapter<MallComponentEntity.MallComponentGoodsEntity, BaseViewHolder>(MallResource.Layout2.item_goods_style_2) {
        override fun convert(holder: BaseViewHolder, item: MallComponentEntity.MallComponentGoodsEntity) {
            holder.setText(MallResource.Id.tv_price, "¥" + item.price)
            holder.setText(MallResource.Id.tv_info, item.goodsName)
            loadUrlWithBackground(context, holder.itemView.findViewById<ImageView>(MallResource.Id.iv), item.pic)
        }
    }
}
