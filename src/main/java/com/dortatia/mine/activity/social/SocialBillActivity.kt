/*
 * Lists wallet detail records for one month and one category, with pull-to-refresh, paging and a
 * month picker. The type read from the intent selects the title and goes to the adapter and to
 * every presenter request, along with the month text shown in tv_data and the page number. Every
 * reload path resets pageIndex to 1 before calling loadWalletDetails. getWalletResult then uses
 * pageIndex to decide whether to replace the list or append to it, and it advances the page after
 * each non-empty result. Tapping a row hands that record, serialized to JSON, to the bill detail
 * screen.
 */
package com.dortatia.mine.activity.social

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.DateUtils
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.adapter.social.WalletDetailAdapter
import com.dortatia.mine.module.social.WalletDetailEntity
import com.dortatia.mine.presenter.social.WalletDetailPresenter
import com.dortatia.mine.social.callback.WalletDetailCallback
import com.dortatia.routermodule.api.MineApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.support.ParameterSupport
import com.dortatia.common.tools.setClickListener
import com.bigkoo.pickerview.builder.TimePickerBuilder
import kotlinx.android.synthetic.main.activity_social_bill.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class SocialBillActivity : BaseActivity(), WalletDetailCallback {
    private val presenter by lazy { WalletDetailPresenter().also { it.attachView(this) } }
    /**
     * The adapter reads type lazily as well, so both values come from the intent on first access,
     * after the activity already has its intent.
     */
    private val adapter by lazy { WalletDetailAdapter(type) }
    private val type by lazy { ParameterSupport.getInt(intent, "type") }
    override fun getLayoutId(): Int {
        return R.layout.activity_social_bill
    }

    override fun statusWarpView(): View {
        return sl
    }

    /**
     * Page number for the next request; only a successful non-empty result advances it.
     */
    private var pageIndex = 1

    override fun onLoadRetry() {
        pageIndex = 1
        presenter.loadWalletDetails(type, tv_data.text.toString(), pageIndex)
    }

    override fun initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.titleColor)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .init()
        // Types 1 and 2 hide the expenditure total, type 5 keeps both totals, and any other type
        // leaves the title as the layout sets it.
        when (type) {
            1 -> {
                topbar.setTitle("帮帮收入")
                tv_expenditure.visibility = View.GONE
            }
            2 -> {
                topbar.setTitle("打赏收入")
                tv_expenditure.visibility = View.GONE
            }
            5 -> topbar.setTitle("账单明细")
        }
        rv.adapter = adapter
        rv.layoutManager = LinearLayoutManager(activity)
        adapter.setOnItemClickListener { adapter, view, i ->
            goToBillDetail(adapter, view, i)

        }

        tv_data.text = DateUtils.currentYearMonth()
        tv_data.setClickListener {
            val selectedDate = Calendar.getInstance()
            val endDate = Calendar.getInstance()
            // The picker spans from 31 December 2019 to the current moment and opens on the
            // current date.
            endDate.set(2019, Calendar.DECEMBER, 31)
            val timeSelectDialog = TimePickerBuilder(activity) { date, view ->
                onDateSelected(date, view)
            }//时间选择器
            // Only the year and month columns are shown, which matches the year-month text that
            // the requests send.
            val types = booleanArrayOf(true, true, false, false, false, false)
            timeSelectDialog.setType(types.toList().toBooleanArray())//显示类型
                    .setDate(selectedDate)//默认时间
                    .setRangDate(endDate, selectedDate)//起始、终止时间
                    .build()
                    .show()//显示
        }

        sl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                presenter.loadWalletDetails(type, tv_data.text.toString(), pageIndex)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load more reuses pageIndex, which the previous successful page already advanced;
                // for example, after page 1 arrives it is 2.
                presenter.loadWalletDetails(type, tv_data.text.toString(), pageIndex)
            }
        })
        showLoading()
        presenter.loadWalletDetails(type, tv_data.text.toString(), pageIndex)

        topbar.setOnTopBarClickListener { _, pos ->
            when (pos) {
                TopBar.Pos.LEFT -> {
                    finish()
                }
                else -> {}
            }
        }
    }

    private fun onDateSelected(date: Date, view: View?) {
        // For example, a date in March 2024 becomes "2024年03月", and that text becomes the month
        // argument of the request.
        tv_data.text = SimpleDateFormat("yyyy年MM月").format(date)
        pageIndex = 1
        presenter.loadWalletDetails(type, tv_data.text.toString(), pageIndex)
    }

    private fun goToBillDetail(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The record is fetched from the activity's own adapter, not from the adapter parameter.
        RxRouter.withApi(MineApi::class.java).goToSocialBillDetail(activity, type, Gson().toJson(this.adapter.data[position])).subscribe()
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun getWalletResult(success: Boolean, entity: WalletDetailEntity?, message: String) {
        // Both indicators are stopped on every response, because the same callback serves the
        // first load, refresh and load more.
        sl.finishRefresh()
        sl.finishLoadMore()
        if (success) {
            showLoadSuccess()
            // The branch is chosen by pageIndex at response time, so a reset to 1 before the
            // response arrives makes it treat the result as a first page.
            when (pageIndex) {
                1 -> {
                    tv_expenditure.text = "支出：${entity?.outAmount}"
                    tv_income.text = "收入：${entity?.inComeAmount}"
                    // The first page replaces both totals and the whole list, then moves pageIndex
                    // to 2.
                    adapter.setNewInstance(entity?.wbeanSmallChangeResultList)
                    pageIndex++
                }
                else -> {
                    // A later page that is null or empty ends paging without advancing pageIndex;
                    // otherwise its items are appended and the page moves on.
                    if (entity?.wbeanSmallChangeResultList.isNullOrEmpty()) {
                        sl.finishLoadMoreWithNoMoreData()
                    } else {
                        pageIndex++
                        entity?.wbeanSmallChangeResultList?.let { adapter.addData(it) }
                    }

                }
            }

        } else {
            showLoadFailed()
            showToast(message, 2)
        }
    }

    fun error(code: Int, msg: String) {
    }

}
