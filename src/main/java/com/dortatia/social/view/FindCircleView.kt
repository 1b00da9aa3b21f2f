package com.dortatia.social.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.social.entity.FindCircleEntity

interface FindCircleView : LoadingView2 {
    fun error(code: Int, msg: String)
    fun joinActionResult(success: Boolean, message: String)
    /**
     * The data list is non-null, so a failed lookup still has to pass a list.
     */
    fun findCircleResult(
        success: Boolean,
        data:MutableList<FindCircleEntity>, message: String
    )
}
