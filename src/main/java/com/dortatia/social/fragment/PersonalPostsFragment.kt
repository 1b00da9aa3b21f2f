/*
 * Shows one user's posts in a three-column grid with pull-to-refresh and load-more paging. The
 * presenter fetches the data and answers through personalCenterListResult and
 * personalCenterItemResult. currentPage is the shared paging state: refresh resets it to 1 and
 * each successful list result advances it, so a page-1 result replaces the list and later pages
 * are appended. Tapping a post opens its details through the router. When that returns, the
 * fragment either removes the row or re-fetches that post and updates the host activity.
 */
package com.dortatia.social.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.dortatia.common.base.BaseFragment
import com.dortatia.routermodule.api.SocialApi
import com.dortatia.social.R
import com.dortatia.social.activity.PersonalCenterActivity
import com.dortatia.social.adapter.PersonalCenterAdapter
import com.dortatia.social.entity.PersonalCenterListEntity
import com.dortatia.common_ui.GridItemDecoration as GridSpacingDecoration
import com.dortatia.social.presenter.PersonalCenterPresenter
import com.dortatia.social.view.PersonalCenterListView
import com.xiaojinzi.component.impl.RxRouter
import kotlinx.android.synthetic.main.fragment_personal_center.*

class PersonalPostsFragment : BaseFragment(), PersonalCenterListView {

    companion object {

        /**
         * Copies the caller's bundle into a new one, so later changes to the caller's bundle do
         * not reach the fragment's arguments.
         */
        fun newInstance(bundle: Bundle): PersonalPostsFragment {
            val newBundle = Bundle().apply {
                putAll(bundle)
            }
            val fragment = PersonalPostsFragment()
            fragment.arguments = newBundle
            return fragment
        }
    }

    private val adapter by lazy {
        PersonalCenterAdapter()
    }
    private val presenter by lazy {
        // The view is attached the first time the presenter is used, whether that is
        // onFirstVisible, refresh or load-more.
        PersonalCenterPresenter().apply {
            attachView(this@PersonalPostsFragment)
        }
    }
    private val createUserId by lazy {
        arguments?.getString("createUserId")
    }
    // This is null when there are no arguments; Bundle.getInt gives 0 when "page" is absent.
    private val pageArg by lazy {
        arguments?.getInt("page")
    }
    // Holds the next page to request; it starts at 1 so the first result replaces the list.
    private var currentPage = 1

    override fun getLayoutId(): Int = R.layout.fragment_personal_center

    override fun initView() {
        rv.layoutManager = GridLayoutManager(hostActivity, 3)
        rv.adapter = adapter
        rv.addItemDecoration(GridSpacingDecoration(hostActivity, 5))
        // Load-more requests currentPage, which the previous successful result already advanced.
        sl.setOnLoadMoreListener { refreshLayout ->
            presenter.loadPersonalList(createUserId, pageArg, currentPage)
        }
        sl.setOnRefreshListener { refreshLayout ->
            currentPage = 1
            presenter.loadPersonalList(createUserId, pageArg, currentPage)
        }
        adapter.setOnItemClickListener { _, view, position ->
            val entity = adapter.data[position]
            RxRouter.withApi(SocialApi::class.java)
                .goToPostDetails(hostActivity, entity.id, entity.createUserId)
                ?.subscribe { result, _ ->
                    if (result?.resultCode == 100) {
                        adapter.removeAt(position)
                    } else if (result?.resultCode == 100) {
                        adapter.removeAt(position)
                    } else {
                        // Re-fetches only the tapped post; personalCenterItemResult receives it
                        // with this same position.
                        presenter.flushPosts(adapter.data[position].id, position)
                        (activity as PersonalCenterActivity).update()
                    }
                }
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        presenter.loadPersonalList(createUserId, pageArg, currentPage)
    }

    override fun releaseView() {
        presenter.detachView()
    }

    override fun personalCenterListResult(
        success: Boolean,
        list: List<PersonalCenterListEntity>?,
        errorMsg: String
    ) {
        // Both indicators are stopped whether the request succeeded or failed.
        sl.finishLoadMore()
        sl.finishRefresh()
        if (success) {
            if (currentPage == 1) {
                adapter.setList(list)
            } else {
                // After pages 1 and 2 have loaded, currentPage is 3; an empty page-3 result marks
                // no more data, and currentPage still becomes 4.
                if (list.isNullOrEmpty()) {
                    sl.finishLoadMoreWithNoMoreData()
                } else {
                    adapter.addData(list)
                }
            }
            currentPage++
        }
    }

    override fun personalCenterItemResult(
        success: Boolean,
        item: PersonalCenterListEntity?,
        errorMsg: String,
        position: Int
    ) {
        // A null item leaves the row unchanged.
        item?.let {
            adapter.setData(position, item)
        }
    }
}
