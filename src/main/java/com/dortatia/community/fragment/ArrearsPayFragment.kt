/*
 * Shows the arrears for one resource, grouped by voucher, and lets the user select and pay them.
 * In onResume the lists are set up and presenter.queryVouchers starts the load.
 * getVoucherListResult then selects the first voucher, saves its proofCode and proofId, and asks
 * for that voucher's arrears, which onArrearsPreviewList puts into the list. Each selection action
 * rebuilds the rows as ArrearsPreview copies and writes the new total into tv_amount_bottom. The
 * pay button sends the checked rows, that displayed total and the saved proof fields through the
 * router, then reloads from the vouchers after a result code of 200.
 */
package com.dortatia.community.fragment

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.dortatia.common.tools.ViewClickUtils
import com.dortatia.common.ArrearsItemRequest
import com.dortatia.common.base.StatefulFragment
import com.dortatia.common_ui.WrapContentLinearLayoutManager
import com.dortatia.community.R
import com.dortatia.community.adapter.CarparkArrearsAdapter
import com.dortatia.community.adapter.VoucherAdapter
import com.dortatia.community.module.ArrearsPayRequest
import com.dortatia.community.module.ArrearsPreview
import com.dortatia.community.module.Voucher
import com.dortatia.community.presenter.ArrearsPresenter2
import com.dortatia.community.view.ArrearsPreviewView
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.api.CommunityApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import java.math.BigDecimal

class ArrearsPayFragment : StatefulFragment(), ArrearsPreviewView {

    /**
     * Created and attached to this fragment on first use, and releaseView detaches it. Its results
     * come back through the ArrearsPreviewView callbacks below.
     */
    private val presenter by lazy {
        ArrearsPresenter2().apply {
            this.attachView(this@ArrearsPayFragment)
        }
    }

    /**
     * arguments?.getInt gives null only when the fragment has no arguments. A missing key gives 0.
     */
    private val requestType by lazy {
        arguments?.getInt("requestType")
    }

    private val arrearsAdapter by lazy { CarparkArrearsAdapter() }
    private val reType by lazy {
        arguments?.getInt("reType")
    }
    private val resourceId by lazy {
        arguments?.getString("resourceId")
    }
    /**
     * Cached on first access, so a later change of area is not seen here. onPreviewItemClick reads
     * the area again instead of using this value.
     */
    private val areaId by lazy {
        ServiceManager.get(AreaProvider::class.java)?.area?.areaId
    }

    /**
     * The loading, empty and failed states cover the arrears list rv.
     */
    override fun getStateTarget(): View = requireView().findViewById<RecyclerView>(R.id.rv)

    /**
     * A retry restarts the whole chain from the voucher query, not just the arrears query.
     */
    override fun onRetry() {
        showLoading()
        presenter.queryVouchers(areaId, requestType, resourceId, reType)
    }

    private val voucherAdapter by lazy { VoucherAdapter() }

    companion object CommunityPayFragmentCreator {
        fun create(extra: Bundle) = newInstance(extra)

        /**
         * The extras are copied into a new Bundle. This is where requestType, reType and
         * resourceId come from.
         */
        fun newInstance(extra: Bundle): ArrearsPayFragment {
            val bundle = Bundle()
            bundle.putAll(extra)
            val fragment = ArrearsPayFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_community_pay
    }

    override fun initView() {

    }

    /**
     * All setup runs on every resume. The layout managers and listeners are assigned again and a
     * fresh voucher query is made, so coming back from payment or detail screens reloads the data.
     */
    override fun onResume() {
        super.onResume()

        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager =
            WrapContentLinearLayoutManager(hostActivity)
        requireView().findViewById<RecyclerView>(R.id.rv2).layoutManager =
            GridLayoutManager(hostActivity, 4)

        requireView().findViewById<RecyclerView>(R.id.rv2).adapter = voucherAdapter

        arrearsAdapter.setOnItemClickListener { adapter, view, position ->
            onArrearsItemClick(adapter, view, position)
        }

        val ll_cb = requireView().findViewById<LinearLayout>(R.id.ll_cb)

        // Select-all toggle. If any row has allow == 1 it shows a toast and changes nothing.
        // Otherwise the bottom checkbox decides the direction: unchecked checks every row and sums
        // them, checked clears every row and resets the total.
        ViewClickUtils.click(ll_cb) {
            val arrearsList = arrearsAdapter.data
            var checkAmount = BigDecimal("0.00")
            val checkArrearsList = mutableListOf<ArrearsPreview>()
            // The return@click exits the whole click handler, not just this forEach step.
            arrearsList.forEach {
                if (it.allow == 1) {
                    showToast("欠费中存在多次缴费，请前往物业进行缴费", 1)
                    return@click
                }
            }
            if (requireView().findViewById<CheckBox>(R.id.cb_bottom).isChecked == false) {
                arrearsList.forEach {
                    // These copies pass only nine arguments, so allow is not taken from the source
                    // row.
                    checkArrearsList.add(
                        ArrearsPreview(
                            it.address,
                            it.count,
                            it.resourceId,
                            it.resourceNum,
                            it.resourceType,
                            it.typeId,
                            it.typeName,
                            it.userName,
                            true
                        )
                    )
                    // BigDecimal keeps the sum exact. For example "12.50" + "7.50" gives "20.00",
                    // and toPlainString avoids exponent notation.
                    checkAmount = checkAmount.add(BigDecimal(it.count))
                }
                arrearsAdapter.setList(checkArrearsList)
                requireView().findViewById<CheckBox>(R.id.cb_bottom).isChecked = true
                requireView().findViewById<TextView>(R.id.tv_amount_bottom).text =
                    checkAmount.toPlainString()
            } else {
                arrearsList.forEach {
                    checkArrearsList.add(
                        ArrearsPreview(
                            it.address,
                            it.count,
                            it.resourceId,
                            it.resourceNum,
                            it.resourceType,
                            it.typeId,
                            it.typeName,
                            it.userName,
                            false
                        )
                    )
                }
                arrearsAdapter.setList(checkArrearsList)
                requireView().findViewById<CheckBox>(R.id.cb_bottom).isChecked = false
                requireView().findViewById<TextView>(R.id.tv_amount_bottom).text = "0.00"
            }
        }

        arrearsAdapter.setOnItemChildClickListener { adapter, view, position ->
            onPreviewItemClick(adapter, view, position)
        }

        requireView().findViewById<RecyclerView>(R.id.rv).adapter = arrearsAdapter

        val tv_pay_bottom = requireView().findViewById<TextView>(R.id.tv_pay)
        // Pay button. It collects the checked rows, stops with a toast if none are checked or if
        // any checked row has allow == 1, then opens the payment route.
        ViewClickUtils.click(tv_pay_bottom) {
            val arrearsList = arrearsAdapter.data
            val checkList = mutableListOf<ArrearsItemRequest>()
            val checkArrearsList = mutableListOf<ArrearsPreview>()

            arrearsList.forEachIndexed { _, arrearsPreview ->
                if (arrearsPreview.isCheck) {
                    // Each request item carries only typeId, resourceId and resourceType of a
                    // checked row.
                    checkList.add(
                            ArrearsItemRequest(
                                    arrearsPreview.typeId,
                                    arrearsPreview.resourceId,
                                    arrearsPreview.resourceType
                            )
                    )
                    checkArrearsList.add(arrearsPreview)
                }
            }
            if (checkList.isEmpty()) {
                showToast("请选择费用", 1)
                return@click
            }
            checkArrearsList.forEach {
                if (it.allow == 1) {
                    showToast("欠费中存在多次缴费，请前往物业进行缴费", 1)
                    return@click
                }
            }
            // The amount sent is the text shown on screen, not a fresh sum. Every selection path
            // must therefore keep tv_amount_bottom in step with the checked rows.
            val payAmount = requireView().findViewById<TextView>(R.id.tv_amount_bottom).text.toString().trim()
            // goToPay may return null, and then no result is handled. On success the total is
            // reset and the data is reloaded from the vouchers.
            RxRouter.withApi(CommunityApi::class.java)
                    .goToPay(hostActivity, 1,
                            Gson().toJson(
                                    ArrearsPayRequest(payAmount, reType, requestType, resourceId, proofCode, proofId)
                            ),
                            Gson().toJson(checkList))
                    ?.subscribe { resultBean, _ ->
                        if (resultBean != null && resultBean.resultCode == 200) {
                            requireView().findViewById<CheckBox>(R.id.cb_bottom).isChecked = false
                            requireView().findViewById<TextView>(R.id.tv_amount_bottom).text = "0.00"
                            showLoading()
                            presenter.queryVouchers(areaId, requestType, resourceId, reType)
                        }
                    }
        }
        // The first load after the view is ready. It is repeated on every resume.
        showLoading()
        presenter.queryVouchers(areaId, requestType, resourceId, reType)
    }

    /**
     * Toggles one row. Rows with allow == 1 cannot be toggled. Every row is copied, with only the
     * clicked one flipped, while the checked rows are counted and summed.
     */
    private fun onArrearsItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val arrearsList = arrearsAdapter.data
        if (arrearsList[position].allow == 1) {
            return
        }
        var sumAmount = BigDecimal("0.00")
        var flag = 0
        val listPreview = mutableListOf<ArrearsPreview>()
        // Example: rows "10.00", "5.00", "2.50" with only the first checked. Clicking the third
        // gives flag 2 and a sum of "12.50", and the unchecked second row leaves the bottom
        // checkbox off.
        arrearsList.forEachIndexed { index, item ->
            val isCheck = if (index == position) {
                !item.isCheck
            } else {
                item.isCheck
            }
            val preview = ArrearsPreview(
                item.address,
                item.count,
                item.resourceId,
                item.resourceNum,
                item.resourceType,
                item.typeId,
                item.typeName,
                item.userName,
                isCheck,
                item.allow
            )
            listPreview.add(preview)
            if (preview.isCheck) {
                ++flag
                sumAmount = sumAmount.add(BigDecimal(preview.count))
            } else {
                // Any unchecked row turns the select-all checkbox off. It is turned back on below
                // only when every row is checked.
                requireView().findViewById<CheckBox>(R.id.cb_bottom).isChecked = false
            }
        }
        // flag counts the checked copies, so equality means all rows are selected.
        if (flag == listPreview.size) {
            requireView().findViewById<CheckBox>(R.id.cb_bottom).isChecked = true
        }
        // The list is replaced rather than changed in place, because the new selection lives in
        // the copies.
        arrearsAdapter.setList(listPreview)
        requireView().findViewById<TextView>(R.id.tv_amount_bottom).text = sumAmount.toPlainString()

    }

    /**
     * Child click on a row. If the host package name contains the fixed marker, the presenter's
     * payArrears is called first and navigation waits for onArrearsPreview. Otherwise the detail
     * screen opens straight away, without a workId.
     */
    private fun onPreviewItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val preview = arrearsAdapter.data[position]
        val applicationInfo = hostActivity.applicationInfo
        val isCommunity = applicationInfo?.packageName?.contains("jygcommunity") == true
        if (isCommunity) {
            val areaId = ServiceManager.get(AreaProvider::class.java)?.area?.areaId
            presenter.payArrears(areaId, preview)
        } else {
            // The resource type codes 1 to 5 each pick a label before resourceNum. Any other code
            // gives an empty label.
            val resourceTypeStr = when (preview.resourceType) {
                1 -> "房号: ${preview.resourceNum}"
                2 -> "车位号: ${preview.resourceNum}"
                3 -> "车牌号: ${preview.resourceNum}"
                4 -> "表名: ${preview.resourceNum}"
                5 -> "其它: ${preview.resourceNum}"
                else -> ""
            }
            RxRouter.withApi(CommunityApi::class.java)
                    .goToArrearsDetail(
                            hostActivity,
                            "所属人: ${preview.userName}",
                            resourceTypeStr,
                            preview.typeId,
                            preview.resourceId,
                            proofCode, proofId
                    ).subscribe()
        }
    }

    override fun releaseView() {
        presenter.detachView()
    }

    override fun onArrearsPreviewList(
        success: Boolean,
        list: List<ArrearsPreview>?,
        message: String
    ) {
        if (success) {
            showLoadSuccess()
            // The empty view is set before the list so that an empty result shows layout_empty. A
            // failure toasts and clears the old list.
            arrearsAdapter.setEmptyView(R.layout.layout_empty)
            arrearsAdapter.setList(list)
        } else {
            showToast(message, 2)
            arrearsAdapter.setList(null)
        }
    }

    /**
     * The proof fields of the voucher currently selected. They are set on voucher load and on
     * voucher click, and read by the pay request and both detail navigations. They stay empty
     * until a non-empty voucher list arrives.
     */
    private var proofCode = ""
    private var proofId: String = ""

    /**
     * Every voucher result clears the selection total first, whatever its outcome, because the
     * arrears shown may change.
     */
    override fun getVoucherListResult(success: Boolean, vouchers: List<Voucher>?, message: String) {
        //关闭底部总金额的选择勾
        requireView().findViewById<CheckBox>(R.id.cb_bottom).isChecked = false
        //将底部的总金额清空
        requireView().findViewById<TextView>(R.id.tv_amount_bottom).text = "0.00"
        if (success) {
            // With no vouchers there is no arrears query, and the arrears list is cleared.
            if (vouchers.isNullOrEmpty()) {
                showLoadEmpty()
                arrearsAdapter.setList(null)
                voucherAdapter.setList(vouchers)
            } else {
                showLoadSuccess()
                // The first voucher is preselected, and its proof fields drive the first arrears
                // query.
                vouchers[0].isCheck = true
                proofCode = vouchers[0].proofCode
                proofId = vouchers[0].proofId
                voucherAdapter.setList(vouchers)
                presenter.queryArrears(
                    reType, resourceId, requestType,
                    voucherAdapter.data[0].proofCode, voucherAdapter.data[0].proofId
                )
                // The click listener is set only when there are vouchers. It captures this
                // vouchers list, which onVoucherClick uses for the proof fields.
                voucherAdapter.setOnItemClickListener { adapter, view, position ->
                    onVoucherClick(vouchers, adapter, view, position)
                }
            }
        } else {
            // The failed state lets the user trigger onRetry.
            showToast(message, 2)
            showLoadFailed()
        }
    }

    /**
     * Switches the voucher. Only the clicked voucher is marked, by mutating the adapter's items.
     * Arrears are then queried for that voucher and the saved proof fields and total are reset.
     * The old arrears rows stay on screen until onArrearsPreviewList replaces them.
     */
    private fun onVoucherClick(
        vouchers: List<Voucher>,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val list = mutableListOf<Voucher>()
        for (index in 0 until voucherAdapter.data.size) {
            val bean = voucherAdapter.data[index]
            bean.isCheck = index == position
            list.add(bean)
        }
        // The proof fields are updated after this call, but the query takes them straight from the
        // adapter item, so it already uses the clicked voucher.
        presenter.queryArrears(
            reType, resourceId, requestType,
            voucherAdapter.data[position].proofCode, voucherAdapter.data[position].proofId
        )
        proofCode = vouchers[position].proofCode
        proofId = vouchers[position].proofId
        //关闭底部总金额的选择勾
        requireView().findViewById<CheckBox>(R.id.cb_bottom).isChecked = false
        //将底部的总金额清空
        requireView().findViewById<TextView>(R.id.tv_amount_bottom).text = "0.00"
        voucherAdapter.setList(list)
    }

    /**
     * Result of payArrears from onPreviewItemClick. On success it opens the same detail route as
     * the direct path, adding workId, or an empty string when workId is null. A failure only shows
     * a toast.
     */
    override fun onArrearsPreview(
        success: Boolean,
        workId: String?,
        message: String,
        preview: ArrearsPreview
    ) {
        if (success) {
            val resourceTypeStr = when (preview.resourceType) {
                1 -> "房号: ${preview.resourceNum}"
                2 -> "车位号: ${preview.resourceNum}"
                3 -> "车牌号: ${preview.resourceNum}"
                4 -> "表名: ${preview.resourceNum}"
                5 -> "其它: ${preview.resourceNum}"
                else -> ""
            }
            RxRouter.withApi(CommunityApi::class.java)
                .goToArrearsDetail(
                    hostActivity,
                    "所属人: ${preview.userName}",
                    resourceTypeStr,
                    preview.typeId,
                    preview.resourceId,
                    proofCode, proofId,
                    workId ?: ""
                ).subscribe()
        } else {
            showToast(message, 2)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
