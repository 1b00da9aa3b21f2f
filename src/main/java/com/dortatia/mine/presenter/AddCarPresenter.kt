/*
 * Drives an add-car form with two steps. sendAddCarRequest validates the plate, name and phone
 * from the view and asks the server to send a verification code; once the server accepts, it
 * starts a countdown that disables the request button. addCarToCarPark repeats the same checks,
 * also requires the code, and submits the car. Both methods read the area from AreaServiceImpl and
 * show loading before the call. Both report back to the view through its callbacks.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.AreaServiceImpl
import com.dortatia.mine.api.UserApiCaller as MineCaller
import com.dortatia.mine.view.AddCarView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.TimeUnit

class AddCarPresenter : BasePresenter<AddCarView>() {

    /**
     * Returns without any toast when there is no area or its areaId is empty. Otherwise it checks
     * fields in order: plate, name, phone. Only the first failing field is reported.
     */
    fun sendAddCarRequest(carParkId: String) {
        checkAttached()
        val area = AreaServiceImpl().area
        if (area == null || area.areaId.isEmpty()) return
        val phone = view?.getPhone()
        val carNum = view?.getCarNum()
        val name = view?.getName()
        if (carNum.isNullOrEmpty()) {
            view?.showToast("请输入车牌号", 1)
            return
        }
        if (name.isNullOrEmpty()) {
            view?.showToast("请输入姓名", 1)
            return
        }

        if (phone.isNullOrEmpty()) {
            view?.showToast("请输入手机号码", 1)
            return
        }

        // Only the length is checked, so any 11-character value passes whatever its characters
        // are.
        if (phone.length != 11) {
            view?.showToast("请输入正确的手机号码", 1)
            return
        }

        view?.loading()
        val observable = MineCaller.api
                .sendAddCarCode(phone, area.areaId, name, carNum, carParkId)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            view?.showToast("验证码发送成功", 0)
            // The countdown starts only after the server accepts the code request, not when the
            // button is pressed.
            startCountdown()
        }
        observer.onError {
            view?.stopLoad()
            view?.showToast(ErrorHandler.handle(it).errorMsg, 2)
        }
        observable.subscribe(observer)
        addDisposable(observer.subscription)
    }

    /**
     * Holds the countdown's subscription so onComplete can cancel it, and each startCountdown call
     * overwrites it.
     */
    var subscription: Subscription? = null
    /**
     * Uses the same guard and checks as sendAddCarRequest, plus a non-empty code. The outcome goes
     * to addCarResult, with an empty message on success.
     */
    fun addCarToCarPark(carParkId: String) {
        checkAttached()
        val area = AreaServiceImpl().area
        if (area == null || area.areaId.isEmpty()) return
        val phone = view?.getPhone()
        val carNum = view?.getCarNum()
        val name = view?.getName()
        val code = view?.getCode()
        if (carNum.isNullOrEmpty()) {
            view?.showToast("请输入车牌号", 1)
            return
        }
        if (name.isNullOrEmpty()) {
            view?.showToast("请输入姓名", 1)
            return
        }
        if (phone.isNullOrEmpty()) {
            view?.showToast("请输入手机号码", 1)
            return
        }
        if (phone.length != 11) {
            view?.showToast("请输入正确的手机号码", 1)
            return
        }
        if (code.isNullOrEmpty()) {
            view?.showToast("请输入验证码", 1)
            return
        }
        view?.loading()
        val observable = MineCaller.api
                .carParkAddCar(carNum, name, phone, area.areaId, carParkId, code)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onError {
            view?.stopLoad()
            view?.addCarResult(false, ErrorHandler.handle(it).errorMsg)
        }
        observer.onSuccess {
            view?.stopLoad()
            view?.addCarResult(true, "")
        }
        observable.subscribe(observer)
        addDisposable(observer.subscription)
    }

    // Counts down 59 seconds on the button before another code can be requested
    private fun startCountdown() {
        // Interval ticks 0 to 58 map to labels 59 down to 1. take(59) completes right after the
        // tick that shows 1, and then onComplete restores the label and re-enables the button.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .take(59)
                .map { aLong -> 59 - aLong }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Long> {
                    override fun onNext(t: Long?) {
                        view?.setButtonText(t.toString())
                    }

                    override fun onSubscribe(s: Subscription?) {
                        view?.setButtonEnable(false)
                        subscription = s
                        // Registered as a disposable so the countdown is released with the
                        // presenter's requests. request(MAX_VALUE) is needed because a raw
                        // reactive-streams Subscriber receives nothing until it requests items.
                        s?.let { addDisposable(Disposables.fromSubscription(it)) }
                        s?.request(java.lang.Long.MAX_VALUE)
                    }

                    // On error the trace is printed and onComplete does not run, so the button
                    // keeps its last text and state.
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
}
