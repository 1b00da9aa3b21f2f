/*
 * Shows a list of GDItem entries for the service id passed in the intent, and opens a web view for
 * the entry the user taps. initView sets up the top bar and the RecyclerView, then asks
 * GdItemPresenter for the first load. The presenter answers through getListResult, which picks the
 * empty, success or failed page state and fills the adapter. onLoadRetry repeats the same request,
 * and closeMvp detaches this view from the presenter.
 */
package com.dortatia.service.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.WrapContentLinearLayoutManager
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.routermodule.api.ServiceApi
import com.dortatia.service.AppResources
import com.dortatia.service.adapter.GDItemAdapter
import com.dortatia.service.view.GDListView
import com.dortatia.service.module.GDItem
import com.dortatia.service.presenter.GdItemPresenter
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.support.ParameterSupport

class ItemGDActivity : BaseActivity() ,GDListView{


    private val title: String? by lazy {
        ParameterSupport.getString(intent, "title")
    }

    /**
     * Falls back to an empty string when the "id" extra is absent, so loadList always receives a
     * non-null id.
     */
    private val cityServiceId: String by lazy {
        ParameterSupport.getString(intent, "id", "")
    }

    private val adapter: GDItemAdapter by lazy { GDItemAdapter() }

    /**
     * Created on first use, which is in initView. attachView runs at creation, so the presenter
     * already holds this view before loadList is first called.
     */
    private val presenter: GdItemPresenter by lazy { GdItemPresenter().also { it.attachView(this) } }

    override fun getLayoutId(): Int
        = AppResources.Layouts.activity_item_gd

    override fun statusWarpView(): View {
        return findViewById<RecyclerView>(AppResources.Ids.rv)
    }


    /**
     * Shows the loading state again and re-requests the same id; the answer comes back through
     * getListResult like the first load.
     */
    override fun onLoadRetry() {
        this.showLoading()
        presenter.loadList(cityServiceId)
    }

    override fun initView() {
        this.showLoading()
        // Status bar styling
        ImmersionBar.with(this).statusBarColor(AppResources.Colors.titleColor).statusBarDarkFont(false).keyboardEnable(true).fitsSystemWindows(true).init()
        // The title is set only when the "title" extra exists; otherwise the TopBar keeps its
        // layout title.
        title?.let {
            findViewById<TopBar>(AppResources.Ids.topbar).title = it
        }
        findViewById<TopBar>(AppResources.Ids.topbar).setOnTopBarClickListener { v, pos ->
            if (pos == TopBar.Pos.LEFT) { //点击左面
                finish()
            }
        }
        findViewById<RecyclerView>(AppResources.Ids.rv).layoutManager= WrapContentLinearLayoutManager(activity)
        findViewById<RecyclerView>(AppResources.Ids.rv).adapter=adapter
        // position indexes the adapter's current data. The item's detailname becomes the page
        // title and everbrightproid the page target, with an empty first string argument.
        // subscribe() is what actually starts the route.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = this.adapter.data[position] as GDItem
            RxRouter.withApi(ServiceApi::class.java)
                .goToWebView(activity, "", item.detailname, item.everbrightproid).subscribe()
        }
        presenter.loadList(cityServiceId)
    }

    override fun error(code: Int, msg: String) {
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    /**
     * On success the page state depends only on the list contents, and setList runs even for a
     * null or empty list, which replaces any earlier rows. On failure the old rows stay and only
     * the failed state is shown.
     */
    override fun getListResult(sucess: Boolean, list: List<GDItem>?, msg: String) {
        if (sucess){
            if (list.isNullOrEmpty()){
                showLoadEmpty()
            }else{
                showLoadSuccess()
            }
            adapter.setList(list)
        }else{
            showLoadFailed()
        }
    }
}
