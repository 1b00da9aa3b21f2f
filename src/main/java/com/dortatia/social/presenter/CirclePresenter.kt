/*
 * Runs the network calls behind a circle feed screen and reports each outcome to the attached
 * HomeCircleView. Each method calls checkAttached, builds a SocialCaller request, composes it with
 * validateToMain, registers success and error callbacks on a CallbackObserver, subscribes, and
 * then hands the observer's disposable to addToCompositeDis. The view receives a success flag, the
 * data (or null), and a message that is empty on success or comes from ErrorHandler on failure.
 */
package com.dortatia.social.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.social.api.SocialCaller
import com.dortatia.social.entity.HomeCircleEntity
import com.dortatia.social.view.HomeCircleView

class CirclePresenter : BasePresenter<HomeCircleView>() {

    fun loadCircles(page: Int, type: Int) {
        checkAttached()
        // fetchSquare takes type before page, the reverse of this method's parameter order.
        val observable = SocialCaller.api.fetchSquare(type, page)
                .compose(BaseResponseRx.validateToMain<HomeCircleEntity>())
        // Both callbacks are registered before subscribe, so a result that is emitted at once
        // still has a handler. A failure always reports null data.
        val observer = CallbackObserver<HomeCircleEntity>()
        observer.doSuccess {
            view?.circleResult(true, it, "")
        }
        observer.doError {
            view?.circleResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addToCompositeDis(observer.disposable)
    }

    fun loadActivities(communityId: String?, page: Int, areaId: Int) {
        checkAttached()
        val observable = SocialCaller.api.fetchAreaCircles(communityId, areaId, page)
                .compose(BaseResponseRx.validateToMain<HomeCircleEntity>())
        val observer = CallbackObserver<HomeCircleEntity>()
        observer.doSuccess { t ->
            view?.circleResult(true, t, "")
        }
        observer.doError { throwable ->
            view?.circleResult(false, null, ErrorHandler.handle(throwable).errorMsg)
        }
        observable.subscribe(observer)
        addToCompositeDis(observer.disposable)
    }

    /**
     * Position is never sent to the server; it and type come back unchanged in actionResult so the
     * view can update the row that was acted on. loading is shown first and stopLoad runs in both
     * callbacks, so the indicator closes on either outcome.
     */
    fun likePost(type: Int, id: String, position: Int) {
        checkAttached()
        view?.loading()
        val observable = SocialCaller.api.likeAction(id, type).compose(BaseResponseRx.validateToMain<String>())
        val observer = CallbackObserver<String>()
        observer.doSuccess {
            view?.stopLoad()
            view?.actionResult(true, "", id, position, type)
        }
        observer.doError { throwable ->
            view?.stopLoad()
            view?.actionResult(false, ErrorHandler.handle(throwable).errorMsg, id, position, type)
        }
        observable.subscribe(observer)
        addToCompositeDis(observer.disposable)
    }

    /**
     * Reloads one post by circleId and returns it with the same position, so only that row of the
     * list has to change.
     */
    fun flushCircles(circleId: String?, position: Int) {
        checkAttached()
        val observable = SocialCaller.api.refreshCirclePost(circleId)
                .compose(BaseResponseRx.validateToMain<HomeCircleEntity.CirclePost>())
        val observer = CallbackObserver<HomeCircleEntity.CirclePost>()
        observer.doSuccess { t ->
            view?.circlePostResult(true, t , "", position)
        }
        observer.doError { throwable: Throwable ->
            view?.circlePostResult(false,null, ErrorHandler.handle(throwable).errorMsg, position)
        }
        observable.subscribe(observer)
        addToCompositeDis(observer.disposable)
    }
}
