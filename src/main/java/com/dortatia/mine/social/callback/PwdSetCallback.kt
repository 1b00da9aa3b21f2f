/*
 * Loading-aware contract that receives the payment-password settings data with a success flag and
 * message.
 */
package com.dortatia.mine.social.callback

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.social.PwdSetEntity

/**
 * Description : 支付密码设置
 *
 */
interface PwdSetCallback : LoadingView2 {
    fun getDataResult(success: Boolean, entity: PwdSetEntity?, msg: String)
}
