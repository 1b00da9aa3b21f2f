/*
 * Checks the two ratings read from RepairCommentView and sends the repair evaluation only when
 * both are at least 1, then reports the result through commentResult.
 */
package com.dortatia.community.presenter

import com.dortatia.common.base.BasePresenter
import app.core.community.api.CommunityCaller
import app.core.community.view.RepairCommentView
import com.dortatia.common.net.CallbackObserver as ResultObserver
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler

/**
 * Description：维修点评
 */
class RepairCommentPresenter : BasePresenter<RepairCommentView>() {
    fun submitComment(id: String?) {
        start()
        // Reading through getView()? yields null when no view or value is present, and the checks
        // below treat null as not rated.
        val qualityScore = getView()?.qualityNum?.toDouble()
        val serviceScore = getView()?.serviceNum?.toDouble()
        val text = getView()?.text
        // A score below 1 counts as unrated: a toast is shown and nothing is sent, although
        // start() has already run.
        if (qualityScore == null || qualityScore < 1) {
            getView()?.showToast("请选择服务态度评分", 1)
            return
        }
        if (serviceScore == null || serviceScore < 1) {
            getView()?.showToast("请选择维修质量评分", 1)
            return
        }
        // The service score is passed before the quality score; toInt truncates, so 4.9 becomes 4.
        val observable = CommunityCaller.api.evaluateRepair(id, text, serviceScore.toInt(), qualityScore.toInt())
                .compose(BaseResponseRx.validateToMain())
        val observer = ResultObserver<String>()
        observer.success {
            // Only the outcome reaches the view; the String payload is not used.
            getView()?.commentResult(true, "")

        }
        observer.error {
            getView()?.commentResult(false, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
