package com.dortatia.social.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.social.entity.PersonalInfoEntity

/**
 * Both callbacks accept a null message, while data stays non-null.
 */
interface PersonalInfoView : LoadingView2 {
    fun followActionResult(success: Boolean, message: String?)
    fun personalInfoResult(
        success: Boolean,
        data:PersonalInfoEntity,
        message: String?
    )
}
