/*
 * Shows a paged list of one message category, chosen by the intent's "type" value 1–5, and routes
 * each tapped row to a matching detail screen. Each request goes through MessagePresenter, which
 * answers through the MessageListView callbacks below. pageIndex is shared state: refresh and
 * retry reset it to 1, load-more reuses it, and each successful response advances it. Marking
 * everything read and opening a system message also go through the presenter, and their results
 * arrive in allReadMessageResult and sysMessageDetailResult.
 */
package com.dortatia.message.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dortatia.common.tools.clicks
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.Logger
import com.dortatia.message.R
import com.dortatia.message.view.MessageListView
import com.dortatia.message.adapter.MessageAdapter
import com.dortatia.message.entity.MessageEntity
import com.dortatia.message.entity.MessageUnreadEntity
import com.dortatia.message.presenter.MessagePresenter
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.api.CommunityApi
import com.dortatia.routermodule.api.MessageApi
import com.dortatia.routermodule.api.ServiceApi
import com.dortatia.routermodule.api.SocialApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.ParameterSupport

import kotlinx.android.synthetic.main.activity_message.*

class MessageActivity : BaseActivity(), MessageListView {

	// The type selects the list request, the all-read request type and the detail route; any value
	// outside 1–5 matches none of the when branches.
	private val type by lazy{ParameterSupport.getInt(intent, "type")}

	private val adapter by lazy { MessageAdapter(type) }

	// Created and attached on first use; closeMvp detaches it.
	private val presenter by lazy { MessagePresenter().apply { attachView(this@MessageActivity) } }

	// Next page to request. After page 1 loads successfully it becomes 2, so the next load-more
	// asks for page 2.
	private var pageIndex: Int = 1

	// Resolved once, and null if the provider or its area is absent. A null value inside a string
	// template becomes the text "null".
	private val areaId by lazy {
		ServiceManager.get(AreaProvider::class.java)?.area?.areaId
	}


	override fun getLayoutId() = R.layout.activity_message

	override fun statusWarpView(): View = findViewById<SmartRefreshLayout>(R.id.dw)

	// Restarts from the first page behind the loading state.
	override fun onLoadRetry() {
		showLoading()
		pageIndex = 1
		presenter.loadMessagesByType(pageIndex, type, areaId)
	}

	override fun initView() {

		ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(false).keyboardEnable(true).fitsSystemWindows(true).init()
		dw.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
			override fun onRefresh(refreshLayout: RefreshLayout) {
				pageIndex = 1
				presenter.loadMessagesByType(pageIndex, type, areaId)
			}

			// Uses the current pageIndex without changing it; only a successful result advances
			// it.
			override fun onLoadMore(refreshLayout: RefreshLayout) {
				presenter.loadMessagesByType(pageIndex, type, areaId)
			}
		})

		flayoutLeft.clicks {
			finish()
		}

		when(type){
			1 -> {tv_title.text = ""}
			2 -> {tv_title.text = ""}
			3 -> {tv_title.text = ""}
			4 -> {tv_title.text = ""}
			5 -> {tv_title.text = ""}
		}

		rv.adapter = adapter
		rv.layoutManager = LinearLayoutManager(activity)

		showLoading()
		presenter.loadMessagesByType(pageIndex, type, areaId)

		// Type 1 sends request type 0, while types 2–5 pass through unchanged. The area is looked
		// up again on each click instead of using the cached areaId.
		tv_all_read.clicks {
			when(type){
				1 -> presenter.markAllRead(0, ServiceManager.get(AreaProvider::class.java)?.area?.areaId)
				2 -> presenter.markAllRead(2, ServiceManager.get(AreaProvider::class.java)?.area?.areaId)
				3 -> presenter.markAllRead(3, ServiceManager.get(AreaProvider::class.java)?.area?.areaId)
				4 -> presenter.markAllRead(4, ServiceManager.get(AreaProvider::class.java)?.area?.areaId)
				5 -> presenter.markAllRead(5, ServiceManager.get(AreaProvider::class.java)?.area?.areaId)
			}
		}

		adapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
			openDetail(this@MessageActivity, adapter, view, position)
		})

		// The caller gets result code 200 whenever this screen finishes, whatever the user did
		// here.
		setResult(200)
	}

	private fun openDetail(messageActivity: MessageActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
		// The row is read from the activity's own adapter. It is marked read only locally, and
		// setData redraws that row before navigation.
		val data = messageActivity.adapter.data[position]
		data.readFlag = 1
		messageActivity.adapter.setData(position, data)
		when(messageActivity.type){
			1 ->  {
				// Within type 1, a row whose type is 2 opens the repair detail. Otherwise msgKind
				// 0 opens a web view, msgKind 1 opens content with messageId, userId and areaId
				// appended after "&", and any other msgKind does nothing.
				if (data.type == 2) {
					RxRouter.withApi(CommunityApi::class.java)
							.goToRepairDetail(messageActivity.activity, data.resourceId, data.id)?.subscribe()
				}else{
					if(data.msgKind == 0)
						RxRouter.withApi(ServiceApi::class.java)
								.goToWebViewF(messageActivity.activity, "4", data.id).subscribe()
					else if(data.msgKind == 1){
						RxRouter.withApi(ServiceApi::class.java).goToWebView(messageActivity.activity, "", data.title, "${data.content}&messageId=${data.id}&userId=${ServiceManager.get(LoginStateProvider::class.java)?.login?.userId}&areaId=${messageActivity.areaId}").subscribe()
					}
				}
			}
			2 -> {
				RxRouter.withApi(SocialApi::class.java).goToHelpDetails(messageActivity.activity,data.postId, data.createUserId, data.id)?.subscribe()
			}
			3 -> {
				RxRouter.withApi(SocialApi::class.java).goToCircleDetails(messageActivity.activity, data.postId, data.createUserId, data.circleId, data.id)?.subscribe()
			}
			4 -> {
				RxRouter.withApi(MessageApi::class.java).goToPayMessageDetail(messageActivity.activity, data.id).subscribe()
			}
			5 -> {
				// System messages do not navigate here; the fetched detail decides the route in
				// sysMessageDetailResult.
				presenter.loadSysMessageDetail(data.id, 1)
			}
		}
	}

	override fun closeMvp() {
		presenter.detachView()
	}

	override fun getMessageResult(success: Boolean, list: MutableList<MessageEntity>?, msg: String) {
		// Both the refresh and load-more indicators are stopped, whichever gesture started the
		// request.
		stopLoad()
		dw.finishLoadMore()
		dw.finishRefresh()
		if(success){
			showLoadSuccess()
			// Page 1 replaces the list. The empty view is set before setNewInstance, so a null or
			// empty first page shows it.
			if(pageIndex == 1){
				if(list==null||list.isEmpty()){
                    adapter.setEmptyView(R.layout.layout_empty)
				}
				adapter.setNewInstance(list)
			}else{
				// On a later page an empty result only marks the end of loading, yet pageIndex
				// still advances below.
				if(list==null||list.isEmpty()){
					dw.finishLoadMoreWithNoMoreData()
				}else{
					adapter.addData(list)
				}
			}
			// Every success advances the page, including empty pages.
			pageIndex++
		}else{
			Logger.d(pageIndex)
			// A failure leaves pageIndex unchanged, so a retry asks for the same page. Only a
			// failed first page switches to the failed state; later pages just show the toast.
			if(pageIndex == 1){
				showLoadFailed()
			}
			showToast(msg, 2)
		}
	}

	override fun getMessageUnReadCountResult(success: Boolean, entity: MessageUnreadEntity?, msg: String) {

	}

	override fun allReadMessageResult(success: Boolean, msg: String?) {
		if(success){
			val data = adapter.data
			// Every loaded row is marked read in place, then setList redraws the whole list.
			if(data != null && !data.isEmpty()) {
				for (index in 0 until data.size) {
					val messageEntity = data[index]
					messageEntity.readFlag = 1
					data[index] = messageEntity
				}
				adapter.setList(data)
			}
		} else if (msg != null) {
			showToast(msg, 2)
		}
	}

	override fun sysMessageDetailResult(success: Boolean, entity: MessageEntity?, msg: String) {
		if(success){
			// Only a non-null entity with msgKind 1 opens the web page, using the same URL pattern
			// as type 1 rows. Any other success shows the deleted-content toast.
			if(entity != null && entity.msgKind == 1){
				RxRouter.withApi(ServiceApi::class.java).goToWebView(activity, "", entity.title, "${entity.content}&messageId=${entity.id}&userId=${ServiceManager.get(LoginStateProvider::class.java)?.login?.userId}&areaId=$areaId").subscribe()
			}else{
				showToast("内容已被删除", 1)
			}
		}else{
			showToast(msg, 2)
		}
	}

	fun error(code: Int, msg: String) {
	}
}
