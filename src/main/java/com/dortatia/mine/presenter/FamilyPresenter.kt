/*
 * Drives the add-family-member screen: it requests a verification code for a phone number, runs a
 * resend countdown on the code button, submits the new member and loads a QR code. Form values
 * come from AddFamilyView getters. Network calls go through UserApiCaller with validateToMain, and
 * results return to the view as toasts or through the result callbacks. The countdown starts only
 * from a successful sendVerificationCode, and every subscription, including the countdown, is
 * registered with addDisposable.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.module.QrCode
import com.dortatia.mine.view.AddFamilyView
import com.dortatia.routermodule.AreaProvider
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.TimeUnit

class FamilyPresenter : BasePresenter<AddFamilyView>() {

    /**
     * 发送验证码
     */
    fun sendVerificationCode() {
        checkAttached()

        val phone = view?.getPhone()
        when {
            phone.isNullOrEmpty() -> {
                view?.showToast("请输入手机号码", 1)
                return
            }
            // Only the length is checked, so any 11-character string passes here, digits or not.
            phone.length != 11 -> {
                view?.showToast("请输入正确的手机号码", 1)
                return
            }
        }

        view?.loading()

        val observable = UserApiCaller.api
            .sendAuthenCode(phone)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onNext {
            view?.stopLoad()
            view?.showToast("验证码发送成功", 0)
            // The countdown starts only after the request succeeds, so a failed send leaves the
            // button as it was.
            startCountdown()
        }
        observer.onError {
            view?.stopLoad()
            view?.showToast(ErrorHandler.handle(it).errorMsg, 2)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)

    }

    /**
     * 添加家庭成员
     */
    fun addFamilyMember(hostId: String) {
        checkAttached()

        val phone = view?.getPhone()
        val personType = view?.personType()
        val code = view?.getCode()
        val realName = view?.getRealName()
        val identityNumber = view?.getIdentityNumber()
        val sex = view?.getSex()
        val remark = view?.getRemark()

        // The length check comes last, so a 10-digit phone with an empty code reports the missing
        // code first. sex, identityNumber and remark are never checked and may be sent as null.
        when {
            phone.isNullOrEmpty() -> {
                view?.showToast("请输入手机号码", 1)
                return
            }
            personType.isNullOrEmpty() -> {
                view?.showToast("请选择人员类型", 1)
                return
            }
            code.isNullOrEmpty() -> {
                view?.showToast("请输入验证码", 1)
                return
            }
            realName.isNullOrEmpty() -> {
                view?.showToast("请输入姓名", 1)
                return
            }
            phone.length != 11 -> {
                view?.showToast("请输入正确的手机号码", 1)
                return
            }
        }

        view?.loading()

        // The area id is read from the AreaProvider service. If that service or its area is
        // absent, null is sent in its place.
        val observable = UserApiCaller.api.addHouseFamilyManual(
            hostId, phone, personType,
            ServiceManager.get(AreaProvider::class.java)?.area?.areaId,
            code, sex, identityNumber, remark, realName
        )
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onNext {
            view?.stopLoad()
            view?.addFamilyResult(true, "")
        }
        observer.onError {
            view?.stopLoad()
            view?.addFamilyResult(false, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * Holds the countdown's Subscription so onComplete can cancel it. A second countdown
     * overwrites the reference.
     */
    var subscription: Subscription? = null
    private fun startCountdown() {
        // interval(0, 1s) emits 0, 1, 2… starting at once, and take(59) keeps 0..58. map turns
        // these into 59 down to 1, so the button reads 59, 58 … 1 over about 58 seconds before
        // onComplete restores it.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
            .onBackpressureBuffer()
            .take(59)
            .map { aLong -> 59 - aLong }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<Long> {
                override fun onError(t: Throwable?) {
                    t?.printStackTrace()
                }

                // Disables the button before the first tick. The Subscription is wrapped as a
                // Disposable so disposing the presenter also stops the countdown. Requesting
                // Long.MAX_VALUE lifts demand limits, while onBackpressureBuffer keeps ticks if
                // the main thread falls behind.
                override fun onSubscribe(s: Subscription?) {
                    view?.setButtonEnable(false)
                    subscription = s
                    s?.let { addDisposable(Disposables.fromSubscription(it)) }
                    s?.request(java.lang.Long.MAX_VALUE)
                }

                override fun onNext(aLong: Long?) {
                    view?.setButtonText(aLong.toString())
                }

                // Puts back the original button text and re-enables the button so another code can
                // be requested.
                override fun onComplete() {
                    view?.setButtonText("获取验证码")
                    view?.setButtonEnable(true)
                    subscription?.cancel()
                }

            })
    }

    /**
     * 加载生成二维码
     */
    fun loadQrCode() {
        // Unlike the other requests, no loading indicator is shown. On failure qrCodeInfoResult
        // receives a null code together with the error message.
        checkAttached()
        val observable = UserApiCaller.api
            .produceQRCode("1")
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<QrCode>()
        observer.onNext {
            view?.qrCodeInfoResult(true, it, "")
        }
        observer.onError {
            view?.qrCodeInfoResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

}
