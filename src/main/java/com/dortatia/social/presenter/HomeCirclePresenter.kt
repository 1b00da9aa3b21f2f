/*
 * Connects a SingleCircleView to three network calls: fetching one circle, liking, and joining a
 * circle. Each method follows the same order. It calls checkAttached, then builds an observable
 * from SocialCaller.api composed with BaseResponseRx.validateToMain(). It then wraps the success
 * and error callbacks in a CallbackObserver, subscribes, and passes the observer's disposable to
 * addDisposable. Failures are turned into text by ErrorHandler.handle before they reach the view.
 * Every view call uses a null-safe call, so nothing is shown if there is no view.
 */
package com.dortatia.social.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.social.api.SocialCaller
import com.dortatia.social.entity.HomeCircleEntity
import com.dortatia.social.view.SingleCircleView

class HomeCirclePresenter:BasePresenter<SingleCircleView>(){
    /**
     * On success the loaded entity goes to the view with an empty message. On failure the view
     * gets null and the handled error text, so it must branch on the first flag.
     */
    fun loadOneCircle(circleId:String?, position:Int){
        checkAttached()
        val observable = SocialCaller.api
            .fetchCircle(circleId, position)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<HomeCircleEntity>().apply {
            onSuccess{
                view?.selectOneCircle(true, it, "")
            }
            onError {
                view?.selectOneCircle(false, null, ErrorHandler.handle(it).errorMsg)
            }
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * The requestType, id and position are only echoed back, unchanged, in both outcomes so the
     * view can find the affected item. Loading is shown before the request, and stopLoad runs
     * before either result callback.
     */
    fun likeAction(requestType:Int, id:String, position:Int){
        checkAttached()
        view?.loading()
        val observable = SocialCaller.api
            .likeAction(id, requestType)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>().apply {
            onSuccess{
                view?.stopLoad()
                view?.actionResult(true, "", id, position, requestType)
            }
            onError {
                view?.stopLoad()
                view?.actionResult(false, ErrorHandler.handle(it).errorMsg, id, position, requestType)
            }
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * The circleId may be null and is passed to joinCircle as is. A successful join reports an
     * empty message.
     */
    fun joinCircle(circleId:String?){
        checkAttached()
        view?.loading()
        val observable = SocialCaller.api
            .joinCircle(circleId)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>().apply {
            onSuccess{
                view?.stopLoad()
                view?.joinActionResult(true, "")
            }
            onError {
                view?.stopLoad()
                view?.joinActionResult(false, ErrorHandler.handle(it).errorMsg)
            }
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
