/*
 * Shows the list of service items, with pull-to-refresh and loading, empty and failed states.
 * initView sets up the status bar, top bar and list, shows loading, and asks the presenter for
 * items. The presenter answers through onServiceItemsResult, which ends the refresh and picks the
 * state. Retry and pull-to-refresh both start the same load. The presenter is created and attached
 * on first use and is detached in releaseView.
 */
package com.dortatia.service

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.dortatia.common.tools.ViewClickUtils
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dortatia.common.base.StatefulFragment
import com.dortatia.common_ui.WrapContentLinearLayoutManager
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.service.activity.TestActivity
import com.dortatia.service.adapter.ServiceItemAdapter
import com.dortatia.service.view.ServiceListView
import com.dortatia.service.module.ServiceItem
import com.dortatia.service.presenter.ServicePresenter

class ServiceFragment : StatefulFragment(), ServiceListView {

    companion object ServiceFragmentCreator {
        /**
         * The given bundle is copied into a new one. Keys added to or removed from the caller's
         * bundle later therefore do not change the fragment's arguments.
         */
        fun create(bundle: Bundle): ServiceFragment {
            val args = Bundle()
            args.putAll(bundle)
            val fragment = ServiceFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Creating the presenter attaches this fragment as its view, so the first access in initView
     * also sets up the callbacks.
     */
    private val presenter: ServicePresenter by lazy {
        ServicePresenter().apply {
            attachView(this@ServiceFragment)
        }
    }

    private val serviceAdapter: ServiceItemAdapter by lazy {
        ServiceItemAdapter()
    }

    override fun getStateTarget(): View {
        return requireView().findViewById<SmartRefreshLayout>(com.dortatia.service.R.id.sw)
    }

    override fun onRetry() {
        showLoading()
        presenter.loadServices()
    }

    override fun getLayoutId(): Int {
        return com.dortatia.service.R.layout.fragment_service
    }

    override fun initView() {
        //设置状态栏
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarColor(R.color.titleColor)
            .init()
        ImmersionBar.setTitleBar(this, view)

        requireView().findViewById<RecyclerView>(R.id.rv).adapter = serviceAdapter
        requireView().findViewById<TopBar>(R.id.topbar).goneLeft()
        requireView().findViewById<TopBar>(R.id.topbar).setTitle("服务")
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager =
            WrapContentLinearLayoutManager(hostActivity)
        // Pull-to-refresh reloads without calling showLoading, so the current list stays visible
        // during the refresh.
        requireView().findViewById<SmartRefreshLayout>(R.id.sw).setOnRefreshListener {
            presenter.loadServices()
        }
        showLoading()
        presenter.loadServices()
        // 测试代码
        val btn = requireView().findViewById<Button>(R.id.btn_sd);
        ViewClickUtils.setOnClick(btn) {
            val intent = Intent(hostActivity, TestActivity::class.java)
            startActivity(intent)
        }
    }

    override fun releaseView() {
        presenter.detachView()
    }

    override fun onServiceItemsResult(
        status: Boolean,
        data: List<ServiceItem>?,
        text: String
    ) {
        // The refresh indicator is finished on every result, whether the load succeeded or failed,
        // including the first load where no pull was in progress.
        requireView().findViewById<SmartRefreshLayout>(R.id.sw).finishRefresh()
        if (status) {
            // If status is true and the list is null or empty, the empty state is shown and the
            // adapter keeps whatever items it already had. Only a non-empty list replaces the
            // adapter's contents.
            if (data.isNullOrEmpty()) {
                showLoadEmpty()
            } else {
                showLoadSuccess()
                serviceAdapter.setList(data)
            }
        } else {
            // Whenever status is false, the failed state is shown, whatever data holds.
            showLoadFailed()
        }
    }
}
