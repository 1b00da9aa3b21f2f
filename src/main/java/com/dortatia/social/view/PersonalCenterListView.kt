package com.dortatia.social.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.social.entity.PersonalCenterListEntity

/**
 * message may be null in the list callback but not in personalCenterItemResult.
 */
interface PersonalCenterListView : LoadingView2 {
    fun personalCenterListResult(
        success: Boolean,
        data:MutableList<PersonalCenterListEntity>,
        message: String?
    )
    fun personalCenterItemResult(
        success: Boolean,
        data:PersonalCenterListEntity,
        message: String,
        position:Int
    )
}
