/*
 * Presenter that checks phone, SMS-code and password input read from the attached LoginView, sends
 * the SMS-code, code-login or password-login request through LoginCaller.api, and reports each
 * outcome back to the view. Every request runs in the same order: checkAttached, read and validate
 * fields, show loading, compose the call with BaseResponseRx.validateToMain, then subscribe a
 * CallbackObserver whose success and failure branches both stop loading and toast. A successful
 * SMS send starts a 59-second button countdown, whose Subscription is kept in a shared field.
 */
package com.dortatia.login.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.login.api.LoginApiCaller as LoginCaller
import com.dortatia.login.view.LoginView
import com.dortatia.routermodule.UserLoginBean
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.TimeUnit

class LoginPresenter : BasePresenter<LoginView>() {
    /**
     * Null until the first countdown subscribes; each new countdown overwrites it.
     */
    var subscription: Subscription? = null

    fun sendSmsCode() {
        checkAttached()
        val phone = view?.getPhoneNum()
        // Emptiness is checked before length, so a missing number gets the first toast and a
        // 10-digit number the second.
        if (phone == null || phone.isEmpty()) {
            view?.showToast("请输入手机号码！",1)
            return
        }
        if (phone.length != 11) {
            view?.showToast("请输入正确的手机号码！",1)
            return
        }
        // Loading is shown only once validation passes, and both callbacks call stopLoad.
        view?.loading()
        val observable = LoginCaller.api.sendRegisterSmsCode(phone = phone).compose(BaseResponseRx.validateToMain())
        val cb = CallbackObserver<String>()
        cb.onSuccess { it ->
            view?.stopLoad()
            view?.showToast("验证码发送成功",0)
            // The countdown begins only after the server confirms the send, so a failed request
            // leaves the button enabled.
            startCountdown()
        }
        cb.onFailure { error: Throwable ->
            val handle = ErrorHandler.handle(error)
            view?.stopLoad()
            view?.showToast(handle.errorMsg,2)
        }
        observable.subscribe(cb)
        // The observer's disposable is registered with the base presenter only after subscribe has
        // been called.
        addDisposable(cb.disposable())
    }

    // Disables the button and shows the seconds left (59 down to 1), then re-enables it.
    private fun startCountdown() {
        // The interval emits 0, 1, 2 and so on; take(59) keeps 0 to 58, and the map turns them
        // into 59 down to 1. With zero initial delay, "59" shows at once and the last tick shows
        // "1" about 58 seconds later.
        val observable: Flowable<Long> = Flowable.interval(0L, 1L, TimeUnit.SECONDS).onBackpressureDrop().take(59L).map { aLong -> 59L - aLong }
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<Long> {
            override fun onComplete() {
                view?.setButtonText("获取验证码")
                view?.setButtonEnable(true)
                subscription?.cancel()
            }

            override fun onSubscribe(s: Subscription?) {
                view?.setButtonEnable(false)
                subscription = s
                // A raw Reactive Streams Subscriber receives nothing until it requests, and
                // onBackpressureDrop would discard unrequested ticks, so an unbounded request lets
                // every tick through.
                s?.request(Long.MAX_VALUE)
            }

            override fun onNext(t: Long?) {
                view?.setButtonText(t.toString())
            }

            override fun onError(t: Throwable?) {
                t?.printStackTrace()
            }

        })
    }

    fun loginByCode() {
        checkAttached()
        val phone = view?.getPhoneNum()
        val code = view?.getCode()
        if (phone == null || phone.isEmpty()) {
            view?.showToast("请输入手机号码！",1)
            return
        }
        // The checks run in this order: phone empty, code empty, phone length, code length. An
        // empty code with a 10-digit phone therefore reports the missing code first.
        if (code == null || code.isEmpty()) {
            view?.showToast("请输入验证码！",1)
            return
        }
        if (phone.length != 11) {
            view?.showToast("请输入正确的手机号码！",1)
            return
        }
        // The code must be exactly 4 characters long.
        if (code.length != 4) {
            view?.showToast("请输入正确的验证码！",1)
            return
        }
        view?.loading()
        val observable = LoginCaller.api.registerOrLogin(phone = phone, smsCode = code,registeId = view?.getRegId()).compose(BaseResponseRx.validateToMain())
        val cb = CallbackObserver<UserLoginBean>()
        cb.onSuccess { it ->
            view?.stopLoad()
            saveLoginInfo(it.tokenId,it.userId)
            view?.showToast("登录成功",0)
            // On success the view gets the bean and an empty message; the failure branch passes
            // null and the handled error message instead.
            view?.loginResult(true,it,"")
        }
        cb.onFailure { err:Throwable->
            val handle = ErrorHandler.handle(err)
            view?.stopLoad()
            view?.showToast(handle.errorMsg,2)
            view?.loginResult(false,null,handle.errorMsg)
        }
        observable.subscribe(cb)
        addDisposable(cb.disposable())
    }

    fun loginByPassword() {
        checkAttached()
        val phone = view?.getPhoneNum()
        val pwd = view?.getPwd()
        if (phone == null || phone.isEmpty()) {
            view?.showToast("请输入账号!",1)
            return
        }
        if (pwd == null || pwd.isEmpty()) {
            view?.showToast("请输入密码!",1)
            return
        }
        // The account has no length check here, unlike the phone flows; only the password needs at
        // least 6 characters.
        if (pwd.length < 6) {
            view?.showToast("请输入最少6位密码",1)
            return
        }
        view?.loading()
        val observable = LoginCaller.api.loginWithPassword(account = phone, password = pwd,registeId = view?.getRegId()).compose(BaseResponseRx.validateToMain())
        val cb = CallbackObserver<UserLoginBean>()
        cb.onSuccess { it ->
            view?.stopLoad()
            saveLoginInfo(it.tokenId,it.userId)
            view?.showToast("登录成功",0)
            view?.loginResult(true,it,"")
        }
        cb.onFailure { err:Throwable->
            view?.stopLoad()
            val handle = ErrorHandler.handle(err)
            view?.showToast(handle.errorMsg,2)
            view?.loginResult(false,null,handle.errorMsg)
        }
        observable.subscribe(cb)
        addDisposable(cb.disposable())
    }

    fun saveLoginInfo(token: String, userid: String) {
    }
}
