/*
 * Requests wallet detail for an id, name and type and passes the outcome to the WalletCallback
 * view. Unlike the withdrawal presenter, it shows no loading indicator. The observer's disposable
 * is handed to addDisposable.
 */
package com.dortatia.mine.presenter.social

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.common.tools.Logger
import com.dortatia.mine.api.WalletApiCaller
import com.dortatia.mine.module.social.WalletDetailEntity
import com.dortatia.mine.social.callback.WalletCallback
import io.reactivex.Observable

class WalletDetailPresenter2 : BasePresenter<WalletCallback>() {

    fun loadWalletDetail(id: Int?, name: String?, type: Int) {
        checkAttached()
        // The id is logged only when non-null, but the request is sent either way.
        id?.let {
            Logger.log(it)
        }
        val observable: Observable<WalletDetailEntity> = WalletApiCaller.api.getWalletList(id, name,  type)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<WalletDetailEntity>().apply {
                onSuccess{ entity->
                    view?.getWalletResult(true, entity, "")
                }
                // A failure passes a null entity with the handled error message. A success passes
                // the entity with an empty message.
                onError{
                    view?.getWalletResult(false, null, ErrorHandler.handle(it).errorMsg)
                }
            }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

}
