/*
 * Loads a paged help list, single help posts and like actions for a HelpListView, and every method
 * uses the same request, callback, subscribe and disposable-registration pattern. A list load also
 * writes the shared FragmentFlags.refreshing flag, so any code that reads that flag sees it change
 * here.
 */
package com.dortatia.social.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.social.api.SocialCaller
import com.dortatia.social.entity.HelpListEntity
import com.dortatia.social.fragment.FragmentFlags
import com.dortatia.social.view.HelpListView

class HelpPresenter2 : BasePresenter<HelpListView>() {

    fun loadHelpList(communityId: String?, page: Int) {
        checkAttached()
        // The flag is cleared when the request starts, not when it finishes. So it is already
        // false while the page is still loading, whatever the outcome turns out to be.
        FragmentFlags.refreshing = false
        val observable = SocialCaller.api.fetchHelpList(communityId, page)
                .compose(BaseResponseRx.validateToMain<MutableList<HelpListEntity>>())
        val observer = CallbackObserver<MutableList<HelpListEntity>>()
        observer.doSuccess {
            view?.helpListResult(true, it, "")
        }
        observer.doError {
            view?.helpListResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addToCompositeDis(observer.disposable)

    }

    /**
     * Follows the same flow as the like methods in the other presenters: loading comes first,
     * stopLoad runs on both outcomes, and id, position and type are passed back in actionResult.
     */
    fun likeHelp(type: Int, id: String, position: Int) {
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
     * Position is only passed through to helpItemResult so the view can replace the matching item.
     */
    fun loadHelpItem(helpId: String?, position: Int) {
        checkAttached()
        val observable = SocialCaller.api.refreshHelpPost(helpId)
                .compose(BaseResponseRx.validateToMain<HelpListEntity>())
        val observer = CallbackObserver<HelpListEntity>()
        observer.doSuccess { t ->
            view?.helpItemResult(true, t , "", position)
        }
        observer.doError { throwable: Throwable ->
            view?.helpItemResult(false,null, ErrorHandler.handle(throwable).errorMsg, position)
        }
        observable.subscribe(observer)
        addToCompositeDis(observer.disposable)
    }
}
