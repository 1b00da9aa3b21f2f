/*
 * Loads the user's address list and deletes addresses, reporting each outcome to an
 * AddressListView. Each method builds a request from UserApiCaller.api and passes it through
 * BaseResponseRx.validateToMain. It then subscribes a CallbackObserver whose handlers give the
 * view a success flag, data and a message, and registers the subscription with addDisposable.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.module.MyAddress
import com.dortatia.mine.view.AddressListView

class AddressPresenter: BasePresenter<AddressListView>(){

    fun loadAddresses(){
        checkAttached()
        val observable = UserApiCaller.api.getAllAddress()
            .compose(BaseResponseRx.validateToMain<MutableList<MyAddress>>())
        val observer = CallbackObserver<MutableList<MyAddress>>()
        observer.onSuccess { list->
            view?.getListResult(true,list,"")
        }
        observer.onError {
            view?.getListResult(false,null,ErrorHandler.handle(it).errorMsg)
        }
        // Subscribe first, so observer.disposable is taken only after the observer has been
        // subscribed.
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    fun deleteAddress(id:String){
        checkAttached()
        // Only deletion shows a loading state, and both handlers call stopLoad before the result,
        // so it clears on failure too.
        view?.loading()
        val observable = UserApiCaller.api.deleteAddress(id)
            .compose(BaseResponseRx.validateToMain<String>())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            view?.deleteAddressResult(true,"")
        }
        observer.onError {
            view?.stopLoad()
            view?.deleteAddressResult(false,ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
