package com.dortatia.service.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.service.module.GDItem

interface GDListView : LoadingView2 {
    fun error(code: Int, msg: String)
    /**
     * data is null when isOk is false.
     */
    fun getListResult(isOk: Boolean, data: List<GDItem>?, msg: String)
}
