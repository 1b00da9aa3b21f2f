/*
 * Drives the wallet top-up and withdrawal screens for a CashAccountCallback view. Each method
 * follows the same path: optionally show loading, then send one WalletApiCaller request composed
 * with BaseResponseRx.validateToMain(). In onNext or onError it stops loading and calls the
 * matching view method, and the subscription's disposable goes to addDisposable. Failures are
 * converted to text by ErrorHandler.handle before they reach the view.
 */
package com.dortatia.mine.presenter.social

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.Pay
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mine.api.WalletApiCaller
import com.dortatia.mine.module.social.CashAccountEntity
import com.dortatia.mine.module.social.PayTypeEntity
import com.dortatia.mine.social.callback.CashAccountCallback

class WalletPayPresenter : BasePresenter<CashAccountCallback>() {

    /**
     * Recharge without a password: the Pay object returned by the server is handed to
     * rechargeResult, and rechargeAmount is echoed back in both outcomes.
     */
    fun rechargeByAmount(userId: Int?, payType: Int, rechargeAmount: String) {
        checkAttached()
        getView()?.loading()
        val observable = WalletApiCaller.api
                .recharge(userId, payType, rechargeAmount)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<Pay>()
        observer.onNext { response ->
            getView()?.stopLoad()
            getView()?.rechargeResult(true, response, "", rechargeAmount)
        }
        observer.onError {
            getView()?.stopLoad()
            getView()?.rechargeResult(false, null, ErrorHandler.handle(it).errorMsg, rechargeAmount)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }


    /**
     * Password-confirmed recharge: the server's String reply is dropped, so a success here reaches
     * rechargeResult with a null Pay, the same argument a failure carries, and only the boolean
     * tells the two apart.
     */
    fun rechargeWithPwd(userId: Int?, payType: Int, rechargeAmount: String, pwd: String) {
        checkAttached()
        getView()?.loading()
        val observable = WalletApiCaller.api
                .rechargeWithPwd(userId, payType, rechargeAmount, pwd)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onNext {
            getView()?.stopLoad()
            getView()?.rechargeResult(true, null, "", rechargeAmount)
        }
        observer.onError {
            getView()?.stopLoad()
            getView()?.rechargeResult(false, null, ErrorHandler.handle(it).errorMsg, rechargeAmount)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * Success passes the server's list of PayTypeEntity items unchanged, and failure passes null.
     */
    fun loadPayTypes() {
        checkAttached()
        getView()?.loading()
        val observable = WalletApiCaller.api
                .getPayTypes()
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<PayTypeEntity>>()
        observer.onNext {
            getView()?.stopLoad()
            getView()?.payTypeResult(true, it, "")
        }
        observer.onError {
            getView()?.stopLoad()
            getView()?.payTypeResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * Withdrawal page data arrives as a CashAccountEntity through withPageDisplayResult; loading()
     * is not called first, and only the success branch calls stopLoad().
     */
    fun loadWithdrawAccount() {
        checkAttached()
        val observable = WalletApiCaller.api
                .getWithdrawPage()
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<CashAccountEntity>()
        observer.onNext {
            getView()?.stopLoad()
            getView()?.withPageDisplayResult(true, it, "")
        }
        observer.onError {
            getView()?.withPageDisplayResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * authType is echoed back to the view together with the string returned by getAliAuth, while
     * errors go to no result method and are shown as a toast instead.
     */
    fun startAuth(authType: Int) {
        checkAttached()
        getView()?.loading()
        val observable = WalletApiCaller.api
                .getAliAuth(authType)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onNext {
            getView()?.stopLoad()
            getView()?.startAuth(authType, it)
        }
        observer.onError {
            getView()?.stopLoad()
            getView()?.showToast(ErrorHandler.handle(it).errorMsg, 2)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * Sends the user id and the code received as wxCode to verifyAuthCode, then reports the
     * resulting CashAccountEntity, or null with the error message, through withAuthCodeResult.
     */
    fun requestWxAuthCode(userId: Int?, wxCode: String?) {
        checkAttached()
        getView()?.loading()
        val observable = WalletApiCaller.api
                .verifyAuthCode(userId, wxCode)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<CashAccountEntity>()
        observer.onNext {
            getView()?.stopLoad()
            getView()?.withAuthCodeResult(true, it, "")
        }
        observer.onError {
            getView()?.stopLoad()
            getView()?.withAuthCodeResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
