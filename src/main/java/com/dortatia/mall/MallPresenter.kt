package com.dortatia.mall

import app.modules.base.mvp.BasePresenter
import app.modules.mall.MallCaller
import app.modules.mall.MallView

import c.i.b.a_2

import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler

class MallPresenter : BasePresenter<MallView>() {

    fun login(areaid: String) {
        val observable = MallCaller.api.login(areaid).compose(BaseResponseRx.validateToMain())
        val observer = a_2<String>()
        observer.b {
            // If the view is already detached, the result is dropped.
            view?.loginResult(true, it)
        }
        observer.a {
            view?.loginResult(false, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        // Registered with the presenter so the subscription is tracked with it.
        addDisposable(observer.c())
    }
}
