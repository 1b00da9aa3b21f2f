/*
 * Shows a paged list of news items that can be pulled to refresh, loaded in further pages and
 * tapped to open in a web view. On first visibility, and from the refresh and load-more listeners,
 * the fragment asks the lazily built presenter for the page in pageIndex. Results come back
 * through onNewsList, which is the NewsView callback. A result for page 1 replaces the adapter's
 * data, later pages are appended, and pageIndex moves forward only on success. When the opened web
 * page returns result code 200, the tapped item's new flag is cleared.
 */
package com.dortatia.community.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.base.BaseFragment
import com.dortatia.common.tools.Logger
import com.dortatia.community.R
import com.dortatia.community.adapter.NewsAdapter
import com.dortatia.community.module.NewsEntity
import com.dortatia.community.presenter.MessageListPresenter
import com.dortatia.community.view.NewsView
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.api.ServiceApi
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.android.synthetic.main.fragment_news.*

class NewsListFragment : BaseFragment(), NewsView {
    override fun getLayoutId(): Int
        = R.layout.fragment_news

    override fun onFirstVisible() {
        super.onFirstVisible()
        // pageIndex still holds its initial 1 here, so onNewsList treats this response as the
        // first page and replaces the list.
        presenter.loadMessages(areaId, type, pageIndex)
    }

    companion object {
        fun newInstance(bundle: Bundle): NewsListFragment {
            val fragment = NewsListFragment()
            val args = Bundle()
            // putAll copies the caller's entries into a new Bundle, so later changes to the
            // caller's bundle do not reach this fragment's arguments.
            args.putAll(bundle)
            fragment.arguments = args
            return fragment
        }
    }

    // The presenter is created and attached to this fragment on first access, which is normally
    // the first load in onFirstVisible.
    private val presenter: MessageListPresenter by lazy {
        MessageListPresenter().apply {
            attachView(this@NewsListFragment)
        }
    }
    private val areaId: String? by lazy { ServiceManager.get(AreaProvider::class.java)?.getArea()?.areaId }
    private val type: String? by lazy {
        // Falls back to "" only when the key is absent; if arguments is null, type is null.
        arguments?.getString("type", "")
    }
    // Holds the page to request next; onNewsList advances it after each successful response.
    private var pageIndex = 1
    private val adapter: NewsAdapter by lazy {
        NewsAdapter()
    }

    override fun initView() {
        recyclerView.layoutManager = LinearLayoutManager(hostActivity)
        recyclerView.adapter = adapter
        sl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes onNewsList replace the list instead of appending to it.
                pageIndex = 1
                presenter.loadMessages(areaId, type, pageIndex)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageIndex already points past the last loaded page. For example, after the first
                // load it is 2, so this call requests page 2.
                presenter.loadMessages(areaId, type, pageIndex)
            }
        })
        adapter.setOnItemClickListener { _, view, position ->
            val item = adapter.data[position]
            item as NewsEntity
            val single = RxRouter.withApi(ServiceApi::class.java)
                    .goToWebViewForResult(hostActivity, "2", item.title, item.h5Url + "&userId=" + ServiceManager.get(LoginStateProvider::class.java)?.login?.userId + "&areaId=$areaId")
            // A resultCode of 200 sets item.new to "0" and rebinds only that row.
            single?.subscribe { result: ActivityResult?, e: Throwable? ->
                if (result != null && result.resultCode == 200) {
                    Logger.d("xxxxx")
                    item.new = "0"
                    adapter.setData(position, item)
                }
            }
        }
    }

    override fun releaseView() {
        presenter.detachView()
    }

    override fun onNewsList(success: Boolean, list: List<NewsEntity>?, s: String) {
        // Both are finished because this response may answer either a refresh or a load-more.
        sl.finishRefresh()
        sl.finishLoadMore()
        if (success) {
            if (pageIndex == 1) {
                if (list == null || list.isEmpty()) {
                    adapter.setEmptyView(R.layout.layout_empty)
                }
                adapter.setNewInstance(list?.toMutableList())
            } else {
                if (list == null || list.isEmpty()) {
                    // An empty later page signals the end of the list, so further load-more
                    // requests are disabled.
                    sl.finishLoadMoreWithNoMoreData()
                } else {
                    adapter.addData(list)
                }
            }
            // pageIndex increases even after an empty page. For example, page 1 succeeds and
            // pageIndex becomes 2.
            pageIndex += 1
        } else {
            // On failure pageIndex is unchanged, so the next load requests the same page again.
            showToast(s, 2)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
