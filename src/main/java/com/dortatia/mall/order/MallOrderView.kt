/*
 * Declares the order-screen callbacks for listing, deleting, operating on and confirming orders.
 * Each action result carries a code, and getTabIndex exposes the view's current tab.
 */
package com.dortatia.mall.order

import com.dortatia.common.base.LoadingView2
import com.dortatia.mall.entity.MallOrderEntity

interface MallOrderView : LoadingView2 {

   fun orderListResult(success: Boolean, list: List<MallOrderEntity>?, msg: String)

    fun deleteResult(success: Boolean, code: Int, msg: String)

    fun operateResult(success: Boolean, code: Int, msg: String)

    fun confirmResult(success: Boolean, code: Int, msg: String)

    fun getTabIndex(): Int
}
