/*
 * Fetches social feed lists, single posts and like actions through SocialCaller.api, and reports
 * each outcome to the attached SocialHomeListView. Every method runs in the same order:
 * checkAttached, build a CallbackObserver whose success and error callbacks forward to mView, pass
 * the request through BaseResponseRx.validateToMain(), subscribe, then hand the observer's
 * disposable to addDisposable. On failure the view gets null data and the message from
 * ErrorHandler.handle.
 */
package com.dortatia.social.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.social.api.SocialCaller
import com.dortatia.social.entity.SocialHomeListEntity
import com.dortatia.social.view.SocialHomeListView

class SocialHomePresenter : BasePresenter<SocialHomeListView>() {
    /**
     * Both list loaders report through the same socialHomeListResult callback, so the view cannot
     * tell from the callback which list answered.
     */
    fun loadSocialList(pageNum: Int, areaId: Int?) {
        checkAttached()
        val observer = CallbackObserver<MutableList<SocialHomeListEntity>>().apply {
            onSuccess {
                mView?.socialHomeListResult(true, it, "")
            }
            onError {
                mView?.socialHomeListResult(false, null, ErrorHandler.handle(it).errorMsg)
            }
        }
        // The API takes areaId before pageNum, the reverse of this method's parameter order.
        SocialCaller.api
            .fetchSquareList(areaId, pageNum)
            .compose(BaseResponseRx.validateToMain())
            .subscribe(observer)
        // The disposable is read after subscribe, so the observer already holds its subscription
        // when it is handed over.
        addDisposable(observer.disposable())
    }

    fun loadActivityList(areaId: String?, page: Int, pageSize: Int) {
        checkAttached()
        val observer = CallbackObserver<MutableList<SocialHomeListEntity>>().apply {
            onSuccess {
                mView?.socialHomeListResult(true, it, "")
            }
            onError {
                mView?.socialHomeListResult(false, null, ErrorHandler.handle(it).errorMsg)
            }
        }
        // fetchAreaPosts takes pageSize before page, so the arguments are reordered relative to
        // this method's signature.
        SocialCaller.api
            .fetchAreaPosts(areaId, pageSize, page)
            .compose(BaseResponseRx.validateToMain())
            .subscribe(observer)
        addDisposable(observer.disposable())
    }

    //单独刷新某个位置的帖子
    fun refreshPost(id: String, position: Int) {
        checkAttached()
        // position is never sent to the server; it is captured and echoed back in both callbacks
        // so the view knows which row to update.
        val observer = CallbackObserver<SocialHomeListEntity>().apply {
            onSuccess {
                mView?.socialHomeItemResult(true, it, "", position)
            }
            onError {
                mView?.socialHomeItemResult(false,
                    null,
                    ErrorHandler.handle(it).errorMsg,
                    position)
            }
        }
        SocialCaller.api
            .refreshPost(id)
            .compose(BaseResponseRx.validateToMain())
            .subscribe(observer)
        addDisposable(observer.disposable())
    }

    fun likeActivity(requestType: Int, id: String, position: Int) {
        checkAttached()
        // stopLoad() is called on both the success and error paths, so the indicator shown here is
        // dismissed however the request ends.
        mView?.loading()
        val observer = CallbackObserver<String>().apply {
            onSuccess {
                mView?.stopLoad()
                // The String payload is ignored; id, position and requestType are echoed back so
                // the view can apply the result to the right item.
                mView?.actionResult(true, "", id, position, requestType)
            }
            onError {
                mView?.stopLoad()
                mView?.actionResult(false,
                    ErrorHandler.handle(it).errorMsg,
                    id,
                    position,
                    requestType)
            }
        }
        SocialCaller.api
            .likeAction(id, requestType)
            .compose(BaseResponseRx.validateToMain())
            .subscribe(observer)
        addDisposable(observer.disposable())
    }
}
