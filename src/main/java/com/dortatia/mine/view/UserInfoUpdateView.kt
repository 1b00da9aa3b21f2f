/*
 * The presenter reads the current nullable SocialUser from the screen and returns the updated one,
 * or a coded error.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.social.MyPageEntity

interface UserInfoUpdateView : LoadingView2 {
    fun error(code: Int, msg: String)
    fun getSocialUser(): MyPageEntity.SocialUser?

    fun upDateUserInfoResult(success: Boolean, data: MyPageEntity.SocialUser?, msg: String)
}
