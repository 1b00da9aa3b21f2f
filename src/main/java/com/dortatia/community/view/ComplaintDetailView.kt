/*
 * Callbacks for loading one complaint's detail, which may be null, and for coded errors.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.ComplaintsEntity

interface ComplaintDetailView : LoadingView2 {
    fun error(code: Int, msg: String)

    fun getDetailResult(success: Boolean, data: ComplaintsEntity?, msg: String)
}
