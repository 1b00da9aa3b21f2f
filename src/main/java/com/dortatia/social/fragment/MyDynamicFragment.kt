/*
 * Shows a paged list of search entities in a RecyclerView inside a SmartRefreshLayout, loaded
 * through CollectSearchPresenter, which answers through the SearchView callbacks. The first load
 * runs when the fragment first becomes visible. Pull-to-refresh resets the page, and load-more
 * reuses the current page; searchListResult then replaces or appends rows and advances the page.
 * Tapping a row opens a detail screen chosen by its itemType. On return, the row is either removed
 * or re-fetched through flushSearch, and searchSingleResult writes the fresh item back. An area
 * selector in the host activity's tv_type clears the list and asks MyDynamicActivity to reload the
 * fragment.
 */
package com.dortatia.social.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.common.tools.click
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.base.StatefulFragment
import com.dortatia.common.tools.Logger
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.api.SocialApi
import com.dortatia.social.R as SocialR
import com.dortatia.social.activity.MyDynamicActivity
import com.dortatia.social.adapter.SearchResultAdapter
import com.dortatia.social.entity.SearchEntity
import com.dortatia.social.presenter.CollectSearchPresenter
import com.dortatia.social.view.SearchView
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 *  我的动态 Fragment
 */
class MyDynamicFragment : StatefulFragment(), SearchView {
    /**
     * Created and attached on first access; releaseView detaches it.
     */
    private val presenter by lazy {
        CollectSearchPresenter().apply {
            attachView(this@MyDynamicFragment)
        }
    }
    /**
     * Both index and type are null when the fragment has no arguments, and default to 0 when the
     * key is absent.
     */
    private val index by lazy { arguments?.getInt("index", 0) }
    private val type by lazy { arguments?.getInt("myType", 0) }
    private val areaBean by lazy {  ServiceManager.get(AreaProvider::class.java)?.area }
    private val adapter by lazy { SearchResultAdapter(index, false) }
    /**
     * Next page to request; it starts at 1 and advances only after a successful first-page load or
     * a non-empty later page.
     */
    private var page = 1
    /**
     * Read on every request, so each fetch follows the label currently shown: null (no area
     * filter) while it reads "广场", otherwise the provider's areaId, which may itself be null.
     */
    private val areaId: String?
        get() = if (activity?.findViewById<TextView>(SocialR.id.tv_type)?.text == "广场") null else areaBean?.areaId

    override fun getStateTarget(): View
        = requireView().findViewById<SmartRefreshLayout>(SocialR.id.sl)

    override fun onRetry() {}
    override fun getLayoutId() = SocialR.layout.fragment_my_dynamic

    override fun initView() {
        requireView().findViewById<RecyclerView>(SocialR.id.rv).adapter = adapter
        requireView().findViewById<RecyclerView>(SocialR.id.rv).layoutManager = LinearLayoutManager(hostActivity)
        // Position 0 is always "广场", and position 1 exists only when the provider supplies an area
        // name; the chosen position is what reloadFragment receives.
        val str = mutableListOf<String>().apply {
            add("广场")
            areaBean?.areaName?.let { add(it) }
        }
        //选区域
        activity?.findViewById<TextView>(SocialR.id.tv_type)?.apply {
            click {
                val s = str.toTypedArray()
                XPopup.Builder(hostActivity).atView(this).asAttachList(s, null) { position, _ ->
                    adapter.setNewInstance(null)
                    //重新加载数据
                    (activity as MyDynamicActivity).reloadFragment(position)
                }
                    .show()
            }
        }

        // Refresh sets page back to 1 so searchListResult treats the response as a replacement;
        // load-more sends the page already advanced by the previous success.
        requireView().findViewById<SmartRefreshLayout>(SocialR.id.sl).setOnRefreshLoadMoreListener(
            object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page = 1
                    presenter.collect(type, index, areaId, page)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    presenter.collect(type, index, areaId, page)
                }
            })

        // Both handlers ignore the lambda's adapter parameter and index the fragment's own
        // SearchResultAdapter.
        adapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
        adapter.setOnItemChildClickListener { adapter, view, position ->
                onChildClick(adapter, view, position)
        }

    }

    private fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val itemType = this@MyDynamicFragment.adapter.data[position].itemType
        val item = this@MyDynamicFragment.adapter.data[position]
        // itemType 1 opens post details, 2 opens help details, and 3 opens circle details, which
        // also needs circleId; any other type does nothing.
        when (itemType) {
            1 -> {
                RxRouter.withApi(SocialApi::class.java).goToPostDetails(hostActivity, item.id, item.createUserId)
                    ?.subscribe { result, error ->
                        onPostDetailResult(position, result, error)
                    }
            }
            2 -> {
                RxRouter.withApi(SocialApi::class.java).goToHelpDetails(hostActivity, item.id, item.createUserId)
                    ?.subscribe { result, error ->
                        onHelpDetailResult(position, result, error)
                    }
            }
            3 -> {
                RxRouter.withApi(SocialApi::class.java).goToCircleDetails(
                    hostActivity, item.id, item.createUserId, item.circleId)
                    ?.subscribe { result, error ->
                        onCircleDetailResult(position, result, error)
                    }
            }
        }
    }

    private fun onChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = this@MyDynamicFragment.adapter.data[position]
        // The three like ids and the three collect ids all go to likeAction, with action 1 for
        // like and 2 for collect; its reply arrives in actionResult. Each comment id opens the
        // detail page of its own kind.
        when (view.id) {
            SocialR.id.rl_like_post,
            SocialR.id.rl_like_circle,
            SocialR.id.rl_like_help -> {
                presenter.likeAction(
                    1,
                    item.id,
                    position
                )
            }

            SocialR.id.rl_collect_post,
            SocialR.id.rl_collect_circle,
            SocialR.id.rl_collect_help -> {
                presenter.likeAction(
                    2,
                    item.id,
                    position
                )
            }

            SocialR.id.rl_comment_post -> RxRouter.withApi(SocialApi::class.java)
                .goToPostDetails(
                    hostActivity, item.id, item.createUserId
                )
                ?.subscribe { result, error  ->
                    onCommentPostResult(position, result, error)
                }

            SocialR.id.rl_comment_circle -> RxRouter.withApi(SocialApi::class.java)
                .goToCircleDetails(
                    hostActivity, item.id, item.createUserId, item.circleId
                )?.subscribe { result, error ->
                    onCommentCircleResult(position, result, error)
                }

            SocialR.id.rl_comment_help -> RxRouter.withApi(SocialApi::class.java)
                .goToHelpDetails(
                    hostActivity, item.id, item.createUserId
                )
                ?.subscribe { result, error ->
                    onCommentHelpResult(position, result, error)
                }
        }
    }

    /**
     * Result code 100 drops the row; any other outcome, including a null result, re-fetches the
     * row at the position captured when it was clicked.
     */
    private fun onPostDetailResult(
        position: Int,
        result: ActivityResult?,
        error: Throwable?
    ) {
        if (result?.resultCode == 100) {
            this@MyDynamicFragment.adapter.removeAt(position)
        } else if (result?.resultCode == 100) {
            this@MyDynamicFragment.adapter.removeAt(position)
        } else {
            //其他请求刷新
            presenter.flushSearch(
                this@MyDynamicFragment.adapter.data[position].id,
                position
            )
        }
    }

    private fun onCommentPostResult(
        position: Int,
        result: ActivityResult?,
        error: Throwable?
    ) {
        if (result?.resultCode == 100) {
            this@MyDynamicFragment.adapter.removeAt(position)
        } else if (result?.resultCode == 100) {
            this@MyDynamicFragment.adapter.removeAt(position)
        } else {
            //其他请求刷新
            presenter.flushSearch(
                this@MyDynamicFragment.adapter.data[position].id,
                position
            )
        }
    }

    /**
     * Help detail screens use code 200 to mean the row should be removed.
     */
    private fun onHelpDetailResult(
        position: Int,
        result: ActivityResult?,
        error: Throwable?
    ) {
        if (result?.resultCode == 200) {
            this@MyDynamicFragment.adapter.removeAt(position)
        } else {
            //其他请求刷新
            presenter.flushSearch(
                this@MyDynamicFragment.adapter.data[position].id,
                position
            )
        }
    }

    private fun onCommentHelpResult(
        position: Int,
        result: ActivityResult?,
        error: Throwable?
    ) {
        if (result?.resultCode == 200) {
            this@MyDynamicFragment.adapter.removeAt(position)
        } else {
            //其他请求刷新
            presenter.flushSearch(
                this@MyDynamicFragment.adapter.data[position].id,
                position
            )
        }
    }

    /**
     * Circle detail returns never remove the row; the item is always re-fetched.
     */
    private fun onCircleDetailResult(
        position: Int,
        result: ActivityResult?,
        error: Throwable?
    ) {
        //其他请求刷新
        presenter.flushSearch(
            this@MyDynamicFragment.adapter.data[position].id,
            position
        )
    }

    private fun onCommentCircleResult(
        position: Int,
        result: ActivityResult?,
        error: Throwable?
    ) {
        //其他请求刷新
        presenter.flushSearch(
            this@MyDynamicFragment.adapter.data[position].id,
            position
        )
    }

    /**
     * The initial fetch waits until the fragment is first shown, and uses whatever page holds at
     * that moment (1 unless already changed).
     */
    override fun onFirstVisible() {
        super.onFirstVisible()

        presenter.collect(type, index, areaId, page)
    }

    override fun releaseView() {
        presenter.detachView()
    }

    /**
     * Both indicators are finished before success is checked, so a failed request still stops the
     * spinner.
     */
    override fun searchListResult(isSuccess: Boolean, list: MutableList<SearchEntity>?, msg: String) {
        requireView().findViewById<SmartRefreshLayout>(SocialR.id.sl).finishLoadMore()//失败也要关闭刷新和加载更多
        requireView().findViewById<SmartRefreshLayout>(SocialR.id.sl).finishRefresh()
        stopLoad()
        if (isSuccess) {
            list?.let { Logger.d(it.size) }
            // Worked example: a refresh with page 1 replaces the list (a null list clears it) and
            // sets page to 2. Load-more then requests page 2; a non-empty reply appends rows and
            // sets page to 3. An empty or null reply marks no more data and leaves page unchanged.
            if (page == 1) {//刷新
                adapter.setNewInstance(list)
                page++
            } else {//加载更多
                if (list.isNullOrEmpty()) {
                    requireView().findViewById<SmartRefreshLayout>(SocialR.id.sl).finishLoadMoreWithNoMoreData()
                } else {
                    adapter.addData(list)
                    page++
                }
            }
        } else {
            showToast(msg, 2)
        }
    }

    /**
     * On success, the touched item is re-fetched by id so its counters show the server state; on
     * failure only a toast appears.
     */
    override fun actionResult(isSuccess: Boolean, msg: String, id: String, position: Int, status: Int) {
        if (isSuccess) {//刷新
            //其他请求刷新
            presenter.flushSearch(id,position)
        } else {
            showToast(msg, 2)

        }
    }

    /**
     * The refreshed item replaces the row at position. Its followFlag is then copied to every
     * other row by the same createUserId; for example, following the author in row 2 also updates
     * rows 0 and 5 if that author wrote them. Rows whose flag already matches are left untouched.
     */
    override fun searchSingleResult(isSuccess: Boolean, item: SearchEntity?, msg: String, position: Int) {
        if (isSuccess && item != null) {//刷新
            adapter.replaceItem(position, item!!)
            val createUserId = item.createUserId
            val size = adapter.data.size
            for (i in 0 until size) {
                val item1 = adapter.data[i]
                val createUserId1 = item1.createUserId
                if (createUserId == createUserId1 && i != position) {
                    if (item.followFlag != item1.followFlag) {
                        item1.followFlag = item.followFlag
                        adapter.replaceItem(i, item1)
                    }
                }

            }
        }
    }

    companion object {
        /**
         * The caller's bundle is copied into a new Bundle, so the fragment's arguments are a
         * separate object; the keys read are "index" and "myType".
         */
        fun newInstance(bundle: Bundle) = MyDynamicFragment().also {
            it.arguments = Bundle().apply {
                this.putAll(bundle)
            }
        }
    }
}
