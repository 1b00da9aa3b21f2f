/*
 * Hosts the mall home: it loads top-level categories and shows each one as a tab backed by a
 * `MallChildFragment`. Loading depends on the selected area. If `AreaProvider` gives no area id,
 * `initView` forwards to the mine/selectArea route instead of loading. A receiver registered on
 * the host activity for the "area" action only sets `needsRefresh`. The next `onResume` clears the
 * flag and reloads the categories. The receiver is registered in `initView` and unregistered in
 * `onDestroy`, so these two calls must stay paired.
 */
package com.dortatia.mall.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dortatia.common.tools.ViewClickUtils
import com.cy.tablayoutniubility.FragPageAdapterVp
import com.cy.tablayoutniubility.TabMediatorVp
import com.cy.tablayoutniubility.TabViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.StatefulFragment
import com.dortatia.common.tools.Logger
import com.dortatia.mall.R
import com.dortatia.mall.entity.MallCategoryEntity
import com.dortatia.mall.order.MallCategoryView
import com.dortatia.mall.presenter.CategoryPresenter
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.api.MallApi
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.android.synthetic.main.fragment_mall.*

/**
 * 商城首页容器。
 * <p>
 * 负责加载一级分类并维护分类列表。
 */
class MallFragment : StatefulFragment(), MallCategoryView {
    companion object {
        fun newInstance(bundle: Bundle): MallFragment {
            // Copies the caller's bundle so the fragment's arguments are independent of it.
            val mallFragment = MallFragment()
            val newBundle = Bundle()
            newBundle.putAll(bundle)
            mallFragment.arguments = newBundle
            return mallFragment
        }
    }

    /**
     * 懒加载presenter。
     */
    private val presenter: CategoryPresenter by lazy {
        // Created and attached on first use, which is `loadCategories` in `initView` or on retry
        // or resume.
        CategoryPresenter().apply {
            attachView(this@MallFragment)
        }
    }
    // Set by the area broadcast and cleared in `reloadIfNeeded`, so each broadcast causes at most
    // one reload.
    private var needsRefresh: Boolean = false

    /**
     * 区域切换广播接收，标记需要刷新分类。
     */
    private val areaReceiver = object : BroadcastReceiver() {
        // Does not load here. The reload waits for `onResume`, so a broadcast received while
        // another screen is in front takes effect on return.
        override fun onReceive(context: Context?, intent: Intent?) {
            needsRefresh = true
        }
    }


    override fun getStateTarget(): View
        = viewpager

    // Retry loads categories directly, without the area-id check in `initView`.
    override fun onRetry() {
        showLoading()
        presenter.loadCategories()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_mall
    }

    override fun initView() {
        // Makes `top_search` the title bar for status-bar padding, enables keyboard handling and
        // sets the navigation bar color.
        ImmersionBar.with(this).keyboardEnable(true).titleBar(top_search)
            .navigationBarColor(R.color.titleColor).init()
        // Loading state is shown before the area check, so it stays visible while the area screen
        // is open and no request has started.
        showLoading()
        val areaFilter = IntentFilter()
        areaFilter.addAction("area")
        hostActivity.registerReceiver(areaReceiver, areaFilter)
        val area = ServiceManager.get(AreaProvider::class.java)?.getArea()
        val areaId = area?.areaId
        // Example: no stored area yields a null id, so only the route is followed. An "area"
        // broadcast followed by a resume then loads the categories.
        if(areaId.isNullOrEmpty()){
            Router.with(this).host("mine").path("selectArea").forward()
        } else {
            presenter.loadCategories()
        }

        ViewClickUtils.onClick(et_input) {
            //跳转搜索页面
            RxRouter.withApi(MallApi::class.java)
                .goToSearchGoods(hostActivity)
                .subscribe()
        }
    }

    /**
     * 取消区域广播监听。
     */
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with `registerReceiver` in `initView` on the same host activity.
        hostActivity.unregisterReceiver(areaReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * 退出页面时释放 presenter。
     */
    override fun releaseView() {
        presenter.detachView()
    }

    /**
     * 区域变更后触发分类刷新。
     */
    private fun reloadIfNeeded() {
        if (needsRefresh) {
            // Cleared before loading, so a resume without a new broadcast does not reload again.
            needsRefresh = false
            Logger.instance.d("switch()")
            presenter.loadCategories()
        }
    }
    override fun onResume() {
        super.onResume()
        Logger.instance.d("onResume()")
        reloadIfNeeded()
    }

    /**
     * 渲染一级分类并绑定 Tab + ViewPager。
     */
    override fun categoryListResult(
        success: Boolean,
        list: List<MallCategoryEntity>?,
        msg: String
    ) {
        if (success) {
            // A successful but empty result shows the empty state rather than failure.
            if (list.isNullOrEmpty()) {
                showLoadEmpty()
            } else {
                showLoadSuccess()
                // Each successful non-empty result builds a new adapter and mediator for the
                // current category list. Child pages live in `childFragmentManager`, so they
                // follow this fragment's lifecycle.
                val adapter =
                    object : FragPageAdapterVp<MallCategoryEntity>(childFragmentManager, 1) {
                        override fun getTabLayoutID(position: Int, tableInfo: MallCategoryEntity?): Int {
                            return R.layout.layout_mall_tab
                        }

                        /**
                         * 为每个一级分类创建子页面。
                         */
                        override fun createFragment(tableInfo: MallCategoryEntity?, position: Int): Fragment {
                            val bundle = Bundle()
                            // This `pageId` is what `MallChildFragment.getTitle` returns.
                            bundle.putString("pageId", tableInfo?.pageId)
                            return MallChildFragment.newInstance(bundle)
                        }

                        /**
                         * 按选中状态切换文字样式。
                         */
                        override fun bindDataToTab(
                            holder: TabViewHolder?,
                            position: Int,
                            tableInfo: MallCategoryEntity?,
                            isSelected: Boolean
                        ) {
                            // The selected tab gets dark bold text and the others lighter normal
                            // text. If the holder or view is null, no styling is applied.
                            val tv = holder?.getView(R.id.tv) as TextView?
                            if (isSelected) {
                                tv?.setTextColor(resources.getColor(R.color.text_cc000000))
                                tv?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            } else {
                                tv?.setTextColor(resources.getColor(R.color.text_66000000))
                                tv?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                            }
                            tv?.text = tableInfo?.categoryName
                        }
                    }
                // The list is added to the page adapter and again through the mediator that links
                // `tablayout` with `viewpager`.
                adapter.add(list)
                TabMediatorVp<MallCategoryEntity>(tablayout, viewpager).setAdapter(adapter).add(list)
            }
        } else {
            // On failure the failed state is shown together with the message as a toast.
            showLoadFailed()
            showToast(msg, 2)
        }
    }

}
