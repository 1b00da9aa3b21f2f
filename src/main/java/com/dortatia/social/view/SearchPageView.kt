/*
 * Callback contract for a paged search page. It receives a page of SearchEntity results with the
 * next-page value, one result with its list position, and action outcomes. It also declares a
 * refresh request that implementers must handle.
 */
package com.dortatia.social.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.social.entity.SearchEntity

interface SearchPageView : LoadingView2 {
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
    fun searchPagedResult(
        success: Boolean,
        data:MutableList<SearchEntity>?,
        message: String,
        nextPage:String
    )
    fun refresh()

}
