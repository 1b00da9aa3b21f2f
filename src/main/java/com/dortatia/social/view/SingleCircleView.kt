package com.dortatia.social.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.social.entity.HomeCircleEntity

/**
 * Unlike CircleDetailView, actionResult has no count here. The HomeCircleEntity in selectOneCircle
 * is null on failure.
 */
interface SingleCircleView : LoadingView2 {
    fun actionResult(
        success: Boolean,
        message: String,
        id: String,
        type: Int,
        position: Int
    )

    fun joinActionResult(success: Boolean, message: String)
    fun selectOneCircle(
        success: Boolean,
        data:HomeCircleEntity?, message:
        String
    )
}
