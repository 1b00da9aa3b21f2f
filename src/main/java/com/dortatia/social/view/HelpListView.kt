package com.dortatia.social.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.social.entity.HelpListEntity

interface HelpListView : LoadingView2 {
    /**
     * message may be null in helpItemResult and helpListResult, but not in actionResult.
     */
    fun helpItemResult(
        success: Boolean,
        data:HelpListEntity,
        message: String?,
        position:Int
    )
    fun actionResult(
        success: Boolean,
        message: String,
        id: String,
        type: Int,
        position: Int
    )
    fun helpListResult(
        success: Boolean,
        data:MutableList<HelpListEntity>,
        message: String?
    )
}
