/*
 * Fetches and deletes addresses through MineCaller.api and reports each result to the attached
 * MyAddressView. Each method calls unsubscribe(), builds its request with
 * BaseResponseRx.validateToMain(), sets success and error callbacks on a CallbackObserver,
 * subscribes, and then registers the observer's disposable with addDisposable.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.base.BasePresenter
import app.core.mine.net.MineCaller
import app.core.mine.view.MyAddressView
import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.module.MyAddress

class MyAddressPresenter : BasePresenter<MyAddressView>() {
    /**
     * 获取地址列表
     */
    fun getAddressList(){
        unsubscribe()
        val observable = MineCaller.api.getAddress()
            .compose(BaseResponseRx.validateToMain())
        val subscriber = CallbackObserver<List<MyAddress>>()
        // The view is nullable, so a detached view simply gets no result. A successful load always
        // pairs the list with an empty message.
        subscriber.onSuccess { v: List<MyAddress> ->
            view?.getListResult(true, v, "")
        }
        subscriber.onError { t: Throwable ->
            view?.getListResult(false, null, ErrorHandler.handle(t).errorMsg)
        }
        observable.subscribe(subscriber)
        val disposable = subscriber.disposable()
        addDisposable(disposable)
    }

    /**
     * 删除地址
     * @param id String
     */
    fun deleteAddress(id:String){
        unsubscribe()
        // Each loading() call here is matched by stopLoad() in both callbacks, and stopLoad() runs
        // before the result is reported.
        view?.loading()
        val observable = MineCaller.api.deleteAddress(id)
            .compose(BaseResponseRx.validateToMain())
        val subscriber = CallbackObserver<String>()
        subscriber.onSuccess { v: String ->
            view?.stopLoad()
            view?.deleteAddressResult(true, "")
        }
        subscriber.onError { t: Throwable ->
            view?.stopLoad()
            view?.deleteAddressResult(false, ErrorHandler.handle(t).errorMsg)
        }
        observable.subscribe(subscriber)
        addDisposable(subscriber.disposable())
    }
}
