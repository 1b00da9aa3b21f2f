/*
 * Drives a two-step form that adds a car to a car park. getCode validates the area and the view's
 * plate, name and phone, then requests a verification code and starts a 59-second button
 * countdown. addCar repeats those checks, also requires the code, and submits the car. Both
 * requests report back through the view's loading, toast and result calls. The countdown's
 * Subscription is kept in a field rather than passed to addDisposable, and the countdown ends
 * either by completing or by cancelling itself once the view is gone.
 */
package com.dortatia.mine.presenter

import com.dortatia.common.base.BasePresenter
import app.core.mine.AreaProvider
import app.core.mine.api.MineCaller
import app.core.mine.view.CarParkAddCarView
import com.dortatia.common.net.CallbackObserver as ResultObserver
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.routermodule.AreaBean
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.TimeUnit

class CarParkAddCarPresenter : BasePresenter<CarParkAddCarView>() {

    /**
     * Set in onSubscribe so that onNext and onComplete can cancel the countdown. It is replaced
     * each time startCountdown runs.
     */
    var subscription: Subscription? = null

    fun getCode(carParkId: String?) {
        clearSubscriptions()

        /**
         * 验证信息
         */

        val area: AreaBean? = AreaProvider().getArea()

        // Without an area id the request cannot be built, so the method returns silently, without
        // a toast.
        if (area == null || area.areaId.isEmpty()) {
            return
        }

        val phone: String? = view?.getPhone()
        val carNum: String? = view?.getCarNum()
        val name: String? = view?.getName()

        // Checks run in a fixed order: plate, name, phone, then phone length. The first failure
        // shows its prompt and stops, so each tap shows at most one message.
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

        // Only the length is checked, so any 11-character text passes. Smart casting after
        // isNullOrEmpty makes phone non-null here.
        if (phone.length != 11) {
            view?.showToast("请输入正确的手机号码", 1)
            return
        }

        view?.loading()

        val observable = MineCaller.api.sendAddCar(phone, area.areaId, name, carNum, carParkId).compose(BaseResponseRx.validateToMain())
        val observer = ResultObserver<String>()
        observer.onFailure { t ->
            view?.stopLoad()
            view?.showToast(ErrorHandler.handle(t).errorMsg, 2)
        }
        observer.onSuccess { s ->
            view?.stopLoad()
            view?.showToast("验证码发送成功", 0)
            // The countdown starts only after the code is sent, so a failed request leaves the
            // button as it was.
            startCountdown()
        }
        observable.subscribe(observer)
        val subscribe = observer.disposable()

        addDisposable(subscribe)
    }

    fun addCar(carParkId: String) {
        clearSubscriptions()

        /**
         * 验证信息
         */

        val area: AreaBean? = AreaProvider().getArea()

        if (area == null || area.areaId.isEmpty()) {
            return
        }

        val phone: String? = view?.getPhone()
        val carNum: String? = view?.getCarNum()
        val name: String? = view?.getName()
        val code: String? = view?.getCode()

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

        val observable = MineCaller.api.carParkAdd(carNum, name, phone, area.areaId, carParkId, code).compose(BaseResponseRx.validateToMain())
        val observer = ResultObserver<String>()
        observer.onFailure { t ->
            view?.stopLoad()
            view?.addCarResult(false, ErrorHandler.handle(t).errorMsg)
        }
        observer.onSuccess { s ->
            view?.stopLoad()
            view?.addCarResult(true, "")
        }
        observable.subscribe(observer)
        val subscribe = observer.disposable()

        addDisposable(subscribe)
    }

    fun startCountdown() {
        val time = 59L
        // interval emits 0, 1, 2, … one second apart, starting at once. take(59) keeps ticks 0
        // through 58, which CountdownMapper turns into 59 down to 1.
        Flowable.interval(0, 1, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .take(time)
                .map(CountdownMapper(time))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Long> {

                    override fun onSubscribe(s: Subscription?) {
                        view?.setButtonEnable(false)
                        subscription = s
                        s?.request(Long.MAX_VALUE)
                    }

                    override fun onNext(aLong: Long?) {
                        // A null view means the screen is gone, so the countdown cancels itself
                        // instead of running on.
                        if (view == null) {
                            subscription?.cancel()
                            return
                        }
                        view?.setButtonText(aLong.toString())
                    }

                    override fun onError(t: Throwable?) {
                        t?.printStackTrace()
                    }

                    // After the last tick, 1, the button text is reset and the button is
                    // re-enabled for a new request.
                    override fun onComplete() {
                        view?.setButtonText("获取验证码")
                        view?.setButtonEnable(true)
                        subscription?.cancel()
                    }


                })
    }

    // Maps the elapsed tick count to the seconds remaining.
    class CountdownMapper(val count: Long) : Function<Long, Long> {
        @Throws(Exception::class)
        override fun apply(t: Long): Long {
            return computeRemaining(t)
        }

        /**
         * For a count of 59, tick 0 gives 59 and tick 58 gives 1. The value never reaches 0
         * because take stops first.
         */
        fun computeRemaining(aLong: Long): Long {
            return count - aLong
        }

    }

}
