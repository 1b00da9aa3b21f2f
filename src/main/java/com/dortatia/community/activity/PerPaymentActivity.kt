/*
 * Drives a prepayment screen where the user picks a resource, a fee type and a period of 1 to 12,
 * sees the computed total and submits it. Each presenter callback starts the next load: the
 * resource list selects its first entry and loads fee types, the first fee type loads the paid-up
 * date, and that date loads the arrears for the current period. The current selection is kept in
 * the activity's fields, and both the payment request and the voucher screen's data are built from
 * them. A successful submission opens the voucher screen, and a matching result from it opens the
 * payment record screen.
 */
package com.dortatia.community.activity

import android.content.Intent
import android.view.View
import android.widget.ScrollView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.tools.click
import com.lxj.xpopup.XPopup
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.base.Loading
import com.dortatia.common_ui.WrapContentLinearLayoutManager
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.community.AppResources
import com.dortatia.community.adapter.ArrearsDetailAdapter3
import com.dortatia.community.adapter.SelectHouseAdapter2
import com.dortatia.community.module.PayTypeAdapter
import com.dortatia.community.module.PerPayRequest
import com.dortatia.community.module.PerpayPayType
import com.dortatia.community.module.PerpayResource
import com.dortatia.community.module.PrepayArrears
import com.dortatia.community.module.PrepayEndDate
import com.dortatia.community.presenter.RepairResourcePresenter
import com.dortatia.community.view.PrepayView
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.api.CommunityApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.android.synthetic.main.activity_perpayment.*

class PerPaymentActivity : BaseActivity(), PrepayView {


    // Created on first use and attached to this activity as its view, so the callbacks below
    // receive its results; closeMvp detaches it.
    private val presenter:RepairResourcePresenter by lazy {
        RepairResourcePresenter().apply {
            attachView(this@PerPaymentActivity)
        }
    }

    // An empty id or a -1 type means no resource is chosen; the period and pay handlers check both
    // before acting.
    private var resourceId = ""
    private var resourceType = -1
    private var costTypeId = ""
    // Stays -1 until a fee type is selected, and clearCostType sets it back to -1.
    private var chargeSet = -1
    // Number of billing periods to prepay, from 1 to 12; it goes back to 1 whenever another
    // resource is picked.
    private var cycle = 1
    // Total from the last successful arrears load, sent as the payment amount; while it is empty,
    // payment is refused.
    var amout = ""
    // Read once from the area provider service; the safe calls make it null when the provider or
    // its area is missing.
    private val areaId:String? by lazy {
        ServiceManager.get(AreaProvider::class.java)?.getArea()?.areaId
    }

    private val resourceAdapter:SelectHouseAdapter2 by lazy {
        SelectHouseAdapter2()
    }
    private val typeAdapter : PayTypeAdapter by lazy {
        PayTypeAdapter()
    }
    private val detailAdapter:ArrearsDetailAdapter3 by lazy {
        ArrearsDetailAdapter3()
    }

    // Cannot be dismissed by touching outside, so it stays up while the payment request runs;
    // arrearsResult dismisses it on either outcome.
    private val loadingPopup2 by lazy {
        XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(Loading(activity))
    }

    override fun getLayoutId(): Int {
        return AppResources.Layout2.activity_perpayment
    }

    override fun statusWarpView(): View {
        return findViewById<ScrollView>(AppResources.Id.ll)
    }

    // A retry restarts the whole chain from the resource list.
    override fun onLoadRetry() {
        presenter.loadResources(areaId)
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(AppResources.Color2.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        // The loading state lasts until getResourceResult reports success, an empty list or a
        // failure.
        showLoading()
        rv.layoutManager = GridLayoutManager(activity,4)
        rv.adapter = resourceAdapter
        rv2.layoutManager = GridLayoutManager(activity,4)
        rv2.adapter = typeAdapter
        rv3.layoutManager = WrapContentLinearLayoutManager(activity)
        rv3.adapter = detailAdapter

        presenter.loadResources(areaId = areaId)

        // Selecting a resource rebuilds the list with only the tapped entry checked, then reloads
        // fee types; their callback selects the first type again.
        resourceAdapter.setOnItemClickListener(OnItemClickListener { _, view, position ->
            val list = resourceAdapter.data
            val item = list[position]
            // Tapping the entry that is already selected does nothing, so no reload is issued.
            if (item.isCkeck) return@OnItemClickListener
            val arrayList = arrayListOf<PerpayResource>()
            for (i in list.indices) {
                val it = list[i]
                if (i == position) {

                    arrayList.add(PerpayResource(it.reType, it.num, it.realName, it.location, it.id,true))
                    tv_name.text = "业主姓名: ${it.realName}"
                    tv_address.text = "位置: ${it.location}"
                } else {
                    arrayList.add(PerpayResource(it.reType, it.num, it.realName, it.location, it.id,false))
                }
            }
            resourceAdapter.setNewInstance(arrayList)
            resourceId = item.id
            resourceType = item.reType
            cycle = 1
            tv_cycle.text = "$cycle"
            presenter.loadCostTypes(resourceId = item.id, resourceType =  item.reType,areaId = areaId)



        })

        // Fee types use the same single-selection rebuild; the new type's paid-up date is then
        // loaded, which reloads the arrears for the current period.
        typeAdapter.setOnItemClickListener(OnItemClickListener { _, view, position ->
            val list = typeAdapter.data
            val arrayList = arrayListOf<PerpayPayType>()
            for (i in list.indices) {
                val it = list[i]
                // This test depends only on position, so tapping the selected type returns before
                // any field or list changes.
                if (list[position].isCheck) {
                    return@OnItemClickListener
                }
                if (i == position) {
                    costTypeId = it.costTypeId
                    chargeSet = it.chargeSet
                    arrayList.add(PerpayPayType(it.costTypeId,it.costTypeName,it.chargeSet,true))
                } else {
                    arrayList.add(PerpayPayType(it.costTypeId,it.costTypeName,it.chargeSet,false))
                }
            }
            typeAdapter.setNewInstance(arrayList)
            presenter.loadPrepayEndDate(resourceId,resourceType, costTypeId)
        })

        tv_cycle.click {
            if (resourceId == "" || resourceType == -1) {
                showToast("请先选择资源",Toast.LENGTH_LONG)
                return@click
            }
            if (costTypeId == "" || chargeSet == -1) {
                showToast("请先选择费用类型",Toast.LENGTH_LONG)
                return@click
            }
            // List positions 0 to 11 map to periods 1 to 12; picking "3" at position 2 gives cycle
            // 3 and reloads the arrears for three periods.
            XPopup.Builder(activity)
                .asCenterList("请选择周期",arrayOf("1","2","3","4","5","6","7","8","9","10","11","12"),null, AppResources.Layout2.layout_select_crile) { position, text ->
                    cycle = position + 1
                    tv_cycle.text = "$cycle"
                    presenter.loadArrears(cycle, chargeSet, resourceId,resourceType, costTypeId, areaId)
                }
                .show()
        }


        btn_pay.click {
            if (resourceId == "" || resourceType == -1) {
                showToast("请先选择资源",Toast.LENGTH_LONG)
                return@click
            }

            if (costTypeId == "" || chargeSet == -1) {
                showToast("请先选择费用类型",Toast.LENGTH_LONG)
                return@click
            }

            // amout is set only by getArrResult, so payment is blocked until a total has loaded.
            if (amout == "") {
                showToast("没有找到费用，请重新再试",Toast.LENGTH_LONG)
                return@click
            }
            loadingPopup2.show()
            // The request carries the current selection and total; the reply arrives in
            // arrearsResult.
            presenter.addArrears(PerPayRequest(resourceId,resourceType,cycle,costTypeId,amout,chargeSet),areaId)


        }


        topbar.setTitle("费用预缴")
        topbar.setOnTopBarClickListener { _, pos ->
            if (pos == TopBar.Pos.LEFT) {
                finish()
            }
        }
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    // On success with entries, the first resource is marked checked and its fee types are loaded;
    // a null or empty list shows the empty state instead. In both cases the adapter receives the
    // list, which clears it when empty.
    override fun getResourceResult(success: Boolean, it: MutableList<PerpayResource>?, msg: String) {
        if (success) {
            if (it.isNullOrEmpty()) {
                showLoadEmpty()
            } else {
                val resource = it[0]
                resourceId = resource.id
                resourceType = resource.reType
                resource.isCkeck = true
                it[0] = resource
                tv_name.text = "所属人: ${resource.realName}"
                tv_address.text = "位置: ${resource.location}"
                presenter.loadCostTypes(resourceId = resourceId, resourceType = resourceType,areaId = areaId)

                showLoadSuccess()
            }

            resourceAdapter.setNewInstance(it)
        } else {
            showLoadFailed()
            showToast(msg,2)
        }
    }

    // The first fee type becomes the selection and its paid-up date is loaded; with no types, or
    // on failure, clearCostType drops the selection and amounts.
    override fun getCostTypeResult(success: Boolean, it: MutableList<PerpayPayType>?, msg: String) {
        if (success) {
            if (it.isNullOrEmpty()) {
                clearCostType()
            } else {
                val p = it[0]
                costTypeId = p.costTypeId
                chargeSet = p.chargeSet
                p.isCheck = true
                it[0] = p
                presenter.loadPrepayEndDate(resourceId,resourceType, costTypeId)
            }

            typeAdapter.setNewInstance(it)
        } else {
            typeAdapter.setNewInstance(null)
            clearCostType()
            showToast(msg,2)
        }
    }

    /**
     * With no fee type there is nothing to pay: the chosen type and amount are forgotten, and the
     * period, details, total and paid-up date are cleared.
     */
    private fun clearCostType() {
        costTypeId = ""
        chargeSet = -1
        amout = ""
        btn_pay.visibility = View.GONE
        detailAdapter.setNewInstance(null)
        tv_num_per.text = "预缴计费期: "
        showToast("没有找到费用类型",2)
        tv_total.text = "合计: "
        tv_endDate.text = "已缴至: "
    }

    // On success the pay button appears and the total is stored for payment. The null-safe reads
    // put the text "null" into the labels if the body is missing, while amout falls back to empty.
    override fun getArrResult(success: Boolean, it: PrepayArrears?, msg: String) {
        if (success) {
            btn_pay.visibility = View.VISIBLE
            tv_num_per.text = "预缴计费期: ${it?.prePayStartDate}至${it?.prePayEndDate}"
            tv_total.text = "合计: ${it?.totalAmount}"
            amout = it?.totalAmount ?: ""
            detailAdapter.setNewInstance(it?.arrearsItemVos?.toMutableList())
        } else {
            detailAdapter.setNewInstance(null)
            tv_num_per.text = "预缴计费期: "
            showToast("没有找到费用类型",2)
            tv_total.text = "合计: "
            tv_endDate.text = "已缴至: "
            btn_pay.visibility = View.GONE
            showToast(msg,2)
        }
    }

    // Arrears are loaded only after a successful date load, so a failure stops the chain here.
    override fun prepayPayEndDateResult(success: Boolean, it: PrepayEndDate?, msg: String) {
        if (success) {
            tv_endDate.text = "已缴至: ${it?.endDate}"
            presenter.loadArrears(cycle, chargeSet, resourceId,resourceType, costTypeId, areaId)
        } else {
            detailAdapter.setNewInstance(null)
            tv_num_per.text = "预缴计费期: "
            showToast("没有找到费用类型",2)
            tv_total.text = "合计: "
            tv_endDate.text = "已缴至: "
            showToast(msg,2)
        }
    }

    override fun arrearsResult(
        success: Boolean,
        mutableList: java.util.ArrayList<String?>?,
        msg: String
    ) {
        // Dismissed before the outcome is checked, so the popup closes whether or not the
        // submission succeeded.
        loadingPopup2.dismiss()
        if (success) {
            val intent = Intent(activity,PerPayVoucherActivity::class.java)
            // The voucher screen receives the current request fields as JSON, plus the string list
            // returned by the presenter.
            intent.putExtra("data",Gson().toJson(PerPayRequest(resourceId,resourceType,cycle,costTypeId,amout,chargeSet)))
            intent.putStringArrayListExtra("list",mutableList)
            startActivityForResult(intent, 13)
        } else {
            showToast(msg,2)
        }
    }

    fun error(code: Int, msg: String) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 13 matches the voucher launch above. Only result code 200 from that screen
        // opens the payment record, and this screen closes after that.
        if (requestCode == 13 && resultCode == 200) {
            RxRouter.withApi(CommunityApi::class.java).goToPaymentRecord(activity).subscribe{
                finish()
            }
        }
    }
}
