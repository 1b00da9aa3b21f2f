/*
 * Loads message wall entries for an area, a house and a numeric type, and delivers the list or
 * ErrorHandler's message to NewsView via onNewsList with a success flag. No loading indicator is
 * shown, and the subscription is kept through addDisposable after checkAttached passes.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.NewsEntity
import com.dortatia.community.view.NewsView

class MessageListPresenter : BasePresenter<NewsView>() {
    fun loadMessages(areaId: String?, houseId: String?, type: Int) {
        checkAttached()
        CommunityCaller.api.messageWallList(areaId, houseId, type)
                .compose(BaseResponseRx.validateToMain<List<NewsEntity>>())
                .subscribeWith(CallbackObserver<List<NewsEntity>>().apply {
                    success { view?.onNewsList(true, it, "") }
                    error { view?.onNewsList(false, null, ErrorHandler.handle(it).errorMsg) }
                })
                .apply {
                    addDisposable(disposable())
                }
    }
}
