/*
 * Holds one shared caller for MessageService, built against the application's server URL.
 */
package com.dortatia.message

import com.dortatia.common.base.BaseApplication
import com.dortatia.common.net.BaseCaller

object MessageApiCaller : BaseCaller<MessageService>(BaseApplication.serverUrl, MessageService::class.java, false)
