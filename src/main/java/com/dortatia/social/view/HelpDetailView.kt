/*
 * Callback contract for a help detail screen, covering action, comment, reply, download, removal
 * and follow results, paged comments, reply lists and the help detail itself. Compared with
 * PostDetailView it has no error callback. It also takes selectHelpDetailResult with a
 * HelpDetailEntity in place of selectPostDetailsResult.
 */
package com.dortatia.social.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.social.entity.FirstLevelBean
import com.dortatia.social.entity.HelpDetailEntity
import com.dortatia.social.entity.SecondLevelBean

/**
 * Same callbacks as PostDetailView, including getDownloadResult. Data is null when a
 * request fails.
 */
interface HelpDetailView : LoadingView2 {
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
    /**
     * This is the only callback here whose message may be null.
     */
    fun getDownloadResult(success: Boolean, message: String?)
    fun commentReplyResult(
        success: Boolean,
        data:SecondLevelBean?,
        message: String,
        position:Int
    )
    fun removePost(success: Boolean,message: String)
    fun followActionResult(success: Boolean, message: String)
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
    fun selectHelpDetailResult(
        success: Boolean,
        data:HelpDetailEntity?, message: String
    )
}
