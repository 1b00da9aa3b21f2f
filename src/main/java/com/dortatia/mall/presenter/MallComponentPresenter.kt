/*
 * Loads mall page components, and the goods of one component, and reports each to a
 * MallComponentView. Both methods follow the same flow: read query values from the view and build
 * the request. Success goes to the view's result method with an empty message, and failure goes
 * with null data and the ErrorHandler message. The disposable is then registered through
 * addDisposable.
 */
package com.dortatia.mall.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mall.MallCaller
import com.dortatia.mall.entity.MallComponentEntity
import com.dortatia.mall.order.MallComponentView
import com.dortatia.routermodule.AreaProvider
import com.xiaojinzi.component.impl.service.ServiceManager

class MallComponentPresenter : BasePresenter<MallComponentView>() {

    fun loadMallComponents() {
        checkAttached()
        // The title comes from the view and the area id from the AreaProvider service; either may
        // be null and is passed on unchanged.
        val observable = MallCaller.api.getMallPage(view?.getTitle(),
                ServiceManager.get(AreaProvider::class.java)?.area?.areaId)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<MallComponentEntity>>()
        observer.onSuccess { t ->
            view?.componentListResult(true, t, "")
        }
        observer.onFailure { t ->
            view?.componentListResult(false, null, ErrorHandler.handle(t).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.getDisposable())
    }

    fun loadComponentGoods() {
        checkAttached()
        // The view's getPageIndex drives paging; the presenter keeps no page state of its own.
        val observable = MallCaller.api.getMallComponentsPage(view?.getSubTitle(), view?.getPageIndex())
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<MallComponentEntity.MallComponentGoodsEntity>>()
        observer.onSuccess { t ->
            view?.componentGoodsResult(true, t, "")
        }
        observer.onFailure { t ->
            view?.componentGoodsResult(false, null, ErrorHandler.handle(t).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.getDisposable())
    }
}
