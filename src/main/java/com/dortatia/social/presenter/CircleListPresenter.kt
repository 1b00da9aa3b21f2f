/*
 * Sends circle search, join and my-circle requests through SocialCaller and reports each outcome
 * to the attached FindCircleView. Each method calls checkAttached, composes its request with
 * BaseResponseRx.validateToMain, subscribes a CallbackObserver whose handlers call the view, and
 * then passes that observer's disposable to addDisposable.
 */
package com.dortatia.social.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.social.api.SocialCaller
import com.dortatia.social.entity.FindCircleEntity
import com.dortatia.social.view.FindCircleView

class CircleListPresenter :BasePresenter<FindCircleView>(){

    /**
     * The criterion may be null and is forwarded unchanged. On failure the view gets a null list
     * and the message that ErrorHandler derives from the error.
     */
    fun findCircle(criterion: String?){
        checkAttached()
        val source = SocialCaller.instance.api.findCircle(criterion).compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<MutableList<FindCircleEntity>>()
        observer.onSuccess {
            getView()?.findCircleResult(true,it,"")
        }
        observer.onError {
            getView()?.findCircleResult(false,null,ErrorHandler.handle(it).errorMsg)
        }
        source.subscribe(observer)
        addDisposable(observer.disposable())
    }

    /**
     * The view enters its loading state before the request. stopLoad runs before joinActionResult
     * in both outcomes, so the indicator is cleared however the call ends.
     */
    fun joinAction(id:String){
        checkAttached()
        getView()?.loading()
        val source = SocialCaller.instance.api.joinCircle(id).compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            getView()?.stopLoad()
            getView()?.joinActionResult(true,"")
        }
        observer.onError {
            getView()?.stopLoad()
            getView()?.joinActionResult(false,ErrorHandler.handle(it).errorMsg)
        }
        source.subscribe(observer)
        addDisposable(observer.disposable())
    }

    fun loadMyCircles(criterion: String?){
        checkAttached()
        val source = SocialCaller.instance.api.fetchMoreCircles(criterion).compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<MutableList<FindCircleEntity>>()
        observer.onSuccess {
            // Every returned circle gets joinFlag 1 and is copied into a new list. Three circles
            // yield three entries all flagged 1, and an empty response still reports success with
            // an empty list.
            val newList = ArrayList<FindCircleEntity>()
            for (element in it) {
                element.joinFlag=1
                newList.add(element)
            }
            getView()?.findCircleResult(true,newList,"")
        }
        observer.onError {
            getView()?.findCircleResult(false,null,ErrorHandler.handle(it).errorMsg)
        }
        source.subscribe(observer)
        addDisposable(observer.disposable())
    }

}
