/*
 * Lists the prepayment vouchers for a set of arrears and lets the user choose one and pay for it.
 * The payment request comes as JSON in the "data" extra, and the ids to sort come as a string list
 * in the "list" extra; both go to the presenter together with areaId. arrearsResult selects the
 * first voucher by default. showVoucherDetail fills in the detail panel and records the voucher's
 * amount in totalAmount, which the pay button later writes into the request before opening the
 * payment screen.
 */
package com.dortatia.community.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortatia.common.tools.ViewClickUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.Logger
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.community.R
import com.dortatia.community.adapter.ArrearsDetailItemAdapter
import com.dortatia.community.adapter.PerpayVoucherAdapter
import com.dortatia.community.module.PerPayRequest
import com.dortatia.community.module.PerpayVoucher
import com.dortatia.community.presenter.ArrearsVoucherPresenter
import com.dortatia.community.view.PerpayVoucherView
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.api.CommunityApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.android.synthetic.main.activity_perpay_voucher.*

class PerPayVoucherActivity : BaseActivity(), PerpayVoucherView {

    // Set only by showVoucherDetail, so it always follows the voucher currently on display.
    private var totalAmount: Double = 0.0

    private val presenter by lazy { ArrearsVoucherPresenter().apply { attachView(this@PerPayVoucherActivity) } }

    // Parsed on first access from the JSON in the "data" extra and then changed in place by the
    // pay button before it is serialized again.
    private val data by lazy {
        Gson().fromJson(intent.getStringExtra("data"), PerPayRequest::class.java)
    }

    private val its by lazy {
        intent.getStringArrayListExtra("list")
    }

    private val areaId: String?  by lazy {
        ServiceManager.get(AreaProvider::class.java)?.area?.areaId
    }

    private val voucherAdapter by lazy { PerpayVoucherAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_perpay_voucher

    override fun statusWarpView(): View? {
        return view
    }

    override fun onLoadRetry() {
        showLoading()
        presenter.sortArrearsVouchers(its, areaId)
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        topbar.setTitle("")
        topbar.setOnTopBarClickListener { v, pos ->
            if (pos == TopBar.Pos.LEFT) finish()
        }
        // The voucher list is requested on open, and the same call is repeated by retry and after
        // a payment that leaves vouchers still to pay.
        showLoading()
        presenter.sortArrearsVouchers(its, areaId)

        rv1.adapter = voucherAdapter
        rv1.layoutManager = GridLayoutManager(activity, 4)

        ViewClickUtils.click(btn_pay) {
            // Finds the index of the last checked voucher and falls back to 0 when none is
            // checked. The click handler leaves exactly one voucher checked.
            val idx = voucherAdapter.data.withIndex().findLast { it.value.isCheck }?.index
            val voucher = voucherAdapter.data[idx ?: 0] as PerpayVoucher
            // The displayed total goes into totalNum as a string, for example 120.5 becomes
            // "120.5".
            data.totalNum = (totalAmount).toString()
            RxRouter.withApi(CommunityApi::class.java).goToPerPay(
                activity,
                Gson().toJson(data),
                3,
                voucher.arrearageIds,
                voucher.proofId,
                voucher.proofCode
            )
                ?.subscribe { result, _ ->
                    if (result != null && result.resultCode == 200) {
                        // With one voucher or fewer left, the screen moves on to the payment
                        // record page and closes when that call completes; otherwise it reloads
                        // the remaining vouchers.
                        if (voucherAdapter.data.size <= 1) {
                            RxRouter.withApi(CommunityApi::class.java).goToPaymentRecord(activity).subscribe {
                                finish()
                            }
                        } else {
                            showLoading()
                            presenter.sortArrearsVouchers(its, areaId)
                        }
                    }
                }
        }
    }

    fun error(code: Int, msg: String) {
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun arrearsResult(success: Boolean, list: List<PerpayVoucher>?, msg: String) {
        if (success) {
            showLoadSuccess()
            // When the list is null or empty, the adapter contents and the pay button stay as they
            // were.
            if (list != null && list.size > 0) {
                btn_pay.visibility = View.VISIBLE
                list[0].isCheck = true
                showVoucherDetail(list[0])
                voucherAdapter.setNewInstance(list.toMutableList())
                // Rebuilds the list with only the tapped position checked, then shows that
                // voucher. Both the adapter and the list hold the same voucher objects, so
                // list[pos] is the voucher that was tapped.
                voucherAdapter.setOnItemClickListener { adapter, view, pos ->
                    val r = mutableListOf<PerpayVoucher>()
                    Logger.instance.d(pos)
                    for (i in 0 until voucherAdapter.data.size) {
                        val e = voucherAdapter.data[i] as PerpayVoucher
                        e.isCheck = i == pos
                        r.add(e)
                    }
                    voucherAdapter.setNewInstance(r)
                    showVoucherDetail(list[pos])
                }
            }
        } else {
            // Any failure switches the whole screen to the failed state, whose retry action runs
            // onLoadRetry.
            showLoadFailed()
            showToast(msg, 2)
        }
    }

    // Each time a voucher is shown, rv2 gets a new adapter built from that voucher's arrears
    // items, so the item list always belongs to the selected voucher.
    private fun showVoucherDetail(voucher: PerpayVoucher) {
        tv_zq.text = "" + data.cycle
        tv_info2.text = "" + voucher.prePayStartDate + "" + voucher.prePayEndDate
        tv_total.text = "" + voucher.totalAmount
        totalAmount = voucher.totalAmount
        rv2.adapter = ArrearsDetailItemAdapter(voucher.arrearsItemVos.toMutableList())
        rv2.layoutManager = LinearLayoutManager(activity)
    }
}
