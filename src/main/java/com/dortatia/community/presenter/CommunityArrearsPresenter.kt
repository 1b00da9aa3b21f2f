/*
 * Fetches the arrears preview list and the vouchers for a resource, passing each to
 * CommunityArrearsView. Both calls share one pattern: a CommunityCaller.api observable composed
 * with BaseResponseRx.validateToMain(), and a CallbackObserver whose success callback hands over
 * the list with an empty message and whose error callback hands over null with ErrorHandler's
 * message. The observer is then subscribed, and its disposable is registered with the presenter.
 */
package com.dortatia.community.presenter

import com.dortatia.common.base.BasePresenter
import com.dortatia.community.api.CommunityCaller
import com.dortatia.community.view.CommunityArrearsView
import com.dortatia.common.net.CallbackObserver as RxSubscriber
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.ErrorHandler
import com.dortatia.community.module.ArrearsPreview
import com.dortatia.community.module.Voucher

class CommunityArrearsPresenter : BasePresenter<CommunityArrearsView>() {

    //获取欠款列表
    fun loadArrears(reType: Int?, resourceId: String?,requestType:Int?,code:String?,id:String?) {
        checkViewAttached()
        val observable = CommunityCaller.api.getArrearsPreview(reType, resourceId,requestType,code,id).compose(BaseResponseRx.validateToMain())
        val subscriber = RxSubscriber<List<ArrearsPreview>>()
        subscriber.doOnNext { list -> getView()?.arrearsResult(true, list, "") }
        subscriber.doOnError { t -> getView()?.arrearsResult(false, null,ErrorHandler.handle(t).errorMsg) }
        observable.subscribe(subscriber)
        addDisposable(subscriber.getDisposable())
    }

    //查询代金券
    fun loadVouchers(areaId: String?, requestType: Int?,resourceId:String?,reType:Int?) {
        checkViewAttached()
        // The arguments go to getProofByResource in the order areaId, resourceId, requestType,
        // reType, which differs from this method's own parameter order.
        val observable = CommunityCaller.api.getProofByResource(areaId, resourceId,requestType,reType).compose(BaseResponseRx.validateToMain())
        val subscriber = RxSubscriber<List<Voucher>>()
        subscriber.doOnNext { list -> getView()?.voucherResult(true, list, "") }
        subscriber.doOnError { t -> getView()?.voucherResult(false, null,ErrorHandler.handle(t).errorMsg) }
        observable.subscribe(subscriber)
        addDisposable(subscriber.getDisposable())
    }
}
