package com.dortatia.im.mvp.presenter

import com.dortatia.common.base.BaseApplication
import com.dortatia.common.base.BasePresenter
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.net.ErrorHandler
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.im.CustomerServiceCaller
import com.dortatia.im.mvp.view.ConversationListView

class ConversationPresenter : BasePresenter<ConversationListView>() {

    fun attach(view: ConversationListView) = attachView(view)

    fun detach() = detachView()

    /**
     * 获取当前用户可以联系的客服
     */
    fun loadConversations() {
        checkAttached()
        val observable = CustomerServiceCaller.instance.api.getCustomerServiceList(PreferenceStore.getLogin()?.userId ?: "")
            .compose(BaseResponseRx.validateToMain())
        val observer = CallbackObserver<List<String>>()
        observer.success { view?.getListResult(true, it, BaseApplication.getAppKey()) }
        observer.failure {
            val e = ErrorHandler.handle(it)
            view?.showToast(e.errorMsg, 2)
            view?.error(e.errorCode, e.errorMsg)
        }
        observable.subscribe(observer)
        addDisposable(observer.disposable)
    }
}
