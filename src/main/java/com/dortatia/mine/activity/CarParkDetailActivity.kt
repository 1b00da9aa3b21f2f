/*
 * Shows one parking space, passed in as JSON under the "data" extra, with a header of its details
 * and a list of the cars bound to it. The list is loaded through CarManagePresenter at start, on
 * pull-to-refresh, on retry, after a car is added and after a car is unbound, and each load ends
 * in getCarsResult. The header switch sends the space's flag through arrearsToCar.
 * arrearsToCarResult then either hands the new type back to the calling screen or flips the switch
 * back. The presenter is detached in closeMvp.
 */
package com.dortatia.mine.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.Logger
import com.dortatia.common_ui.WrapContentLinearLayoutManager
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.adapter.CarParkInfoAdapter
import com.dortatia.mine.module.CarParkInfoDetail
import com.dortatia.mine.module.MyCarPark
import com.dortatia.mine.presenter.CarManagePresenter
import com.dortatia.mine.view.CarManageView
import com.dortatia.routermodule.api.MineApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.support.ParameterSupport
import com.gyf.immersionbar.ImmersionBar
import io.reactivex.functions.BiConsumer

class CarParkDetailActivity : BaseActivity(), CarManageView {
    private val adapter by lazy{ CarParkInfoAdapter() }
    /**
     * Parsed once, on first use, from the JSON string in the "data" extra; every request below
     * takes its carparkId from this object.
     */
    private val carPark by lazy{Gson().fromJson(ParameterSupport.getString(intent,"data"), MyCarPark::class.java)}
    /**
     * Attaches this activity as the presenter's view on first access, so the first load also wires
     * up the result callbacks below.
     */
    private val presenter by lazy{CarManagePresenter().apply { attachView(this@CarParkDetailActivity) }}
    /**
     * Inflated against the RecyclerView only for its layout params and not attached to it; it
     * reaches the screen solely as the adapter's header.
     */
    private val headView by lazy{layoutInflater.inflate(R.layout.layout_detail_header,findViewById(R.id.rv) as ViewGroup,false)}

    override fun getLayoutId(): Int =R.layout.layout_list

    override fun statusWarpView(): View =findViewById<SmartRefreshLayout>(R.id.dw)

    override fun onLoadRetry() {
        showLoading()
        presenter.loadCarParkInfo(carPark.carparkId)
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(false) .keyboardEnable(true).fitsSystemWindows(true).init()
        findViewById<TopBar>(R.id.topbar).apply {
            setTitle("车位详情")
            setTexts("添加车辆", TopBar.Pos.RIGHT)
            setTextColor(R.color.text_blue, TopBar.Pos.RIGHT)
            setOnTopBarClickListener { _, pos ->
                when (pos) {
                    TopBar.Pos.RIGHT -> RxRouter.withApi(MineApi::class.java)
                            .goToCarParkAddCar(getActivity(),carPark.carparkId)
                            ?.subscribe(BiConsumer{result, _ ->
                                result?.apply {
                                    // Only result code 200 from the add-car screen reloads the
                                    // list; any other result, including backing out, leaves the
                                    // list unchanged.
                                    if (resultCode==200){
                                        presenter.loadCarParkInfo(carPark.carparkId)
                                    }
                                }
                            })
                    TopBar.Pos.LEFT -> finish()
                }
            }
        }

        // showLoading covers the page until getCarsResult reports success or failure.
        showLoading()
        presenter.loadCarParkInfo(carPark.carparkId)

        findViewById<SmartRefreshLayout>(R.id.dw).setOnRefreshListener {
            presenter.loadCarParkInfo(carPark.carparkId)
        }
        findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager= WrapContentLinearLayoutManager(getActivity())
            // Adding the header shifts every car row's adapter position up by one, which the
            // child-click handler below has to undo.
            this@CarParkDetailActivity.adapter.addHeaderView(headView)
            adapter =this@CarParkDetailActivity.adapter
        }
        headView.apply {
            findViewById<TextView>(R.id.tv_num).text="车位号: ${carPark.num}"
            findViewById<TextView>(R.id.tv_name).text="所属人: ${carPark.name}"
            findViewById<TextView>(R.id.tv_phone).text="位置: ${carPark.address}"
            // Any nonzero sendFlag shows the switch as on. This runs before the listener is
            // attached, so it sends no request.
            findViewById<Switch>(R.id.sw).isChecked=carPark.sendFlag!=0
            findViewById<Switch>(R.id.sw).setOnCheckedChangeListener { compoundButton, b ->
                if (compoundButton?.isPressed!!){
                    Logger.instance.d(b)
                    // Switching on sends 1 and switching off sends 0 for this space.
                    if (b){
                        presenter.arrearsToCar(1,carPark.carparkId)
                    }else{
                        presenter.arrearsToCar(0,carPark.carparkId)
                    }
                }
            }
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            when(view.id){
                R.id.tv_details ->{//解绑车位
                    // position counts the header view
                    presenter.deleteCar(adapter.data[position-1].carId)
                }
            }

        }
    }
    override fun getCarsResult(success: Boolean, list: MutableList<CarParkInfoDetail>?, message:String):Unit {
        // The refresh indicator is stopped on both outcomes, including loads that were not started
        // by a pull.
        findViewById<SmartRefreshLayout>(R.id.dw).finishRefresh()
        if(success){
            showLoadSuccess()
            // Replaces the whole car list with the returned one.
            adapter.setNewData(list)
        }else{
            showLoadFailed()
            showToast(message, 2)
        }
    }

    override fun arrearsToCarResult(success:Boolean, message:String,reType:Int):Unit {
        if (success){
            val intent = Intent().apply {
                putExtra("reType",reType)
            }
            // Result code 200 with the reType extra goes back to the opening screen when this one
            // finishes; each successful toggle overwrites it, so the last one wins.
            setResult(200,intent)
            showToast("设置成功", 0)
        }else{
            // Revert the switch to the state it had before the toggle that failed.
            headView.findViewById<Switch>(R.id.sw).apply { isChecked=!isChecked }
            showToast(message, 2)
        }
    }

    override fun deleteCarResult(success:Boolean, message:String) {
        if (success){
            // After an unbind succeeds, the list is reloaded from the server rather than edited in
            // place.
            presenter.loadCarParkInfo(carPark.carparkId)
            showToast(message, 0)

        }else{
            showToast(message, 2)
        }
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    fun error(errorCode: Int, msg: String) {
    }


}
