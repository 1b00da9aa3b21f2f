/*
 * A router interceptor that lets a route continue only for a logged-in user. It looks up
 * LoginStateProvider and fails the route if that service is missing. When the user is not logged
 * in, it opens the phone-login page and continues the original route only when that page returns
 * result code 200. Any other outcome reports an error to the chain's callback.
 */
package com.dortatia.login

import com.dortatia.common.tools.Logger
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.api.LoginApi
import com.xiaojinzi.component.error.ServiceNotFoundException
import com.xiaojinzi.component.impl.RouterInterceptor
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager

class LoginInterceptor : RouterInterceptor {
    override fun intercept(chain: RouterInterceptor.Chain) {
        val context = chain.request().rawContext
        val userService: LoginStateProvider? = ServiceManager.get(LoginStateProvider::class.java)
        if (userService == null) {
            chain.callback().onError(ServiceNotFoundException("can't found UserService"))
            return
        }
        // Each path ends in exactly one proceed or onError call, so the chain is always settled.
        if (userService.isLogin) {
            Logger.instance.error(chain.request().activity?.componentName?.shortClassName+"已经登录，正在跳转")
            chain.proceed(chain.request())
        } else {// 没有登陆，那就跳转到登陆页面，登陆完成之后再走之前的路由
            Logger.instance.error("需先登录")
            if (context != null) {
                // The login page receives 2 as its argument, and this route waits for its result
                // before deciding.
                RxRouter.withApi(LoginApi::class.java)
                    .goToLoginPhone(context, 2)
                    ?.subscribe { result, error ->
                        // 登陆成功之后，继续之前的路由
                        if (result != null && result.resultCode == 200) {
                            chain.proceed(chain.request())
                        } else {
                            // A cancelled or failed login without an error object still fails the
                            // route, using a generic exception.
                            chain.callback().onError(error ?: IllegalStateException("login not completed"))
                        }
                    }
            } else {
                chain.callback().onError(IllegalStateException("context is null"))
            }
        }
    }
}
