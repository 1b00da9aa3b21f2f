/*
 * Callbacks for one repair's detail, which may be null, and for the outcome of deleting it.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.RepairDetail

interface RepairDetailView: LoadingView2 {

    fun getDetailResult(success: Boolean, data: RepairDetail?, msg: String)
    fun deleteResult(success: Boolean, msg: String)

}
