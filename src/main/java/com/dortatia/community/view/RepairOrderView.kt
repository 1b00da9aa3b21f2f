/*
 * Callbacks for the repair-order list, for delete outcomes and for coded errors.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.RepairOrder

interface RepairOrderView: LoadingView2 {
    fun error(code: Int, msg: String)

    fun getListResult(success: Boolean, list: List<RepairOrder>?, msg: String)
    fun deleteResult(success: Boolean, msg: String)


}
