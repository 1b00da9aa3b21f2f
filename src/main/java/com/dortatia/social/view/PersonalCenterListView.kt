/*
 * Callback contract for a personal center list. It receives either the whole list or one item
 * along with the row position it belongs to.
 */
package com.dortatia.social.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.social.entity.PersonalCenterListEntity

/**
 * data is null when a request fails.
 */
interface PersonalCenterListView : LoadingView2 {
    fun personalCenterListResult(
        success: Boolean,
        data:List<PersonalCenterListEntity>?,
        message: String
    )
    fun personalCenterItemResult(
        success: Boolean,
        data:PersonalCenterListEntity?,
        message: String,
        position:Int
    )
}
