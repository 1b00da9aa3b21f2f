/*
 * Checks two ratings from the comment view and submits them with the comment text as the
 * evaluation of one repair, then reports the outcome through commentResult. The request composes
 * with BaseResponseRx.validateToMain(), subscribes a CallbackObserver, and then registers the
 * observer's disposable.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.view.CommentView

class CommentPresenter : BasePresenter<CommentView>() {
    fun submitComment(repairId: String?) {
        checkAttached()
        val quality = view?.getQualityNum()
        val service = view?.getServiceNum()
        val comment = view?.getText()

        // A null or sub-1.0 rating, such as 0.5, stops the submission here. A detached view also
        // reads as null, so the method returns without a visible toast.
        if (quality == null || quality < 1.0) {
            view?.showToast("请选择服务态度评分", 1)
            return
        }
        if (service == null || service < 1.0) {
            view?.showToast("请选择维修质量评分", 1)
            return
        }

        // The API takes service before quality.
        val observable = CommunityCaller.api.evaluateRepair(repairId, comment, service, quality).compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.success {
            view?.commentResult(true, "")
        }
        observer.failure {
            view?.commentResult(false, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
