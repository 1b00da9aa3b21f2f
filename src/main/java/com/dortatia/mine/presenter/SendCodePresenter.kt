/*
 * Checks the phone number typed into the attached view, asks the server for an SMS verification
 * code, and on success runs a once-per-second countdown on the send button; it also sends a
 * phone-plus-code pair to change the user's phone. Each request shows loading before it subscribes
 * and hides it in both callbacks. Its disposable is added to the presenter. The countdown keeps
 * its subscription in a field and also adds it as a disposable, so it can be cancelled from either
 * side.
 */
package com.dortatia.mine.presenter

import android.annotation.SuppressLint
import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.view.UpdatePhoneView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

class SendCodePresenter : BasePresenter<UpdatePhoneView>() {

    /**
     * The checks run in order, empty first and then length not exactly 11; either one shows a
     * type-1 toast and returns before any loading or network call.
     */
    fun requestCode() {
        checkAttached()
        val phone = view?.getPhone()
        if (phone.isNullOrEmpty()) {
            view?.showToast("请输入手机号码", 1)
            return
        }
        if (phone.length != 11) {
            view?.showToast("请输入正确手机号码", 1)
            return
        }
        view?.loading()
        val observable = UserApiCaller.api.updateTelFindSmsCode(phone)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            view?.showToast("验证码发送成功", 0)
            // The countdown starts only after the server confirms that the code was sent.
            startCountdown()
        }
        observer.onError {
            val errorBean = ErrorHandler.handle(it)
            view?.stopLoad()
            view?.showToast(errorBean.errorMsg, 2)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable())
    }

    /**
     * Holds the Subscription of the latest countdown so that onComplete can cancel it; each call
     * to startCountdown overwrites it.
     */
    var subscription: Subscription? = null

    /**
     * interval starts at 0 and take(59) keeps ticks 0..58, which map to 59..1, so the button shows
     * 59 down to 1 and then gets its label back in onComplete.
     */
    @SuppressLint("CheckResult")
    private fun startCountdown() {
        // one tick per second; each tick shows 59 minus the tick count
        Flowable.interval(0, 1, TimeUnit.SECONDS)
            .onBackpressureDrop()
            .take(59L)
            .map { aLong: Long -> 59L - aLong }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Long> {
                override fun onSubscribe(s: Subscription?) {
                    // The button is disabled as soon as the countdown subscribes, before the first
                    // tick arrives.
                    view?.setButtonEnable(false)
                    subscription = s
                    s?.let { addDisposable(Disposables.fromSubscription(it)) }
                    // Unbounded demand means onBackpressureDrop never has a reason to drop a tick.
                    s?.request(Long.MAX_VALUE)
                }

                override fun onNext(t: Long?) {
                    view?.setButtonText("$t")
                }

                override fun onError(t: Throwable?) {
                    t?.printStackTrace()
                }

                override fun onComplete() {
                    view?.setButtonText("获取验证码")
                    view?.setButtonEnable(true)
                    subscription?.cancel()
                }

            })
    }

    /**
     * The length check comes last, so it runs only once both fields are non-empty; the view gets
     * the phone with true and an empty message, or with false and the handled error text.
     */
    fun updatePhone() {
        checkAttached()
        val phone = view?.getPhone()
        val code = view?.getCode()
        when {
            phone.isNullOrEmpty() -> view?.showToast("请输入手机号码", 1)
            code.isNullOrEmpty() -> view?.showToast("请输入验证码", 1)
            phone.length != 11 -> view?.showToast("请输入正确手机号码", 1)
            else -> {
                view?.loading()
                val observable = UserApiCaller.api.updateUserTel(phone, code)
                    .compose(BaseResponseRx.validateToMain())
                val observer = CallbackObserver<String>()
                observer.onSuccess {
                    view?.stopLoad()
                    view?.updatePhoneResult(true, phone, "")
                }
                observer.onError {
                    view?.stopLoad()
                    view?.updatePhoneResult(false, phone, ErrorHandler.handle(it).errorMsg)
                }
                observable.subscribe(observer)
                addDisposable(observer.disposable())
            }
        }
    }
}
