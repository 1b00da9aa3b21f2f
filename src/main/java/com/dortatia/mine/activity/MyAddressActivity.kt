/*
 * Lists the user's saved addresses through AddressPresenter and lets the user add, edit or delete
 * them, or pick one when launched with type 1. Every change ends in presenter.loadAddresses(): a
 * pull to refresh, a retry, a confirmed delete, or a return from the new-address screen with
 * result code 200. The presenter calls back into getListResult and deleteAddressResult, which
 * update the refresh layout, the adapter and the load state. The presenter is attached to this
 * view the first time it is touched and detached in closeMvp.
 */
package com.dortatia.mine.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.tools.click
import com.lxj.xpopup.XPopup
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.WrapContentLinearLayoutManager
import com.dortatia.common_ui.widget.TopBar.Pos
import com.dortatia.mine.R
import com.dortatia.mine.adapter.AddressAdapter
import com.dortatia.mine.module.MyAddress
import com.dortatia.mine.presenter.AddressPresenter
import com.dortatia.mine.view.AddressListView
import com.dortatia.routermodule.api.MineApi
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.support.ParameterSupport
import io.reactivex.functions.BiConsumer
import kotlinx.android.synthetic.main.layout_list.*

class MyAddressActivity:BaseActivity(),AddressListView {
    override fun statusWarpView(): View = dw
    override fun getLayoutId(): Int = R.layout.layout_list
    // A retry after a failed load shows the loading state again before requesting the list.
    override fun onLoadRetry() {
        showLoading()
        presenter.loadAddresses()
    }

    private val adapter by lazy{AddressAdapter()}
    // Because it attaches inside lazy, the first access in initView binds this activity as the
    // view that receives the callbacks.
    private val presenter by lazy{AddressPresenter().apply { attachView(this@MyAddressActivity) }}
    // Inflated against rv to get its layout params but not attached. The adapter only shows it
    // when a load returns no addresses.
    private val emptyView by lazy{layoutInflater.inflate(R.layout.layout_empty_resources,rv,false)}
    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        topbar.setTitle("地址管理")
        topbar.setTextColor(R.color.text_black, Pos.RIGHT)
        topbar.setTexts("新建地址", Pos.RIGHT)
        topbar.setOnTopBarClickListener { v, pos ->
            when(pos){
                Pos.LEFT->finish()
                Pos.RIGHT->{
                    // Opens the new-address screen with no address passed. Result 200 from it
                    // triggers a reload of the list.
                    RxRouter.withApi(MineApi::class.java)
                             .goToNewAddress(activity)
                             ?.subscribe(BiConsumer{r:ActivityResult?,e:Throwable?->
                                 if(r!=null){
                                     if(r.resultCode==200)presenter.loadAddresses()
                                 }
                             })
                }
            }
        }

        showLoading()
        //列表数据
        rv.adapter = adapter
        rv.layoutManager = WrapContentLinearLayoutManager(activity)

        //下拉刷新
        dw.setOnRefreshListener(com.scwang.smart.refresh.layout.listener.OnRefreshListener { refreshLayout ->
            presenter.loadAddresses()
        })
        //item子项点击事件
        adapter.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
            if(view.id==R.id.iv_edit){
                // Opens the same screen, but passes the tapped address serialized as JSON.
                RxRouter.withApi(MineApi::class.java)
                        .goToNewAddress(activity,Gson().toJson(adapter.data[position]))
                        ?.subscribe(BiConsumer{r:ActivityResult?,e:Throwable?->
                            if(r!=null){
                                if(r.resultCode==200)presenter.loadAddresses()
                            }
                        })
            } else if(view.id==R.id.iv_delete){
                XPopup.Builder(activity)
                        .asConfirm("", "确定要删除该地址吗？") {
                            // Only the address id is sent. The list is refreshed once
                            // deleteAddressResult reports success.
                            presenter.deleteAddress((adapter.data[position] as MyAddress).adId)
                        }
                        .show()
            }
        })
        //type为1时返回选中的地址id
        adapter.setOnItemClickListener(OnItemClickListener{ _, _, position ->
            if(ParameterSupport.getInt(intent, "type")==1){
                val resultIntent = Intent()
                resultIntent.putExtra("addressId", adapter.data[position].adId)
                setResult(200, resultIntent)
                finish()
            }
        })

        presenter.loadAddresses()
    }


    override fun closeMvp() {
        presenter.detachView()
    }


    override fun getListResult(success: Boolean, data: MutableList<MyAddress>?, message: String) {
        // The refresh spinner stops on both success and failure.
        dw.finishRefresh()
        if(success){
            showLoadSuccess()
            // Null and empty results both show the empty view with a shortcut to create an
            // address. Its click listener is set again on each empty result.
            if(data.isNullOrEmpty()) {
                emptyView.findViewById<TextView>(R.id.tv_msg).text = "您还没有收货地址,快去新建吧"
                emptyView.findViewById<TextView>(R.id.tv_go).text = "新建地址"
                emptyView.findViewById<TextView>(R.id.tv_go).click {
                    RxRouter.withApi(MineApi::class.java)
                            .goToNewAddress(activity)
                            ?.subscribe(BiConsumer { r: ActivityResult?, e: Throwable? ->
                                if (r != null) {
                                    if (r.resultCode == 200) presenter.loadAddresses()
                                }
                            })
                }
                adapter.setEmptyView(emptyView)
            }
            // This also runs for an empty result, so rows from an earlier load are replaced.
            adapter.setNewInstance(data)
        } else {
            // On failure the adapter is not touched, so earlier rows stay, and the message appears
            // as a toast.
            showLoadFailed()
            showToast(message, 2)
        }
    }

    override fun deleteAddressResult(success: Boolean, message: String) {
        if(success){
            // A successful delete reloads the whole list rather than removing the row locally.
            presenter.loadAddresses()
        } else {
            showToast(message, 2)
        }
    }
    fun error(code: Int, msg: String) {
    }
}
