/*
 * Singleton that hands UserApi and BaseApplication.serverUrl to BaseCaller.
 */
package com.dortatia.mine.api

import com.dortatia.common.base.BaseApplication
import com.dortatia.common.net.BaseCaller

object UserApiCaller : BaseCaller<UserApi>(BaseApplication.serverUrl, UserApi::class.java, false) {

}
