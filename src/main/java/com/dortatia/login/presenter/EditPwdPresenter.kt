/*
 * Drives the password-reset screen by validating input read from the attached view, calling
 * LoginCaller.api and reporting results through view callbacks. Each network method shows loading,
 * subscribes a CallbackObserver whose success and failure handlers both stop loading, and
 * registers its disposable with addDisposable. A successful code send starts a 59-second countdown
 * on the send button, built from Flowable.interval and CountdownMapper. Verification hands the
 * phone back to the view with its result, and editPwd takes the phone as an argument while reading
 * only the passwords from the view.
 */
package com.dortatia.login.presenter

import com.dortatia.common.base.BasePresenter
import lib.app.login.api.LoginCaller
import lib.app.login.view.EditPwdView
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.dortatia.common.net.CallbackObserver as ResultObserver
import java.util.concurrent.TimeUnit
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

class EditPwdPresenter : BasePresenter<EditPwdView>() {

    /**
     * Set in the countdown's onSubscribe and cancelled in onComplete; the countdown stream is not
     * registered through addDisposable, so this is the only handle kept to it.
     */
    var subscription: Subscription? = null



    /**
     * 发送验证码
     */
    fun sendCode() {
        checkAttachView()
        val phone = getView()?.phone
        // isNullOrEmpty lets Kotlin smart-cast phone to a non-null String for the length check and
        // the API call below.
        if (phone.isNullOrEmpty()) {
            getView()?.showToast("请输入手机号码", 1)
            return
        }
        // Only the character count is checked, so any 11-character input is sent on to the server.
        if (phone.length != 11) {
            getView()?.showToast("请输入正确的手机号码", 1)
            return
        }
        getView()?.loading()

        val observable = LoginCaller.api.editPwdSendCode(phone).compose(BaseResponseRx.validateToMain())
        val observer = ResultObserver<String?>()
        observer.setOnSuccess {
            getView()?.stopLoad()
            getView()?.showToast("验证码发送成功", 0)
            // The countdown starts only after the server accepts the send, so a failed request
            // leaves the button as it was.
            startCountdown()
        }
        observer.setOnFailure {
            getView()?.stopLoad()
            getView()?.showToast(ErrorHandler.handle(it).errorMsg, 2)
        }
        observable.subscribe(observer)
        addDisposable(observer.getDisposable())

    }



    /**
     * 校验验证码
     */
    fun verificationCode() {
        checkAttachView()
        val code = getView()?.code
        val phone = getView()?.phone
        if (phone.isNullOrEmpty()) {
            getView()?.showToast("请输入手机号码", 1)
            return
        }
        // The code is checked before the phone length, so an empty code is reported even when the
        // phone is also the wrong length.
        if (code.isNullOrEmpty()) {
            getView()?.showToast("请输入验证码", 1)
            return
        }
        if (phone.length != 11) {
            getView()?.showToast("请输入正确的手机号码", 1)
            return
        }
        getView()?.loading()
        val observable = LoginCaller.api.verificationCode(phone, code).compose(BaseResponseRx.validateToMain())
        val observer = ResultObserver<String?>()
        observer.setOnSuccess {
            getView()?.stopLoad()
            // The phone goes back with the result on both branches, so the view learns which
            // number was checked.
            getView()?.verrificationCodeResult(true, "", phone)
        }
        observer.setOnFailure {
            getView()?.stopLoad()
            getView()?.verrificationCodeResult(false, ErrorHandler.handle(it).errorMsg, phone)
        }
        observable.subscribe(observer)
        addDisposable(observer.getDisposable())
    }


    /**
     * 重置密码
     */
    fun editPwd(phone: String) {
        // The phone comes from the caller rather than the view and is not validated again here;
        // only the two password fields are read.
        checkAttachView()
        val newPwd = getView()?.newPwd
        val newConfirmPwd = getView()?.newConfirmPwd
        if (newPwd.isNullOrEmpty()) {
            getView()?.showToast("请输入密码", 1)
            return
        }

        // length counts characters, so "abcde" (5) is rejected and "abcdef" (6) passes.
        if (newPwd.length < 6) {
            getView()?.showToast("请输入最少6位密码", 1)
            return
        }

        if (newConfirmPwd.isNullOrEmpty()) {
            getView()?.showToast("请再次输入密码", 1)
            return
        }
        if (newPwd != newConfirmPwd) {
            getView()?.showToast("两次输入的密码不一致", 1)
            return
        }

        getView()?.loading()
        val observable = LoginCaller.api.editPwd(phone, newPwd).compose(BaseResponseRx.validateToMain())
        val observer = ResultObserver<String?>()
        observer.setOnSuccess {
            getView()?.stopLoad()
            getView()?.editPwdResult(true, "密码已重置，请使用新密码登录")
        }
        observer.setOnFailure {
            getView()?.stopLoad()
            getView()?.editPwdResult(false, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.getDisposable())
    }

    /**
     * 开始倒计时
     */
    fun startCountdown() {
        // interval(0, 1s) emits 0, 1, 2 …; take(59) keeps 0..58, which CountdownMapper turns into
        // 59..1, with 59 shown at once on subscription.
        val time: Long = 59
        Flowable.interval(0, 1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .take(time)
                .map(CountdownMapper(time))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Long?> {
                    override fun onSubscribe(s: Subscription?) {
                        getView()?.setButtonEnable(false)
                        this@EditPwdPresenter.subscription = s
                        // Requesting Long.MAX_VALUE signals unbounded demand, so ticks keep
                        // arriving without further request calls.
                        s?.request(java.lang.Long.MAX_VALUE);
                    }

                    override fun onNext(aLong: Long?) {
                        getView()?.setButtonText(aLong.toString())
                    }

                    override fun onError(t: Throwable?) {
                        t?.printStackTrace()
                    }

                    // Runs after the 59th tick (label "1"), restoring the button text and enabling
                    // the button again.
                    override fun onComplete() {
                        getView()?.setButtonText("获取验证码")
                        getView()?.setButtonEnable(true)
                        this@EditPwdPresenter.subscription?.cancel()
                    }
                })
    }

}
