/*
 * Validates a phone number and verification code from EditPhoneView, requests a code, runs a
 * one-per-second countdown on the send button, and submits the phone change. sendCode starts the
 * countdown only after the code request succeeds. The countdown's Subscription is kept in
 * countdownSubscription rather than passed to addDisposable, so clearSubscriptions at the start of
 * sendCode or updatePhone does not stop a running countdown. It ends by completing or by
 * cancelling itself once the view is gone.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.base.BasePresenter
import app.modules.mine.api.MineCaller
import app.modules.mine.view.EditPhoneView
import com.dortatia.common.net.CallbackObserver as ResultSubscriber
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.TimeUnit

class EditPhonePresenter : BasePresenter<EditPhoneView>() {

    /** 发送验证码 */
    fun sendCode() {
        clearSubscriptions()
        val phone = view?.phone
        when {
            phone == null || phone.isEmpty() -> view?.showToast("请输入手机号码", 1)
            // Only the character count is checked, so "12345" (length 5) gets this toast while any
            // 11-character string goes on to the request.
            phone.length != 11 -> view?.showToast("请输入正确手机号码", 1)
            else -> {
                view?.loading()
                val obs = MineCaller.api.getCode(phone).compose(BaseResponseRx.validateToMain())
                val subscriber = ResultSubscriber<String>()
                subscriber.onNext {
                    view?.stopLoad()
                    view?.showToast("验证码发送成功", 0)
                    startCountdown()
                }
                subscriber.onError {
                    val error = ErrorHandler.handle(it)
                    view?.stopLoad()
                    view?.showToast(error.errorMsg, 2)
                }
                obs.subscribe(subscriber)
                addDisposable(subscriber.this2Disposable())
            }
        }
    }

    /** 倒计时，每秒下发剩余秒数 (59-n)，结束后按钮恢复为 "获取验证码" */
    var countdownSubscription: Subscription? = null

    fun startCountdown() {
        val count = 59L
        // interval with zero initial delay emits 0, 1, 2 … at once, and take(59) keeps 0 through
        // 58. CountdownMapper turns these into 59 down to 1, so the button shows 59 first and 1
        // last before onComplete. onBackpressureDrop discards ticks rather than failing if demand
        // runs out.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .take(count)
                .map(CountdownMapper(count))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Long> {
                    override fun onSubscribe(s: Subscription?) {
                        view?.setButtonEnable(false)
                        countdownSubscription = s
                        // Requests unbounded demand, so every tick reaches onNext.
                        s?.request(java.lang.Long.MAX_VALUE)
                    }
                    override fun onNext(aLong: Long?) {
                        // When the view has been detached, the countdown cancels itself instead of
                        // updating a button that is no longer there.
                        if (view == null) {
                            countdownSubscription?.cancel()
                            return
                        }
                        view?.setButtonText("$aLong")
                    }
                    override fun onComplete() {
                        view?.setButtonText("获取验证码")
                        view?.setButtonEnable(true)
                        countdownSubscription?.cancel()
                    }
                    override fun onError(t: Throwable?) {
                        t?.printStackTrace()
                    }
                })
    }

    class CountdownMapper(private val count: Long): Function<Long,Long> {
        override fun apply(aLong: Long): Long {
            return count - aLong
        }
    }

    /** 修改手机号 */
    fun updatePhone() {
        clearSubscriptions()
        val phone = view?.phone
        val code = view?.code
        // The checks run in this order, so a 5-character phone with an empty code reports the
        // missing code before the wrong length.
        when {
            phone == null || phone.isEmpty() -> view?.showToast("请输入手机号码", 1)
            code == null || code.isEmpty() -> view?.showToast("请输入验证码", 1)
            phone.length != 11 -> view?.showToast("请输入正确手机号码", 1)
            else -> {
                val obs = MineCaller.api.updateUserPhone(phone, code).compose(BaseResponseRx.validateToMain())
                val subscriber = ResultSubscriber<String>()
                subscriber.onNext {
                    view?.stopLoad()
                    view?.updatePhoneResult(true, phone, "")
                }
                subscriber.onError {
                    view?.stopLoad()
                    view?.updatePhoneResult(false, phone, ErrorHandler.handle(it).errorMsg)
                }
                obs.subscribe(subscriber)
                addDisposable(subscriber.this2Disposable())
            }
        }
    }


}
