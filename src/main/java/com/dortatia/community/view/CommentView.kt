/*
 * Besides the result and error callbacks, the view supplies the two ratings and the text that are
 * submitted.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2

interface CommentView : LoadingView2 {
    fun error(code: Int, msg: String)


    fun commentResult(success: Boolean, msg: String)
    fun getQualityNum():Int
    fun getServiceNum():Int
    fun getText():String

}
