/*
 * Callbacks for loading a nullable complaint list, plus coded errors; it uses the same entity type
 * as the detail view.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.ComplaintsEntity

interface ComplaintListView : LoadingView2 {
    fun error(code: Int, msg: String)

    fun getListResult(success: Boolean, list: List<ComplaintsEntity>?, msg: String)
}
