/*
 * Shows one tab's feed of social posts as a paged list with pull-to-refresh and load-more. Loads
 * go through a presenter that answers through the SocialHomeListView callbacks. currentPage links
 * each request to its result: it is reset to 1 before a first-page load and advanced after every
 * successful response. Liking a post, or returning from its detail screen, asks the presenter to
 * refetch that one post, and the result replaces the item at the same adapter position.
 */
package com.dortatia.social.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.base.StatefulFragment
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.api.LoginApi
import com.dortatia.routermodule.api.SocialApi
import com.dortatia.social.R
import com.dortatia.social.adapter.SocialPostAdapter
import com.dortatia.social.entity.SocialHomeListEntity
import com.dortatia.social.presenter.SocialHomePresenter
import com.dortatia.social.view.SocialHomeListView
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager

class PostsFragment : StatefulFragment(), SocialHomeListView {

    /**
     * Created on first use and attached to this fragment as its view, so that results come back to
     * the callbacks below; releaseView detaches it again.
     */
    private val presenterLazy by lazy {
        SocialHomePresenter().also {
            it.attachView(this)
        }
    }

    private val adapterLazy by lazy {
        SocialPostAdapter()
    }

    /**
     * The page to request next; while it is 1, the next successful result replaces the list
     * instead of appending to it.
     */
    private var currentPage = 1

    override fun getLayoutId() = R.layout.fragment_social_posts

    //标志不同Tab
    fun getPageIndex() = if (arguments?.getInt("index", 0) == 2) {
        // Maps the "index" argument to the list type passed to the presenter: 2 gives 1 and 1
        // gives 2. SocialHomeFragment passes position + 1, so its first tab loads type 2 and its
        // second tab loads type 1.
        1 //关注
    } else if (arguments?.getInt("index", 0) == 1) {
        2 //广场
    } else {
        // Reached when index is 0 or absent, which is getInt's default, or when arguments is null,
        // because null == 2 is false.
        0
    }

    override fun onRetry() {

    }

    /**
     * Gives the stateful base class the refresh layout as the target for its loading and failure
     * states.
     */
    override fun getStateTarget(): View = requireView().findViewById<SmartRefreshLayout>(R.id.dw)

    override fun initView() {
        // The first page is requested here at once; the refresh listener only handles later pulls.
        showLoading()
        currentPage = 1
        presenterLazy.loadSocialList(currentPage, getPageIndex())
        requireView().findViewById<SmartRefreshLayout>(R.id.dw).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Reset before the request so that socialHomeListResult treats the response as a
                // fresh first page.
                currentPage = 1
                presenterLazy.loadSocialList(currentPage, getPageIndex())
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // currentPage is used unchanged because it was already advanced past the last page
                // that loaded.
                presenterLazy.loadSocialList(currentPage, getPageIndex())
            }
        })
        adapterLazy.setEmptyView(R.layout.layout_empty)
        adapterLazy.addChildClickViewIds(R.id.tv_like)
        // The position is passed along so that actionResult can refetch and replace just this row.
        adapterLazy.setOnItemChildClickListener { _, _, position -> presenterLazy.likeActivity(1, adapterLazy.data[position].id, position) }
        requireView().findViewById<RecyclerView>(R.id.rec).adapter = adapterLazy
        requireView().findViewById<RecyclerView>(R.id.rec).layoutManager = LinearLayoutManager(hostActivity())
        adapterLazy.setOnItemClickListener { adapter, view, position ->
            if (ServiceManager.get(LoginStateProvider::class.java)?.isLogin == true) {
                // Opens the post's details. A result code of 100 removes the row at the clicked
                // position, and any other result refetches that post to pick up changes made on
                // the detail screen.
                RxRouter.withApi(SocialApi::class.java)
                    .goToPostDetails(
                        hostActivity(), adapterLazy.data[position].id,
                        adapterLazy.data[position].createUserId
                    )
                    ?.subscribe { t1, t2 ->
                        if (t1?.resultCode == 100) {
                            //删除成功
                            adapterLazy.removeAt(position)
                        } else {
                            //刷新该条列表项
                            presenterLazy.refreshPost(adapterLazy.data[position].id, position)
                        }
                    }
            } else {
                // Without a login, this opens phone login and then finishes the host activity once
                // that route completes.
                RxRouter.withApi(LoginApi::class.java)
                    .goToLoginPhone(
                        hostActivity()
                    )
                    ?.subscribe { t1, t2 ->
                        activity?.finish()
                    }
            }
        }
    }

    override fun releaseView() {
        // Stops the presenter from calling back into a fragment whose view is gone.
        presenterLazy.detachView()
    }

    override fun socialHomeListResult(
        isSuccess: Boolean,
        list: MutableList<SocialHomeListEntity>?,
        msg: String
    ) {
        // Both indicators are stopped on every response, because a response can answer either a
        // refresh or a load-more.
        requireView().findViewById<SmartRefreshLayout>(R.id.dw).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.dw).finishRefresh()
        if (isSuccess) {
            showLoadSuccess()
            // Example: the first load on page 1 replaces the data and leaves currentPage at 2. The
            // next load-more asks for page 2 and appends, leaving currentPage at 3.
            if (currentPage == 1) {
                adapterLazy.setNewInstance(list)
            } else {
                // An empty later page marks the end of the data instead of appending, but
                // currentPage still advances below.
                if (list.isNullOrEmpty()) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.dw).finishLoadMoreWithNoMoreData()
                } else {
                    adapterLazy.addData(list)
                }
            }
            currentPage++
        } else {
            // A failed later page keeps the rows already shown and only shows a toast; a failed
            // first page also shows the failed state.
            if (currentPage == 1) {
                showLoadFailed()
            }
            showToast(msg, 2)
        }
    }

    override fun actionResult(success: Boolean, msg: String, id: String, position: Int, dataType: Int) {
        // A successful like triggers a refetch of that post, which socialHomeItemResult answers.
        if (success) presenterLazy.refreshPost(id, position) else showToast(msg, 2)
    }

    override fun socialHomeItemResult(success: Boolean, entity: SocialHomeListEntity?, msg: String, position: Int) {
        // A failed refetch, or one that returns null, leaves the row as it was.
        if (success && entity != null) adapterLazy.setData(position, entity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Copies args into a new Bundle, so the fragment's arguments are a different Bundle object
         * from the caller's.
         */
        fun newInstance(args: Bundle): PostsFragment {
            val bundle = Bundle()
            bundle.putAll(args)
            val fragment = PostsFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

}
