/*
 * Provides one shared caller for ServiceApi2, using BaseApplication.serverUrl as its base URL.
 */
package com.dortatia.service.api

import com.dortatia.common.base.BaseApplication
import com.dortatia.common.net.BaseCaller

/**
 * serverUrl is read when this object is first accessed, not at app start.
 */
object ServiceApiCaller : BaseCaller<ServiceApi2>(BaseApplication.serverUrl, ServiceApi2::class.java, false)
