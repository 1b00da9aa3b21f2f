/*
 * Shows one tab of the user's mall orders as a paged, pull-to-refresh list backed by
 * OrderPresenter, which reports back through the MallOrderView callbacks. Each load goes through
 * presenter.loadOrders with the page field. orderListResult then uses that same field to decide
 * whether to replace or append rows, and advances it afterwards. Row buttons that change an order
 * ask for confirmation first, then call a presenter action with the row position, and the result
 * callbacks remove or update that row. Other buttons and row taps open shop web pages through
 * RxRouter, with the order id and the logged-in user id in the query.
 */
package com.dortatia.mall.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.base.BaseApplication
import com.dortatia.common.base.StatefulFragment
import com.dortatia.mall.R
import com.dortatia.mall.adapter.MallOrderAdapter
import com.dortatia.mall.entity.MallOrderEntity
import com.dortatia.mall.order.MallOrderView
import com.dortatia.mall.presenter.OrderPresenter
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.api.ServiceApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager

class OrderListFragment : StatefulFragment(), MallOrderView {
    /**
     * The next page to request. It is set to 1 before each first-page load and advanced only by a
     * successful orderListResult, so loading page 1 leaves it at 2 for the next load-more.
     */
    private var page = 1
    /**
     * Created on first use and attached to this fragment at that moment, so the first loadOrders
     * call also wires up the callbacks.
     */
    private val presenter by lazy { OrderPresenter().apply { attachView(this@OrderListFragment) } }
    /**
     * Reads the type argument with a fallback of 1, while orderType below falls back to 0.
     */
    private val adapter by lazy { MallOrderAdapter(arguments?.getInt("type", 1)) }
    private val orderType by lazy { arguments?.getInt("type", 0) }
    override fun getStateTarget(): View = view!!.findViewById(R.id.sl)

    override fun onRetry() {
        showLoading()
        // reset to the first page and load it
        presenter.loadOrders(page = 1.apply { page = this })
    }


    /**
     * A missing type argument counts as tab 0; tab 5 switches the row click target to the
     * after-sale page.
     */
    override fun getTabIndex() = orderType ?: 0

    override fun getLayoutId(): Int = R.layout.fragment_goods_order


    override fun onResume() {
        super.onResume()
        // Reloads from page 1 on every resume, so coming back to this screen, such as from a web
        // page opened by a row button, shows fresh data.
        showLoading()
        // 1.apply sets page to 1 and passes that same 1 as the argument.
        presenter.loadOrders(page = 1.apply { page = this })
    }

    override fun initView() {
        view!!.findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(hostActivity)
        view!!.findViewById<RecyclerView>(R.id.rv).adapter = adapter
        view!!.findViewById<SmartRefreshLayout>(R.id.sl).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A pending load-more response would otherwise be taken as page 1.
                if (refreshLayout.isLoading) {
                    refreshLayout.finishRefresh()
                    return
                }
                presenter.loadOrders(page = 1.apply { page = this })
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Passes the current page value, which is already the next unseen page because
                // each successful load increments it.
                presenter.loadOrders(page)
            }

        })
        // Each branch reads the row at position from adapter.data only when the action runs, so
        // position must still match that row.
        adapter.setOnItemChildClickListener { _, view, position ->
            when {
                view.id == R.id.btn_cancel -> {
                    // The cancel call runs only if the user confirms; position travels with it so
                    // the result callback can act on the right row.
                    XPopup.Builder(hostActivity).asConfirm("", "确定取消订单？") {
                        presenter.cancelOrder(adapter.data[position].orderId, position)
                    }.show()
                }
                view.id == R.id.btn_pay -> {
                    // The query carries the row's order id and the user id from
                    // LoginStateProvider, which the template writes as the text null when no login
                    // is available.
                    RxRouter.withApi(ServiceApi::class.java).goToWebViewForResult(hostActivity, "6", "", "${BaseApplication.shopUrl}#/orderDetails?orderId=${adapter.data[position].orderId}&userId=${ServiceManager.get(LoginStateProvider::class.java)?.login?.userId}")
                            ?.subscribe { result, error ->

                            }
                }
                view.id == R.id.btn_sh -> {
                    XPopup.Builder(hostActivity).asConfirm("", "确认收到货了吗？") {
                        presenter.confirmReceipt(adapter.data[position].orderId, position)
                    }.show()
                }
                view.id == R.id.btn_pj -> {
                    // The evaluation page needs both the order id and the goods id of the row.
                    RxRouter.withApi(ServiceApi::class.java).goToWebViewForResult(hostActivity, "6", "", "${BaseApplication.shopUrl}#/evaluation?orderId=${adapter.data[position].orderId}&goodsId=${adapter.data[position].goodsId}&userId=${ServiceManager.get(LoginStateProvider::class.java)?.login?.userId}")
                            ?.subscribe { result, error ->

                            }
                }
                view.id == R.id.btn_shh -> {
                    RxRouter.withApi(ServiceApi::class.java).goToWebViewForResult(hostActivity, "6", "", "${BaseApplication.shopUrl}#/fillOrder?orderId=${adapter.data[position].orderId}&userId=${ServiceManager.get(LoginStateProvider::class.java)?.login?.userId}")
                            ?.subscribe { result, error ->

                            }
                }
                view.id == R.id.btn_cx -> {
                    XPopup.Builder(hostActivity).asConfirm("", "确定要撤销吗？") {
                        // Passes the row's afterId, not its orderId.
                        presenter.revokeAfterSale(adapter.data[position].afterId, position)
                    }.show()
                }
            }

        }

        adapter.setOnItemClickListener { _, view, position ->
            if (getTabIndex() == 5) {
                RxRouter.withApi(ServiceApi::class.java).goToWebViewForResult(hostActivity, "6", "", "${BaseApplication.shopUrl}#/repairOrderDetails?afterId=${adapter.data[position].afterId}&userId=${ServiceManager.get(LoginStateProvider::class.java)?.login?.userId}")
                        ?.subscribe { result, error ->

                        }
            } else {
                RxRouter.withApi(ServiceApi::class.java).goToWebViewForResult(hostActivity, "6", "", "${BaseApplication.shopUrl}#/orderDetails?orderId=${adapter.data[position].orderId}&userId=${ServiceManager.get(LoginStateProvider::class.java)?.login?.userId}")
                        ?.subscribe { result, error ->

                        }
            }
        }
    }


    override fun releaseView() {
        // Pairs with the attachView call made when the lazy presenter is first created.
        presenter.detachView()
    }

    override fun orderListResult(success: Boolean, list: List<MallOrderEntity>?, message: String) {
        // Both the refresh and load-more indicators are finished, whichever one started this load.
        stopLoad()
        val refreshLayout = view!!.findViewById<SmartRefreshLayout>(R.id.sl)
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        if (success) {
            adapter.setEmptyView(R.layout.layout_empty)
            showLoadSuccess()
            // page still holds the number that was requested, so 1 means a fresh list. For
            // example, after a refresh page is 1, the rows are replaced, then page becomes 2.
            if (page == 1) {
                adapter.setNewInstance(list?.toMutableList())
            } else {
                // An empty later page marks the end of the data, and page is still incremented
                // below.
                if (list.isNullOrEmpty()) refreshLayout.finishLoadMoreWithNoMoreData() else adapter.addData(list)
            }
            page++
        } else {
            // Only a failed first page switches to the failed state. A failed load-more keeps the
            // rows and page unchanged, so the next pull asks for the same page again.
            if (page == 1) {
                showLoadFailed()
            }
            showToast(message, 2)
        }
    }

    override fun operateResult(success: Boolean, position: Int, message: String) {
        if (success) {
            showToast(message, 0)
            // removeAt drops the row, so every later position shifts down by one.
            adapter.removeAt(position)
        } else {
            showToast(message, 2)
        }
    }

    override fun confirmResult(success: Boolean, position: Int, message: String) {
        if (success) {
            showToast(message, 0)
            // Like operateResult, a success removes the row and shifts later positions down.
            adapter.removeAt(position)
        } else {
            showToast(message, 2)
        }
    }

    override fun deleteResult(success: Boolean, position: Int, message: String) {
        if (success) {
            showToast(message, 0)
            // The row stays in the list with its status name set to revoked and status "2", and
            // setData rebinds it in place.
            adapter.data[position].apply {
                statusName = "已撤销"
                status = "2"
                adapter.setData(position, this)
            }
        } else {
            showToast(message, 2)
        }
    }

    companion object {
        fun newInstance(bundle: Bundle): OrderListFragment {
            // Copies the caller's entries into a new bundle, so adding keys to the caller's bundle
            // afterwards does not change the fragment's arguments.
            val args = Bundle()
            args.putAll(bundle)
            val fragment = OrderListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
