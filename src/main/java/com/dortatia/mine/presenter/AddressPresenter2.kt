/*
 * Validates the address form read from an AddAddressView and saves it through UserApiCaller. With
 * no id it creates a new address, and with an id it updates the existing one. Each request goes
 * through BaseResponseRx.validateToMain before it is observed. The outcome reaches the view
 * through stopLoad and then addAddressResult, and each subscription is registered with
 * addDisposable so the base presenter can dispose it.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.view.AddAddressView

class AddressPresenter2 : BasePresenter<AddAddressView>() {
    fun saveAddress(addressId: String?) {
        // The view reads below still use safe calls, so a null view yields a null name and the
        // first check ends the save without a request.
        checkAttached()
        val name = view?.getName()
        val phone = view?.getPhone()
        val address = view?.getAddress()
        val addressDetail = view?.getAddressDetail()
        val defaultFlag = view?.getDefaultFlag()

        // The fields are checked in this order and only the first failure is reported. defaultFlag
        // is never checked and is passed on as is, possibly null.
        when {
            name.isNullOrEmpty() -> {
                view?.showToast("请输入收货人姓名", 1)
                return
            }
            phone.isNullOrEmpty() -> {
                view?.showToast("请输入收货人手机号", 1)
                return
            }
            // The region also fails when it still equals the same text used as the toast message,
            // so an unchanged region prompt counts as no selection.
            address.isNullOrEmpty() || address == "请选择地区" -> {
                view?.showToast("请选择地区", 1)
                return
            }
            addressDetail.isNullOrEmpty() -> {
                view?.showToast("请输入详细地址", 1)
                return
            }
        }

        view?.loading()

        // A null or empty id means a new address. Otherwise the id is passed as the last argument
        // of updateAddress, and both branches report back through the same callbacks.
        if (addressId.isNullOrEmpty()) {
            val observable = UserApiCaller.api.addAddress(name, phone, address, addressDetail, defaultFlag)
                .compose(BaseResponseRx.validateToMain())
            val observer = CallbackObserver<String>()
            observer.onNext {
                view?.stopLoad()
                view?.addAddressResult(true, "")
            }
            observer.onError {
                view?.stopLoad()
                view?.addAddressResult(false, ErrorHandler.handle(it).errorMsg)
            }
            observable.subscribe(observer)
            addDisposable(observer.disposable)
        } else {
            val observable = UserApiCaller.api.updateAddress(name, phone, address, addressDetail, defaultFlag, addressId)
                .compose(BaseResponseRx.validateToMain())
            val observer = CallbackObserver<String>()
            observer.onNext {
                view?.stopLoad()
                view?.addAddressResult(true, "")
            }
            observer.onError {
                view?.stopLoad()
                view?.addAddressResult(false, ErrorHandler.handle(it).errorMsg)
            }
            observable.subscribe(observer)
            addDisposable(observer.disposable)
        }

    }
}
