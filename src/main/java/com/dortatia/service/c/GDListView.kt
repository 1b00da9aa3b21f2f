package com.dortatia.service.c

import com.dortatia.common.base.LoadingView2
import com.dortatia.service.module.GDItem

interface GDListView : LoadingView2 {
    fun error(code: Int, msg: String)
    /**
     * data is non-nullable even when isOk is false, so callers pass a list.
     */
    fun getListResult(isOk: Boolean, data: List<GDItem>, msg: String)
}
