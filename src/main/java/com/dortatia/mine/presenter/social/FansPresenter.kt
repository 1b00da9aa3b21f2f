/*
 * Loads a user's fans and follows a user back for a FansAuthCallback view through
 * WalletApiCaller's API. Each method subscribes a CallbackObserver to an observable composed with
 * BaseResponseRx.validateToMain() and registers the observer's disposable with addDisposable. Each
 * outcome reaches the view as one result call that carries a success flag.
 */
package com.dortatia.mine.presenter.social

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.api.WalletApi
import com.dortatia.mine.api.WalletApiCaller
import com.dortatia.mine.module.social.FansEntity
import com.dortatia.mine.social.callback.FansAuthCallback

class FansPresenter : BasePresenter<FansAuthCallback>() {
    /**
     * 我的粉丝
     */
    fun loadFans(status: Int, authId: Int?) {
        checkAttached()
        // The API takes authId first and status second, which is the reverse of this method's
        // parameter order.
        val observable = WalletApiCaller.getApi().getFollowFans(authId, status)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<FansEntity>()
        observer.onNext {
            getView()?.onFansResult(true, it, "")
        }
        observer.onError {
            val exception = ErrorHandler.handle(it)
            getView()?.onFansResult(false, null, exception.errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 互关
     */
    fun followUser(authId: String?, position: Int) {
        checkAttached()
        // Only the follow action shows loading, so both of its handlers call stopLoad before
        // reporting; position is echoed back so the view can update that list item.
        getView()?.loading()
        val observable = WalletApiCaller.getApi().followAction(authId)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onNext {
            getView()?.stopLoad()
            getView()?.onStatusResult(true, "", position)
        }
        observer.onError {
            getView()?.stopLoad()
            val exception = ErrorHandler.handle(it)
            getView()?.onStatusResult(false, exception.errorMsg, position)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

}
