/*
 * Sends a collection's search, like and refresh requests and reports each outcome to the attached
 * SearchView. Every method follows the same path: it builds the API observable, passes it through
 * BaseResponseRx.validateToMain(), wires success and failure callbacks on a CallbackObserver,
 * subscribes, then registers the observer's disposable with the presenter. On failure the message
 * comes from ErrorHandler.handle, and on success an empty message is sent. Because view is
 * nullable, a result that arrives while no view is set triggers no call.
 */
package com.dortatia.social.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.social.api.SocialCaller
import com.dortatia.social.entity.SearchEntity
import com.dortatia.social.view.SearchView

class CollectSearchPresenter : BasePresenter<SearchView>() {

    /**
     * The arguments are reordered for the API: fetchCollection takes type third and keyword last,
     * so the two are swapped relative to this method's own order.
     */
    fun collect(postsId: Int?, folderId: Int?, keyword: String?, type: Int) {
        checkAttached()
        val observable = SocialCaller.api
            .fetchCollection(postsId, folderId, type, keyword)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<MutableList<SearchEntity>>()
        observer.onSuccess {
            view?.searchListResult(true, it, "")
        }
        observer.onFailure {
            view?.searchListResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 点赞
     */
    fun likeAction(type: Int, id: String, position: Int) {
        checkAttached()
        // loading() is paired with stopLoad() in both callbacks, so the indicator is cleared
        // whether the request succeeds or fails.
        view?.loading()
        val observable = SocialCaller.api
            .likeAction(id, type)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            view?.actionResult(true, "", id, position, type)
        }
        observer.onFailure {
            view?.stopLoad()
            view?.actionResult(false, ErrorHandler.handle(it).errorMsg, id, position, type)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    fun flushSearch(keyword: String?, position: Int) {
        checkAttached()
        val observable = SocialCaller.api
            .refreshSearchPost(keyword)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<SearchEntity>()
        observer.onSuccess {
            view?.searchSingleResult(true, it, "", position)
        }
        observer.onFailure {
            view?.searchSingleResult(false,
                null,
                ErrorHandler.handle(it).errorMsg,
                position)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
