/*
 * Loads the details of one repair record and deletes a repair for RepairDetailView. Each method
 * builds a request from CommunityCaller.api, composes it with BaseResponseRx.validateToMain(), and
 * subscribes a CallbackObserver. The observer's success and failure branches call the matching
 * view result method, and the subscription is then added to the presenter's disposables.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.RepairDetail
import com.dortatia.community.view.RepairDetailView

class RepairDetailPresenter : BasePresenter<RepairDetailView>() {

    /**
     * 加载报修详情
     * @param repairId 报修id
     * @param areaId 小区id
     */
    fun loadRepairDetail(repairId: String?, areaId: String?) {
        checkAttached()
        val observable = CommunityCaller.api.getRepairDetail(repairId, areaId)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<RepairDetail>()
        // On success the message is an empty string. On failure the detail is null and the message
        // comes from ErrorHandler.
        observer.success { result ->
            view?.getDetailResult(true, result, "")
        }
        observer.failure {
            view?.getDetailResult(false, null, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 删除报修
     * @param id 报修id
     */
    fun deleteRepair(id: String) {
        checkAttached()
        // Deletion shows a loading state. Both outcomes call stopLoad before deleteResult, so each
        // outcome clears the loading state first.
        view?.loading()
        val observable = CommunityCaller.api.deleteRepair(id)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.success {
            view?.stopLoad()
            view?.deleteResult(true,"")
        }
        observer.failure {
            view?.stopLoad()
            view?.deleteResult(false, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
