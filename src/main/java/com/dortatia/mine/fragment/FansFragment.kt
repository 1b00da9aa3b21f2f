/*
 * Shows one tab of a paged fans/follow list and lets the user toggle a follow state per row.
 * FansPresenter loads pages and reports back through onFansResult, and follow toggles come back
 * through onStatusResult. The `index` argument is passed to the adapter, to every load call and to
 * the host tabs, so it selects which list this fragment shows. `page` is the page number shared by
 * refresh, load-more and retry.
 */
package com.dortatia.mine.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.base.StatefulFragment
import com.dortatia.mine.R
import com.dortatia.mine.activity.social.MyFansActivity
import com.dortatia.mine.adapter.social.FansAdapter
import com.dortatia.mine.module.social.FansEntity
import com.dortatia.mine.presenter.social.FansPresenter
import com.dortatia.mine.social.callback.FansAuthCallback

class FansFragment : StatefulFragment(), FansAuthCallback {
    /**
     * Created on first use and attached to this fragment as its view, then detached in
     * releaseView.
     */
    private val presenter: FansPresenter by lazy { FansPresenter().apply { this.attachView(this@FansFragment) } }
    /**
     * Comes from the "index" argument that newInstance copies in, and is 0 when that key is
     * missing.
     */
    private val index: Int? by lazy { arguments?.getInt("index", 0) }
    /**
     * Holds the next page to request, and only a non-empty result advances it. For example, page 1
     * returning 10 rows sets it to 2, load-more asks for 2, and an empty reply there keeps it at
     * 2.
     */
    private var page = 1
    private val adapter: FansAdapter by lazy { FansAdapter(index) }

    override fun getStateTarget(): View = requireView().findViewById(R.id.sl)!!

    override fun onRetry() {
        // Retries the page that last failed, not always page 1.
        presenter.loadFans(page, index)
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_fans

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(hostActivity)

        requireView().findViewById<SmartRefreshLayout>(R.id.sl).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                presenter.loadFans(page, index)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadFans(page, index)
            }
        })

        // The clicked row's position goes to the presenter and comes back in onStatusResult, so
        // the row can be updated without searching.
        adapter.setOnItemChildClickListener(OnItemChildClickListener { _, view, position ->
            val entity = adapter.data[position] as FansEntity.FollowFansResultList
            presenter.followUser(entity.passiveId, position)
        })

        presenter.loadFans(page, index)
    }

    override fun releaseView() {
        presenter.detachView()
    }

    override fun onFansResult(success: Boolean, entity: FansEntity?, message: String) {
        // Both indicators are closed because either a refresh or a load-more may be the pending
        // request.
        requireView().findViewById<SmartRefreshLayout>(R.id.sl).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.sl).finishRefresh()
        if (success) {
            val list = entity?.followFansResultList
            if (page == 1) {
                (activity as MyFansActivity).setFocus("关注(${entity?.followCount})", "粉丝(${entity?.fansCount})", index)
                if (!list.isNullOrEmpty()) {
                    page++
                }
                // Replaces the whole list, so a refresh discards rows from earlier pages.
                adapter.setNewInstance(list)
            } else {
                if (list.isNullOrEmpty()) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.sl).finishLoadMoreWithNoMoreData()
                } else {
                    adapter.addData(list)
                    page++
                }
            }
        } else {
            showToast(message, 2)
            // A failed later page keeps the rows already shown. Only a failed first page resets
            // the tab labels without counts and shows the failure state.
            if (page == 1) {
                (activity as MyFansActivity).setFocus("关注", "粉丝", index)
                showLoadFailed()
            }
        }
    }

    override fun onStatusResult(success: Boolean, message: String, position: Int) {
        if (success) {
            val entity = adapter.data[position] as FansEntity.FollowFansResultList
            // Tab 1 toggles the follow flag, every other tab toggles mutual follow
            if (index != 1) {
                // Flips 0 to 1, and any non-zero value becomes 0. The same holds for `focus`
                // below.
                if (entity.mutualConcert == 0)
                    entity.mutualConcert = 1
                else
                    entity.mutualConcert = 0
            } else {
                if (entity.focus == 0)
                    entity.focus = 1
                else
                    entity.focus = 0
            }
            // Pushes the changed row back so only that item redraws.
            adapter.setData(position, entity)
        } else {
            showToast(message, 2)
        }
    }

    companion object Factory {
        /**
         * Copies the caller's bundle into a fresh one, so the fragment keeps its own arguments.
         */
        fun newInstance(bundle: Bundle): FansFragment {
            val args = Bundle()
            args.putAll(bundle)
            return FansFragment().apply {
                arguments = args
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
