/*
 * Lists contacts for the current area and opens the phone dialer for a tapped entry. The area id
 * comes from the AreaProvider service, looked up through ServiceManager, and is passed to
 * AddressBookPresenter both in initView and on retry. The result arrives in getAddressBookResult,
 * which either fills AddressBookAdapter or shows the failure state.
 */
package com.dortatia.community.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.common.tools.ViewClickUtils
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.community.AppResources
import com.dortatia.community.adapter.AddressBookAdapter
import com.dortatia.community.module.AddressBookEntity
import com.dortatia.community.presenter.AddressBookPresenter
import com.dortatia.community.view.AddressBookView
import com.dortatia.routermodule.AreaProvider
import com.xiaojinzi.component.impl.service.ServiceManager

class AddressBookActivity :BaseActivity(),AddressBookView{

    /**
     * Attached to this activity on first access; its answers come back through
     * getAddressBookResult.
     */
    private val presenter: AddressBookPresenter by lazy { AddressBookPresenter().apply { attachView(this@AddressBookActivity) } }
    private val adapter: AddressBookAdapter by lazy { AddressBookAdapter() }

    override fun getLayoutId(): Int {
        return AppResources.Layout2.activity_address_book
    }

    override fun statusWarpView(): View? {
        return findViewById(AppResources.Id.n_scroll_view)
    }

    override fun onLoadRetry() {
        showLoading()
        val areaProvider = ServiceManager.get(AreaProvider::class.java)
        // areaId is null when no AreaProvider is registered or it has no current area, and that
        // null is passed to the presenter unchanged.
        val areaId = areaProvider?.getArea()?.areaId
        presenter.loadAddressBook(areaId)

    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true,0.2f)
            .fitsSystemWindows(false)
            .titleBar(findViewById<Toolbar>(AppResources.Id.toolbar))
            .init()
        val flayoutLeft = findViewById<View>(AppResources.Id.flayoutLeft)
        ViewClickUtils.setOnClick(flayoutLeft) {
            finish()
        }
        findViewById<TextView>(AppResources.Id.tvTopbarTitle).text="通讯录"
        findViewById<RecyclerView>(AppResources.Id.rv).layoutManager=LinearLayoutManager(getActivity())
        findViewById<RecyclerView>(AppResources.Id.rv).adapter=adapter
        // Looks up the tapped row in the adapter's current data and dials that row's phone value.
        adapter.setOnItemClickListener { _, _, position ->
            dialPhone(adapter.data[position].phone)
        }
        showLoading()
        val areaProvider = ServiceManager.get(AreaProvider::class.java)
        val areaId = areaProvider?.getArea()?.areaId
        presenter.loadAddressBook(areaId)

    }

    override fun closeMvp() {

    }

    override fun getAddressBookResult(
        data: Boolean,
        info: List<AddressBookEntity>?,
        msg: String
    ) {
        if (data){
            showLoadSuccess()
            // The empty layout is set before the data, so an empty or null list shows it instead
            // of a blank list.
            if(info.isNullOrEmpty()){
                adapter.setEmptyView(AppResources.Layout2.layout_empty)
            }
            // setNewInstance replaces the adapter's whole list with a mutable copy of the result.
            adapter.setNewInstance(info?.toMutableList())
        }else{
            showLoadFailed()
        }
    }

    override fun error(retryCode: Int, msg: String) {

    }
    /**
     * 打开拨号界面
     * @param phoneNum 电话号码
     */
    private fun dialPhone(phoneNum: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed and the user still confirms the call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNum"))
        // The dialer is started in its own task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }



}
