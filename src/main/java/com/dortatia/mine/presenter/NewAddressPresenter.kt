/*
 * Validates the address form read from the attached view and submits it either as a new address or
 * as an edit of an existing one. All fields are read once up front and checked in a fixed order.
 * The first empty field shows a toast and ends the call. Only after every check passes is loading
 * shown and a request made. Both outcomes stop the loading indicator before reporting through
 * addAddressResult, so the view gets one result per accepted submit.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.base.BasePresenter
import com.app.mine.api.MineCaller
import com.app.mine.view.NewAddressView
import com.dortatia.common.net.CallbackObserver as ResultObserver
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler

class NewAddressPresenter : BasePresenter<NewAddressView>() {

    fun saveAddress(id: String?) {
        ensureViewAttached()
        val name = view?.name
        val phone = view?.phone
        val address = view?.address
        val addressDetail = view?.addressDetail
        val defaultFlag = view?.defaultFlag

        if (name.isNullOrEmpty()) {
            view?.showToast("请输入收货人姓名", 1)
            return
        }
        if (phone.isNullOrEmpty()) {
            view?.showToast("请输入收货人手机号", 1)
            return
        }
        // An address equal to the region prompt text means the picker was never used, so it fails
        // the same way as an empty one.
        if (address.isNullOrEmpty() || address == "请选择地区") {
            view?.showToast("请选择地区", 1)
            return
        }
        if (addressDetail.isNullOrEmpty()) {
            view?.showToast("请输入详细地址", 1)
            return
        }

        view?.loading()
        // A null or empty id selects the add request; any other id is passed to updateAddress to
        // edit that record. defaultFlag is sent as read, with no check.
        if (id.isNullOrEmpty()) {
            MineCaller.api
                    .addAddress(name, phone, address, addressDetail, defaultFlag)
                    .compose(BaseResponseRx.validateToMain())
                    .let { observable ->
                        val observer = ResultObserver<String>().apply {
                            onSuccess {
                                view?.stopLoad()
                                view?.addAddressResult(true, "")
                            }
                            onFailure {
                                view?.stopLoad()
                                view?.addAddressResult(false, ErrorHandler.handle(it).errorMsg)
                            }
                        }
                        observable.subscribe(observer)
                        addDisposable(observer.disposable())
                    }
        } else {
            MineCaller.api
                    .updateAddress(name, phone, address, addressDetail, defaultFlag, id)
                    .compose(BaseResponseRx.validateToMain())
                    .let { observable ->
                        val observer = ResultObserver<String>().apply {
                            onSuccess {
                                view?.stopLoad()
                                view?.addAddressResult(true, "")
                            }
                            onFailure {
                                view?.stopLoad()
                                view?.addAddressResult(false, ErrorHandler.handle(it).errorMsg)
                            }
                        }
                        // Success and failure are handled exactly as in the add branch; only the
                        // request differs.
                        observable.subscribe(observer)
                        addDisposable(observer.disposable())
                    }
        }
    }

}
