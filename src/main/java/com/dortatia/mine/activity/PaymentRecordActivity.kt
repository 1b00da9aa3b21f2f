/*
 * Shows a paged list of payment records for the current area and lets the user open a record's
 * detail or print its bill after scanning a code. The lazily created presenter loads pages and
 * reports back through getPaymentListResult, which fills the adapter and advances page.
 * Pull-to-refresh resets page to 1, while load-more reuses the current value. Printing asks for
 * camera permission, routes to a scan screen and passes the scanned content to the presenter,
 * whose printResult rebuilds the list; closeMvp detaches the presenter.
 */
package com.dortatia.mine.activity

import android.Manifest
import android.view.View
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.WrapContentLinearLayoutManager
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.adapter.PayRecordAdapter
import com.dortatia.mine.module.PayRecord
import com.dortatia.mine.presenter.PayRecordPresenter
import com.dortatia.mine.view.PaymentView
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.api.CommunityApi
import com.dortatia.routermodule.api.MineApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.layout_list.*

class PaymentRecordActivity : BaseActivity(), PaymentView {
    override fun getLayoutId(): Int {
        return R.layout.layout_list
    }

    override fun statusWarpView(): View {
        return dw
    }

    // Next page to request: set to 1 on refresh and increased only after a successful load, so a
    // failed load-more asks for the same page again. After pages 1 and 2 load, it is 3.
    private var page = 1
    // Kept beside the adapter's data: cleared on page-1 results and appended on later pages.
    private var records: MutableList<PayRecord> = mutableListOf()

    // Built on first use, which attaches this activity as the view before any request is sent.
    private val presenter: PayRecordPresenter by lazy {
        val presenter = PayRecordPresenter()
        presenter.attachView(this)
        presenter
    }

    // Read from the intent extra "title"; a null value leaves the top bar title unchanged.
    private val title: String? by lazy {
        ParameterSupport.getString(this.intent, "title")
    }

    // Null when no AreaProvider service or area is available; it is passed to the presenter as is.
    private val areaId: String? by lazy {
        ServiceManager.get(AreaProvider::class.java)?.area?.areaId
    }

    // Retries whatever page was last requested, since page only moves on success.
    override fun onLoadRetry() {
        showLoading()
        presenter.loadPaymentList(page, areaId)
    }

    // Ends both the refresh and the load-more animation, whichever one was running.
    override fun stopLoad() {
        super.stopLoad()
        dw.finishRefresh()
        dw.finishLoadMore()
    }

    override fun initView() {
        ImmersionBar.with(this).
                statusBarColor(R.color.titleColor).
                statusBarDarkFont(true).
                keyboardEnable(true).
                fitsSystemWindows(true).
                init()
        rv.layoutManager = WrapContentLinearLayoutManager(activity)
        rv.adapter = adapter
        dw.setEnableLoadMore(true)
        // Resetting page before loading makes the result handler treat the reply as the first page
        // and replace the list.
        dw.setOnRefreshListener(com.scwang.smart.refresh.layout.listener.OnRefreshListener { refreshLayout: RefreshLayout ->
            page = 1
            presenter.loadPaymentList(page, areaId)
        })
        // page already points one past the last loaded page, so no increment is needed here.
        dw.setOnLoadMoreListener(com.scwang.smart.refresh.layout.listener.OnLoadMoreListener { refreshLayout: RefreshLayout ->
            presenter.loadPaymentList(page, areaId)
        })
        title?.let {
            topbar.setTitle(it)
        }
        topbar.setOnTopBarClickListener{_, pos: TopBar.Pos ->
            if (pos == TopBar.Pos.LEFT) finish()
        }
        // The detail screen gets the row's billId and its totalMoney as a string.
        adapter.setOnItemClickListener (OnItemClickListener{ baseQuickAdapter, view, position ->
            RxRouter.withApi(MineApi::class.java).
                    goToPaymentRecordDetail(activity, adapter.data[position].billId ,adapter.data[position].totalMoney.toString()).
                    subscribe()
        })
        // Printing needs a scanned code: ask for the camera, scan, then print the bill
        adapter.setOnItemChildClickListener (OnItemChildClickListener{baseQuickAdapter, view, position ->
            if (view!!.id == R.id.btn_print) {
                // On denial nothing happens, so no scan starts.
                XXPermissions.with(activity)
                        .permission(Manifest.permission.CAMERA)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                                RxRouter.withApi(CommunityApi::class.java)
                                        .goToScanCode(activity)?.subscribe(
                                                io.reactivex.functions.BiConsumer { activityResult, throwable  ->
                                                    activityResult?.apply {
                                                        // Only result code 200 with a non-empty "content"
                                                        // extra leads to printing; any other result or error
                                                        // is ignored.
                                                        if (resultCode == 200) {
                                                            data?.getStringExtra("content")?.let {
                                                                if (it.isNotEmpty()) {
                                                                    // position is the row whose button was clicked, read
                                                                    // again from the adapter when the scan returns.
                                                                    presenter.printBill(adapter.data[position].billId, areaId, it)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                        )
                            }

                            override fun onDenied(permissions: MutableList<String>?, never: Boolean) {

                            }

                        })

            }
        })
        // First load: shows the loading state and asks for page 1.
        showLoading()
        presenter.loadPaymentList(page, areaId)
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    // Whenever the request succeeds, page increases, even for an empty later page, which also ends
    // load-more for good. On failure, only page 1 shows the failed state; the message is shown as
    // a toast either way.
    override fun getPaymentListResult(isSuc: Boolean, payRecords: MutableList<PayRecord>?, msg: String) {
        if (isSuc) {
            showLoadSuccess()
            if (page == 1) {
                if (payRecords.isNullOrEmpty()) {
                    adapter.setEmptyView(R.layout.layout_empty)
                    records.clear()
                } else {
                    records.clear()
                    records.addAll(payRecords)
                }
                // Given payRecords itself, which may be null or empty, so the empty view set above
                // can show.
                adapter.setNewInstance(payRecords)

            } else {
                if (payRecords.isNullOrEmpty()) {
                    dw.finishLoadMoreWithNoMoreData()
                } else {
                    records.addAll(payRecords)
                    adapter.addData(payRecords)
                }
            }
            page++
        } else {
            if (page == 1) {
                showLoadFailed()
            }
            showToast(msg, 2)
        }
    }

    // On success, every row is copied, with 1 as the last argument for the printed billId and 0
    // for all others, and the adapter gets the new list. A failure leaves the list as it is.
    override fun printResult(isSuc: Boolean, billId: String?) {
        if (isSuc) {
            val list = mutableListOf<PayRecord>()
            adapter.data.forEach {
                if (it.billId == billId) {
                    list.add(PayRecord(billId, it.customName, it.payTime, it.resourceLocation, it.totalMoney, 1))
                } else {
                    list.add(PayRecord(it.billId, it.customName, it.payTime, it.resourceLocation, it.totalMoney, 0))
                }

            }
            adapter.setNewInstance(list)
        }
    }

    fun error(code: Int, msg: String) {
    }

    // Created on first access, which happens in initView when it is set on the RecyclerView.
    private val adapter by lazy {
        PayRecordAdapter()
    }
}
