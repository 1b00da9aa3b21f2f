/*
 * Loads the address book list for an optional id from CommunityCaller.api and reports it to
 * AddressBookView. A success passes the list with an empty message, and a failure passes null with
 * ErrorHandler's message.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.AddressBookEntity
import com.dortatia.community.view.AddressBookView

class AddressBookPresenter: BasePresenter<AddressBookView>(){

    /**
     * A null id is passed to getAddressBook as it is, and no loading state is started or stopped.
     */
    fun loadAddressBook(id:String?){
        checkAttached()
        val p = CommunityCaller.api.getAddressBook(id)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<AddressBookEntity>>()
        observer.onSuccess {
            view?.getAddressBookResult(true,it,"")
        }
        observer.onError {
            view?.getAddressBookResult(false,null,ErrorHandler.handle(it).errorMsg)
        }
        p.subscribe(observer)
        addDisposable(observer.disposable())
    }

}
