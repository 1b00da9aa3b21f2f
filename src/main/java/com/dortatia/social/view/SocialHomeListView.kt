/*
 * Callback contract for the social home list. It receives the whole list, one refreshed item with
 * its row position, and the outcome of an action on an item identified by id, type and position.
 */
package com.dortatia.social.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.social.entity.SocialHomeListEntity

/**
 * data is null when a request fails.
 */
interface SocialHomeListView : LoadingView2 {
    fun socialHomeItemResult(
        success: Boolean,
        data:SocialHomeListEntity?,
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
    fun socialHomeListResult(
        success: Boolean,
        data:MutableList<SocialHomeListEntity>?,
        message: String
    )
}
