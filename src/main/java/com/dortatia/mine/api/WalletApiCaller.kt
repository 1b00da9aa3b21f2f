/*
 * Same base URL as UserApiCaller, but it serves WalletApi.
 */
package com.dortatia.mine.api

import com.dortatia.common.base.BaseApplication
import com.dortatia.common.net.BaseCaller

object WalletApiCaller : BaseCaller<WalletApi>(BaseApplication.serverUrl, WalletApi::class.java, false) {

}
