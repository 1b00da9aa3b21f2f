/*
 * Shows the user's houses, parking spaces and cars for the current area in three stacked lists,
 * fed by HouseCarPresenter through the AssetListView callbacks. initView attaches an adapter to
 * each list and requests everything at once. The presenter then answers through houseResult,
 * carParkResult and carResult, which either fill the matching adapter or toast the failure
 * message. Tapping a house or parking space opens a detail screen, passing the item serialized to
 * JSON with Gson. The presenter is attached to this activity on first use and detached in
 * closeMvp.
 */
package com.dortatia.mine.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortatia.common.tools.onClick
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.mine.R
import com.dortatia.mine.adapter.CarAssetAdapter
import com.dortatia.mine.adapter.CarParkAssetAdapter
import com.dortatia.mine.adapter.HouseAssetAdapter
import com.dortatia.mine.module.HouseBean
import com.dortatia.mine.module.MyCar
import com.dortatia.mine.module.MyCarPark
import com.dortatia.mine.presenter.HouseCarPresenter
import com.dortatia.mine.view.AssetListView
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.api.MineApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.android.synthetic.main.activity_my_assets.*

class MyAssetsActivity : BaseActivity(), AssetListView {

    override fun getLayoutId() = R.layout.activity_my_assets

    override fun statusWarpView(): View? = n_scroll_view

    override fun onLoadRetry() {
    }

    override fun initView() {
        flayoutLeft.onClick {
            finish()
        }
        tvTopbarTitle.text = "我的资产"
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).statusBarDarkFont(true).titleBar(toolbar).init()
        tvRight.text = "绑定资产"
        tvRight.onClick {
            // The safe call means no subscription is made if the router returns null. A null
            // result falls through the result-code check without reloading.
            RxRouter.withApi(MineApi::class.java).goToBindAssets(activity)?.subscribe { result, _ ->
                run {
                    //绑定页返回 100/200/300 时重新加载三个列表
                    if (result?.resultCode == 100 || result?.resultCode == 200 || result?.resultCode == 300) {
                        presenter.loadHouses(areaId)
                        presenter.loadCarParks(areaId)
                        presenter.loadCars(areaId)
                    }
                }
            }
        }

        rv_house.layoutManager = LinearLayoutManager(activity)
        rv_house.adapter = houseAdapter
        rv_park.layoutManager = LinearLayoutManager(activity)
        rv_park.adapter = carParkAdapter
        rv_car.layoutManager = LinearLayoutManager(activity)
        rv_car.adapter = carAdapter
        // Initial load for all three lists. This first read of areaId resolves it, and it may be
        // null if no AreaProvider is registered or it has no area.
        presenter.loadAll(areaId)

        houseAdapter.setOnItemClickListener { _, view, position ->
            run {
                // Navigation only: the returned result is ignored, so the house list is not
                // refreshed after coming back.
                RxRouter.withApi(MineApi::class.java).goToHouseFamily(activity, Gson().toJson(houseAdapter.data[position])).subscribe()
            }
        }
        carParkAdapter.setOnItemClickListener { _, view, position ->
            run {
                RxRouter.withApi(MineApi::class.java).goToCarParkDetail(activity, Gson().toJson(carParkAdapter.data[position]))?.subscribe { result, _ ->
                    run {
                        // "reType" is read only through the code-200 check, and getIntExtra falls
                        // back to 0 if the extra is absent. If the detail screen returns 200 with
                        // reType=1, sendFlag becomes 1; a 200 without the extra sets it to 0.
                        val type = result?.intentWithResultCodeCheckAndGet(200)?.getIntExtra("reType", 0)
                        val bean = carParkAdapter.data[position]
                        if (type != null) {
                            bean.sendFlag = type
                        }
                        // Rebinds the row even when type is null and sendFlag was left unchanged.
                        carParkAdapter.setData(position, bean)
                    }
                }
            }
        }
    }


    private val houseAdapter by lazy {
        HouseAssetAdapter()
    }
    private val carParkAdapter by lazy {
        CarParkAssetAdapter()
    }
    private val carAdapter by lazy {
        CarAssetAdapter()
    }
    // Resolved once and reused for every load and reload; stays null for the activity's lifetime
    // if the first lookup fails.
    private val areaId by lazy {
        ServiceManager.get(AreaProvider::class.java)?.getArea()?.areaId
    }
    private val emptyHouseView by lazy {
        // Inflated against its own RecyclerView with attachToRoot false, so it gets that list's
        // layout params. All three empty views share one layout and differ only in text.
        val view = layoutInflater.inflate(R.layout.layout_empty_house, rv_house, false)
        view.findViewById<TextView>(R.id.tv_info).text = "没有找到房屋哦~"
        view
    }
    private val emptyCarPark by lazy {
        val view = layoutInflater.inflate(R.layout.layout_empty_house, rv_park, false)
        view.findViewById<TextView>(R.id.tv_info).text = "没有找到车位哦~"
        view
    }
    private val emptyCar by lazy {
        val view = layoutInflater.inflate(R.layout.layout_empty_house, rv_car, false)
        view.findViewById<TextView>(R.id.tv_info).text = "没有找到车子哦~"
        view
    }

    private val presenter by lazy {
        // Building the presenter attaches this activity as its view, so the first touch of
        // presenter must happen before any result can arrive.
        HouseCarPresenter().apply {
            attachView(this@MyAssetsActivity)
        }
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun houseResult(success: Boolean, list: MutableList<HouseBean>?, msg: String) {
        if (success) {
            // The empty view is set before setNewInstance, so a null or empty success shows the
            // placeholder. On failure the list keeps whatever it showed before.
            if (list.isNullOrEmpty()) {
                houseAdapter.setEmptyView(emptyHouseView)
            }
            houseAdapter.setNewInstance(list)
        } else {
            showToast(msg, 2)
        }
    }

    override fun carParkResult(success: Boolean, list: MutableList<MyCarPark>?, msg: String) {
        if (success) {
            if (list.isNullOrEmpty()) {
                carParkAdapter.setEmptyView(emptyCarPark)
            }
            carParkAdapter.setNewInstance(list)
        } else {
            showToast(msg, 2)
        }
    }

    override fun carResult(success: Boolean, list: MutableList<MyCar>?, msg: String) {
        if (success) {
            if (list.isNullOrEmpty()) {
                carAdapter.setEmptyView(emptyCar)
            }
            carAdapter.setNewInstance(list)
        } else {
            showToast(msg, 2)
        }
    }

    override fun error(code: Int, msg: String) {
    }
}
