/*
 * Drives a three-step password reset for a ResetPwdView. sendCode validates the phone and requests
 * a code. verifyCode checks that code with the server, and resetPassword submits a new password
 * for the phone that verifyCode reported back. Each step validates input in a fixed order, shows
 * loading, and calls LoginCaller.api through BaseResponseRx.validateToMain. It then routes
 * success, or the ErrorHandler message, to the view. A successful send starts a countdown whose
 * Subscription is kept in the shared subscription field.
 */
package com.dortatia.login.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.login.api.LoginApiCaller as LoginCaller
import com.dortatia.login.view.ResetPwdView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.TimeUnit

class ForgetPwdPresenter : BasePresenter<ResetPwdView>() {
    /**
     * Holds the countdown's Subscription from onSubscribe until onComplete cancels it.
     */
    var subscription =null as Subscription?

    fun sendCode() {
        checkAttached()
        val phone = view?.getPhone()
        when {
            phone.isNullOrEmpty() -> view?.showToast("请输入手机号码",1)
            // The null/empty branch comes first, so phone!! cannot throw here, and only exactly 11
            // characters pass; a 10-character entry is rejected.
            phone!!.length != 11 -> view?.showToast("请输入正确的手机号码",1)
            else -> {
                view?.loading()
                val observable = LoginCaller.api
                        .editPwdSendCode(phone)
                        .compose(BaseResponseRx.validateToMain())
                val observer = CallbackObserver<String>()
                observer.onSuccess {
                    view?.stopLoad()
                    view?.showToast("验证码发送成功", 0)
                    // The countdown starts only after the server accepts the request, so a failed
                    // send leaves the button usable.
                    startCountdown()
                }
                observer.onError {
                    view?.stopLoad()
                    view?.showToast(ErrorHandler.handle(it).errorMsg,2)
                }
                observable.subscribe(observer)
                addDisposable(observer.disposable)
            }
        }


    }

    fun verifyCode() {
        checkAttached()
        val code =  view?.getCode()
        val phone = view?.getPhone()
        when {
            phone.isNullOrEmpty() -> view?.showToast("请输入手机号码",1)
            // Checks run top to bottom, so a missing code is reported before a wrong phone length,
            // and code!! below is reached only with a non-empty code.
            code.isNullOrEmpty()-> view?.showToast("请输入验证码",1)
            phone!!.length != 11 -> view?.showToast("请输入正确的手机号码",1)
            else -> {
                view?.loading()
                val observable = LoginCaller.api
                        .verificationCode(phone,code!!)
                        .compose(BaseResponseRx.validateToMain())
                val observer = CallbackObserver<String>()
                observer.onSuccess {
                    view?.stopLoad()
                    // The verified phone is passed back so the view can hand it to resetPassword,
                    // which does not read the phone again.
                    view?.verrificationCodeResult(true,"",phone)
                }
                observer.onError {
                    view?.stopLoad()
                    view?.verrificationCodeResult(false,ErrorHandler.handle(it).errorMsg,phone)
                }
                observable.subscribe(observer)
                addDisposable(observer.disposable)

            }
        }


    }

    fun resetPassword(phone: String) {
        checkAttached()
        val newPwd = view?.getNewPwd()
        val confirmPwd = view?.getNewConfirmPwd()
        when {
            newPwd.isNullOrEmpty() -> view?.showToast("请输入密码",1)
            // Rejects fewer than 6 characters, e.g. "12345", before the confirmation field is
            // looked at.
            newPwd!!.length < 6 -> view?.showToast("请输入最少6位密码",1)
            confirmPwd.isNullOrEmpty() -> view?.showToast("请再次输入密码",1)
            // Reaching else means both fields are non-empty and equal as strings.
            newPwd != confirmPwd -> view?.showToast("两次输入的密码不一致",1)
            else -> {
                view?.loading()
                val observable = LoginCaller.api
                        .editPwd(phone,newPwd)
                        .compose(BaseResponseRx.validateToMain())
                val observer = CallbackObserver<String>()
                observer.onSuccess {
                    view?.stopLoad()
                    view?.editPwdResult(true,"密码已重置，请使用新密码登录")
                }
                observer.onError {
                    view?.stopLoad()
                    view?.editPwdResult(false,ErrorHandler.handle(it).errorMsg)
                }
                observable.subscribe(observer)
                addDisposable(observer.disposable)



            }
        }

    }


    // Counts down from 59 to 1 once per second, keeping the button disabled until done.
    private fun startCountdown() {
        // Zero initial delay shows 59 at once, and take(59) completes after the tick shown as 1.
        // onBackpressureBuffer holds ticks that arrive before the main thread consumes them.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
                .onBackpressureBuffer()
                .take(59)
                .map { 59 - it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Long> {
                    override fun onError(t: Throwable?) {
                        t?.printStackTrace()
                    }

                    // Runs once after the last tick to restore the button label and re-enable it.
                    override fun onComplete() {
                        view?.setButtonText("获取验证码")
                        view?.setButtonEnable(true)
                        subscription?.cancel()
                    }

                    override fun onNext(t: Long?) {
                       view?.setButtonText("$t")
                    }

                    override fun onSubscribe(s: Subscription?) {
                        view?.setButtonEnable(false)
                        subscription = s
                        // Requests without limit, so demand never holds the interval back.
                        s?.request(Long.MAX_VALUE)
                    }
                })
    }
}
