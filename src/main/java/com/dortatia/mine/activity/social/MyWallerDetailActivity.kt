/*
 * Shows one wallet's paged transaction history for a single month, picking the wallet kind from
 * the "type" intent extra (3 or 4). The activity attaches WalletDetailPresenter2 to itself, asks
 * it for pages with loadWalletDetail, and gets each page back in getWalletResult through
 * WalletCallback. pageNo is the state these share: every full reload sets it to 1 first, and
 * getWalletResult advances it only after a page is applied. The month label in tv_date is both
 * what the user sees and the query value sent with each request.
 */
package com.dortatia.mine.activity.social

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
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
import com.dortatia.mine.presenter.social.WalletDetailPresenter2
import com.dortatia.mine.social.callback.WalletCallback
import com.dortatia.routermodule.api.MineApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_my_waller_detail.*
import java.text.SimpleDateFormat
import java.util.Calendar

class MyWallerDetailActivity : BaseActivity(), WalletCallback {
    /**
     * Created on first use and attached to this activity; closeMvp detaches it.
     */
    private val presenter: WalletDetailPresenter2 by lazy { WalletDetailPresenter2().also { it.attachView(this) } }
    /**
     * Holds the next page to request. While it is 1, a result replaces the header figures and the
     * whole list instead of appending.
     */
    private var pageNo = 1

    /*  3 社群-> 沃豆钱包 4 社群-> 零钱钱包*/
    private val type :Int? by lazy { ParameterSupport.getInt(intent, "type") }

    private val adapter by lazy { WalletDetailAdapter(type) }
    override fun getLayoutId(): Int {
        return R.layout.activity_my_waller_detail
    }

    override fun statusWarpView(): View? {
        return sl
    }

    /**
     * Retry restarts from the first page behind the loading view, so a failed first load can
     * recover.
     */
    override fun onLoadRetry() {
        showLoading()
        pageNo = 1
        presenter.loadWalletDetail(type,tv_date.text.toString().trim(),pageNo)
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        // Only type 4 gets the right-hand top bar text. With type 3 the RIGHT case below stays
        // wired but has no visible label. Any other value keeps the layout's default labels.
        if (type != null && type == 4) {
            topbar.setTitle("我的零钱")
            tv_title.text = "零钱余额"
            iv.setImageResource(R.mipmap.icon_money24)
            tv_info.text = "零钱明细"
            topbar.setTexts("提现", TopBar.Pos.RIGHT)
        } else if (type == 3) {
            topbar.setTitle("我的沃豆")
            tv_title.text = "沃豆余额"
            iv.setImageResource(R.mipmap.icon_golden_peas24)
            tv_info.text = "沃豆明细"
        }

        topbar.setOnTopBarClickListener { _, pos ->
            when (pos) {
                TopBar.Pos.LEFT -> finish()
                TopBar.Pos.RIGHT -> {
                    // The router result decides whether to reload. Only resultCode 200 resets to
                    // page 1, so the balance and list reflect the completed operation. This passes
                    // 0, while the balance area passes 2 for type 4 and 1 for type 3.
                    RxRouter.withApi(MineApi::class.java).goToRechargeWithdraw(activity,0)?.subscribe { rsp, error ->
                        if(rsp!=null&& rsp.resultCode == 200){
                            pageNo = 1
                            presenter.loadWalletDetail(type,tv_date.text.toString().trim(),pageNo)
                        }
                    }
                }
            }
        }
        // Must be set before the first request below, because every request reads the month from
        // this text.
        tv_date.text = DateUtils.currentYearMonth()
        com.dortatia.common.tools.ViewClickUtils.click(rl_recharge) {
            if (type != null && type == 4) {
                RxRouter.withApi(MineApi::class.java).goToRechargeWithdraw(activity,2)?.subscribe { rsp, error ->
                    if(rsp!=null&& rsp.resultCode == 200){
                        pageNo = 1
                        presenter.loadWalletDetail(type,tv_date.text.toString().trim(),pageNo)
                    }
                }
            } else if (type == 3) {
                RxRouter.withApi(MineApi::class.java).goToRechargeWithdraw(activity,1)?.subscribe { rsp, error ->
                    if(rsp!=null&& rsp.resultCode == 200){
                        pageNo = 1
                        presenter.loadWalletDetail(type,tv_date.text.toString().trim(),pageNo)
                    }
                }
            }
        }

        rv.layoutManager = LinearLayoutManager(activity)
        rv.adapter = adapter

        // The first load runs with pageNo 1, so its result fills the header as well as the list.
        showLoading()
        pageNo = 1
        presenter.loadWalletDetail(type,tv_date.text.toString().trim(),pageNo)

        sl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNo = 1
                presenter.loadWalletDetail(type,tv_date.text.toString().trim(),pageNo)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more does not touch pageNo here. It reuses the value already advanced by
                // the last successful result.
                presenter.loadWalletDetail(type,tv_date.text.toString().trim(),pageNo)
            }
        })

        com.dortatia.common.tools.ViewClickUtils.click(tv_date) {
            val selectedDate = Calendar.getInstance();//系统当前时间

            val startDate = Calendar.getInstance()

            // December 31, 2019 is the earliest pickable date.
            startDate.set(2019, Calendar.DECEMBER, 31)

            // The picker offers year and month only, from December 2019 to the current date. A
            // pick rewrites the label and reloads from page 1 for that month.
            val pvTime = TimePickerBuilder(activity) { date, _ ->
                tv_date.text = SimpleDateFormat("yyyy年MM月").format(date)
                pageNo = 1
                presenter.loadWalletDetail(type,tv_date.text.toString(),pageNo)
            }
                    .setDate(selectedDate)
                    .setType(booleanArrayOf(true, true, false, false, false, false))
                    .setRangDate(startDate, selectedDate)
                    .build()
            pvTime.show()
        }

        // Sends the tapped entry to the bill detail route as JSON, together with the wallet type.
        adapter.setOnItemClickListener { _, _, i ->
            RxRouter.withApi(MineApi::class.java).goToSocialBillDetail(activity, type, Gson().toJson(adapter.data[i])).subscribe()
        }

    }

    override fun closeMvp() {
        presenter.detachView()
    }

    /**
     * On failure both refresh indicators are stopped. The full failed-state view replaces the
     * screen only when the first page failed; a failed load-more just shows the toast.
     */
    override fun getWalletResult(success:Boolean,entity: WalletDetailEntity?,msg:String) {
           if(!success){
               sl.finishRefresh()
               sl.finishLoadMore()
               if (pageNo == 1) showLoadFailed()
               showToast(msg, 2)
               return
           }
            showLoadSuccess()
            sl.finishRefresh()
            sl.finishLoadMore()

            // Walkthrough: the first success moves pageNo from 1 to 2. A load-more that returns
            // rows appends them and moves it to 3. An empty or null list marks no more data and
            // leaves pageNo where it was.
            if (pageNo == 1) {
                if (type != null && type == 4) {
                    tv_num.text = entity?.changeBlance
                } else if (type == 3) {
                    tv_num.text = entity?.wbeanBalance
                }

                tv_income.text = "收入："+entity?.inComeAmount
                tv_expenditure.text = "支出："+entity?.outAmount

                adapter.setNewInstance(entity?.wbeanSmallChangeResultList)
                pageNo++

            } else {
                val list = entity?.wbeanSmallChangeResultList
                if (list == null || list.isEmpty()) {
                    sl.finishLoadMoreWithNoMoreData()
                    return
                }
                pageNo++
                adapter.addData(list)
            }
    }

    /**
     * Failures reach this screen through getWalletResult with success false; this callback does
     * nothing.
     */
    override fun error(code: Int, msg: String) {
    }
}
