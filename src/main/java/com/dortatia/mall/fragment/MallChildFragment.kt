/*
 * Shows one mall page as a refreshable list of components and turns component clicks into
 * navigation. Pull-to-refresh and retry reset `page` to 1 and ask the presenter for the component
 * list. When the first component is of type 4 or 5 and has goods, `componentListResult` records
 * its first content id as `categoryId`, enables load-more and advances `page`. Load-more then asks
 * the presenter for goods, and each successful batch advances `page` again. `getTitle`,
 * `getSubTitle` and `getPageIndex` expose the page id argument, `categoryId` and `page` through
 * the overridden view methods.
 */
package com.dortatia.mall.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.base.BaseApplication
import com.dortatia.common.base.StatefulFragment
import com.dortatia.mall.R
import com.dortatia.mall.adapter.MallComponentAdapter
import com.dortatia.mall.entity.MallComponentEntity
import com.dortatia.mall.order.MallComponentView
import com.dortatia.mall.presenter.MallComponentPresenter
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.api.MallApi
import com.dortatia.routermodule.api.ServiceApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.android.synthetic.main.fragment_mall_child.*

/**
 * 商城子页面。
 * <p>
 * 负责加载商城组件列表并处理组件点击跳转（商品/店铺）。
 */
class MallChildFragment : StatefulFragment(), MallComponentView {
    companion object {
        /**
         * 创建带参数的子页面实例。
         */
        fun newInstance(bundle: Bundle): MallChildFragment {
            // Copies the caller's bundle into a fresh one, so later changes to the caller's bundle
            // do not reach this fragment's arguments.
            val mallChildFragment = MallChildFragment()
            val newBundle = Bundle()
            newBundle.putAll(bundle)
            mallChildFragment.arguments = newBundle
            return mallChildFragment
        }
    }
    //分页页码
    private var page: Int = 1
    //分类id
    private var categoryId: String? = null

    /**
     * 懒加载组件presenter。
     */
    private val presenter: MallComponentPresenter by lazy {
        // The presenter is created and attached to this fragment the first time it is used, which
        // is the first load in `initData`.
        MallComponentPresenter().apply {
            attachView(this@MallChildFragment)
        }
    }

    override fun getStateTarget(): View
        = rv

    override fun onRetry() {
        showLoading()
        // Retry restarts paging so the reloaded list replaces the current one.
        page = 1
        presenter.loadMallComponents()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_mall_child
    }

    /**
     * 懒加载adapter。
     */
    private val adapter: MallComponentAdapter by lazy {
        MallComponentAdapter()
    }

    /**
     * 初始化列表与刷新加载。
     */
    override fun initView() {
        rv.layoutManager = LinearLayoutManager(hostActivity)
        rv.adapter = adapter
        sr.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                presenter.loadMallComponents()
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadComponentGoods()
            }

        })
        // Click type "0" opens the goods detail web page, "1" opens the goods screen and "2" opens
        // the store web page. Any other type is ignored.
        adapter.setClickListener { clickType, itemId, operationType, coverMoreUrl, name ->
            when (clickType) {
                "0" -> {
                    // `coverMoreUrl` is passed as `businessId` here and as the store `id` below.
                    // If no login provider or no login is available, the user id is interpolated
                    // as the text "null".
                    val redirectUrl = BaseApplication.SHOP_URL.plus("#/goodsDetails?goodsId=$itemId" +
                            "&businessId=$coverMoreUrl" +
                            "&userId=${ServiceManager.get(LoginStateProvider::class.java)?.login?.userId}")
                    RxRouter.withApi(ServiceApi::class.java).goToWebView(hostActivity, "", "", redirectUrl).subscribe()
                }

                "1" -> {
                    RxRouter.withApi(MallApi::class.java).goToGoods(hostActivity, name, operationType).subscribe()
                }

                "2" -> {
                    val redirectUrl = BaseApplication.SHOP_URL.plus("#/storeDetails?id=$coverMoreUrl" +
                            "&userId=${ServiceManager.get(LoginStateProvider::class.java)?.login?.userId}")
                    RxRouter.withApi(ServiceApi::class.java).goToWebView(hostActivity, "", "", redirectUrl).subscribe()
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        showLoading()
        presenter.loadMallComponents()
    }

    /**
     * 释放 presenter。
     */
    override fun releaseView() {
        presenter.detachView()
    }

    /**
     * 组件列表加载结果回调。
     */
    override fun componentListResult(
        success: Boolean,
        list: List<MallComponentEntity>?,
        msg: String
    ) {
        // Both indicators are stopped because this callback answers both a refresh and a retry.
        sr.finishRefresh()
        sr.finishLoadMore()
        if (success) {
            showLoadSuccess()
            // On later pages the list is not replaced. On page 1 it is replaced even when the
            // result is empty or null.
            if(page == 1){
                adapter.setList(list)
            }
            // An empty result returns before the load-more toggle, so load-more keeps its previous
            // state.
            if(list.isNullOrEmpty()){
                return
            }
            val entity = list.first()
            // Example: page 1, first entity type 4 with 10 goods. `categoryId` becomes
            // `content[0].id`, load-more is enabled and page becomes 2. With no goods, load-more
            // is disabled and page stays 1.
            if(entity.modularType == 4 || entity.modularType == 5){
                categoryId = entity.content[0].id
                if((entity.content[0].goodsList == null) || entity.content[0].goodsList.isNullOrEmpty()){
                    sr.setEnableLoadMore(false)
                } else {
                    sr.setEnableLoadMore(true)
                    page ++
                }
            }
        } else {
            showLoadFailed()
            showToast(msg, 2)
        }
    }

    override fun getTitle(): String? {
        return arguments?.getString("pageId")
    }

    override fun getSubTitle(): String? {
        return categoryId
    }

    override fun getPageIndex(): Int {
        return page
    }

    /**
     * 组件商品分页回调。
     */
    override fun componentGoodsResult(
        success: Boolean,
        list: List<MallComponentEntity.MallComponentGoodsEntity>?,
        msg: String
    ) {
        sr.finishLoadMore()
        if (success) {
            // An empty batch marks the list as having no more data. A non-empty batch is passed to
            // the adapter.
            if (list.isNullOrEmpty()) {
                sr.finishLoadMoreWithNoMoreData()
            } else {
                adapter.setGoodsList(list)
            }
            // Advances even after an empty batch. A failed request leaves page unchanged and only
            // stops the load-more indicator.
            page++
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
