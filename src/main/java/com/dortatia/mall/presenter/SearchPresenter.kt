/*
 * Fetches keyword suggestions and paged goods search results for a SearchGoodsView. A shared
 * loading flag lets only one suggestion request run at a time; it is set before subscribing and
 * cleared in both callbacks. Goods searches have no such guard, so overlapping calls each report
 * to the view.
 */
package com.dortatia.mall.presenter

import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.mall.MallCaller
import com.dortatia.mall.entity.SearchGoodsEntity
import com.dortatia.mall.order.SearchGoodsView

class SearchPresenter : BasePresenter<SearchGoodsView>() {

    // Guards against overlapping key-list requests
    private var loading = false

    fun loadKeyList(key: String) {
        checkAttached()
        // A call made while a suggestion request is in flight is dropped rather than queued, so
        // its key is never requested.
        if (loading){
            return
        }
        loading = true
        val observable = MallCaller.api.getGoodsKeyList(key)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<String>>()
        observer.onSuccess { t ->
            loading = false
            view?.keyListResult(true, t, "")
        }
        observer.onFailure { t ->
            loading = false
            view?.keyListResult(false, null, ErrorHandler.handle(t).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.getDisposable())
    }

    fun searchGoods(key: String, goodName: String, i: Int) {
        checkAttached()
        val observable = MallCaller.api.searchGoods(key, goodName, i)
                .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<SearchGoodsEntity>>()
        observer.onSuccess { t ->
            view?.searchGooodsResult(true, t, "")
        }
        observer.onFailure { t ->
            view?.searchGooodsResult(false, null, ErrorHandler.handle(t).errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.getDisposable())
    }
}
