/*
 * Shows a payment screen that lists payment vouchers in a four-column grid and, for the selected
 * voucher, the outstanding arrears in a list whose entries can be checked for payment. When the
 * fragment becomes visible or the user retries, the presenter loads the vouchers. voucherResult
 * then selects the first voucher, stores its proofCode and proofId, and asks the presenter for
 * that voucher's arrears, which arrive in arrearsResult. Selection changes rebuild the adapter
 * data with copied ArrearsPreview objects and recompute the bottom total, and the pay button reads
 * that total. After a payment that returns 200, the selection is reset and the whole
 * voucher-then-arrears chain reloads.
 */
package com.dortatia.community.fragment

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dortatia.community.R
import com.dortatia.community.view.CommunityArrearsView
import com.dortatia.common.tools.click

import com.google.gson.Gson
import com.dortatia.common.ArrearsItemRequest
import com.dortatia.common.base.BaseLoadFragment
import com.dortatia.common_ui.WrapContentLinearLayoutManager
import com.dortatia.community.adapter.ArrearsVoucherAdapter
import com.dortatia.community.adapter.CommunityArrearsAdapter
import com.dortatia.community.module.ArrearsPayRequest
import com.dortatia.community.module.ArrearsPreview
import com.dortatia.community.module.Voucher
import com.dortatia.community.presenter.CommunityArrearsPresenter
import com.dortatia.routermodule.api.CommunityApi
import com.xiaojinzi.component.anno.FragmentAnno
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager

import com.dortatia.routermodule.AreaProvider as AreaService

import java.math.BigDecimal

class CommunityPayFragment : BaseLoadFragment(), CommunityArrearsView {


    /**
     * Created on first access and bound to this fragment as its view, so later presenter callbacks
     * land in arrearsResult and voucherResult; releaseView unbinds it.
     */
    private val presenter by lazy {
        CommunityArrearsPresenter().apply {
            attachView(this@CommunityPayFragment)
        }
    }
    /**
     * Bundle.getInt yields 0 for a missing key, so this is null only when the fragment has no
     * arguments at all.
     */
    private val requestType by lazy {
        arguments?.getInt("requestType")
    }
    private val reType by lazy {
        arguments?.getInt("reType")
    }
    private val resourceId by lazy {
        arguments?.getString("resourceId")
    }
    /**
     * Null when no area service is registered or it has no current area; it is passed to
     * loadVouchers unchecked.
     */
    private val areaId by lazy { ServiceManager.get(AreaService::class.java)?.getArea()?.areaId }
    private val voucherAdapter by lazy { ArrearsVoucherAdapter() }
    private val arrearsAdapter: CommunityArrearsAdapter by lazy { CommunityArrearsAdapter() }
    /**
     * proofCode and proofId belong to the currently selected voucher and stay empty until a
     * voucher list arrives; the detail route and the pay request both send them.
     */
    private var proofCode = ""
    private var proofId = ""

    override fun getLayoutId(): Int {
        return R.layout.layout_community_pay
    }

    /**
     * The arrears list is the view that loading, empty and error states are drawn over.
     */
    override fun getStateTargetView(): View {
        return requireView().findViewById<RecyclerView>(R.id.rv)
    }

    /**
     * showContent clears the error state before the voucher load, the same way onVisible does.
     */
    override fun onRetry() {
        showContent()
        presenter.loadVouchers(areaId, requestType, resourceId, reType)
    }

    override fun initView() {
    }

    /**
     * Reloads on every visit, so the selected voucher falls back to the first one and checked
     * arrears are cleared (voucherResult resets them).
     */
    override fun onVisible() {
        super.onVisible()
        showContent()
        presenter.loadVouchers(areaId, requestType, resourceId, reType)
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // The arrears list stacks vertically and the vouchers fill a grid of four per row.
        requireView().findViewById<RecyclerView>(R.id.rv)
            .apply { layoutManager = WrapContentLinearLayoutManager(requireHostActivity()) }
        requireView().findViewById<RecyclerView>(R.id.rv2)
            .apply { layoutManager = GridLayoutManager(requireHostActivity(), 4) }
        requireView().findViewById<RecyclerView>(R.id.rv2).adapter = voucherAdapter
        arrearsAdapter.apply {
            // Toggling a row never mutates the existing items: every row is copied into a new
            // list, with only the tapped row's isCheck flipped, and the total is summed over the
            // rows that end up checked. For example, with counts 10.00, 5.50 and 3, where only the
            // first is checked, tapping the second gives checkNum 2 and amount 15.50; since 2 is
            // not 3 the bottom box stays unchecked.
            setOnItemClickListener { _, _, position ->
                this.data.run {
                    var checkNum = 0
                    var amount = BigDecimal("0.00")
                    mutableListOf<ArrearsPreview>().let { list ->
                        forEachIndexed { index, arrearsPreview ->
                            arrearsPreview.run {
                                if (index == position) {
                                    list.add(
                                        ArrearsPreview(
                                            address,
                                            count,
                                            resourceId,
                                            resourceNum,
                                            resourceType,
                                            typeId,
                                            typeName,
                                            userName,
                                            !isCheck
                                        )
                                    )
                                    // Any unchecked row clears the select-all box, and only the
                                    // check below can set it again.
                                    if (list[index].isCheck) {
                                        checkNum++
                                        amount = amount.add(BigDecimal(list[index].count))
                                    } else {
                                        requireView().findViewById<CheckBox>(R.id.cb_bottom).run {
                                            isChecked = false
                                        }
                                    }
                                } else {
                                    list.add(
                                        ArrearsPreview(
                                            address,
                                            count,
                                            resourceId,
                                            resourceNum,
                                            resourceType,
                                            typeId,
                                            typeName,
                                            userName,
                                            isCheck
                                        )
                                    )
                                    if (list[index].isCheck) {
                                        checkNum++
                                        amount = amount.add(BigDecimal(list[index].count))
                                    } else {
                                        requireView().findViewById<CheckBox>(R.id.cb_bottom).run {
                                            isChecked = false
                                        }
                                    }
                                }
                            }
                        }
                        // The select-all box is ticked only when every row is checked after the
                        // toggle.
                        if (checkNum == list.size) {
                            requireView().findViewById<CheckBox>(R.id.cb_bottom).run {
                                isChecked = true
                            }
                        }
                        // setNewData hands the adapter the fresh copies, so the rows redraw with
                        // their new check states.
                        setNewData(list)
                        requireView().findViewById<TextView>(R.id.tv_amount_bottom).run {
                            text = amount.toPlainString()
                        }
                    }
                }
            }
        }
        // The whole row holding the checkbox acts as the select-all toggle and reads the box's
        // current state to decide the direction.
        requireView().findViewById<LinearLayout>(R.id.ll_cb).click {
            requireView().findViewById<CheckBox>(R.id.cb_bottom).run {
                if (isChecked) {
                    // Box already ticked: every row is copied as unchecked and the total drops to
                    // 0.00.
                    mutableListOf<ArrearsPreview>().let {
                        arrearsAdapter.data.forEach { input ->
                            input.run {
                                it.add(
                                    ArrearsPreview(
                                        address,
                                        count,
                                        resourceId,
                                        resourceNum,
                                        resourceType,
                                        typeId,
                                        typeName,
                                        userName,
                                        false
                                    )
                                )
                            }
                            // This call sits inside the forEach, so the adapter is refreshed as
                            // each copy is added, and the box and total are reset each time as
                            // well.
                            arrearsAdapter.setNewData(it)
                            requireView().findViewById<CheckBox>(R.id.cb_bottom).run {
                                isChecked = false
                            }
                            requireView().findViewById<TextView>(R.id.tv_amount_bottom).run {
                                text = "0.00"
                            }
                        }
                    }
                } else {
                    // Box unticked: every row is copied as checked, and the total is the sum of
                    // all counts, for example 10.00 + 5.50 = 15.50.
                    mutableListOf<ArrearsPreview>().let {
                        var amount: BigDecimal = BigDecimal("0.00")
                        arrearsAdapter.data.forEach { input ->
                            input.run {
                                it.add(
                                    ArrearsPreview(
                                        address,
                                        count,
                                        resourceId,
                                        resourceNum,
                                        resourceType,
                                        typeId,
                                        typeName,
                                        userName,
                                        true
                                    )
                                )
                                // it.last() is the copy just added, so its count is added exactly
                                // once.
                                amount = amount.add(BigDecimal(it.last().count))
                            }
                        }
                        arrearsAdapter.setNewData(it)
                        requireView().findViewById<CheckBox>(R.id.cb_bottom).run {
                            isChecked = true
                        }
                        requireView().findViewById<TextView>(R.id.tv_amount_bottom).run {
                            text = amount.toPlainString()
                        }
                    }
                }
            }
        }
        // Tapping a row's child view opens the arrears detail screen, passing the owner line
        // ("所属人", owner), a label picked from the resource type, and the current voucher's proof
        // values.
        arrearsAdapter.setOnItemChildClickListener { _, _, position ->
            requireHostActivity().run {
                val item = arrearsAdapter.data[position]
                    Router.withApi(CommunityApi::class.java)
                        .goToArrearsDetail(
                            this, "所属人: ${item.userName}",
                            when (item.resourceType) {
                                // Types 1 to 5 prefix the resource number with room number,
                                // parking space number, plate number, meter name and other
                                // respectively; any other type sends an empty label.
                                1 -> {
                                    "房号: ${item.resourceNum}"
                                }
                                2 -> {
                                    "车位号: ${item.resourceNum}"
                                }
                                3 -> {
                                    "车牌号: ${item.resourceNum}"
                                }
                                4 -> {
                                    "表名: ${item.resourceNum}"
                                }
                                5 -> {
                                    "其它: ${item.resourceNum}"
                                }
                                else -> {
                                    ""
                                }
                            }, item.typeId, item.resourceId, proofCode, proofId
                        ).subscribe()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv).adapter =
            arrearsAdapter
        // Paying sends only the checked rows, each reduced to its typeId, resourceId and
        // resourceType.
        requireView().findViewById<TextView>(R.id.tv_pay).click {
            val data = arrearsAdapter.data
            mutableListOf<ArrearsItemRequest>().let { list ->
                data.forEachIndexed { _, input ->
                    if (input.isCheck) {
                        list.add(ArrearsItemRequest(input.typeId, input.resourceId, input.resourceType))
                    }
                }
                // When nothing is checked, the user is told to choose fees ("请选择费用") and no route
                // is called.
                if (list.isNullOrEmpty()) {
                    showToast("请选择费用", 1)
                } else {
                    // Route argument 1 is passed as given, next to the JSON of the pay header and
                    // the JSON of the item list.
                    Router.withApi(CommunityApi::class.java)
                        .goToPay(
                            requireHostActivity(), 1, Gson().toJson(
                                ArrearsPayRequest(
                                    requireView().findViewById<TextView>(
                                        R.id.tv_amount_bottom
                                    ).text.toString().trim(), reType, requestType, resourceId, proofCode,
                                    proofId
                                )
                            ),
                            Gson().toJson(list)
                        )
                        ?.apply {
                            // Only a non-null provider with resultCode 200 triggers the reset; any
                            // other result, or an error, leaves the selection and total as they
                            // were.
                            subscribe { provider, error ->
                                if (provider != null) {
                                    provider.run {
                                        if (resultCode == 200) {
                                            requireView().findViewById<CheckBox>(R.id.cb_bottom)
                                                .run {
                                                    isChecked = false
                                                }
                                            requireView().findViewById<TextView>(
                                                R.id.tv_amount_bottom
                                            ).run {
                                                text = "0.00"
                                            }
                                            showContent()
                                            // Reloading starts from the vouchers again, so the
                                            // paid arrears disappear once the new arrears list
                                            // comes back.
                                            presenter.loadVouchers(
                                                areaId,
                                                requestType,
                                                resourceId,
                                                reType
                                            )
                                        }
                                    }
                                }
                            }
                        }
                }
            }
        }
    }

    override fun releaseView() {
        presenter.detachView()
    }

    /**
     * On success the presenter's list replaces the adapter data, and the empty layout appears when
     * that list is empty; on failure the current rows stay and only a toast is shown.
     */
    override fun arrearsResult(success: Boolean, previews: List<ArrearsPreview>?, message: String) {
        if (success) {
            showContent()
            arrearsAdapter.setEmptyView(R.layout.layout_empty)
            arrearsAdapter.setNewData(previews?.toMutableList())
        } else {
            showToast(message, 2)
        }
    }

    /**
     * Any voucher reload first clears the select-all box and the total, because the arrears rows
     * about to be loaded start unchecked.
     */
    override fun voucherResult(success: Boolean, vouchers: List<Voucher>?, message: String) {

        requireView().findViewById<CheckBox>(R.id.cb_bottom).run {
            isChecked = false
        }
        requireView().findViewById<TextView>(R.id.tv_amount_bottom).run {
            text = "0.00"
        }
        if (success) {
            // With no vouchers the state view shows empty and the grid is cleared, but arrears are
            // not requested and proofCode and proofId keep their previous values.
            if (vouchers.isNullOrEmpty()) {
                showEmpty()
                voucherAdapter.setNewData(vouchers?.toMutableList())
            } else {
                showContent()
                // The first voucher is marked selected before it goes into the adapter, so it is
                // drawn highlighted, and its proof values drive the first arrears load.
                vouchers[0].isCheck = true
                proofCode = vouchers[0].proofCode
                proofId = vouchers[0].proofId
                voucherAdapter.setNewData(vouchers?.toMutableList())
                presenter.loadArrears(
                    reType,
                    resourceId,
                    requestType,
                    (voucherAdapter.data[0] as Voucher).proofCode,
                    (voucherAdapter.data[0] as Voucher).proofId
                )
                // The listener is installed again on each successful load and refers to the
                // vouchers list from that load.
                voucherAdapter.setOnItemClickListener { _, _, position ->
                    mutableListOf<Voucher>().let {
                        // Exactly one voucher ends up with isCheck true: the tapped one.
                        for (i in voucherAdapter.data.indices) {
                            (voucherAdapter.data[i] as Voucher).run {
                                isCheck = i == position
                                it.add(this)
                            }
                        }
                        // Arrears are requested for the tapped voucher's proof values, and the
                        // fields are updated to match so that later detail and pay calls use the
                        // same voucher.
                        presenter.loadArrears(
                            reType,
                            resourceId,
                            requestType,
                            (voucherAdapter.data[position]).proofCode,
                            (voucherAdapter.data[position]).proofId
                        )
                        proofCode = vouchers[position].proofCode
                        proofId = vouchers[position].proofId
                        // Arrears selected under the previous voucher no longer apply, so the box
                        // and total are reset before the new list arrives.
                        requireView().findViewById<CheckBox>(R.id.cb_bottom).run {
                            isChecked = false
                        }
                        requireView().findViewById<TextView>(R.id.tv_amount_bottom).run {
                            text = "0.00"
                        }
                        // replaceData redraws the grid with the updated highlight.
                        voucherAdapter.replaceData(it)
                    }
                }
            }
        } else {
            showToast(message, 2)
            showEmpty()
        }
    }

    companion object {
        @FragmentAnno("communityPayFragment")
        fun newInstance(bundle: Bundle) =
            CommunityPayFragment().apply { arguments = Bundle().also { it.putAll(bundle) } }
    }
}
