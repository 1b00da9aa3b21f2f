/*
 * Singleton passing the application, CommunityApi2's class and false to BaseCaller.
 */
package com.dortatia.community.api

import com.dortatia.common.base.BaseApplication
import com.dortatia.common.net.BaseCaller

object CommunityCaller : BaseCaller<CommunityApi2>(BaseApplication.instance(), CommunityApi2::class.java, false)
