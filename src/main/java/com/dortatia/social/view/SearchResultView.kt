/*
 * Callback contract for search results that arrive as one unpaged list. It also receives updates
 * to a single result by position and the outcomes of actions on items.
 */
package com.dortatia.social.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.social.entity.SearchEntity

interface SearchResultView : LoadingView2 {
    fun searchSingleResult(
        success: Boolean,
        data:SearchEntity?, message: String,
        position:Int
    )
    fun actionResult(
        success: Boolean,
        message: String,
        id: String,
        type: Int,
        position: Int
    )
    fun searchListResult(
        success: Boolean,
        data:MutableList<SearchEntity>?,
        message: String
    )
}
