/*
 * Single FileApi caller built with BaseApplication.serverUrl and two false flags.
 */
package com.dortatia.common.net

import com.dortatia.common.base.BaseApplication

object FileCaller : BaseCaller<FileApi>(BaseApplication.serverUrl, FileApi::class.java, false, false)
