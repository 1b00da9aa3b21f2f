/*
 * Connects a CircleDetailView to nine request methods: circle detail, paged comments and replies,
 * posting and replying, liking, removing a post, following and joining. Each method gets an
 * observable from SocialCaller.api composed with BaseResponseRx.validateToMain(). It attaches
 * success and error handlers through a CallbackObserver, subscribes, and registers the observer's
 * disposable with addDisposable. The view always receives a boolean success flag first, then the
 * payload or null and a message, where error messages come from ErrorHandler.handle. The presenter
 * keeps no fields of its own. Position arguments are never sent to the server and only return in
 * the callbacks.
 */
package com.dortatia.social.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.social.api.SocialCaller
import com.dortatia.social.entity.CircleDetailEntity
import com.dortatia.social.entity.CommentApiEntity
import com.dortatia.social.entity.FirstLevelBean
import com.dortatia.social.entity.SecondLevelBean
import com.dortatia.social.view.CircleDetailView

class SocialPresenter: BasePresenter<CircleDetailView>(){

    /**
     * The circleId, userId and token go to fetchCircleDetail unchanged. On success the whole
     * CircleDetailEntity reaches the view, and on failure the view gets null.
     */
    fun loadCircleDetail(circleId:String?, userId:String?, token:String?){
        checkAttached()
        val observable = SocialCaller.api
            .fetchCircleDetail(circleId, userId, token)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<CircleDetailEntity>().apply {
            onSuccess{
                view?.selectCircleDetailResult(true, it, "")
            }
            onError {
                view?.selectCircleDetailResult(false, null, ErrorHandler.handle(it).errorMsg)
            }
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * On success the response is split into its comments list and its commentsCount. On failure
     * the list is null and the count argument is an empty string. The pageNum and pageSize values
     * are forwarded unchanged to fetchComments.
     */
    fun loadCommentsPage(circleId:String?, userId:String?, pageNum:Int, pageSize:Int){
        checkAttached()
        val observable = SocialCaller.api
            .fetchComments(circleId, userId, pageNum, pageSize)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<CommentApiEntity>().apply {
            onSuccess{
                view?.selectCommentsPageResult(true, it.comments, "", it.commentsCount)
            }
            onError {
                view?.selectCommentsPageResult(false, null, ErrorHandler.handle(it).errorMsg, "")
            }
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * The first-level comment returned by the server is passed to the view along with a fixed
     * success text. On failure the view gets null and the handled error text.
     */
    fun postComment(circleId:String?, userId:String?, token:String?, content:String?){
        checkAttached()
        val observable = SocialCaller.api
            .postComment(circleId, userId, token, content)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<FirstLevelBean>().apply {
            onSuccess{
                view?.commentPostResult(true, it, "评论成功")
            }
            onError {
                view?.commentPostResult(false, null, ErrorHandler.handle(it).errorMsg)
            }
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * The position argument is not part of the postReply request. It only returns in the callback,
     * next to the new SecondLevelBean, so the view can tell which row the reply belongs to.
     */
    fun replyComment(circleId:String?, userId:String?, token:String?, commentId:String?, content:String?, position:Int, replyTo:String?){
        val observable = SocialCaller.api
            .postReply(circleId, userId, token, commentId, content, replyTo)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<SecondLevelBean>().apply {
            onSuccess{
                view?.commentReplyResult(true, it, "回复成功", position)
            }
            onError {
                view?.commentReplyResult(false, null, ErrorHandler.handle(it).errorMsg, position)
            }
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * Fetches one page of second-level replies for commentId. The list and position return to the
     * view together, and the list is null on error.
     */
    fun loadReplies(circleId:String?, commentId:String, pageNum:Int, position:Int){
        checkAttached()
        val observable = SocialCaller.api
            .fetchReplies(circleId, commentId, pageNum)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<SecondLevelBean>>().apply {
            onSuccess{
                view?.selectReplyResult(true, it, "", position)
            }
            onError {
                view?.selectReplyResult(false, null, ErrorHandler.handle(it).errorMsg, position)
            }
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * This is the nested form of the like request. The superPosition and childPosition values are
     * not sent to likeAction. They come back unchanged with id and requestType in both outcomes.
     * Loading is shown first, and stopLoad runs before either result callback.
     */
    fun likeAction(requestType:Int, id:String, superPosition:Int, childPosition:Int){
        checkAttached()
        view?.loading()
        val observable = SocialCaller.api
            .likeAction(id, requestType)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>().apply {
            onSuccess{
                view?.stopLoad()
                view?.actionResult(true, "", id, superPosition, childPosition, requestType)
            }
            onError {
                view?.stopLoad()
                view?.actionResult(false, ErrorHandler.handle(it).errorMsg, id, superPosition, childPosition, requestType)
            }
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * Loading is shown before the request. On success the view gets a fixed text, and on failure
     * it gets the handled error text.
     */
    fun removePost(postId:String?){
        checkAttached()
        view?.loading()
        val observable = SocialCaller.api
            .removePost(postId)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>().apply {
            onSuccess{
                view?.removePost(true, "删除成功")
            }
            onError {
                view?.removePost(false, ErrorHandler.handle(it).errorMsg)
            }
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * No loading indicator is shown, and the view receives only the flag and a message, which is
     * empty on success.
     */
    fun followAction(userId: String?){
        checkAttached()
        val observable = SocialCaller.api
            .followUser(userId)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>().apply {
            onSuccess{
                view?.followActionResult(true, "")
            }
            onError {
                view?.followActionResult(false, ErrorHandler.handle(it).errorMsg)
            }
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * Makes the same joinCircle call as HomeCirclePresenter.joinCircle but reports a fixed success
     * text where that one passes an empty string.
     */
    fun joinAction(circleId: String?){
        checkAttached()
        view?.loading()
        val observable = SocialCaller.api
            .joinCircle(circleId)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>().apply {
            onSuccess{
                view?.stopLoad()
                view?.joinActionResult(true, "操作成功")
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
