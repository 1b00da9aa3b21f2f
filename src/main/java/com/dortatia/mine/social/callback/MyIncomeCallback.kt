/*
 * Loading-aware view contract for income data. It gets either an income entity with success flag,
 * or an error code and message.
 */
package com.dortatia.mine.social.callback

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.social.MyIncomeEntity

/**
 * Description : 我的收益
 *
 */
interface MyIncomeCallback : LoadingView2 {
    fun error(code: Int, msg: String)
    fun inComeResult(success: Boolean, entity: MyIncomeEntity?, msg: String)
}
