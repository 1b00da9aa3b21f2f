/*
 * Loads the area list and sets a default area for an AreaView, turning each network call into one
 * result callback on the view. Each method builds an observable from UserApiCaller's API, composes
 * it with BaseResponseRx.validateToMain(), registers onNext and onError handlers on a
 * CallbackObserver, subscribes, and then passes the observer's disposable to addDisposable.
 * Results reach the view only through getView()?, so no callback runs when there is no view.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.api.UserApi
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.view.AreaView
import com.dortatia.routermodule.AreaBean

class AreaPresenter : BasePresenter<AreaView>() {
    /**
     * 获取区域列表
     */
    fun loadAreaList() {
        checkAttached()
        val observable = UserApiCaller.getApi().getAreaList()
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<MutableList<AreaBean>>()
        observer.onNext {
            // Success passes an empty message string, while failure passes null data and the
            // message from ErrorHandler.
            getView()?.areaListResult(true, it, "")
        }
        observer.onError {
            val exception = ErrorHandler.handle(it)
            getView()?.areaListResult(false, null, exception.errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }


    /**
     * 设置默认区域
     */
    fun setDefaultArea(areaId: String, areaName: String, data: MutableList<AreaBean>, position: Int) {
        checkAttached()
        getView()?.loading()
        val observable = UserApiCaller.getApi().setDefaultArea(areaId, areaName)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onNext {
            getView()?.stopLoad()
            getView()?.setDefaultAreaResult(true, "", data, position)
        }
        observer.onError {
            getView()?.stopLoad()
            val exception = ErrorHandler.handle(it)
            getView()?.setDefaultAreaResult(false, exception.errorMsg, data, position)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
