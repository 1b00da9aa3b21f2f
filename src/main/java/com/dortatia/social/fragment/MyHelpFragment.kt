/*
 * Shows a paged list of help entries for the current area, filtered by the "type" argument, and
 * lets the user open, like or collect them. HelpPresenter does the loading and reports back
 * through the SearchResultView callbacks at the bottom of the class. The page field is shared by
 * every request path and is advanced only by searchListResult. When the user comes back from a
 * details screen, the result code decides whether the tapped row is removed or re-fetched through
 * flushSearch, which ends in searchSingleResult.
 */
package com.dortatia.social.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.base.StatefulFragment
import com.dortatia.routermodule.AreaBean
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.api.SocialApi
import com.dortatia.social.R
import com.dortatia.social.adapter.SearchResultAdapter
import com.dortatia.social.entity.SearchEntity
import com.dortatia.social.presenter.HelpPresenter
import com.dortatia.social.view.SearchResultView
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.functions.BiConsumer
import kotlinx.android.synthetic.main.fragment_my_help.*

class MyHelpFragment : StatefulFragment(), SearchResultView {
    companion object {
        /**
         * Copies the caller's bundle into a new one, so keys the caller adds to its bundle later
         * do not show up in this fragment's arguments.
         */
        fun newInstance(bundle: Bundle): MyHelpFragment {
            val bundleNew = Bundle()
            bundleNew.putAll(bundle)
            val fragment = MyHelpFragment()
            fragment.arguments = bundleNew
            return fragment
        }
    }

    // The refresh layout sl is the view handed to StatefulFragment as the target for its loading
    // and failed states.
    override fun getStateTarget(): View {
        return sl
    }

    // Retrying always starts again from page 1, so the reply replaces the list instead of adding
    // to it.
    override fun onRetry() {
        showLoading()
        page = 1
        presenter.myHelp(area?.areaId, page, type)
    }

    // Evaluated once; if no AreaProvider is registered this is null and the requests are sent with
    // a null areaId.
    private val area: AreaBean? by lazy {
        ServiceManager.get(AreaProvider::class.java)?.area
    }
    private val adapter: SearchResultAdapter by lazy {
        SearchResultAdapter(0, highlightKeyword = false, topHelpFlag = true)
    }
    // The next page to request, not the last page loaded: it starts at 1 and becomes 2 after the
    // first successful load.
    private var page: Int = 1
    // Null when the fragment has no arguments, 0 when the key is missing; it is sent with every
    // request and is also checked before rows are removed.
    private val type: Int? by lazy {
        arguments?.getInt("type", 0)
    }
    // Created on first use and attached to this fragment at once, so each callback below reaches
    // this view.
    private val presenter: HelpPresenter by lazy {
        HelpPresenter().apply {
            attachView(this@MyHelpFragment)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_help
    }

    override fun initView() {
        rv.adapter = adapter
        rv.layoutManager = LinearLayoutManager(hostActivity)
        sl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A pull-to-refresh resets to page 1; load-more sends the current value unchanged,
                // because page already points at the next page.
                page = 1
                presenter.myHelp(area?.areaId, page, type)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.myHelp(area?.areaId, page, type)
            }
        })
        adapter.setOnItemClickListener(OnItemClickListener { _, _, i ->
            val type = (adapter.data[i] as SearchEntity).itemType
            val entity = adapter.data[i] as SearchEntity
            // Inside this listener, type is the tapped row's itemType and hides the fragment field
            // of the same name. Item type 1 opens post details; a return code of 100 removes the
            // row, and any other result, including none, reloads just that row.
            if (type == 1) {
                RxRouter.withApi(SocialApi::class.java).goToPostDetails(hostActivity, entity.id, entity.createUserId)?.subscribe(
                        BiConsumer { activityResult, _ ->
                            if (activityResult != null && activityResult.resultCode == 100) {
                                // 删除动态回显
                                adapter.removeAt(i)
                            } else {
                                if (activityResult != null && activityResult.resultCode == 100) {
                                    //删除动态回显
                                    adapter.removeAt(i)
                                } else {
                                    presenter.flushSearch((adapter.data[i] as SearchEntity).id, i)
                                }
                            }

                        })
            } else if (type == 2) {
                // For help details a return code of 200 removes the row; null or any other code
                // reloads it.
                RxRouter.withApi(SocialApi::class.java).goToHelpDetails(hostActivity, entity.id, entity.createUserId)?.subscribe(
                        BiConsumer { activityResult, _ ->
                            if (activityResult == null || activityResult.resultCode != 200) {
                                presenter.flushSearch((adapter.data[i] as SearchEntity).id, i)
                            } else {
                                adapter.removeAt(i)
                            }

                        })
            } else if (type == 3) {
                // Circle details never remove the row; whatever comes back, the row is reloaded.
                RxRouter.withApi(SocialApi::class.java).goToCircleDetails(hostActivity, entity.id, entity.createUserId, entity.circleId)?.subscribe(
                        BiConsumer { activityResult, _ ->
                            presenter.flushSearch((adapter.data[i] as SearchEntity).id, i)
                        })
            }
        })
        // Like and collect both go through likeAction, with 1 for like and 2 for collect. The
        // outcome arrives in actionResult, which reloads the row.
        adapter.setOnItemChildClickListener(OnItemChildClickListener { _, view, i ->
            val entity = adapter.data[i] as SearchEntity
            when {
                view.id == R.id.rl_like_circle || view.id == R.id.rl_like_help || view.id == R.id.rl_like_post -> {
                    //点赞
                    presenter.likeAction(1, entity.id, i)
                }
                view.id == R.id.rl_collect_circle || view.id == R.id.rl_collect_help || view.id == R.id.rl_collect_post -> {
                    //收藏
                    presenter.likeAction(2, entity.id, i)
                }
                view.id == R.id.rl_comment_post -> {
                    //动态主页
                    RxRouter.withApi(SocialApi::class.java).goToPostDetails(hostActivity, entity.id, entity.createUserId)?.subscribe(
                            BiConsumer { activityResult, _ ->
                                if (activityResult != null && activityResult.resultCode == 100) {
                                    //删除动态回显
                                    adapter.removeAt(i)
                                } else {
                                    if (activityResult != null && activityResult.resultCode == 100) {
                                        //删除动态回显
                                        adapter.removeAt(i)
                                    } else {
                                        presenter.flushSearch((adapter.data[i] as SearchEntity).id, i)
                                    }
                                }

                            })
                }
                view.id == R.id.rl_comment_circle -> {
                    //圈子主页
                    RxRouter.withApi(SocialApi::class.java).goToCircleDetails(hostActivity, entity.id, entity.createUserId, entity.circleId)?.subscribe(
                            BiConsumer { activityResult, _ ->
                                presenter.flushSearch((adapter.data[i] as SearchEntity).id, i)
                            })
                }
                // Here type is the fragment's argument, not the row's item type. A return code of
                // 200 removes the row; 400 removes it only when the fragment type is 1 and
                // otherwise leaves it untouched; null or any other code reloads it.
                view.id == R.id.rl_comment_help -> {
                    //互助主页
                    RxRouter.withApi(SocialApi::class.java).goToHelpDetails(hostActivity, entity.id, entity.createUserId)?.subscribe(
                            BiConsumer { activityResult, _ ->
                                if (activityResult == null || activityResult.resultCode != 200) {
                                    if (activityResult != null && activityResult.resultCode == 400) {
                                        if (type == 1) {
                                            //删除
                                            adapter.removeAt(i)
                                        }
                                    } else {
                                        presenter.flushSearch((adapter.data[i] as SearchEntity).id, i)
                                    }
                                } else {
                                    adapter.removeAt(i)
                                }

                            })
                }
                // Returning from the personal page reloads the row only when the code is 200.
                view.id == R.id.iv_head2_help -> {
                    //进入个人主页
                    RxRouter.withApi(SocialApi::class.java).goToPersonalCenter(hostActivity, (adapter.data[i] as SearchEntity).createUserId)?.subscribe(BiConsumer { activityResult, _ ->
                        if (activityResult != null && activityResult.resultCode == 200) {
                            presenter.flushSearch((adapter.data[i] as SearchEntity).id, i)
                        }
                    })
                }
            }
        })
    }

    // The first load waits until the fragment is first shown, not until the view is created.
    override fun onFirstVisible() {
        super.onFirstVisible()
        presenter.myHelp(area?.areaId, page, type)
    }

    // Detaches the view so later presenter replies no longer reach a released fragment.
    override fun releaseView() {
        presenter.detachView()
    }

    // Both the refresh and the load-more indicators are stopped whatever the outcome, since this
    // one callback serves both.
    override fun searchListResult(isSuccess: Boolean, list: MutableList<SearchEntity>?, msg: String) {
        sl.finishLoadMore()
        sl.finishRefresh()
        stopLoad()
        if (isSuccess) {
            // On page 1 the data is replaced and page always advances, even when the list is
            // empty, in which case the empty layout is shown.
            if (page == 1) {
                if (list.isNullOrEmpty()) {
                    adapter.setEmptyView(R.layout.layout_empty)
                }
                adapter.setNewInstance(list)
                page++
            } else {
                // On later pages an empty reply marks the end and leaves page as it is; a
                // non-empty one appends and advances, for example from 2 to 3.
                if (list.isNullOrEmpty()) {
                    sl.finishLoadMoreWithNoMoreData()
                } else {
                    adapter.addData(list)
                    page++
                }
            }
        } else {
            // On failure page stays the same, so a retry or load-more asks for the same page
            // again.
            showLoadFailed()
            showToast(msg, 2)
        }

    }

    // Called after flushSearch: the row at position is replaced with the fresh entity, and a
    // failed reply is ignored.
    override fun searchSingleResult(isSuccess: Boolean, entity: SearchEntity?, msg: String, position: Int) {
        if (isSuccess && entity != null) {
            adapter.setData(position, entity)
            // When executorStauts is 2 and the fragment type is 1, the refreshed row is then
            // removed.
            if (entity.executorStauts == 2) {
                if (type == 1) {
                    //删除
                    adapter.removeAt(position)
                }
            }
        }
    }

    // After a like or collect succeeds, the row is reloaded so its counts come from the server; a
    // failure only shows the message.
    override fun actionResult(isSuccess: Boolean, msg: String, id: String, position: Int, action: Int) {
        if (isSuccess) {
            presenter.flushSearch(id, position)
        } else {
            showToast(msg, 2)
        }
    }
}
