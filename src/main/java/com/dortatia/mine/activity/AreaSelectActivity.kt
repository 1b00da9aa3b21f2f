/*
 * Lists the user's residential areas and lets the user switch the current area or set a default
 * one. The list loads on open, on pull-to-refresh and on retry, each time through loadAreaList,
 * with results returned in areaListResult. Picking an item stores it through AreaServiceImpl,
 * broadcasts an "area" intent and finishes. Setting a default does the same, but only after the
 * presenter confirms through setDefaultAreaResult.
 */
package com.dortatia.mine.activity

import android.content.Intent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.WrapContentLinearLayoutManager
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.AreaServiceImpl
import com.dortatia.mine.R
import com.dortatia.mine.adapter.AreaAdapter
import com.dortatia.mine.presenter.AreaPresenter
import com.dortatia.mine.view.AreaView
import com.dortatia.routermodule.AreaBean
import com.dortatia.routermodule.AreaProvider
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_area_select.*

class AreaSelectActivity : BaseActivity(), AreaView {
    override fun getLayoutId(): Int {
        return R.layout.activity_area_select
    }

    override fun statusWarpView(): View {
        // dw serves as both the loading-state wrapper and the pull-to-refresh layout, which is why
        // stopLoad also ends its refresh animation.
        return dw as View
    }

    override fun onLoadRetry() {
        showLoading()
        presenter.loadAreaList()
    }
    private val adapter by lazy {
        AreaAdapter()
    }

    private val presenter by lazy {
        AreaPresenter().apply {
            attachView(this@AreaSelectActivity)
        }
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor)
            .statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true)
            .init()
        rv.let { it.layoutManager = WrapContentLinearLayoutManager(activity) }
        rv.let { it.adapter = adapter }
        // Only type 1 selects the first title; a null or any other value gets the second title.
        val  mine=ParameterSupport.getInt(intent,"type")
        if(mine!=null&&mine==1){
            topbar.setTitle("请选择小区")
        }else{
            topbar.setTitle("我的小区")
        }
        topbar.let { it.setOnTopBarClickListener{ _, pos ->
            if(pos==TopBar.Pos.LEFT){
                finish()
            }
        } }
        dw.let { it.setOnRefreshListener {
            presenter.loadAreaList()
        } }
        showLoading()
        presenter.loadAreaList()
        adapter.setOnItemChildClickListener { _, view, position ->
            when(view.id){
                R.id.tv_state->{

                }
                R.id.tv_state_no->{
                    val bean = adapter.data[position] as AreaBean
                    // The list and position go along with the request so that setDefaultAreaResult
                    // can store the same bean once the call returns.
                    presenter.setDefaultArea(bean.areaId,bean.areaName, adapter.data as MutableList<AreaBean>, position)
                }
            }

        }
        adapter.setOnItemClickListener { _, _, position ->
            val currentAreaId = ServiceManager.get(AreaProvider::class.java)?.area?.areaId
            val bean = adapter.data[position] as AreaBean
            val selectedAreaId = bean.areaId
            // Choosing the area that is already current closes the screen without setting a result
            // or sending the broadcast.
            if(currentAreaId==selectedAreaId){
                finish()
                return@setOnItemClickListener
            }
            // The static flag is set before the area is stored, the same order used in
            // setDefaultAreaResult.
            AreaServiceImpl.isArea=true
            AreaServiceImpl().putArea(bean)
            //通知修改小区名称
            val intent = Intent()
            intent.action = "area"
            sendBroadcast(intent)
            // Unlike setDefaultAreaResult, this path also returns result code 200 to the caller.
            setResult(200)
            finish()

        }
    }
    override fun stopLoad() {
        super.stopLoad()
        dw.finishRefresh()
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun setDefaultAreaResult(
        state: Boolean,
        msg: String,
        areaData: MutableList<AreaBean>,
        position: Int
    ) {
        if(state){
            AreaServiceImpl.isArea=true
            AreaServiceImpl().putArea(areaData[position])

            //通知修改小区名称
            val intent = Intent()
            intent.action = "area"
            sendBroadcast(intent)
            finish()
        }else{
            showToast("设置失败", 0)
        }
    }
    override fun areaListResult(state: Boolean,list: MutableList<AreaBean>?, msg: String) {
        if(state){
            showLoadSuccess()
            // A null or empty list shows the empty layout. setNewData is still called afterwards
            // with the list as given.
            if(list.isNullOrEmpty()){
                adapter.setEmptyView(R.layout.layout_empty)
            }
            adapter.setNewData(list)
        }else{
            showLoadFailed()
            showToast(msg, 2)
        }
    }

    override fun error(code: Int, msg: String) {
    }
}
