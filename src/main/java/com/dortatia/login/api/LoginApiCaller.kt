package com.dortatia.login.api

import com.dortatia.common.base.BaseApplication
import com.dortatia.common.net.BaseCaller

/**
 * 登录模块接口的调用入口
 */
internal object LoginApiCaller : BaseCaller<UserLoginApi>(BaseApplication.getInstance(), UserLoginApi::class.java, false)
