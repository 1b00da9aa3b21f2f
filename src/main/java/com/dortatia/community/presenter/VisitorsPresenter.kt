/*
 * Manages visit records and their approval for a VisitorApplyView: two paged list loads,
 * cancellation, and approve or deny decisions, each one CommunityApi2 request. Each method calls
 * checkAttached, builds the request from CommunityCaller.api, composes
 * BaseResponseRx.validateToMain(), wires callbacks on a CallbackObserver, subscribes and registers
 * the disposable. The write actions call loading() first and stopLoad() in both callbacks before
 * reporting. OpenDoorSuccess and OpenDoorFailure keep a reference to this presenter and report
 * through its view.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityApi2
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.VisitorsApplyEntity
import com.dortatia.community.view.VisitorApplyView

class VisitorsPresenter : BasePresenter<VisitorApplyView>() {
    /**
     * The API call takes the filters in a different order, with state placed after date. Null
     * filters are passed on unchanged. Results go to receiveDataResult, and the loading indicator
     * is not touched.
     */
    fun loadReceiveData(state: Int, areaId: Int?, visitorName: String?, visitedPhone: String?, date: String?, pageCount: Int?) {
        checkAttached()
        val observable = (CommunityCaller.api as CommunityApi2)
            .receiveVisitRecords(areaId, visitorName, visitedPhone, date, state, pageCount)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<VisitorsApplyEntity>>()
        observer.onSuccess { list -> view?.receiveDataResult(true, list, "") }
        observer.onError { view?.receiveDataResult(false, null, ErrorHandler.handle(it).errorMsg) }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * Sends the same receiveVisitRecords request with the same arguments as loadReceiveData. It
     * differs only in calling stopLoad() and reporting through applyDataResult.
     */
    fun loadApplyData(state: Int, areaId: Int?, visitorName: String?, visitedPhone: String?, date: String?, pageCount: Int?) {
        checkAttached()
        val observable = (CommunityCaller.api as CommunityApi2)
            .receiveVisitRecords(areaId, visitorName, visitedPhone, date, state, pageCount)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<VisitorsApplyEntity>>()
        observer.onSuccess { list ->
            view?.stopLoad()
            view?.applyDataResult(true, list, "")
        }
        observer.onError {
            view?.stopLoad()
            view?.applyDataResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * position is not sent to the server. It is returned in deleteResult on both outcomes, so the
     * caller gets back the row index it passed in. Success reports a fixed message rather than the
     * server's string.
     */
    fun cancelVisit(id: String?, position: Int) {
        checkAttached()
        view?.loading()
        val observable = (CommunityCaller.api as CommunityApi2)
            .deleteVisitor(id)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            view?.deleteResult(true, "撤销完成", position)
        }
        observer.onError {
            view?.stopLoad()
            view?.deleteResult(false, ErrorHandler.handle(it).errorMsg, position)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    fun agreeVisit(id: String) {
        checkAttached()
        view?.loading()
        // 1 approves the visit
        val observable = (CommunityCaller.api as CommunityApi2)
            .approveVisitor(id, 1)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            // The server's response string is passed on as the success message.
            view?.agreeVisitResult(true, it)
        }
        observer.onError {
            view?.stopLoad()
            view?.agreeVisitResult(false, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * Mirrors agreeVisit, except for the decision value passed to approveVisitor and the report
     * through denyVisitResult.
     */
    fun denyVisit(id: String) {
        checkAttached()
        view?.loading()
        // 2 denies the visit
        val observable = (CommunityCaller.api as CommunityApi2)
            .approveVisitor(id, 2)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            view?.denyVisitResult(true, it)
        }
        observer.onError {
            view?.stopLoad()
            view?.denyVisitResult(false, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
