/*
 * Drives a help-request detail screen by turning each user action into one SocialCaller.api
 * request and routing the result to a matching HelpDetailView callback. Every method follows the
 * same order: checkAttached, build the request through BaseResponseRx.validateToMain, attach
 * onSuccess and onFailure handlers to a CallbackObserver, subscribe, then hand the observer's
 * disposable to BasePresenter through addDisposable. Failures are reduced to ErrorHandler's
 * errorMsg before they reach the view. The only shared state is the inherited view, always reached
 * with safe calls, so a result arriving while it is null is dropped. Accepting and cancelling help
 * chain into loadHelpDetail to refresh the screen.
 */
package com.dortatia.social.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.social.api.SocialCaller
import com.dortatia.social.entity.CommentApiEntity
import com.dortatia.social.entity.FirstLevelBean
import com.dortatia.social.entity.HelpDetailEntity
import com.dortatia.social.entity.SecondLevelBean
import com.dortatia.social.view.HelpDetailView

/**
 * 求助详情列表
 */
class SocialPostPresenter: BasePresenter<HelpDetailView>(){

    /**
     * Never calls loading(), yet both outcomes call stopLoad. That also ends the indicator that
     * acceptHelp and cancelHelp leave running when they chain into this method.
     */
    fun loadHelpDetail(helpId: String?, requestId: String?) {
        checkAttached()
        val observable = SocialCaller.api
            .fetchHelpDetail(helpId, requestId)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<HelpDetailEntity>()
        observer.onSuccess { o ->
            view?.stopLoad()
            view?.selectHelpDetailResult(true, o, "")
        }
        observer.onFailure { e ->
            view?.stopLoad()
            view?.selectHelpDetailResult(false, null,  ErrorHandler.handle(e).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * page and commentsCount go to the API unchanged, but the count the view displays comes from
     * the response's own commentsCount.
     */
    fun loadComments(helpId: String?, requestId: String?, page: Int, commentsCount: Int) {
        checkAttached()
        val observable = SocialCaller.api
            .fetchComments(helpId, requestId, page, commentsCount)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<CommentApiEntity>()
        observer.onSuccess { o ->
            view?.selectCommentsPageResult(true, o.comments, "", o.commentsCount)
        }
        observer.onFailure { e ->
            val error = ErrorHandler.handle(e).errorMsg
            // On failure the view gets null comments and an empty string in place of the count.
            view?.selectCommentsPageResult(false, null, error, "")
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    fun postComment(helpId: String?, requestId: String?, selectionId: String?, commentText: String?) {
        checkAttached()
        val observable = SocialCaller.api
            .postComment(helpId, requestId, selectionId, commentText)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<FirstLevelBean>()
        observer.onSuccess { baseEntity ->
            view?.commentPostResult(true, baseEntity, "评论成功")
        }
        observer.onFailure { e ->
            view?.commentPostResult(false, null, ErrorHandler.handle(e).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * position is never sent to postReply. It is only passed back to commentReplyResult on both
     * outcomes, so the view can find the comment row the reply belongs to.
     */
    fun postReply(helpId: String?, requestId: String?, selectionId: String?, replyText: String?, beRepliedPersonId: String?, position: Int, beRepliedName: String?) {
        checkAttached()
        val observable = SocialCaller.api
            .postReply(helpId, requestId, selectionId, replyText, beRepliedPersonId, beRepliedName)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<SecondLevelBean>()
        observer.onSuccess { baseEntity ->
            view?.commentReplyResult(true, baseEntity, "回复成功",  position)
        }
        observer.onFailure { e ->
            view?.commentReplyResult(false, null, ErrorHandler.handle(e).errorMsg, position)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * The same echo applies here: page goes to fetchReplies, while position only returns to
     * selectReplyResult in both branches.
     */
    fun loadReplies(helpId: String?, commentId: String, page: Int, position: Int) {
        checkAttached()
        val observable = SocialCaller.api
            .fetchReplies(helpId, commentId, page)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<SecondLevelBean>>()
        observer.onSuccess { baseEntity ->
            view?.selectReplyResult(true, baseEntity, "", position)
        }
        observer.onFailure { e ->
            view?.selectReplyResult(false, null, ErrorHandler.handle(e).errorMsg, position)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * likeAction receives only id and requestType, in that order. id, requestType, superPosition
     * and childPosition are all echoed into actionResult on both outcomes so the view can update
     * the exact parent and child item.
     */
    fun performLikeAction(requestType: Int, id: String, superPosition: Int, childPosition: Int) {
        checkAttached()
        // Each loading() here is balanced by a stopLoad in both the success and failure handlers.
        view?.loading()
        val observable = SocialCaller.api
            .likeAction(id, requestType)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            view?.actionResult(true, "", id, superPosition, childPosition, requestType)
        }
        observer.onFailure { e ->
            view?.stopLoad()
            view?.actionResult(false, ErrorHandler.handle(e).errorMsg, id, superPosition, childPosition, requestType)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * No loading indicator is shown, and the response string is ignored; followActionResult only
     * receives a flag and a message.
     */
    fun followUser(followedId: String?) {
        checkAttached()
        val observable = SocialCaller.api
            .followUser(followedId)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.followActionResult(true, "")
        }
        observer.onFailure { e ->
            view?.followActionResult(false,  ErrorHandler.handle(e).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * The view sees the same removePost calls as from DeleteSuccessHandler and DeleteErrorHandler,
     * with loading and stopLoad wrapped around the request.
     */
    fun removePost(socialId: String?) {
        checkAttached()
        view?.loading()
        val observable = SocialCaller.api
            .removeHelp(socialId)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            view?.removePost(true, "删除成功")
        }
        observer.onFailure { e ->
            view?.stopLoad()
            view?.removePost(false, ErrorHandler.handle(e).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 接受帮助
     * @param id 文章id
     */
    fun acceptHelp(id: String?) {
        checkAttached()
        view?.loading()
        val observable = SocialCaller.api
            .goHelp(id)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            // Success deliberately skips stopLoad. The indicator stays on through the refresh, and
            // loadHelpDetail ends it in its own callbacks. The refresh passes id as helpId and
            // null as requestId.
            view?.showToast("接单成功", 0)
            loadHelpDetail(id, null)
        }
        observer.onFailure { e ->
            view?.stopLoad()
            view?.showToast(ErrorHandler.handle(e).errorMsg, 2)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 撤销帮助
     * @param id 求助id
     */
    fun cancelHelp(id: String?) {
        checkAttached()
        view?.loading()
        val observable = SocialCaller.api
            .cancelHelp(id)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        // As in acceptHelp, success leaves the indicator running for the chained loadHelpDetail,
        // and only failure calls stopLoad directly.
        observer.onSuccess {
            view?.showToast("撤销成功", 0)
            loadHelpDetail(id, null)
        }
        observer.onFailure { e ->
            view?.stopLoad()
            view?.showToast(ErrorHandler.handle(e).errorMsg, 2)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * No loading indicator is shown. The response string is handed straight to getDownloadResult,
     * and a failure only raises a toast, so getDownloadResult is never called with false.
     */
    fun downloadInvitePoster() {
        checkAttached()
        val observable = SocialCaller.api
            .invitePerson()
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess { o ->
            view?.getDownloadResult(true, o)
        }
        observer.onFailure { e ->
            view?.showToast(ErrorHandler.handle(e).errorMsg, 2)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
