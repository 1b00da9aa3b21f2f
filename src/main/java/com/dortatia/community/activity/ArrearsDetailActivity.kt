/*
 * Shows a list of arrears items for one resource and cost type, loaded through ArrearsPresenter
 * using ids taken from the launching intent. The presenter reports back through getListResult,
 * which replaces the adapter data. Row clicks and the bottom select-all box never edit items in
 * place; each builds a new list of ArrearsDetail copies with a new isCheck value and recomputes
 * the total shown in tv_amount_bottom. Pay gathers the dates of the checked items into a JSON
 * request sent through the router, and reloads the list when the result code is 200. Any item with
 * allow == 1 blocks selection.
 */
package com.dortatia.community.activity

import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.tools.ViewClickUtils
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.WrapContentLinearLayoutManager
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.community.R
import com.dortatia.community.module.ArrearsDetail
import com.dortatia.community.module.ArrearsDetailRequest
import com.dortatia.community.adapter.ArrearsDetailAdapter
import com.dortatia.community.presenter.ArrearsPresenter
import com.dortatia.community.view.ArrearsListView
import com.dortatia.routermodule.api.CommunityApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.community_list_bottom_pay.*
import java.math.BigDecimal

class ArrearsDetailActivity : BaseActivity(), ArrearsListView {
    /**
     * The presenter attaches this activity as its view the first time it is used, so its first
     * call in initView also connects it.
     */
    private val presenter by lazy { ArrearsPresenter().apply { attachView(this@ArrearsDetailActivity) } }
    /**
     * The name and num extras fall back to empty strings; the extras below have no default.
     */
    private val adapter by lazy { ArrearsDetailAdapter( ParameterSupport.getString(intent, "name",""),ParameterSupport.getString(intent, "num","")) }
    private val proofId by lazy { ParameterSupport.getString(intent, "proofId") }
    private val proofCode by lazy { ParameterSupport.getString(intent, "proofCode") }
    private val flag by lazy { ParameterSupport.getString(intent, "flag") }
    override fun getLayoutId(): Int {
        return R.layout.community_list_bottom_pay
    }

    override fun statusWarpView(): View {
        return rv
    }

    /**
     * Shows loading again, then repeats the same load request that initView makes, with the same
     * four intent values.
     */
    override fun onLoadRetry() {
        showLoading()
        presenter?.loadArrears(
            ParameterSupport.getString(intent, "costTypeId"),
            ParameterSupport.getString(intent, "resourceId"),
            proofId,
            proofCode
        )
    }

    override fun initView() {
        showLoading()
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        topbar.setTitle("账单明细")
        topbar.setOnTopBarClickListener { _, pos ->
            when (pos) {
                TopBar.Pos.LEFT -> {
                    finish()
                }
                TopBar.Pos.RIGHT -> {
                }
            }
        }
        // Only the exact string "true" turns edit mode off and shows the ll_bb bar; a missing flag
        // takes the else branch.
        if (flag == "true") {
            adapter.setEditMode(false)
            ll_bb.visibility = View.VISIBLE
        } else {
            adapter.setEditMode(true)
            ll_bb.visibility = View.GONE
        }
        // Every item before the clicked one gets checked; checked items from the clicked one on get unchecked,
        // an unchecked clicked item gets checked
        adapter.setOnItemClickListener(OnItemClickListener { adp, view, position ->
            val oriData = adapter.data
            // Clicking a locked row does nothing and shows no message.
            if (oriData[position].allow == 1) {
                return@OnItemClickListener
            }
            // A locked row at or before the click makes the click fail, because selection always
            // runs from the first row up to the clicked one.
            for (index in 0..position) {
                if (oriData[index].allow == 1) {
                    showToast("欠费中存在多次缴费，请前往物业进行缴费", 1)
                    return@OnItemClickListener
                }
            }
            // BigDecimal keeps the sum of the counts exact, and toPlainString later prints it
            // without exponent notation.
            var total = BigDecimal("0.00")
            val newData = ArrayList<ArrearsDetail>()
            // Counts the rows that stay checked, so the select-all box can be checked when that
            // count equals the list size.
            var isAllSeleteFalg = 0
            for ((index, it) in oriData.withIndex()) {
                if (it.isCheck) {
                    // Example: with rows 0 and 1 checked, clicking row 1 keeps row 0 checked and
                    // unchecks row 1 and every checked row after it.
                    if (index >= position) {
                        val newInfo = ArrearsDetail(
                            it.address,
                            it.costTypeId,
                            it.count,
                            it.list,
                            it.resourceId,
                            it.time,
                            it.typeName,
                            false,
                            it.date,
                            it.isSelect
                        )
                        newData.add(newInfo)
                        // One unchecked row is enough to clear the select-all box.
                        cb_bottom.isChecked = false
                        continue
                    } else {
                        val newInfo = ArrearsDetail(
                            it.address,
                            it.costTypeId,
                            it.count,
                            it.list,
                            it.resourceId,
                            it.time,
                            it.typeName,
                            it.isCheck,
                            it.date,
                            it.isSelect
                        )
                        newData.add(newInfo)
                        if (it.isCheck) {
                            total = total.add(BigDecimal(it.count))
                            isAllSeleteFalg++
                            continue
                        } else {
                            cb_bottom.isChecked = false
                            continue
                        }
                    }
                } else {
                    // Example: counts 10.00, 20.50 and 5.00 with nothing checked; clicking row 1
                    // checks rows 0 and 1 and gives a total of 30.50, while row 2 stays unchecked
                    // and keeps the box clear.
                    if (index <= position) {
                        val newInfo = ArrearsDetail(
                            it.address,
                            it.costTypeId,
                            it.count,
                            it.list,
                            it.resourceId,
                            it.time,
                            it.typeName,
                            true,
                            it.date,
                            it.isSelect
                        )
                        newData.add(newInfo)
                        isAllSeleteFalg++
                        total = total.add(BigDecimal(it.count))
                        continue
                    } else {
                        val newInfo = ArrearsDetail(
                            it.address,
                            it.costTypeId,
                            it.count,
                            it.list,
                            it.resourceId,
                            it.time,
                            it.typeName,
                            it.isCheck,
                            it.date,
                            it.isSelect
                        )
                        newData.add(newInfo)
                        if (it.isCheck) {
                            total = total.add(BigDecimal(it.count))
                            isAllSeleteFalg++
                            continue
                        } else {
                            cb_bottom.isChecked = false
                            continue
                        }
                    }
                }
            }
            // This check can only set the box; clearing it is done inside the loop.
            if (isAllSeleteFalg == newData.size) {
                    cb_bottom.isChecked = true
            }
            // Replacing the adapter data redraws every row with the new checked states.
            adapter.setNewInstance(newData)
            tv_amount_bottom.text = total.toPlainString()
        })

        rv.layoutManager = WrapContentLinearLayoutManager(activity)
        rv.adapter = adapter
        presenter?.loadArrears(
            ParameterSupport.getString(intent, "costTypeId"),
            ParameterSupport.getString(intent, "resourceId"),
            proofId,
            proofCode
        )
        // The select-all row toggles based on the current box state, not on the items' checked
        // flags.
        ViewClickUtils.onClick(ll_cb) {
            val dataList = adapter.data
            // An empty list leaves the box and the amount unchanged.
            if (dataList.isNullOrEmpty()) return@onClick
            for (item in adapter.data) {
                if (item.allow == 1) {
                    showToast("欠费中存在多次缴费，请前往物业进行缴费", 1)
                    return@onClick
                }
            }
            // When the box is already checked, every row is rebuilt unchecked and the amount is
            // reset to 0.00.
            if (cb_bottom.isChecked) {
                val newData = ArrayList<ArrearsDetail>()
                for (it in adapter.data) {
                    val newInfo = ArrearsDetail(
                        it.address,
                        it.costTypeId,
                        it.count,
                        it.list,
                        it.resourceId,
                        it.time,
                        it.typeName,
                        false,
                        it.date,
                        it.isSelect
                    )
                    newData.add(newInfo)
                    adapter.setNewInstance(newData)
                    cb_bottom.isChecked = false
                    tv_amount_bottom.text = "0.00"
                }
            } else {
                // When the box is not checked, every row is checked and the total is the sum of
                // all counts.
                var total = BigDecimal("0.00")
                val newData = ArrayList<ArrearsDetail>()
                for (it in adapter.data) {
                    val newInfo = ArrearsDetail(
                        it.address,
                        it.costTypeId,
                        it.count,
                        it.list,
                        it.resourceId,
                        it.time,
                        it.typeName,
                        true,
                        it.date,
                        it.isSelect
                    )
                    newData.add(newInfo)
                    total = total.add(BigDecimal(newInfo.count))
                }
                adapter.setNewInstance(newData)
                cb_bottom.isChecked = true
                tv_amount_bottom.text = total.toPlainString()
            }
        }
        // Pay sends the date of each checked row; the amount is read from the bottom label, so it
        // must match the current selection.
        ViewClickUtils.onClick(tv_pay) {
            val list = ArrayList<String>()
            for (index in 0..adapter.data.size - 1) {
                val item = adapter.data[index]
                if (item.isCheck) {
                    list.add(item.date)
                }
            }
            // Nothing selected shows a toast and no navigation happens.
            if (list.isEmpty()) {
                showToast("请选择费用",1)
                return@onClick
            }
            // The request carries the resource and cost type ids from the intent, the amount text,
            // the selected dates, and the proof code and id, serialized with Gson.
            val target = RxRouter.withApi(CommunityApi::class.java).goToPay(
                activity, 2,
                Gson().toJson(
                    ArrearsDetailRequest(
                        ParameterSupport.getString(intent, "resourceId"),
                        ParameterSupport.getString(intent, "costTypeId"),
                        tv_amount_bottom.text.toString().trim(),
                    list,
                        proofCode,
                        proofId

                    )
                )
            )
            // The subscriber acts only on a non-null result; errors and other result codes leave
            // the screen as it is.
            target?.subscribe ({ t1, t2 ->
                if (t1 != null) {
                    val resultCode = t1?.resultCode
                    // After a result code of 200, the selection is cleared and the list is fetched
                    // again, because the paid rows are expected to change.
                    if (resultCode == 200) {
                        cb_bottom.isChecked = false
                        tv_amount_bottom.text = "0.00"
                        showLoading()
                        presenter?.loadArrears(
                            ParameterSupport.getString(intent, "costTypeId"),
                            ParameterSupport.getString(intent, "resourceId"),
                            proofId,
                            proofCode
                        )
                    }
                }
            })
        }
    }

    override fun closeMvp() {
        // Detaching stops the presenter from calling back into a closed activity.
        presenter?.detachView()
    }

    override fun getListResult(
        isSuccess: Boolean,
        list: List<ArrearsDetail>?,
        message: String
    ) {
        // On success the loading state is set first; the adapter then gets a mutable copy of the
        // list, which may be null or empty.
        if (isSuccess) {
            if (list.isNullOrEmpty()) {
                showLoadEmpty()
            } else {
                showLoadSuccess()
            }
            adapter.setNewInstance(list?.toMutableList())
        } else {
            // On failure only the failed state is shown, and the old adapter data stays in place.
            showLoadFailed()
        }
    }

    override fun error(type: Int, message: String) {

    }
}
