package com.dortatia.routermodule.api

import android.content.Context
import io.reactivex.Completable

/**
 * Mall routes. Every method returns a Completable, so callers learn only whether navigation
 * finished or failed and never get a result back from the opened page.
 */
interface MallApi {
    /**
     * 跳转到商城
     */
    fun geToMall(context: Context): Completable

    /**
     * 跳转到商城
     */
    fun geToMall2(context: Context): Completable

    /**
     * 跳转到搜索商品
     */
    fun goToSearchGoods(context: Context): Completable

    /**
     * 跳转到商品详情
     * @param goodsId 商品Id
     * @param skuId skuId
     */
    fun goToGoods(context: Context, goodsId: String, skuId: String): Completable

    /**
     * 跳转到订单管理
     * @param selectIndex 选中的索引
     */
    fun goToGoodsOrder(context: Context, selectIndex: Int): Completable
}
