package com.dortatia.social.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.social.entity.PersonalInfoEntity

/**
 * The profile is null when the request fails.
 */
interface PersonalInfoView : LoadingView2 {
    fun followActionResult(success: Boolean, message: String)
    fun personalInfoResult(
        success: Boolean,
        data:PersonalInfoEntity?,
        message: String
    )
}
