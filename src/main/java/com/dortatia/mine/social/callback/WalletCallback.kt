/*
 * Loading-aware wallet contract: delivers a wallet detail entity with success flag, or an error
 * code with its message.
 */
package com.dortatia.mine.social.callback

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.social.WalletDetailEntity

/**
 * Description : 获取我的钱包
 *
 */
interface WalletCallback : LoadingView2 {
    fun error(code: Int, msg: String)
    fun getWalletResult(success: Boolean, entity: WalletDetailEntity?, msg: String)
}
