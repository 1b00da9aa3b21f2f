/*
 * Lets the user pick one of the area's community resources from a four-column grid and shows a
 * payment fragment for the picked resource. loadCommunityResources answers through
 * CommunityResourceResult, which builds one ArrearsPayFragment per resource, adds them all to
 * container fl, marks the first resource checked and shows its fragment. Fragments and adapter
 * rows share indices, so a grid tap rebuilds the rows with only the tapped one checked and calls
 * showFragment with the same position. The top bar's right text opens the payment record screen.
 */
package com.dortatia.community.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.Logger
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.community.R
import com.dortatia.community.adapter.SelectHouseAdapter
import com.dortatia.community.fragment.ArrearsPayFragment
import com.dortatia.community.module.CommunityResource
import com.dortatia.community.presenter.CommunityResourcePresenter
import com.dortatia.community.view.CommunityResourceView
import com.dortatia.routermodule.AreaProvider
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_layout_list_pay.*

class CommunityPayActivity : BaseActivity(),CommunityResourceView{

    // One fragment per resource, kept in the order of results, so index i matches adapter row i.
    private val fragments :MutableList<Fragment> = mutableListOf()
    private val adapter by lazy { SelectHouseAdapter() }
    private val areaId by lazy { ServiceManager.get(AreaProvider::class.java)?.area?.areaId }
    private val presenter by lazy { CommunityResourcePresenter().apply { attachView(this@CommunityPayActivity) } }
    // Passed to loadCommunityResources; defaults to 1 when the intent lacks it.
    private val requestType by lazy { ParameterSupport.getInt(intent,"requestType",1) }
    // Passed to each fragment under the bundle key "requestType"; defaults to 1.
    private val type by lazy { ParameterSupport.getInt(intent,"type",1) }

    override fun getLayoutId(): Int = R.layout.activity_layout_list_pay
    override fun statusWarpView(): View? = fl

    override fun onLoadRetry() {
        showLoading()
        presenter.loadCommunityResources(areaId,requestType)
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        topbar.title = "物业缴费"
        topbar.setOnTopBarClickListener { _, pos ->
            if (pos == TopBar.Pos.LEFT){
                finish()
            }else if (pos == TopBar.Pos.RIGHT){
                RxRouter.with(activity)
                    .url("router://community/paymentRecord").forward()
            }
        }
        topbar.setTexts("缴费记录",TopBar.Pos.RIGHT)

        rv.layoutManager = GridLayoutManager(activity,4)
        rv.adapter = adapter
        presenter.loadCommunityResources(areaId,requestType)

        adapter.setOnItemClickListener(this::onItemClick)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = this.adapter.data
        val communityResources = mutableListOf<CommunityResource>()
        // Builds fresh CommunityResource rows with isCheck true only at position, so tapping the
        // third of four items yields false, false, true, false.
        for (i in data.indices){
            if (i == position){
                communityResources.add(CommunityResource(data[i].reType,data[i].num,data[i].id,true))
            }else{
                communityResources.add(CommunityResource(data[i].reType,data[i].num,data[i].id,false))
            }
        }
        Logger.instance.d(communityResources)
        this.adapter.setNewInstance(communityResources)

        showFragment(position)
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun CommunityResourceResult(success: Boolean, results: List<CommunityResource>?, msg: String) {
        if (success){
            if (results == null || results.isEmpty()){
                showLoadEmpty()
            }else{
                // Marks the first grid item selected to match showFragment(0) below.
                results[0].isCheck = true
                showLoadSuccess()
                for (i in results.indices){
                    val bundle = Bundle()
                    bundle.putString("resourceId", results[i].id)
                    bundle.putInt("reType",results[i].reType)
                    type?.let { bundle.putInt("requestType", it) }
                    val newFragment = ArrearsPayFragment.CommunityPayFragmentCreator.newInstance(bundle)
                    fragments.add(newFragment)
                    // Each fragment is added in its own committed transaction, and all start
                    // visible until showFragment hides all but one.
                    supportFragmentManager.beginTransaction().add(R.id.fl, fragments[i]).commit()
                }

                // Hides every fragment and shows the first.
                showFragment(0)

            }
            // Also runs for null or empty results, which clears the grid.
            this.adapter.setNewInstance(results?.toMutableList())
        }else{
            // After a failure, fragments stays empty and no payment fragment is shown.
            showLoadFailed()
            showToast(msg,2)
        }
    }

    // Hides every fragment and shows the one at position in a single transaction. position must be
    // a valid index into fragments, which holds when it comes from an adapter row built from the
    // same results.
    private fun showFragment(position:Int){
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        for (item in fragments){
            fragmentTransaction.hide(item)
        }
        fragmentTransaction.show(fragments[position]).commit()
    }

    fun error(code: Int, msg: String) {
    }
}
