/*
 * Fetches the open-screen configuration for the current area and reports the outcome to the
 * attached SplashView through result.
 */
package com.dortatia.wkcommunity

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.login.OpenScreenBean
import com.dortatia.login.api.LoginApiCaller as LoginCaller
import com.dortatia.routermodule.AreaProvider
import com.xiaojinzi.component.impl.service.ServiceManager

class SplashPresenter : BasePresenter<SplashView>() {
    fun loadOpenScreen() {
        // Null when no AreaProvider is registered or it has no area; the null is passed to
        // getOpenScreen as it is.
        val s = ServiceManager.get(AreaProvider::class.java)?.getArea()?.areaId
        val observable = LoginCaller.api.getOpenScreen(s)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<OpenScreenBean>()
        observer.setOnNext {
            getView()?.result(true,it)
        }
        // Any error reports false with no bean, which the activity treats as a direct jump to
        // main.
        observer.setOnError { throwable ->
            getView()?.result(false,null)
        }
        observable.subscribe(observer)
        // Hands the subscription to BasePresenter so that it can be disposed together with the
        // presenter's other requests.
        addDisposable(observer.disposable())
    }
}
