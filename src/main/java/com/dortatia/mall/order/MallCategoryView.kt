/*
 * Declares the callback through which a presenter hands a loaded category list to its view.
 */
package com.dortatia.mall.order

import com.dortatia.common.base.LoadingView2
import com.dortatia.mall.entity.MallCategoryEntity

interface MallCategoryView : LoadingView2 {

    fun categoryListResult(success: Boolean, list: List<MallCategoryEntity>?, msg: String)
}
