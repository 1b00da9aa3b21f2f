/*
 * Loads the paged order list for a MallOrderView and runs single-order actions on it: cancel,
 * confirm receipt and revoke after-sale. Each method builds a request and subscribes a
 * CallbackObserver whose success and failure handlers call back into the view. It then registers
 * the observer's disposable with the base presenter. The action methods send only the order id to
 * the API and echo the caller's list position back with the result.
 */
package com.dortatia.mall.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mall.MallCaller
import com.dortatia.mall.entity.MallOrderEntity
import com.dortatia.mall.order.MallOrderView

class OrderPresenter : BasePresenter<MallOrderView>() {

    fun loadOrders(page: Int) {
        checkAttached()
        // Maps the selected tab to the order status filter expected by the API
        val status = when (view?.getTabIndex()) {
            // Example: tab 3 sends status 4 and tab 5 sends 7. Tab 0, a null view or any index
            // above 5 falls to else and sends 0, the same as tab 1.
            1 -> 0
            2 -> 1
            3 -> 4
            4 -> 6
            5 -> 7
            else -> 0
        }
        val observable = MallCaller.api.orderList(status, page)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<MallOrderEntity>>()
        observer.onSuccess { t ->
            view?.orderListResult(true, t, "")
        }
        observer.onFailure { t ->
            view?.orderListResult(false, null, ErrorHandler.handle(t).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.getDisposable())
    }

    /**
     * The position is never sent to the API. It is only handed back to operateResult, together
     * with a fixed success text or the ErrorHandler message.
     */
    fun cancelOrder(orderId: String, position: Int) {
        checkAttached()
        val observable = MallCaller.api.cancelPay(orderId)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess { t ->
            view?.operateResult(true, position, "取消成功")
        }
        observer.onFailure { t ->
            view?.operateResult(false, position, ErrorHandler.handle(t).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.getDisposable())
    }

    fun confirmReceipt(orderId: String, position: Int) {
        checkAttached()
        val observable = MallCaller.api.confirmReceipt(orderId)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess { t ->
            view?.confirmResult(true, position, "收货完成")
        }
        observer.onFailure { t ->
            view?.confirmResult(false, position, ErrorHandler.handle(t).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.getDisposable())
    }

    /**
     * Both outcomes are reported through deleteResult rather than operateResult, so the view
     * handles revocation on its own callback.
     */
    fun revokeAfterSale(orderId: String, position: Int) {
        checkAttached()
        val observable = MallCaller.api.revokeAfterSales(orderId)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<String>()
        observer.onSuccess { t ->
            view?.deleteResult(true, position, "撤销成功")
        }
        observer.onFailure { t ->
            view?.deleteResult(false, position, ErrorHandler.handle(t).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.getDisposable())
    }
}
