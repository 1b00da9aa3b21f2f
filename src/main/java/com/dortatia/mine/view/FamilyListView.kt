package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.HouseFamily

interface FamilyListView : LoadingView2 {
    /**
     * The family list may be null, so handle that before iterating.
     */
    fun getListResult(success: Boolean, data: List<HouseFamily>?, msg: String)
}
