package com.dortatia.social.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.social.entity.FindCircleEntity

interface FindCircleView : LoadingView2 {
    fun error(code: Int, msg: String)
    fun joinActionResult(success: Boolean, message: String)
    /**
     * The data list is null when the lookup fails.
     */
    fun findCircleResult(
        success: Boolean,
        data:MutableList<FindCircleEntity>?, message: String
    )
}
