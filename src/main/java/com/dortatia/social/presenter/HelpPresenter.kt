/*
 * Drives a help search screen: it fetches help entries page by page, sends like requests and
 * reloads a single entry, and reports each result to a SearchResultView. Each method builds an API
 * observable, applies BaseResponseRx.validateToMain(), wires success and failure callbacks on a
 * CallbackObserver, subscribes and registers the disposable with the presenter.
 */
package com.dortatia.social.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.social.api.SocialCaller
import com.dortatia.social.entity.SearchEntity
import com.dortatia.social.view.SearchResultView

class HelpPresenter : BasePresenter<SearchResultView>() {

    /**
     * helpType may be null and is passed between keyword and page. A failure reports a null list
     * together with the message ErrorHandler derives from the throwable.
     */
    fun myHelp(keyword: String?, page: Int, helpType: Int?) {
        checkAttached()
        val observable = SocialCaller.api
            .fetchMyHelp(keyword, helpType, page)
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
        // id, position and type are passed unchanged into actionResult on both paths, so the view
        // can tell which item and list position the result belongs to.
        checkAttached()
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

    /**
     * The entry is reloaded by keyword only. position is never sent to the API and just returns
     * with the result to identify the list slot.
     */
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
            view?.searchSingleResult(false, null, ErrorHandler.handle(it).errorMsg, position)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
