/*
 * Declares the callbacks for keyword suggestions and the paged goods search. SearchGoodsActivity
 * implements them.
 */
package com.dortatia.mall.order

import com.dortatia.common.base.LoadingView2
import com.dortatia.mall.entity.SearchGoodsEntity

interface SearchGoodsView : LoadingView2 {
    fun error(code: Int, msg: String)

    fun keyListResult(success: Boolean, list: List<String>?, msg: String)

    fun searchGooodsResult(success: Boolean, list: List<SearchGoodsEntity>?, msg: String)
}
