/*
 * Loads one page of wallet entries for a WalletDetailCallback view, passing userId, type and page
 * straight to getWalletList. It reports the WalletDetailEntity or the ErrorHandler message through
 * getWalletResult, and drives no loading indicator.
 */
package com.dortatia.mine.presenter.social

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.common.tools.Logger
import com.dortatia.mine.api.WalletApiCaller
import com.dortatia.mine.module.social.WalletDetailEntity
import com.dortatia.mine.social.callback.WalletDetailCallback

class WalletDetailPresenter : BasePresenter<WalletDetailCallback>() {

    fun loadWalletDetails(userId: Int?, type: String?, page: Int) {
        checkAttached()
        // userId is logged only when present, and a null userId is still forwarded to the request
        // unchanged.
        userId?.let {
            Logger.d(it)
        }

        val observable = WalletApiCaller.api
                .getWalletList(userId, type, page)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<WalletDetailEntity>()
        observer.onNext {
            getView()?.getWalletResult(true, it, "")
        }
        observer.onError {
            getView()?.getWalletResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
