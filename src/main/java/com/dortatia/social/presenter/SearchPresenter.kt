/*
 * Drives a search screen, covering paged keyword search, reloading a single result and like
 * actions, and reports each outcome to a SearchPageView. Requests are built through SocialCaller,
 * composed with validateToMain, subscribed with a CallbackObserver and registered through
 * addToCompositeDis. Both search callbacks reset the searching field before reporting.
 */
package com.dortatia.social.presenter

import android.text.TextUtils
import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.social.api.SocialCaller
import com.dortatia.social.entity.SearchEntity
import com.dortatia.social.view.SearchPageView

class SearchPresenter : BasePresenter<SearchPageView>() {
    private var searching = false


    fun search(keyWord: String, areaId: Int?, communityId: String?, page: Int) {
        checkAttached()
        // TextUtils.isEmpty only catches a zero-length string. With keyWord "" the view is told to
        // refresh and no request is made, while a single space is still sent as a search.
        if (TextUtils.isEmpty(keyWord)) {
            view?.refresh()
            return
        }
        val observable = SocialCaller.api.searchPosts(keyWord, areaId, page, communityId)
                .compose(BaseResponseRx.validateToMain<MutableList<SearchEntity>>())
        val observer = CallbackObserver<MutableList<SearchEntity>>()
        observer.doSuccess { t ->
            searching = false
            // keyWord is passed back with each page, so every result carries the query it was made
            // for.
            view?.searchPagedResult(true, t, "", keyWord)
        }
        observer.doError { throwable: Throwable ->
            searching = false
            view?.searchPagedResult(false, null, ErrorHandler.handle(throwable).errorMsg, keyWord)
        }
        observable.subscribe(observer)
        addToCompositeDis(observer.disposable)
    }

    fun likeActivity(type: Int, id: String, position: Int) {
        checkAttached()
        view?.loading()
        val observable = SocialCaller.api.likeAction(id, type).compose(BaseResponseRx.validateToMain<String>())
        val observer = CallbackObserver<String>()
        observer.doSuccess { t ->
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
     * Unlike search, keyWord here may be null and is not checked before refreshSearchPost.
     * Position is only passed back to searchSingleResult.
     */
    fun flushSearch(keyWord: String?, position: Int) {
        checkAttached()
        val observable = SocialCaller.api.refreshSearchPost(keyWord)
                .compose(BaseResponseRx.validateToMain<SearchEntity>())
        val observer = CallbackObserver<SearchEntity>()
        observer.doSuccess { t ->
            view?.searchSingleResult(true, t , "", position)
        }
        observer.doError { throwable: Throwable ->
            view?.searchSingleResult(false,null, ErrorHandler.handle(throwable).errorMsg, position)
        }
        observable.subscribe(observer)
        addToCompositeDis(observer.disposable)
    }
}
