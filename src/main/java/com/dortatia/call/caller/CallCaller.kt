/*
 * Singleton caller built for CallApi against BaseApplication.serverUrl.
 */
package com.dortatia.call.caller

import com.dortatia.common.base.BaseApplication
import com.dortatia.common.net.BaseCaller

object CallCaller: BaseCaller<CallApi>(BaseApplication.serverUrl, CallApi::class.java, false)
