/*
 * Drives a post-detail screen by sending each request through SocialCaller.api and reporting the
 * outcome to the attached PostDetailView. Every method follows one pattern: checkAttached, build
 * the call, compose it with BaseResponseRx.validateToMain, wrap success and error handlers in a
 * CallbackObserver, subscribe, then hand the observer's disposable to addDisposable. Failures
 * become display text through ErrorHandler.handle(...).errorMsg. View callbacks go through view?.,
 * so they are skipped when no view is set. Positions passed in are never sent to the server, only
 * echoed back so the view can locate the list item a result belongs to.
 */
package com.dortatia.social.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.social.api.SocialCaller
import com.dortatia.social.entity.CommentApiEntity
import com.dortatia.social.entity.FirstLevelBean
import com.dortatia.social.entity.PostDetailsEntity
import com.dortatia.social.entity.SecondLevelBean
import com.dortatia.social.view.PostDetailView

/**
 * 贴子 详情
 */
class SocialPostPresenter2 : BasePresenter<PostDetailView>() {

    /**
     * 查询贴子的详情
     */
    fun selectPostDetails(postId:String?,userId:String?){
        // Runs first in every method here, before any request is built or subscribed.
        checkAttached()
        val observable = SocialCaller.api
                .fetchPostDetail(postId,userId)
                    .compose(BaseResponseRx.validateToMain())
        // The type argument must match what fetchPostDetail yields after validateToMain, since
        // onSuccess hands that value straight to selectPostDetailsResult.
        val observer = CallbackObserver<PostDetailsEntity>()
        observer.onSuccess {
            // On success the message is empty; on failure the entity is null, so the view must
            // check the flag before reading either.
            view?.selectPostDetailsResult(true,it,"")
        }
        observer.onError {
            view?.selectPostDetailsResult(false,null, ErrorHandler.handle(it).errorMsg)
        }
        // subscribe starts the request. observer.disposable is read only afterwards because RxJava
        // gives an observer its Disposable in onSubscribe during the subscribe call.
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }


    /**
     * 查询评论分页
     */
    fun selectCommentsPage(postId: String?,userId: String?,page: Int,pageSize: Int) {
        checkAttached()
        val observable = SocialCaller.api
                .fetchComments(postId, userId, page, pageSize)
                    .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<CommentApiEntity>()
        observer.onSuccess {
            // Splits the single CommentApiEntity into its comment list and its commentsCount for
            // the view.
            view?.selectCommentsPageResult(true, it.comments, "", it.commentsCount)
        }
        observer.onError {
            // On failure the count argument is an empty string, passed alongside a null list.
            view?.selectCommentsPageResult(false, null, ErrorHandler.handle(it).errorMsg,"")
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 评论贴子
     */
    fun commentPost(postId: String?,userId: String?, content: String?,extra:String?) {
        checkAttached()
        val observable = SocialCaller.api
                .postComment(postId, userId, content,extra)
                    .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<FirstLevelBean>()
        observer.onSuccess {
            // The success text is fixed here rather than taken from the response, and the returned
            // FirstLevelBean is passed on as the new comment.
            view?.commentPostResult(true, it, "评论成功")
        }
        observer.onError {
            view?.commentPostResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 回复某人
     */
    fun commentReply(postId: String?,commentId: String?,userId: String?,replyUserId:String?, content: String?,position: Int,extra:String?) {
        checkAttached()
        val observable = SocialCaller.api
                .postReply(postId, commentId, userId,replyUserId, content,extra)
                    .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<SecondLevelBean>()
        observer.onSuccess {
            // position is returned unchanged in both branches to identify the comment row being
            // replied to.
            view?.commentReplyResult(true, it, "回复成功",position)
        }
        observer.onError {
            view?.commentReplyResult(false, null, ErrorHandler.handle(it).errorMsg,position)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 查询评论的回复列表
     * @param commentId 评论的Id
     */
    fun selectReplyList(postId: String?,commentId: String,page: Int,position: Int) {
        checkAttached()
        val observable = SocialCaller.api
                .fetchReplies(postId, commentId,page)
                    .compose(BaseResponseRx.validateToMain())
        // Replies arrive as a mutable list of SecondLevelBean for the requested page; unlike
        // selectCommentsPage, no page size is sent.
        val observer = CallbackObserver<MutableList<SecondLevelBean>>()
        observer.onSuccess {
            view?.selectReplyResult(true, it, "",position)
        }
        observer.onError {
            view?.selectReplyResult(false, null, ErrorHandler.handle(it).errorMsg,position)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 点赞某件事
     */
    fun likeAction(requestType: Int,id: String,superPosition: Int, childPosition: Int) {
        checkAttached()
        // loading is shown before the request and stopLoad runs first in both branches, so the
        // indicator is cleared whether the like succeeds or fails.
        view?.loading()
        val observable = SocialCaller.api
                .likeAction(id,requestType)
                    .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            // id, both positions and requestType are echoed back so the view can tell which item
            // and which kind of like the result applies to.
            view?.actionResult(true, "", id, superPosition, childPosition,requestType)
        }
        observer.onError {
            view?.stopLoad()
            view?.actionResult(false, ErrorHandler.handle(it).errorMsg, id, superPosition, childPosition,requestType)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 删除贴子
     */
    fun removePost(postId:String?){
        checkAttached()
        view?.loading()
        val observable = SocialCaller.api
                .removePost(postId)
                    .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            // Success reports a fixed message; the string returned by the request is not passed
            // on.
            view?.removePost(true,"删除成功")
        }
        observer.onError {
            view?.removePost(false,ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 获取下载链接
     */
    fun requestDownloadLink(){
        checkAttached()
        val observable = SocialCaller.api
                .invitePerson()
                    .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            // Only success reaches getDownloadResult, with the returned string. A failure is shown
            // as a toast, with 2 as its second argument, instead of a result callback.
            view?.getDownloadResult(true,it)
        }
        observer.onError {
            view?.showToast(ErrorHandler.handle(it).errorMsg,2)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 关注某人
     */
    fun followAction(userId: String?) {
        checkAttached()
        val observable = SocialCaller.api
                .followUser(userId)
                    .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            // Neither branch shows or clears a loading indicator, and success passes an empty
            // message.
            view?.followActionResult(true, "")
        }
        observer.onError {
            view?.followActionResult(false, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
