/*
 * Shows a social feed with two lists: a horizontal strip of circles and a vertical list of circle
 * posts that refreshes and loads more pages. The "supIndex" argument picks the source: 0 loads
 * with presenter.loadCircles, and any other value (or missing arguments) loads with
 * presenter.loadActivities for the current area. The presenter reports back through circleResult,
 * actionResult and circlePostResult. pageNum is shared state: it is reset to 1 before each full
 * reload, read by load-more, and advanced only in circleResult. Most navigations through RxRouter
 * reload page 1 or re-fetch a single post when the opened screen returns.
 */
package com.dortatia.social.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.base.StatefulFragment
import com.dortatia.common.tools.Logger
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.api.SocialApi
import com.dortatia.social.R
import com.dortatia.social.adapter.CircleAdapter
import com.dortatia.social.adapter.CircleTopAdapter
import com.dortatia.social.entity.CircleTopEntity
import com.dortatia.social.entity.HomeCircleEntity
import com.dortatia.social.presenter.CirclePresenter
import com.dortatia.social.view.HomeCircleView
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.functions.BiConsumer
import kotlinx.android.synthetic.main.fragment_social_circle.*

/**
 * 圈子页面
 */
class SocialCircleFragment : StatefulFragment(), HomeCircleView {
    // Next page to request. It starts at 1, and circleResult raises it after each successful
    // response. For example, after the first page succeeds it is 2, so load-more asks for page 2.
    private var pageNum = 1

    // Resolved once, on first use. It is null when no AreaProvider service is registered or the
    // provider has no area. The null is passed on unchanged to loadActivities.
    private val areaId by lazy {
        val areaProvider = ServiceManager.get(AreaProvider::class.java)
        areaProvider?.getArea()?.areaId
    }

    // Creating the presenter also attaches this view, so the first access wires up the callbacks.
    // releaseView detaches it.
    private val presenter : CirclePresenter by lazy {
        CirclePresenter().also { it.attachView(this) }
    }

    override fun getLayoutId() = R.layout.fragment_social_circle

    private val topAdapter  by lazy {
      CircleTopAdapter()
    }

    // The adapter gets the raw supIndex, which is null when the fragment has no arguments.
    private val circleAdapter  by lazy {
        CircleAdapter(arguments?.getInt("supIndex"))
    }

    override fun initView() {

        // The top strip scrolls horizontally. The post list below uses a default vertical
        // LinearLayoutManager.
        rv_top.layoutManager = LinearLayoutManager(hostActivity).apply { orientation = LinearLayoutManager.HORIZONTAL }
        rv_top.adapter = topAdapter
        rec.adapter = circleAdapter
        circleAdapter.animationEnable = false
        rec.layoutManager = LinearLayoutManager(hostActivity)

        // Each strip item is handled by its title. The two marker entries that circleResult adds
        // open the found-circle screen with a mode code. Every other entry is a real circle, which
        // is serialized with Gson and opened in the overview screen.
        topAdapter.setOnItemClickListener { _, _, position ->
            val topModel = topAdapter.data[position]
            when (topModel.title) {
                "发现圈子" -> {
                    // The mode code follows supIndex: 1 gives 1, and any other value (including
                    // null) gives 2.
                    val code = when (arguments?.getInt("supIndex")) {
                        1 -> 1
                        else -> 2
                    }
                    // A resultCode of 200 from the opened screen means the list should reload from
                    // page 1. Any other result, or an error, leaves the list unchanged.
                    RxRouter.withApi(SocialApi::class.java).goToFoundCircle(hostActivity, code)?.subscribe { result, e ->
                        run {
                            e?.fillInStackTrace()
                            if (result != null) Logger.d(result.resultCode)
                            if (result?.resultCode == 200) {
                                when (arguments?.getInt("supIndex")) {
                                    0 -> {
                                        pageNum = 1
                                        presenter.loadCircles(pageNum, 3)
                                    }
                                    else -> {
                                        pageNum = 1
                                        presenter.loadActivities(areaId, pageNum, 3)
                                    }
                                }
                            }
                        }
                    }
                }
                "更多圈子" -> {
                    // Same flow as the other marker, with codes 3 for supIndex 1 and 4 otherwise.
                    val code = when (arguments?.getInt("supIndex")) {
                        1 -> 3
                        else -> 4
                    }
                    RxRouter.withApi(SocialApi::class.java).goToFoundCircle(hostActivity, code)?.subscribe { result, e ->
                        run {
                            e?.fillInStackTrace()
                            if (result != null) Logger.d(result.resultCode)
                            if (result?.resultCode == 200) {
                                when (arguments?.getInt("supIndex")) {
                                    0 -> {
                                        pageNum = 1
                                        presenter.loadCircles(pageNum, 3)
                                    }
                                    else -> {
                                        pageNum = 1
                                        presenter.loadActivities(areaId, pageNum, 3)
                                    }
                                }
                            }
                        }
                    }
                }
                else -> RxRouter.withApi(SocialApi::class.java).goToCircleOverview(hostActivity, Gson().toJson(topAdapter.data[position]))?.subscribe { result, _ ->
                    run {
                        // The overview screen triggers a reload on either 200 or 300, unlike the
                        // found-circle screen, which reloads only on 200.
                        if (result?.resultCode == 200 || result?.resultCode == 300) {
                            when (arguments?.getInt("supIndex")) {
                                0 -> {
                                    pageNum = 1
                                    presenter.loadCircles(pageNum, 3)
                                }
                                else -> {
                                    pageNum = 1
                                    presenter.loadActivities(areaId, pageNum, 3)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Child clicks cast the row to CirclePost. This assumes every item in circleAdapter.data
        // is a post.
        circleAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.rl_comment -> {
                }
                R.id.iv_head2 -> {
                    // On return from the personal center, the post at this position is re-fetched
                    // whatever the result. This picks up changes made there, such as follow state.
                    RxRouter.withApi(SocialApi::class.java).goToPersonalCenter(hostActivity, (circleAdapter.data[position] as HomeCircleEntity.CirclePost).createUserId)?.subscribe { result, _ ->
                        run {
                            presenter.flushCircles((circleAdapter.data[position] as HomeCircleEntity.CirclePost).id,position)
                        }
                    }
                }
                R.id.rl_like -> {
                    // Type 1 is sent for the like button and type 2 for collect. On success,
                    // actionResult re-fetches the same post by id and position.
                    presenter.likePost(1, (circleAdapter.data[position] as HomeCircleEntity.CirclePost).id,position)

                }

                R.id.rl_collect -> {
                    presenter.likePost(2, (circleAdapter.data[position] as HomeCircleEntity.CirclePost).id,position)
                }
                R.id.iv_head -> {
                    val entity=circleAdapter.data[position] as HomeCircleEntity.CirclePost
                   // The post's circle fields are packed into a CircleTopEntity. This gives the
                   // overview screen the same JSON shape as a tapped strip item.
                   RxRouter.withApi(SocialApi::class.java).goToCircleOverview(hostActivity, Gson().toJson(CircleTopEntity(circlePicUrl = entity.circlePicUrl,id = entity.circleId,title = entity.title)))
            ?.subscribe(BiConsumer { result: ActivityResult?, _: Throwable? ->
                run {
                    if (result?.resultCode == 200) {
                        when (arguments?.getInt("supIndex")) {
                            0 -> {
                                pageNum = 1
                                presenter.loadCircles(pageNum, 3)
                            }
                            else -> {
                                pageNum = 1
                                presenter.loadActivities(areaId, pageNum, 3)
                            }
                        }
                    }
                }
            })
                }
            }
        }
        // Opening post details always re-fetches that post on return, so counts or flags changed
        // there are shown.
        circleAdapter.setOnItemClickListener { _, _, position ->
             val circlePost=circleAdapter.data[position] as HomeCircleEntity.CirclePost
            // go detail
               RxRouter.withApi(SocialApi::class.java).goToCircleDetails(hostActivity, circlePost.id,circlePost.createUserId,circlePost.circleId)
                   ?.subscribe(BiConsumer { result: ActivityResult?, _: Throwable? -> run { presenter.flushCircles(circlePost.id,position) } })
        }

        dw.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh resets pageNum to 1 before loading, so circleResult replaces the
                // list instead of appending.
                when (arguments?.getInt("supIndex")) {
                    0 -> {
                        pageNum = 1
                        presenter.loadCircles(pageNum, 3)
                    }
                    else -> {
                        pageNum = 1
                        presenter.loadActivities(areaId, pageNum, 3)
                    }
                }
            }

            // Load-more keeps pageNum as circleResult left it, which is the page after the last
            // one loaded.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                when (arguments?.getInt("supIndex")) {
                    0 -> {
                        presenter.loadCircles(pageNum, 3)
                    }
                    else -> {
                        presenter.loadActivities(areaId, pageNum, 3)
                    }
                }

            }
        })

    }

    // The refresh layout dw is the view handed to StatefulFragment for its loading, success and
    // failure states.
    override fun getStateTarget(): View = dw

    // Retry and first visibility both show the loading state and then request page 1 from the
    // source chosen by supIndex.
    override fun onRetry() {
        when (arguments?.getInt("supIndex")) {
            0 -> {
                pageNum = 1
                showLoading()
                presenter.loadCircles(pageNum, 3)
            }
            else -> {
                pageNum = 1
                showLoading()
                presenter.loadActivities(areaId, pageNum, 3)
            }
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        when (arguments?.getInt("supIndex")) {
            0 -> {
                pageNum = 1
                showLoading()
                presenter.loadCircles(pageNum, 3)
            }
            else -> {
                pageNum = 1
                showLoading()
                presenter.loadActivities(areaId, pageNum, 3)
            }
        }
    }

    // Both refresh and load-more indicators are stopped first, so a response of either kind ends
    // whichever gesture started it.
    override fun circleResult(isSuc: Boolean, circleEntity: HomeCircleEntity?, msg: String) {
        dw.finishRefresh()
        dw.finishLoadMore()
        if (isSuc) {
            showLoadSuccess()
            // The strip is rebuilt on every successful response. The circles list is changed in
            // place: no circles gives just "发现圈子", fewer than 5 gets "发现圈子" added in front, and 5
            // or more also gets "更多圈子" appended. For example, 5 circles become 7 items.
            val circleTopModels = circleEntity?.circles
            if (circleTopModels.isNullOrEmpty()) {
                val list = ArrayList<CircleTopEntity>().apply {
                    add(CircleTopEntity("","","发现圈子"))
                }
                topAdapter.setNewInstance(list)
            } else if (circleTopModels.size < 5) {
                circleTopModels.add(0, CircleTopEntity("","","发现圈子"))
                topAdapter.setNewInstance(circleTopModels)
            } else {
                circleTopModels.add(0, CircleTopEntity("","","发现圈子"))
                circleTopModels.add(CircleTopEntity("","","更多圈子"))
                topAdapter.setNewInstance(circleTopModels)
            }
            val list: MutableList<HomeCircleEntity.CirclePost>? = circleEntity?.circlePosts
            // Page 1 replaces the list, and later pages append to it. An empty later page calls
            // dw.finishLoadMoreWithNoMoreData() instead of appending.
            if (pageNum == 1) {
                //下拉刷新
                if (list.isNullOrEmpty()) {
                    // The empty view is set only when the first page has no posts. Passing a null
                    // list to setNewInstance then clears the adapter.
                    circleAdapter.setEmptyView(R.layout.layout_empty)
                }
                circleAdapter.setNewInstance(list)
            } else {
                //加载更多
                if (list.isNullOrEmpty()) dw.finishLoadMoreWithNoMoreData()
                else {
                    circleAdapter.addData(list)
                }
            }
            // pageNum advances after every successful response, including a later page that had no
            // posts.
            pageNum++
        } else {
            Logger.d(pageNum)
            // Only a failed first page switches to the failure state. A failed later page keeps
            // the loaded list and just shows the toast.
            if (pageNum == 1) showLoadFailed()
            showToast(msg, 2)
        }
    }

    // supIndex is not used here. A successful like or collect re-fetches the post, and
    // circlePostResult then writes it back.
    override fun actionResult(isSuc: Boolean, msg: String,circleId: String, position: Int,supIndex: Int) {
        if (isSuc) {
            presenter.flushCircles(circleId,position)
        } else {
            showToast(msg, 2)
        }
    }


    override fun circlePostResult(isSuc: Boolean, circleEntity: HomeCircleEntity.CirclePost?, msg: String, updatePosition: Int) {
        if (isSuc&&circleEntity!=null) {
            // The fresh post replaces the row at updatePosition before follow state is synced
            // across the list.
            circleAdapter.setData(updatePosition,circleEntity)
            val findUserId :String?
            findUserId =   circleEntity.createUserId
            // Every other post by the same author is given the fresh post's followFlag. For
            // example, following user A from row 3 updates rows 0 and 7 if they are also by A.
            // Only rows whose flag differs are rewritten.
            for (i in 0 until circleAdapter.data.size) {
                val post =  (circleAdapter.data[i] as HomeCircleEntity.CirclePost)
                val userId = post.createUserId
                if (findUserId==userId&&i != updatePosition&&circleEntity.followFlag != post.followFlag) {
                    post.followFlag = circleEntity.followFlag
                    circleAdapter.setData(i,post)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The presenter is detached here, so its callbacks no longer reach this fragment.
    override fun releaseView() {
        presenter.detachView()
    }

}
