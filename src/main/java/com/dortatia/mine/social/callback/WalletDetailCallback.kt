/*
 * Loading-aware contract receiving only the wallet detail result, with no separate error method.
 */
package com.dortatia.mine.social.callback

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.social.WalletDetailEntity

/**
 * Description : 钱包
 *
 */
interface WalletDetailCallback : LoadingView2 {
    fun getWalletResult(success: Boolean, entity: WalletDetailEntity?, msg: String)
}
