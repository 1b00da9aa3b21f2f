/*
 * upHeadResult delivers a nullable UserInfo; loginOut is a separate callback with no arguments.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.UserInfo

interface UserHeadView : LoadingView2 {
    fun upHeadResult(success: Boolean, data: UserInfo?, msg: String)

    fun loginOut()

}
