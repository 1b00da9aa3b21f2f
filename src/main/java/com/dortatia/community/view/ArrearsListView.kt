/*
 * Callbacks for an arrears-detail list load, whose list is nullable, and for coded errors.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.ArrearsDetail

interface ArrearsListView: LoadingView2 {
    fun error(code: Int, msg: String)

    fun getListResult(success: Boolean, list: List<ArrearsDetail>?, msg: String)
}
