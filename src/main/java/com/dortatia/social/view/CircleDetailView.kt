/*
 * Callback contract that a circle detail screen implements to receive its request results. These
 * cover actions on items, posting comments and replies, removal, join and follow, paged comments,
 * reply lists and the circle detail itself. It extends LoadingView2, so implementers also take on
 * whatever that interface declares.
 */
package com.dortatia.social.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.social.entity.CircleDetailEntity
import com.dortatia.social.entity.FirstLevelBean
import com.dortatia.social.entity.SecondLevelBean

/**
 * Callbacks for the circle detail screen. Each carries a success flag and a message. Data is null
 * when a request fails.
 */
interface CircleDetailView : LoadingView2 {
    /**
     * Unlike the actionResult of the list views, this one also passes a count.
     */
    fun actionResult(
        success: Boolean,
        message: String,
        id: String,
        type: Int,
        position: Int,
        count: Int
    )

    fun commentPostResult(
        success: Boolean,
        data:FirstLevelBean?,
        message: String
    )
    fun removePost(success: Boolean,message: String)

    fun commentReplyResult(
        success: Boolean,
        data:SecondLevelBean?,
        message: String,
        position:Int
    )
    fun joinActionResult(success: Boolean, message: String)
    fun followActionResult(success: Boolean, message: String)
    /**
     * nextPage is declared non-null, so a value is passed even when a failed request leaves data
     * null.
     */
    fun selectCommentsPageResult(
        success: Boolean,
        data:MutableList<FirstLevelBean>?,
        message: String,
        nextPage:String
    )
    fun selectReplyResult(
        success: Boolean,
        data:List<SecondLevelBean>?,
        message: String,
        position:Int
    )
    fun selectCircleDetailResult(
        success: Boolean,
        data:CircleDetailEntity?,
        message: String
    )
}
