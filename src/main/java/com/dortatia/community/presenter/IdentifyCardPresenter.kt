/*
 * Fetches identity card data for a card id, which may be null, and reports to IdentifyCardView
 * through getDataResult. On success it passes true, the entity and an empty message; on failure it
 * passes false, null and ErrorHandler's message. The subscription is registered with
 * addDisposable.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.IdentifyCardEntity
import com.dortatia.community.view.IdentifyCardView

class IdentifyCardPresenter : BasePresenter<IdentifyCardView>() {

    fun loadIdentifyCard(cardId: String?) {
        checkAttached()
        val api = CommunityCaller.api
        api.getIdentityCard(cardId)
                .compose(BaseResponseRx.validateToMain<IdentifyCardEntity>())
                .subscribeWith(CallbackObserver<IdentifyCardEntity>().apply {
                    success { view?.getDataResult(true, it, "") }
                    error { view?.getDataResult(false, null, ErrorHandler.handle(it).errorMsg) }
                }).apply {
                    addDisposable(disposable())
                }
    }
}
