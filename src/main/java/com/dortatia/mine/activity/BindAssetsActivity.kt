/*
 * Shows the houses, parking spaces and cars tied to the current area, and lets the user bind or
 * unbind any of them by tapping it. initView links each list to its adapter, asks the presenter to
 * load the bindings for areaId, and sets tap listeners that pick bind or unbind from each item's
 * flag. The presenter answers through the HouseCarBindView callbacks below. A list result fills
 * its adapter. A bind or unbind result broadcasts an "area" intent, sets a result code (100
 * houses, 200 parking, 300 cars) and reloads only that list.
 */
package com.dortatia.mine.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.tools.click
import com.dortatia.common.base.BaseActivity
import com.dortatia.mine.R
import com.dortatia.mine.adapter.CarBindAdapter
import com.dortatia.mine.adapter.CarParkBindAdapter
import com.dortatia.mine.adapter.HouseBindAdapter
import com.dortatia.mine.module.BindHouse
import com.dortatia.mine.module.HouseBean
import com.dortatia.mine.module.MyCar
import com.dortatia.mine.module.MyCarPark
import com.dortatia.mine.presenter.BindPresenter
import com.dortatia.mine.view.HouseCarBindView
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.LoginRouterService
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.android.synthetic.main.activity_bind_assets.*

class BindAssetsActivity : BaseActivity(), HouseCarBindView {
    // The activity is attached as the view when the presenter is first used, which is the
    // loadBindings call in initView, so callbacks have a target.
    private val presenter by lazy { BindPresenter().apply { attachView(this@BindAssetsActivity) } }
    // Read once and then kept. It is null when no AreaProvider is found or it has no area, and
    // that null is passed to every load call as is.
    private val areaId by lazy {
        ServiceManager.get(AreaProvider::class.java)?.area?.areaId
    }
    // Inflated with the list as parent but not attached, so the adapter can own it. Being lazy, it
    // is only built when a house result comes back empty.
    private val emptyHouseView by lazy {
        val view = layoutInflater.inflate(R.layout.layout_empty_house, rv_house, false)
        val tvEmpty = view.findViewById<TextView>(R.id.tv_info)
        tvEmpty.text = "没有找到房屋哦~"
        view
    }
    // Same layout as the house empty view, with the parking-space message.
    private val emptyCarPark by lazy {
        val view = layoutInflater.inflate(R.layout.layout_empty_house, rv_park, false)
        val tvEmpty = view.findViewById<TextView>(R.id.tv_info)
        tvEmpty.text = "没有找到车位哦~"
        view
    }
    // Same layout again, with the car message.
    private val emptyCar by lazy {
        val view = layoutInflater.inflate(R.layout.layout_empty_house, rv_car, false)
        val tvEmpty = view.findViewById<TextView>(R.id.tv_info)
        tvEmpty.text = "没有找到车子哦~"
        view
    }
    private val houseAdapter by lazy { HouseBindAdapter() }
    private val carParkAdapter by lazy { CarParkBindAdapter() }
    private val carAdapter by lazy { CarBindAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.activity_bind_assets
    }

    override fun statusWarpView(): View? {
        return n_scroll_view
    }

    fun error(code: Int, msg: String) {

    }

    override fun onLoadRetry() {

    }

    override fun initView() {
        flayoutLeft.click { finish() }
        tvTopbarTitle.text = "绑定资产"

        // Uses dark status-bar text and pads the toolbar as the title bar, with fitsSystemWindows
        // turned off.
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).statusBarDarkFont(true).titleBar(toolbar).init()

        rv_house.layoutManager = LinearLayoutManager(activity)
        rv_house.adapter = houseAdapter
        rv_park.layoutManager = LinearLayoutManager(activity)
        rv_park.adapter = carParkAdapter
        rv_car.layoutManager = LinearLayoutManager(activity)
        rv_car.adapter = carAdapter
        // Only starts the load; the rows arrive later through the result callbacks below.
        presenter.loadBindings(areaId)

        // Each tap sends one-element lists that pair the record id with its houseId at the same
        // index. An appBindFlag of 0 binds the house and any other value unbinds it; for example,
        // flag 1 calls unbindHouses([id], [houseId]).
        houseAdapter.setOnItemClickListener { adapter, view, position ->
            val list1 = arrayListOf<String>()
            val list2 = arrayListOf<String>()
            list1.add(houseAdapter.data[position].id)
            list2.add(houseAdapter.data[position].houseId)
            if (houseAdapter.data[position].appBindFlag == 0) {
                presenter.bindHouses(list1, list2)
            } else {
                presenter.unbindHouses(list1, list2)
            }

        }
        // Parking spaces choose with status, not appBindFlag; 0 binds and any other value unbinds.
        carParkAdapter.setOnItemClickListener { adapter, view, position ->
            val list = arrayListOf<String>()
            list.add(carParkAdapter.data[position].id)
            if (carParkAdapter.data[position].status == 0) {
                presenter.bindCarParks(list)
            } else {
                presenter.unbindCarParks(list)
            }
        }
        // Cars use appBindFlag with the same rule: 0 binds and any other value unbinds.
        carAdapter.setOnItemClickListener { adapter, view, position ->
            val list = arrayListOf<String>()
            list.add(carAdapter.data[position].id)
            if (carAdapter.data[position].appBindFlag == 0) {
                presenter.bindCars(list)
            } else {
                presenter.unbindCars(list)
            }
        }
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    // On success the empty view is set only for null or empty data, then setNewInstance replaces
    // the rows. On failure the current rows stay and the message is toasted.
    override fun getHouseListResult(success: Boolean, data: MutableList<HouseBean>?, msg: String) {
        if (success) {
            if (data == null || data.isEmpty()) {
                houseAdapter.setEmptyView(emptyHouseView)
            }
            houseAdapter.setNewInstance(data)
        } else showToast(msg, 2)
    }

    // Same flow as the house list, for parking spaces.
    override fun carParkListResult(success: Boolean, data: MutableList<MyCarPark>?, msg: String) {
        if (success) {
            if (data == null || data.isEmpty()) {
                carParkAdapter.setEmptyView(emptyCarPark)
            }
            carParkAdapter.setNewInstance(data)
        } else showToast(msg, 2)
    }

    // Same flow as the house list, for cars.
    override fun getCarListResult(success: Boolean, data: MutableList<MyCar>?, msg: String) {
        if (success) {
            if (data == null || data.isEmpty()) {
                carAdapter.setEmptyView(emptyCar)
            }
            carAdapter.setNewInstance(data)
        } else showToast(msg, 2)
    }

    // The "area" broadcast tells listeners that bindings changed. Result code 300 marks a car
    // change to the caller, and only the car list is reloaded.
    override fun bindCarsResult(success: Boolean, msg: String) {
        if (success) {
            val intent = Intent()
            intent.action = "area"
            sendBroadcast(intent)
            setResult(300)
            presenter.loadCars(areaId)
            showToast("绑定成功", 0)
        } else showToast(msg, 2)
    }

    // Same steps as a car bind, with the unbind message.
    override fun unBindCarsResult(success: Boolean, msg: String) {
        if (success) {
            val intent = Intent()
            intent.action = "area"
            sendBroadcast(intent)
            setResult(300)
            presenter.loadCars(areaId)
            showToast("解绑成功", 0)
        } else showToast(msg, 2)
    }

    // Parking-space changes use result code 200 and reload only the parking list.
    override fun bindCarParksResult(success: Boolean, msg: String) {
        if (success) {
            val intent = Intent()
            intent.action = "area"
            sendBroadcast(intent)
            setResult(200)
            presenter.loadCarParks(areaId)
            showToast("绑定成功", 0)
        } else showToast(msg, 2)
    }

    // Same steps as a parking bind, with the unbind message.
    override fun unBindCarParkResult(success: Boolean, msg: String) {
        if (success) {
            val intent = Intent()
            intent.action = "area"
            sendBroadcast(intent)
            setResult(200)
            presenter.loadCarParks(areaId)
            showToast("解绑成功", 0)
        } else showToast(msg, 2)
    }

    // A house bind also passes xMId and appaccountpwd from the response to loginCall with 1. Both
    // become null when data is null, and the call is skipped if no LoginRouterService is found.
    override fun binHouseResult(success: Boolean, data: BindHouse?, msg: String) {
        if (success) {
            val intent = Intent()
            intent.action = "area"
            sendBroadcast(intent)
            ServiceManager.get(LoginRouterService::class.java)?.loginCall(
                activity,
                1,
                data?.xMId,
                data?.appaccountpwd
            )
            setResult(100)
            presenter.loadHouses(areaId)
            showToast("绑定成功", 0)
        } else showToast(msg, 2)
    }

    // Unlike a bind, a house unbind makes no loginCall; it only broadcasts, sets 100 and reloads
    // the houses.
    override fun unBindHouseResult(success: Boolean, msg: String) {
        if (success) {
            val intent = Intent()
            intent.action = "area"
            sendBroadcast(intent)
            setResult(100)
            presenter.loadHouses(areaId)
            showToast("解绑成功", 0)
        } else showToast(msg, 2)
    }
}
