package com.dortatia.message.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.dortatia.common.base.StatefulFragment
import com.dortatia.common.tools.clicks
import com.dortatia.message.R
import com.dortatia.message.entity.MessageEntity
import com.dortatia.message.entity.MessageUnreadEntity
import com.dortatia.message.presenter.MessagePresenter
import com.dortatia.message.view.MessageListView
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.api.MessageApi
import com.gyf.immersionbar.ImmersionBar
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.android.synthetic.main.fragment_message.*

/**
 * 消息中心：各类消息的未读数，点击进入该类消息列表；客服入口进入会话列表。
 */
class MessageFragment : StatefulFragment(), MessageListView {
    companion object {
        fun newInstance(bundle: Bundle): MessageFragment {
            val fragment = MessageFragment()
            fragment.arguments = Bundle(bundle)
            return fragment
        }
    }

    private val presenter by lazy { MessagePresenter().apply { attachView(this@MessageFragment) } }

    private val areaId get() = ServiceManager.get(AreaProvider::class.java)?.area?.areaId

    override fun layoutId() = R.layout.fragment_message

    override fun getStateTarget(): View = ll_types

    override fun onRetry() {
        showLoading()
        presenter.loadUnreadCount(areaId)
    }

    override fun initView() {
        ImmersionBar.with(this).titleBar(topbar).keyboardEnable(true).init()
        topbar.setTitle("消息")
        topbar.goneLeft()
        // 行的顺序即消息列表的类型 1..5
        listOf(ll_property, ll_help, ll_circle, ll_wallet, ll_system).forEachIndexed { index, row ->
            row.clicks { RxRouter.withApi(MessageApi::class.java).goToMessageList(hostActivity, index + 1).subscribe() }
        }
        tv_service.clicks { RxRouter.with(hostActivity).host("im").path("conversationList").forward() }
        showLoading()
    }

    // 每次回到本页（含从消息列表返回）刷新未读数
    override fun onResume() {
        super.onResume()
        presenter.loadUnreadCount(areaId)
    }

    override fun onVisible() {
        presenter.loadUnreadCount(areaId)
    }

    override fun releaseView() {
        presenter.detachView()
    }

    override fun getMessageUnReadCountResult(success: Boolean, entity: MessageUnreadEntity?, msg: String) {
        if (success && entity != null) {
            showLoadSuccess()
            showCount(tv_property_num, entity.propertyNum)
            showCount(tv_help_num, entity.helpNum)
            showCount(tv_circle_num, entity.circleNum)
            showCount(tv_wallet_num, entity.walletNum)
            showCount(tv_system_num, entity.systemNum)
        } else {
            showLoadFailed()
            showToast(msg, 2)
        }
    }

    private fun showCount(tv: TextView, num: Int) {
        tv.text = if (num > 99) "99+" else num.toString()
        tv.visibility = if (num > 0) View.VISIBLE else View.GONE
    }

    override fun getMessageResult(success: Boolean, list: MutableList<MessageEntity>?, msg: String) = Unit

    override fun allReadMessageResult(success: Boolean, msg: String?) = Unit

    override fun sysMessageDetailResult(success: Boolean, entity: MessageEntity?, msg: String) = Unit
}
