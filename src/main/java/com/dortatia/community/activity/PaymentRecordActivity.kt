/*
 * Shows a paged list of payment records for the current area and lets each row open its bill page
 * or print a receipt. The presenter is created lazily and bound to this activity, and every load
 * goes through it with the shared pageIndex and areaId. Results come back through
 * paymentRecordResult, which decides from pageIndex whether to replace or append rows and then
 * advances the page. Pull-to-refresh, load-more and the retry action all feed into that same path,
 * so they depend on pageIndex being advanced only after a successful load.
 */
package com.dortatia.community.activity

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortatia.common.tools.ViewClickUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.Logger
import com.dortatia.community.R
import com.dortatia.community.adapter.PaymentRecordAdapter
import com.dortatia.community.module.PaymentRecordEntity
import com.dortatia.community.presenter.PaymentRecordPresenter
import com.dortatia.community.view.PaymentRecordView
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.api.CommunityApi
import com.dortatia.routermodule.api.ServiceApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.android.synthetic.main.activity_payment_record.*

class PaymentRecordActivity : BaseActivity(), PaymentRecordView {

    // Created on first use, which happens in initView, so the view is attached before any load
    // request is sent.
    private val presenter by lazy { PaymentRecordPresenter().apply { attachView(this@PaymentRecordActivity) } }

    // Holds the next page to request; it is 1 for a fresh load and goes up by one after each
    // successful result.
    private var pageIndex = 1

    private val adapter by lazy { PaymentRecordAdapter() }

    // Read once from the area service and may be null when no area provider or area is available;
    // that null is passed through to the presenter unchanged.
    private val areaId by lazy {
        ServiceManager.get(AreaProvider::class.java)?.area?.areaId
    }

    override fun getLayoutId(): Int = R.layout.activity_payment_record

    override fun statusWarpView(): View? {
        return sr
    }


    // Restarts from the first page so the result replaces the list instead of appending to it.
    override fun onLoadRetry() {
        showLoading()
        pageIndex = 1
        presenter.loadPaymentRecords(pageIndex, areaId)
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(toolbar).init()
        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = adapter
        ViewClickUtils.click(flayoutLeft) {
            finish()
        }
        tvTopbarTitle.text = ""
        sr.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                presenter.loadPaymentRecords(pageIndex, areaId)
            }

            // Reuses pageIndex without changing it, because paymentRecordResult already advanced
            // it. For example, after the first page loads, pageIndex is 2, so load-more asks for
            // page 2.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadPaymentRecords(pageIndex, areaId)
            }
        })
        presenter.loadPaymentRecords(pageIndex, areaId)
        // The pos argument indexes adapter.data, and each row is cast to PaymentRecordEntity to
        // get its invoiceId or billUrl.
        adapter.setOnItemChildClickListener { _, view, pos ->

            if (view.id == R.id.btn_right) {
                XXPermissions.with(activity)
                    .permission(Manifest.permission.CAMERA)
                    .request(object : OnPermissionCallback {

                        override fun onGranted(permissions: List<String>, all: Boolean) {
                            // A receipt is printed only when the scanner returns result code 200
                            // and a non-empty "content" extra; that scanned text is sent along
                            // with the row's invoiceId and areaId.
                            RxRouter.withApi(CommunityApi::class.java).goToScanCode(activity)?.subscribe { result, _ ->
                                if (result != null && result.resultCode == 200) {
                                    val s1 = result?.data?.getStringExtra("content")
                                    if (s1.isNullOrEmpty()) return@subscribe
                                    presenter.printReceipt(
                                        (adapter.data[pos] as PaymentRecordEntity).invoiceId,
                                        areaId,
                                        s1 ?: ""
                                    )
                                }
                            }
                        }

                        override fun onDenied(permissions: List<String>, never: Boolean) {

                        }
                    })

            } else if (view.id == R.id.btn_left) {
                RxRouter.withApi(ServiceApi::class.java).goToWebView(
                    activity,
                    "",
                    "",
                    (adapter.data[pos] as PaymentRecordEntity).billUrl
                )
                    .subscribe()
            }
        }
    }

    fun error(code: Int, msg: String) {
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun paymentRecordResult(success: Boolean, list: List<PaymentRecordEntity>?, msg: String) {
        // Both the refresh and load-more indicators are stopped, since this one callback serves
        // both gestures.
        stopLoad()
        sr.finishLoadMore()
        sr.finishRefresh()
        if (success) {
            showLoadSuccess()
            // On the first page the list is replaced, and the empty view is set when no rows came
            // back.
            if (pageIndex == 1) {
                if (list == null || list.isEmpty()) adapter.setEmptyView(R.layout.layout_empty)
                adapter.setNewInstance(list?.toMutableList())
            } else {
                // On a later page, an empty result marks the end of the data, and the footer then
                // stops offering load-more.
                if (list == null || list.isEmpty()) sr.finishLoadMoreWithNoMoreData()
                else adapter.addData(list)
            }
            // Advanced even when the page was empty, so the next request moves past it.
            pageIndex++
        } else {
            Logger.instance.d(pageIndex)
            // A failed load leaves pageIndex unchanged, so the next attempt asks for the same page
            // again. Only a failure on the first page switches to the failed state; a later page
            // just shows a toast.
            if (pageIndex == 1) {
                showLoadFailed()
            }
            showToast(msg, 2)
        }
    }

    override fun printResult(success: Boolean, msg: String) {
    }
}
