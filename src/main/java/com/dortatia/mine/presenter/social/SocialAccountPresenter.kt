/*
 * Drives the verification-code and withdrawal screen. Each request method calls checkAttached,
 * shows loading, composes the API call with BaseResponseRx.validateToMain and reports to the
 * WithdrawalCallback view through a CallbackObserver whose disposable goes to addDisposable. Only
 * a successful code send starts the countdown, which drives the resend button's text and enabled
 * state.
 */
package com.dortatia.mine.presenter.social

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.api.WalletApiCaller
import com.dortatia.mine.social.callback.WithdrawalCallback
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.TimeUnit

class SocialAccountPresenter : BasePresenter<WithdrawalCallback>() {
    /**
     * Holds the latest countdown subscription. It is set in onSubscribe and cancelled in
     * onComplete, and each new countdown replaces it.
     */
    var subscription: Subscription? = null

    fun sendVerifyCode(phone: String?) {
        checkAttached()
        view?.loading()
        val observable: Observable<String> = WalletApiCaller.api.sendVerCode(phone)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>().apply {
                // Loading stops before the countdown starts. On failure no countdown runs, so the
                // button keeps its current state.
                onSuccess{
                    view?.stopLoad()
                    startCountdown()
                    view?.sendCodeResult(true)
                }
                onError{
                    view?.stopLoad()
                    view?.showToast(ErrorHandler.handle(it).errorMsg, 2)
                }
            }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    fun checkVerifyCode(phone: String?, code: String?) {
        checkAttached()
        view?.loading()
        val observable: Observable<String> = WalletApiCaller.api.checkVerCode(phone, code)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>().apply {
                onSuccess{
                    view?.stopLoad()
                    // An empty message means success. The failure branch passes the ErrorHandler
                    // message instead.
                    view?.checkVerCodeResult(true, "")
                }
                onError{
                    view?.stopLoad()
                    view?.checkVerCodeResult(false, ErrorHandler.handle(it).errorMsg)
                }
            }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }


    fun withdraw(id:Int?, name:String?, account: String?, code: String?) {
        checkAttached()
        view?.loading()
        // The API receives account before name, which is not the order of this method's
        // parameters.
        val observable: Observable<String> = WalletApiCaller.api
            .withdraw(id, account, name, code)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>().apply {
                onSuccess{
                    view?.stopLoad()
                    view?.withdrawalResult(true, "提交成功")
                }
                onError{
                    view?.stopLoad()
                    view?.withdrawalResult(false, ErrorHandler.handle(it).errorMsg)
                }
            }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * Example: with total 59, tick 0 gives 59 and tick 58 gives 1.
     */
    private fun remainingSeconds(total: Long, elapsed: Long): Long{
        return total - elapsed
    }

    // Counts down from 59 seconds, keeping the send button disabled until it finishes
    private fun startCountdown(){
        // Ticks 0 to 58 arrive once per second, starting at once. take(59) ends the stream after
        // the 59th tick, so the text runs from 59 down to 1 and never shows 0 before onComplete
        // resets it.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
            .onBackpressureDrop()
            .take(59)
            .map { remainingSeconds(59, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Long> {
            override fun onNext(it: Long?) {
                view?.setButtonText("${it} s后重新发送")
            }

            // The button is disabled as soon as the countdown subscribes. The subscription is
            // wrapped as a disposable so disposing the presenter cancels it, and all ticks are
            // then requested.
            override fun onSubscribe(s: Subscription?) {
                view?.setButtonEnable(false)
                subscription = s
                s?.let { addDisposable(Disposables.fromSubscription(it)) }
                s?.request(Long.MAX_VALUE)
            }

            override fun onComplete() {
                view?.setButtonText("重新发送验证码")
                view?.setButtonEnable(true)
                subscription?.cancel()
            }

            override fun onError(it: Throwable?) {
                it?.printStackTrace()}
        })
    }

}
