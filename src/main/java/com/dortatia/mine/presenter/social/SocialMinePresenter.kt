/*
 * Loads data for the social personal-centre screen: a user signature, order counts, and the page
 * data for an id, each reported to a SocialInfoCallback view. Every method builds an observable
 * from WalletApiCaller's API, composes it with BaseResponseRx.validateToMain(), subscribes a
 * CallbackObserver and registers its disposable with addDisposable. The three methods share no
 * fields, so the requests are independent of one another.
 */
package com.dortatia.mine.presenter.social

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.api.WalletApi
import com.dortatia.mine.api.WalletApiCaller
import com.dortatia.mine.module.OrderNumEntity
import com.dortatia.mine.module.social.CreateSignEntity
import com.dortatia.mine.module.social.MyPageEntity
import com.dortatia.mine.social.callback.SocialInfoCallback

class SocialMinePresenter : BasePresenter<SocialInfoCallback>() {
    /**
     * 用户签名
     */
    fun loadCreateSign() {
        checkAttached()
        // Only the signature request shows loading, so both of its handlers call stopLoad before
        // reporting the result.
        getView()?.loading()
        val observable = WalletApiCaller.getApi().createSign()
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<CreateSignEntity>()
        observer.onNext {
            getView()?.stopLoad()
            getView()?.onCreateSignResult(true, it, "")
        }
        observer.onError {
            getView()?.stopLoad()
            val exception = ErrorHandler.handle(it)
            getView()?.onCreateSignResult(false, null, exception.errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 获取订单数量
     */
    fun loadOrderNum() {
        checkAttached()
        // Order counts load without a loading indicator; on failure the view gets null with
        // ErrorHandler's message.
        val observable = WalletApiCaller.getApi().getOrderNumber()
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<OrderNumEntity>()
        observer.onNext {
            getView()?.onOrderNumResult(true, it, "")
        }
        observer.onError {
            val exception = ErrorHandler.handle(it)
            getView()?.onOrderNumResult(false, null, exception.errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }


    /**
     * 获取个人中心首页数据
     */
    fun loadMyPage(id: String?) {
        checkAttached()
        // id may be null and is forwarded unchanged; on success the view gets the page entity with
        // an empty message.
        val observable = WalletApiCaller.getApi().getMyPage(id)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<MyPageEntity>()
        observer.onNext {
            getView()?.onMyPageResult(true, it, "")
        }
        observer.onError {
            getView()?.stopLoad()
            val exception = ErrorHandler.handle(it)
            getView()?.onMyPageResult(false, null, exception.errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
