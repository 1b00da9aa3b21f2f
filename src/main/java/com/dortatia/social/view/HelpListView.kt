/*
 * Callback contract for a help list. It receives the full list, one updated item together with its
 * row position, and the outcome of an action on an item given by id, type and position.
 */
package com.dortatia.social.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.social.entity.HelpListEntity

interface HelpListView : LoadingView2 {
    /**
     * data is null when a request fails.
     */
    fun helpItemResult(
        success: Boolean,
        data:HelpListEntity?,
        message: String,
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
        data:MutableList<HelpListEntity>?,
        message: String
    )
}
