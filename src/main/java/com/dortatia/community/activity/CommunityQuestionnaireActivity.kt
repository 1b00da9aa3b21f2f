/*
 * Shows a paged list of survey questionnaires for the current area, loaded through SurveyPresenter
 * and drawn by QuestionnaireAdapter. initView asks for page 1. Pull-to-refresh resets pageIndex to
 * 1, while load-more reuses the current pageIndex. getDataResult replaces or appends the rows and
 * advances pageIndex only on success. Tapping a row opens its h5Url in a web view with userId and
 * areaId appended; when that screen returns result code 200, the row's new field is set to "1" and
 * the row is redrawn.
 */
package com.dortatia.community.activity

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dortatia.common.tools.singleClick
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.base.BaseActivity
import com.dortatia.community.R
import com.dortatia.community.adapter.QuestionnaireAdapter
import com.dortatia.community.view.QuestionnaireView
import com.dortatia.community.module.CommunityQuestionnaireEntity
import com.dortatia.community.presenter.SurveyPresenter
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.api.ServiceApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager

class CommunityQuestionnaireActivity:BaseActivity(),QuestionnaireView{

    override fun getLayoutId() = R.layout.activity_community_questionnaire

    override fun statusWarpView(): View? {
        return findViewById(R.id.sr)
    }


    /**
     * Resolved once, on first access, and may be null when no AreaProvider or area is available;
     * the same value goes with every page request and into every item URL.
     */
    private val areaId by lazy { ServiceManager.get(AreaProvider::class.java)?.getArea()?.areaId }
    private val presenter by lazy { SurveyPresenter().apply { attachView(this@CommunityQuestionnaireActivity) } }
    /**
     * Next page to request: it starts at 1, is reset to 1 on refresh, and is advanced in
     * getDataResult only after a successful response, so a failed load-more asks for the same page
     * again.
     */
    private var pageIndex = 1

    private val adapter by lazy { QuestionnaireAdapter() }


    override fun onLoadRetry() {

    }

    override fun initView() {

        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).titleBar(findViewById<Toolbar>(R.id.toolbar)).init()

        findViewById<View>(R.id.flayoutLeft).singleClick { finish() }

        findViewById<TextView>(R.id.tvTopbarTitle).text = "社区问卷"

        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter

        showLoading()
        pageIndex = 1
        presenter.loadSurveyQuestionnaires(pageIndex,areaId)

        findViewById<SmartRefreshLayout>(R.id.sr).setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                presenter.loadSurveyQuestionnaires(pageIndex,areaId)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Uses pageIndex as already advanced by the last success; for example, once page 1
                // has loaded, pageIndex is 2 here.
                presenter.loadSurveyQuestionnaires(pageIndex,areaId)
            }

        })

        adapter.setOnItemClickListener { _, _, position ->

            RxRouter.withApi(ServiceApi::class.java)
                .goToWebViewForResult(
                    this@CommunityQuestionnaireActivity.activity,
                    "2",
                    title = (adapter.data[position] as CommunityQuestionnaireEntity).title,
                    (adapter.data[position] as CommunityQuestionnaireEntity).h5Url + "&userId=${ServiceManager.get(
                        LoginStateProvider::class.java)?.login?.userId}&areaId=$areaId"
                    )
                ?.subscribe { t1, t2 ->
                        if (t1 != null && t1.resultCode == 200) {
                            // Changes the adapter's own item and passes it to setData so only this
                            // row is redrawn.
                            val item = (adapter.data[position] as CommunityQuestionnaireEntity)
                            item.new = "1"
                            adapter.setData(position,item)
                        }
                    }
        }

    }


    override fun closeMvp() {
        presenter.detachView()
    }


    override fun error(i: Int, msg: String) {

    }

    override fun getDataResult(isSuccess: Boolean, list: List<CommunityQuestionnaireEntity>?, errorMsg: String) {
        stopLoad()
        // Both indicators are stopped whichever gesture started the load, so the one that is
        // running always ends.
        findViewById<SmartRefreshLayout>(R.id.sr).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.sr).finishRefresh()
        if (isSuccess) {
            showLoadSuccess()
            // pageIndex still holds the page just requested, because it is only incremented at the
            // end of this branch.
            if (pageIndex == 1) {
                if (list.isNullOrEmpty()) {
                    adapter.setEmptyView(R.layout.layout_empty)
                }
                adapter.setNewInstance(list?.toMutableList())
            } else {
                if (list.isNullOrEmpty()) {
                    // An empty later page marks the end of the list, and pageIndex is still
                    // incremented afterwards.
                    findViewById<SmartRefreshLayout>(R.id.sr).finishLoadMoreWithNoMoreData()
                } else {
                    adapter.addData(list)
                }
            }
            pageIndex++
        } else {
            // Only a failed first page switches to the failure screen; a failed later page keeps
            // the rows already shown and only shows the toast.
            if (pageIndex == 1) {
                showLoadFailed()
            }
            showToast(errorMsg, 2)
        }
    }

}
