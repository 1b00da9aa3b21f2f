/*
 * Shows one payment record. The record's id and num are read from intent parameters, and the id is
 * sent to PayDetailsPresenter.loadPayDetails. The getDataResult callback fills the header fields
 * and gives the charge items to PayDetailAdapter. The loading state moves from showLoading to
 * either showLoadSuccess or showLoadFailed, and onLoadRetry repeats the request.
 */
package com.dortatia.mine.activity

import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.WrapContentLinearLayoutManager
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.adapter.PayDetailAdapter
import com.dortatia.mine.module.PayDetails
import com.dortatia.mine.presenter.PayDetailsPresenter
import com.dortatia.mine.view.PayDetailsView
import com.xiaojinzi.component.support.ParameterSupport

class RecordDetailActivity : BaseActivity(), PayDetailsView {
    private val presenter: PayDetailsPresenter by lazy {
        PayDetailsPresenter().also { it.attachView(this) }
    }

    /**
     * Read once from the intent on first access, so a retry sends the same id.
     */
    private val recordId by lazy {
        ParameterSupport.getString(intent, "id")
    }

    /**
     * Shown as the total exactly as received, not summed from the charge items.
     */
    private val recordNum by lazy {
        ParameterSupport.getString(intent, "num")
    }



    private val adapter by lazy { PayDetailAdapter() }

    override fun getLayoutId() = R.layout.activity_record_detail

    override fun statusWarpView() = findViewById<ScrollView>(R.id.ll)

    /**
     * The loading indicator is shown again before the same request is repeated.
     */
    override fun onLoadRetry() {
        showLoading()
        presenter.loadPayDetails(recordId)
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.titleColor)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .fitsSystemWindows(true)
            .init()
        showLoading()
        findViewById<RecyclerView>(R.id.rv).layoutManager = WrapContentLinearLayoutManager(activity)
        // The adapter is attached before the request is sent, so setNewInstance in the callback
        // fills a list that is already bound.
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        presenter.loadPayDetails(recordId)
        findViewById<TextView>(R.id.tv_total).text = "合计: $recordNum"
        findViewById<TopBar>(R.id.topbar).setTitle("缴费记录")
        findViewById<TopBar>(R.id.topbar).setOnTopBarClickListener { view, pos ->
            if (pos == TopBar.Pos.LEFT) {
                this.finish()
            }
        }
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    /**
     * If the call succeeds but details is null, the loading state is cleared and the fields keep
     * their layout defaults. setNewInstance replaces any earlier items rather than appending to
     * them.
     */
    override fun getDataResult(success: Boolean, details: PayDetails?, message: String) {
        if (success) {
            showLoadSuccess()
            details?.let {
                findViewById<TextView>(R.id.tv_name).text = it.customName
                findViewById<TextView>(R.id.tv_address).text = it.resourceLocation
                findViewById<TextView>(R.id.tv_time).text = it.payTime
                findViewById<TextView>(R.id.tv_ticket_number).text = it.otherInvoiceNum
                adapter.setNewInstance(it.chargeItems)
            }
        } else {
            showToast(message, 2)
            showLoadFailed()
        }
    }

    override fun error(code: Int, msg: String) {
    }
}
