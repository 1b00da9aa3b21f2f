/*
 * Callback contract for the home circle screen. It receives the whole HomeCircleEntity, one
 * CirclePost with its list position, and the outcome of an action on an item given by id, type and
 * position.
 */
package com.dortatia.social.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.social.entity.HomeCircleEntity

interface HomeCircleView : LoadingView2 {
    fun circlePostResult(
        success: Boolean,
        data: HomeCircleEntity.CirclePost?,
        message: String,
        position: Int
    )

    fun actionResult(
        success: Boolean,
        message: String,
        id: String,
        type: Int,
        position: Int
    )

    fun circleResult(
        success: Boolean,
        data:HomeCircleEntity?, message: String
    )
}
