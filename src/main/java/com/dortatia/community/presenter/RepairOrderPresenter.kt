/*
 * Lists repair orders of a given type for an area and deletes one order, reporting each outcome to
 * RepairOrderView. Both methods compose the request with BaseResponseRx.validateToMain(), wire
 * CallbackObserver success and failure handlers, subscribe, and then register observer.disposable.
 */
package com.dortatia.community.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.module.RepairOrder
import com.dortatia.community.view.RepairOrderView

class RepairOrderPresenter : BasePresenter<RepairOrderView>() {

    /**
     * 获取维修列表
     */
    fun loadRepairOrders(type: Int, areaId: String?) {
        checkAttached()
        // The API takes the area id first and the type second, which is the reverse of this
        // method's parameters.
        val observable = CommunityCaller.api.getRepairForPerson(areaId, type)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<RepairOrder>>()
        observer.success { result ->
            view?.stopLoad()
            view?.getListResult(true, result, "")
        }
        // Both outcomes call stopLoad, and a failure reports a null list.
        observer.failure { e ->
            view?.stopLoad()
            view?.getListResult(false, null, ErrorHandler.handle(e).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }

    /**
     * 删除维修
     */
    fun deleteRepairOrder(id: String) {
        checkAttached()
        // loading is shown before the request and cleared in both branches.
        view?.loading()
        val observable = CommunityCaller.api.deleteRepair(id)
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.success {
            view?.stopLoad()
            view?.deleteResult(true, "")
        }
        observer.failure {
            view?.stopLoad()
            view?.deleteResult(false, ErrorHandler.handle(it).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
