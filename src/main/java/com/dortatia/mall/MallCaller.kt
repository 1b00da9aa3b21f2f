/*
 * A singleton network caller that builds MallService against the shared server URL.
 */
package com.dortatia.mall

import com.dortatia.common.base.BaseApplication
import com.dortatia.common.net.BaseCaller

object MallCaller : BaseCaller<MallService>(BaseApplication.serverUrl, MallService::class.java, false)
