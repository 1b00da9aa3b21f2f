/*
 * Fetches the mall category list for the current area and reports it to a MallCategoryView. On
 * success, categoryListResult gets the list with an empty message. On failure, it gets null with
 * the ErrorHandler message, and the subscription's disposable goes to addDisposable.
 */
package com.dortatia.mall.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mall.MallCaller
import com.dortatia.mall.entity.MallCategoryEntity
import com.dortatia.mall.order.MallCategoryView
import com.dortatia.routermodule.AreaProvider
import com.xiaojinzi.component.impl.service.ServiceManager

class CategoryPresenter : BasePresenter<MallCategoryView>() {

    fun loadCategories() {
        checkAttached()
        // The area id is null when no AreaProvider is registered or the provider holds no area,
        // and the null is sent to the API as it is.
        val areaId = ServiceManager.get(AreaProvider::class.java)?.area?.areaId
        val observable = MallCaller.api.getMallCategories(areaId)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<MallCategoryEntity>>()
        observer.onSuccess { t ->
            view?.categoryListResult(true, t, "")
        }
        observer.onFailure { t ->
            view?.categoryListResult(false, null, ErrorHandler.handle(t).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.getDisposable())
    }
}
