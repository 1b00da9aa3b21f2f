/*
 * Fetches the message wall types for an area and hands them to MessageWallTypeView.getTypeResult.
 * On success it passes true, the list and an empty message; on failure it passes false, null and
 * ErrorHandler's message. checkAttached runs first, and the subscription's disposable is
 * registered with addDisposable.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.MessageWallTypeEntity
import com.dortatia.community.view.MessageWallTypeView

class MessageWallTypePresenter : BasePresenter<MessageWallTypeView>() {

    fun loadMessageWallTypes(areaId: String?) {
        checkAttached()
        val api = CommunityCaller.api
        api.getMessageWallTypes(areaId)
                .compose(BaseResponseRx.validateToMain<List<MessageWallTypeEntity>>())
                .subscribeWith(CallbackObserver<List<MessageWallTypeEntity>>().apply {
                    success { view?.getTypeResult(true, it, "") }
                    error { view?.getTypeResult(false, null, ErrorHandler.handle(it).errorMsg) }
                }).apply {
                    addDisposable(disposable())
                }
    }
}
