/*
 * Declares the callbacks for a component list and for the goods inside a component. It adds
 * getters that expose the view's title, subtitle and current page index.
 */
package com.dortatia.mall.order

import com.dortatia.common.base.LoadingView2
import com.dortatia.mall.entity.MallComponentEntity

interface MallComponentView : LoadingView2 {

    fun componentListResult(success: Boolean, list: List<MallComponentEntity>?, msg: String)

    fun componentGoodsResult(success: Boolean, list: List<MallComponentEntity.MallComponentGoodsEntity>?, msg: String)

    fun getTitle(): String?

    fun getSubTitle(): String?

    fun getPageIndex(): Int
}
