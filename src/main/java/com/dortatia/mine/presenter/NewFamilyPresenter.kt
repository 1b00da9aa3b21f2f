/*
 * Backs a form for adding a family member. It sends a verification code to a phone number, runs a
 * resend countdown on the code button, submits the member and fetches QR code data. Each request
 * follows the same path: check the view's fields, usually show loading, run a MineCaller call
 * through validateToMain, and report back from a ResultObserver whose disposable is passed to
 * addDisposable. A successful sendCode starts runCountdown, which keeps its subscription in
 * countdownSubscription so the ticks can be cancelled.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.base.BasePresenter
import com.app.mine.api.MineCaller
import com.app.mine.view.NewFamilyView
import com.app.service.AreaService
import com.dortatia.common.net.CallbackObserver as ResultObserver
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.module.QrCode
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.TimeUnit

class NewFamilyPresenter : BasePresenter<NewFamilyView>() {

    /**
     * Lets onNext and onComplete cancel the running countdown; it is replaced each time
     * runCountdown subscribes.
     */
    var countdownSubscription: Subscription? = null

    fun sendCode() {
        ensureViewAttached()
        val phone = view?.phone
        if (phone.isNullOrEmpty()) {
            view?.showToast("请输入手机号码", 1)
            return
        }
        // Only the length is checked, so any 11 characters pass, while a 10-digit number stops
        // here with no request.
        if (phone.length != 11) {
            view?.showToast("请输入正确的手机号码", 1)
            return
        }
        view?.loading()
        MineCaller.api
                .sendAuthenticationCode(phone)
                .compose(BaseResponseRx.validateToMain())
                .let { observable ->
                    val observer = ResultObserver<String>().apply {
                        onSuccess {
                            view?.stopLoad()
                            view?.showToast("验证码发送成功", 0)
                            // The countdown starts only after the server accepts the send, so a
                            // failed send never disables the button.
                            runCountdown()
                        }
                        onFailure {
                            view?.stopLoad()
                            view?.showToast(ErrorHandler.handle(it).errorMsg, 2)
                        }
                    }
                    observable.subscribe(observer)
                    addDisposable(observer.disposable())
                }
    }

    fun addFamilyMember(hostId: String) {
        ensureViewAttached()
        val phone = view?.phone
        val personType = view?.personType()
        val code = view?.code
        val realName = view?.realName
        val identityNumber = view?.identityNumber
        val sex = view?.sex
        val remark = view?.remark

        if (phone.isNullOrEmpty()) {
            view?.showToast("请输入手机号码", 1)
            return
        }
        // The checks run in this order, so a wrong-length phone is reported only after type, code
        // and name are filled in. identityNumber, sex and remark are sent unchecked.
        if (personType.isNullOrEmpty()) {
            view?.showToast("请选择人员类型", 1)
            return
        }
        if (code.isNullOrEmpty()) {
            view?.showToast("请输入验证码", 1)
            return
        }
        if (realName.isNullOrEmpty()) {
            view?.showToast("请输入姓名", 1)
            return
        }
        if (phone.length != 11) {
            view?.showToast("请输入正确的手机号码", 1)
            return
        }
        view?.loading()
        // The area id comes from AreaService's current area; if the service or its current area is
        // null, null is sent.
        MineCaller.api
                .addHouseFamilyManual(
                        hostId,
                        phone,
                        personType,
                        ServiceManager.get(AreaService::class.java)?.currentArea?.areaId,
                        code,
                        sex,
                        identityNumber,
                        remark,
                        realName)
                .compose(BaseResponseRx.validateToMain())
                .let { observable ->
                    val observer = ResultObserver<String>().apply {
                        onSuccess {
                            view?.stopLoad()
                            view?.addFamilyResult(true, "")
                        }
                        onFailure {
                            view?.stopLoad()
                            view?.addFamilyResult(false, ErrorHandler.handle(it).errorMsg)
                        }
                    }
                    observable.subscribe(observer)
                    addDisposable(observer.disposable())
                }
    }

    fun loadQrCodeInfo() {
        ensureViewAttached()
        // No loading indicator is shown here; the data, or null with an error message, goes
        // straight to qrCodeInfoResult.
        MineCaller.api
                .produceQRCode("1")
                .compose(BaseResponseRx.validateToMain())
                .let { observable ->
                    val observer = ResultObserver<QrCode>().apply {
                        onSuccess {
                            view?.qrCodeInfoResult(true, it, "")
                        }
                        onFailure {
                            view?.qrCodeInfoResult(false, null, ErrorHandler.handle(it).errorMsg)
                        }
                    }
                    observable.subscribe(observer)
                    addDisposable(observer.disposable())
                }
    }

    // Ticks the remaining seconds onto the button and re-enables it when the countdown ends.
    fun runCountdown() {
        // An interval starting at zero, cut off by take(59), yields ticks 0 to 58, which map to 59
        // down to 1. The button first shows 59 and last shows 1.
        val count = 59L
        Flowable
                .interval(0, 1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .take(count)
                .map { count - it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Long> {
                    override fun onSubscribe(s: Subscription?) {
                        view?.setButtonEnable(false)
                        countdownSubscription = s
                        // Requesting Long.MAX_VALUE asks for every tick up front, so
                        // onBackpressureDrop has no demand limit to enforce.
                        s?.request(Long.MAX_VALUE)
                    }

                    override fun onNext(aLong: Long?) {
                        // Once the view is gone, cancelling the stored subscription stops further
                        // ticks instead of updating nothing.
                        if (view == null) {
                            countdownSubscription?.cancel()
                            return
                        }
                        view?.setButtonText(aLong.toString())
                    }

                    // Runs after the tick that shows 1, restoring the button's label and enabling
                    // it again.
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

}
