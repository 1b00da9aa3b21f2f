/*
 * Loads paged lists of posts for a personal-center screen and refreshes single posts, delivering
 * results to a PersonalCenterListView. Both methods share one pattern: request, validateToMain()
 * composition, CallbackObserver callbacks, subscribe, then addDisposable.
 */
package com.dortatia.social.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.social.api.SocialCaller
import com.dortatia.social.entity.PersonalCenterListEntity
import com.dortatia.social.view.PersonalCenterListView

class PersonalCenterPresenter : BasePresenter<PersonalCenterListView>() {


    /**
     * type and postsType are both nullable and are forwarded as they are, together with page. On
     * success the list goes to the view with an empty message; on failure the view gets a null
     * list and ErrorHandler's text.
     */
    fun loadPersonalList(type: String?, postsType: Int?, page: Int) {
        checkAttached()
        val observable = SocialCaller.api
            .fetchPersonalPosts(type, postsType, page)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<MutableList<PersonalCenterListEntity>>()
        observer.onSuccess {
            view?.personalCenterListResult(true, it, "")
        }
        observer.onFailure {
            view?.personalCenterListResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * position is kept only for the callback, so the view receives the refreshed entity, or null
     * on failure, together with the index it applies to.
     */
    fun flushPosts(postsId: String?, position: Int) {
        checkAttached()
        val observable = SocialCaller.api
            .refreshPersonalPost(postsId)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<PersonalCenterListEntity>()
        observer.onSuccess {
            view?.personalCenterItemResult(true, it, "", position)
        }
        observer.onFailure {
            view?.personalCenterItemResult(false, null, ErrorHandler.handle(it).errorMsg, position)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
