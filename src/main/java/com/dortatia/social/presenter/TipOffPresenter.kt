/*
 * Checks the report text and submits a post report through SocialCaller.api, telling TipOffView
 * the outcome. Null or empty content ends with a toast. Otherwise loading is shown, the request is
 * composed with validateToMain, and both result branches call stopLoad before tipOffPostResult.
 */
package com.dortatia.social.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.social.api.SocialCaller
import com.dortatia.social.view.TipOffView

/**
 * 举报帖子
 */
class TipOffPresenter : BasePresenter<TipOffView>() {

    //投诉贴子
    fun tipOffPost(postId:String?,content:String?){
        checkAttached()
        // This early return happens before loading, so no stopLoad is needed and no request is
        // sent.
        if(content.isNullOrEmpty()){
            view?.showToast("举报内容不能为空",1)
            return
        }
        view?.loading()
        val observable = SocialCaller.api
                .reportPost(postId,content)
                    .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess {
            view?.stopLoad()
            view?.tipOffPostResult(true,"提交成功")
        }
        observer.onError {
            view?.stopLoad()
            view?.tipOffPostResult(false,ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
