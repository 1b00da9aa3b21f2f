/*
 * Drives visit booking: it loads selectable areas, looks up names by a phone number and submits a
 * visit proposal, each with one CommunityApi2 request. Every method takes CommunityCaller.api cast
 * to CommunityApi2, composes the request with BaseResponseRx.validateToMain(), attaches success
 * and error callbacks to a CallbackObserver, subscribes, and hands the observer's disposable to
 * addDisposable. Results reach the VisitorAreaView as a success flag plus either data or an
 * ErrorHandler message. If no view is attached when a callback runs, the safe call drops the
 * result.
 */
package com.dortatia.community.presenter

import android.text.TextUtils
import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityApi2
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.VisitAreaEntity
import com.dortatia.community.module.VisitNameEntity
import com.dortatia.community.view.VisitorAreaView

class VisitPresenter : BasePresenter<VisitorAreaView>() {
    fun loadAreas() {
        checkAttached()
        // The cast throws ClassCastException if CommunityCaller.api is not a CommunityApi2
        // instance; the same cast appears in every request below.
        val observable = (CommunityCaller.api as CommunityApi2)
            .getVisitAreas()
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<VisitAreaEntity>>()
        // Success sends an empty message and failure sends null data, so the view must tell the
        // two cases apart by the boolean flag.
        observer.onSuccess { list -> view?.getAreaResult(true, list, "") }
        observer.onError { view?.getAreaResult(false, null, ErrorHandler.handle(it).errorMsg) }
        // Both callbacks are attached before subscribing, so a result that arrives at once is
        // still handled.
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    fun loadNamesByPhone(phone: String) {
        checkAttached()
        val observable = (CommunityCaller.api as CommunityApi2)
            .getVisitNamesByPhone(phone)
            .compose(
                BaseResponseRx.validateToMain()
            )
        val observer = CallbackObserver<List<VisitNameEntity>>()
        observer.onSuccess { list -> view?.getNameResult(true, list, "") }
        observer.onError { view?.getNameResult(false, null, ErrorHandler.handle(it).errorMsg) }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * Checks the inputs in order and stops at the first empty one with a single toast. For
     * example, areaId "" shows the area toast and returns before loading() or any request.
     * TextUtils.isEmpty treats null and "" alike. proposeTimeRange, remark and visitedPhone are
     * not checked and may be sent as null.
     */
    fun submitVisit(
        areaId: String?,
        phone: String?,
        startTime: String?,
        endTime: String?,
        proposeTimeRange: String?,
        reason: String?,
        remark: String?,
        visitedName: String?,
        visitedPhone: String?
    ) {
        if (TextUtils.isEmpty(areaId)) {
            view?.showToast("请选择小区", 1)
            return
        }
        if (TextUtils.isEmpty(phone)) {
            view?.showToast("请输入被拜访人的手机号码", 1)
            return
        }
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            view?.showToast("请选择拜访时间", 1)
            return
        }
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            view?.showToast("请选择拜访时间", 1)
            return
        }
        if (TextUtils.isEmpty(reason)) {
            view?.showToast("请输入拜访事由", 1)
            return
        }
        if (TextUtils.isEmpty(visitedName)) {
            view?.showToast("请输入访客姓名", 1)
            return
        }
        // loading() runs only after every check has passed, and both callbacks call stopLoad()
        // before reporting, so the indicator is cleared on either outcome.
        view?.loading()
        val observable = (CommunityCaller.api as CommunityApi2)
            .reservationPropose(
                areaId, phone, startTime, endTime,
                proposeTimeRange, reason, remark, visitedName, visitedPhone
            )
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            // On success the server's response string is passed to the view as the message.
            view?.submitResult(true, it)
        }
        observer.onError {
            view?.stopLoad()
            view?.submitResult(false, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * Follows the same flow as loadNamesByPhone but uses getVisitNamesByProposePhone and reports
     * through getLoginNameResult. Here phone may be null.
     */
    fun loadLoginNames(phone: String?) {
        checkAttached()
        val observable = (CommunityCaller.api as CommunityApi2)
            .getVisitNamesByProposePhone(phone)
            .compose(
                BaseResponseRx.validateToMain()
            )
        val observer = CallbackObserver<List<VisitNameEntity>>()
        observer.onSuccess { list -> view?.getLoginNameResult(true, list, "") }
        observer.onError { view?.getLoginNameResult(false, null, ErrorHandler.handle(it).errorMsg) }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

}
