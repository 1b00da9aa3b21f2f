/*
 * Shows every hybrid app available in the current area as a vertical list. Both initView and
 * onLoadRetry read the area id from the AreaProvider service and ask AllAppPresenter for the apps.
 * getAllAppResult fills HybridAppAdapter on success or shows the failure state, and closeMvp
 * detaches the presenter.
 */
package com.dortatia.community.activity

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.common.tools.ViewClickUtils
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.community.AppResources
import com.dortatia.community.adapter.HybridAppAdapter
import com.dortatia.community.module.AllHybridAppEntity
import com.dortatia.community.presenter.AllAppPresenter
import com.dortatia.community.view.AllHybridAppView
import com.dortatia.routermodule.AreaProvider
import com.xiaojinzi.component.impl.service.ServiceManager

class AllHybridAppActivity :BaseActivity(),AllHybridAppView{

    /**
     * Attached on first access; its answer comes back through getAllAppResult.
     */
    private val presenter: AllAppPresenter by lazy { AllAppPresenter().apply { attachView(this@AllHybridAppActivity) } }
    private val adapter: HybridAppAdapter by lazy { HybridAppAdapter() }

    override fun getLayoutId(): Int {
        return AppResources.Layout2.activity_all_hybrid_app
    }

    override fun statusWarpView(): View? {
        return findViewById(AppResources.Id.n_scroll_view)
    }

    override fun onLoadRetry() {
        showLoading()
        val areaProvider = ServiceManager.get(AreaProvider::class.java)
        // Kotlin property syntax for getArea(). The id is null if the service or its area is
        // missing, and the null still goes to the presenter.
        val areaId = areaProvider?.area?.areaId
        presenter.loadAllApps(areaId)
    }

    override fun initView() {
        // Loading is shown before the status bar setup, so the screen is covered from the start
        // until a result arrives.
        showLoading()
        ImmersionBar.with(this)
            .statusBarDarkFont(true,0.2f)
            .fitsSystemWindows(false)
            .titleBar(findViewById<Toolbar>(AppResources.Id.toolbar))
            .init()
        val flayoutLeft = findViewById<View>(AppResources.Id.flayoutLeft)
        ViewClickUtils.setOnClick(flayoutLeft) {
            finish()
        }
        findViewById<TextView>(AppResources.Id.tvTopbarTitle).text="全部应用"
        findViewById<RecyclerView>(AppResources.Id.rv).layoutManager=LinearLayoutManager(getActivity())
        findViewById<RecyclerView>(AppResources.Id.rv).adapter=adapter
        val areaProvider = ServiceManager.get(AreaProvider::class.java)
        val areaId = areaProvider?.area?.areaId
        presenter.loadAllApps(areaId)

    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun getAllAppResult(
        data: Boolean,
        info: List<AllHybridAppEntity>?,
        msg: String
    ) {
        // No empty view is set, so an empty or null result leaves the list blank.
        if (data){
            showLoadSuccess()

            adapter.setNewInstance(info?.toMutableList())
        }else{
            // On failure the screen switches to the failure state and also shows the server
            // message as a toast.
            showLoadFailed()
            showToast(msg,2)
        }
    }

    override fun error(retryCode: Int, msg: String) {

    }

}
