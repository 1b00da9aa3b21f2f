/*
 * Runs a two-stage search in one RecyclerView. Typing asks SearchPresenter for keyword
 * suggestions, which menuAdapter shows. Tapping a suggestion swaps the list to goodsAdapter and
 * starts a paged goods search. The presenter answers through keyListResult and searchGooodsResult.
 * The keyword and pageIndex fields carry state from the first page to the load-more requests.
 * Tapping a goods item opens its detail page in a web view.
 */
package com.dortatia.mall.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.tools.SimpleTextWatcher
import com.dortatia.common.tools.click
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.base.BaseApplication
import com.dortatia.common_ui.widget.ClearEditText
import com.dortatia.mall.R
import com.dortatia.mall.adapter.SearchGoodsAdapter
import com.dortatia.mall.adapter.SearchMenuAdapter
import com.dortatia.mall.entity.SearchGoodsEntity
import com.dortatia.mall.order.SearchGoodsView
import com.dortatia.mall.presenter.SearchPresenter
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.api.ServiceApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager

class SearchGoodsActivity : BaseActivity(), SearchGoodsView {

    /**
     * The presenter is created lazily and attached on first use. It is detached again in closeMvp.
     */
    private val presenter by lazy { SearchPresenter().apply { attachView(this@SearchGoodsActivity) } }
    private val menuAdapter by lazy { SearchMenuAdapter() }
    private val goodsAdapter by lazy { SearchGoodsAdapter() }
    /**
     * This is the suggestion the user tapped. Load-more reuses it, while the input text is read
     * again on every request.
     */
    private var keyword = ""
    /**
     * This is the next page to request. It is reset to 1 for each new search and rises after each
     * successful result.
     */
    private var pageIndex = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_search_goods
    }

    override fun statusWarpView(): View {
        return findViewById<RecyclerView>(R.id.rv)
    }

    override fun onLoadRetry() {
        // A retry reloads suggestions for the current input, not goods.
        showLoading()
        presenter.loadKeyList(findViewById<ClearEditText>(R.id.et_input).text.toString().trim())
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).titleBar(findViewById<Toolbar>(R.id.top_search)).init()

        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(getActivity())

        findViewById<FrameLayout>(R.id.fl_left).click({ finish() })

        // The keyboard is hidden only for action ids 0 and 3, and only when a key event is
        // present. Returning false keeps the default editor handling.
        findViewById<ClearEditText>(R.id.et_input).setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == 0 || actionId == 3) {
                if (event != null) hideSoftKeyboard()
            }
            false
        })
        // Typing shows keyword suggestions; clearing the input empties them
        findViewById<EditText>(R.id.et_input).addTextChangedListener(SimpleTextWatcher().apply {
            // Every text change switches the list back to menuAdapter, which replaces any goods
            // results on screen.
            setTextChangeListener { s, _, _, _ ->
                findViewById<RecyclerView>(R.id.rv).adapter = menuAdapter
                val text = s.toString().trim()
                // Input that is blank after trimming clears the suggestions without making a
                // request.
                if (TextUtils.isEmpty(text)) {
                    menuAdapter.setNewInstance(ArrayList())
                } else {
                    presenter.loadKeyList(text)
                }
            }
        })
        // The list switches to goodsAdapter and the search restarts at page 1. Both the input text
        // and the chosen suggestion are sent.
        menuAdapter.setOnItemClickListener { _, _, position ->
            findViewById<RecyclerView>(R.id.rv).adapter = goodsAdapter
            pageIndex = 1
            keyword = menuAdapter.data[position]
            presenter.searchGoods(findViewById<ClearEditText>(R.id.et_input).text.toString().trim(), menuAdapter.data[position], pageIndex)
        }

        // Load-more stays off until a first page of at least 10 items arrives. It also does not
        // fire when the items fail to fill the screen.
        goodsAdapter.loadMoreModule.isEnableLoadMore = false
        goodsAdapter.loadMoreModule.isAutoLoadMore = true
        goodsAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        // Load-more asks for pageIndex, which the last successful result has already advanced.
        goodsAdapter.loadMoreModule.setOnLoadMoreListener {
            presenter.searchGoods(findViewById<ClearEditText>(R.id.et_input).text.toString().trim(), keyword, pageIndex)
        }
        goodsAdapter.setOnItemClickListener { _, view, position ->
            val bean = goodsAdapter.data[position]
            // The detail URL carries the goodsId and the logged-in user's id. If no login is
            // available, the null from the ?. chain is written into the URL as text.
            RxRouter.withApi(ServiceApi::class.java).goToWebView(getActivity(), "", "", BaseApplication.shopUrl + "#/goodsDetails?goodsId=${bean.goodsId}&userId=${ServiceManager.get(LoginStateProvider::class.java)?.login?.userId}").subscribe()
        }
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun error(code: Int, msg: String) {
    }

    /**
     * On success, a null or empty list shows the empty layout and is then passed to setList. On
     * failure, a toast is shown and the page switches to its failed state.
     */
    override fun keyListResult(success: Boolean, list: List<String>?, msg: String) {
        if (success) {
            showLoadSuccess()
            if (list.isNullOrEmpty()) {
                menuAdapter.setEmptyView(R.layout.layout_empty)
            }
            menuAdapter.setList(list)
        } else {
            showToast(msg, 2)
            showLoadFailed()
        }
    }

    override fun searchGooodsResult(success: Boolean, list: List<SearchGoodsEntity>?, msg: String) {
        if (success) {
            // The first page replaces the list. For example, 7 items leave load-more off and 10
            // items turn it on.
            if (pageIndex == 1) {
                goodsAdapter.setList(list)
                goodsAdapter.loadMoreModule.isEnableLoadMore = !list.isNullOrEmpty() && list.size >= 10
            } else {
                // An empty later page ends paging. A non-empty one completes the load and appends
                // its items.
                if (list.isNullOrEmpty()) {
                    goodsAdapter.loadMoreModule.isEnableLoadMore = false
                } else {
                    goodsAdapter.loadMoreModule.loadMoreComplete()
                    goodsAdapter.addData(list)
                }
            }
            // This advances after every success, even after an empty later page.
            pageIndex++
        } else {
            // A first-page failure only shows a toast. A later-page failure marks load-more failed
            // and leaves pageIndex alone, so a retry asks for the same page.
            if (pageIndex == 1) showToast(msg, 2) else goodsAdapter.loadMoreModule.loadMoreFail()
        }
    }
}
