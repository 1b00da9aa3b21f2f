/*
 * Receives a nullable UserInfo result; getLoadingPopup is a separate call with no arguments and no
 * return value.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.UserInfo

interface UserInfoView : LoadingView2 {
    fun getLoadingPopup()

    fun getUserInfoResult(success: Boolean, data: UserInfo?, msg: String)
}
