/*
 * Looks up the area service through ServiceManager and takes one of three paths: it fails the
 * chain when the service is missing, passes the request on at once when an area exists, or detours
 * through the select-area route and resumes the same request from the subscription callback.
 */
package com.dortatia.mine

import com.dortatia.common.tools.Logger
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.api.MineApi
import com.xiaojinzi.component.error.ServiceNotFoundException
import com.xiaojinzi.component.impl.RouterInterceptor
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 * Continues the route only when an area is selected; otherwise opens the area list first
 * and continues once it returns result code 200.
 */
class AreaInterceptor : RouterInterceptor {
    override fun intercept(chain: RouterInterceptor.Chain) {
        val context = chain.request().rawContext
        val userService = ServiceManager.get(AreaProvider::class.java)
        if (userService == null) {
            // Returning here means the chain never proceeds, so the guarded route is not opened.
            chain.callback().onError(ServiceNotFoundException("can't found UserService"))
            return
        }

        val area = userService.getArea()

        if (area == null) {
            Logger.error(" 需先先择小区")
            context?.apply {
                RxRouter.withApi(MineApi::class.java)
                        .goToSelectArea(this, 1)
                        ?.subscribe { result, error ->
                            if (result != null && result.resultCode == 200) {
                                // Re-sends the original request, so the route that was blocked now
                                // opens after the user picks an area.
                                chain.proceed(chain.request())
                            } else {
                                // Any result code other than 200, or no result at all, ends the
                                // chain with an error. IllegalStateException is used when the
                                // route reported none.
                                chain.callback().onError(error ?: IllegalStateException("area not selected"))
                            }
                        }
            }
        } else {
            Logger.error(" 已选择小区，正在跳转")
            chain.proceed(chain.request())
        }

    }
}
