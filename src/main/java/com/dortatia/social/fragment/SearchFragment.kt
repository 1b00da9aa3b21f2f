package com.dortatia.social.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.common.tools.click
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.base.StatefulFragment
import com.dortatia.common.tools.Logger
import com.dortatia.common_ui.widget.ClearEditText
import com.dortatia.routermodule.AreaBean
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.api.SocialApi
import com.dortatia.social.SocialResources
import com.dortatia.social.SocialResources.SocialResources2
import com.dortatia.social.activity.SearchActivity
import com.dortatia.social.adapter.SearchResultAdapter
import com.dortatia.social.entity.SearchEntity
import com.dortatia.social.presenter.SearchPresenter
import com.dortatia.social.view.SearchPageView
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import io.reactivex.functions.BiConsumer

class SearchFragment : StatefulFragment(), SearchPageView {
	companion object {

		fun newInstance(bundle: Bundle): SearchFragment {
			return SearchFragment().apply {
				// Copies into a fresh Bundle, so later changes to the caller's bundle do not reach
				// the arguments.
				arguments = Bundle().apply { putAll(bundle) }
			}
		}
	}

	private var resumed = false
	private val presenter by lazy { SearchPresenter().apply { attachView(this@SearchFragment) } }
	/**
	 * Defaults to 0 when the key is missing. It is null only when the fragment has no arguments.
	 */
	private val index: Int? by lazy { arguments?.getInt("index", 0) }

	private val adapter by lazy { SearchResultAdapter(index) }
	/**
	 * This is null when no AreaProvider is registered. The type list then holds only "广场", and no
	 * area id is ever sent.
	 */
	private val area: AreaBean? by lazy { ServiceManager.get(AreaProvider::class.java)?.area }
	private var page = 1

	// Area filter is only applied when the type selector is not on "广场"
	private val selectedAreaId: String?
		get() {
			val typeText = activity?.findViewById<TextView>(SocialResources2.tv_type)?.text
			// When the activity or tv_type is absent, typeText is null, which is not "广场", so the
			// area filter is still applied.
			return if (typeText != "广场")
				area?.areaId
			else
				null
		}

	override fun getStateTarget(): View
		= requireView().findViewById<SmartRefreshLayout>(SocialResources2.sl)

	override fun onRetry() {
		page = 1
		// If the activity or field is missing, toString() on null yields the text "null" as the
		// keyword.
		val keyword: String = activity?.findViewById<ClearEditText>(SocialResources2.et_input)?.text.toString().trim()
		presenter.search(keyword, index, selectedAreaId, page)
	}

	override fun getLayoutId(): Int = SocialResources.Layout2.fragment_search

	override fun initView() {
		requireView().findViewById<RecyclerView>(SocialResources2.rv).adapter = adapter
		requireView().findViewById<RecyclerView>(SocialResources2.rv).layoutManager = LinearLayoutManager(hostActivity)
		val dialogList = mutableListOf<String>().apply {
			add("广场")
			area?.areaName?.let { add(it) }
		}
		activity?.findViewById<TextView>(SocialResources2.tv_type)?.let { textView ->
			textView.click {
				// This lambda's index shadows the property. It is the position in dialogList,
				// where 0 is "广场" and 1 is the area name when one exists.
				XPopup.Builder(hostActivity).atView(it).asAttachList(dialogList.toTypedArray(), null) { index, _ ->
					refresh()
					(activity as SearchActivity).reloadFragment(index)
				}.show()
			}
		}
		adapter.setEmptyView(SocialResources.Layout2.layout_search_empty)
		activity?.findViewById<ClearEditText>(SocialResources2.et_input)?.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(editable: Editable?) {

			}

			override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
			}

			override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
				val keyword = sequence.toString().trim()
				// Searches fire only while this fragment is resumed. The input field belongs to
				// the activity, so edits made while this fragment is paused do not search here.
				if (resumed) {
					page = 1
					presenter.search(keyword, index, selectedAreaId, page)
				}
			}

		})
		requireView().findViewById<SmartRefreshLayout>(SocialResources2.sl).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
			override fun onRefresh(refreshLayout: RefreshLayout) {
				page = 1
				val keyword: String = activity?.findViewById<ClearEditText>(SocialResources2.et_input)?.text.toString().trim()
				presenter.search(keyword, index, selectedAreaId, page)
			}

			// Unlike refresh, page is not reset. It already points past the last page that loaded.
			override fun onLoadMore(refreshLayout: RefreshLayout) {
				val keyword: String = activity?.findViewById<ClearEditText>(SocialResources2.et_input)?.text.toString().trim()
				presenter.search(keyword, index, selectedAreaId, page)
			}

		})
		adapter.setOnItemClickListener { _, view, position ->
			val viewType = adapter.data[position].itemType
			when (viewType) {
				1 -> {
					val item = adapter.data[position]
					// Post details report with result code 100, while help and circle details use
					// 200. Any other outcome, including a null result, refetches the item through
					// flushSearch.
					RxRouter.withApi(SocialApi::class.java).goToPostDetails(hostActivity, item.id, item.createUserId)?.subscribe(BiConsumer<ActivityResult, Throwable> { result, _ ->
						if (result != null && result.resultCode == 100) {
							adapter.removeAt(position)
						} else if (result != null && result.resultCode == 100) {
							adapter.removeAt(position)
						} else {
							// position is the one captured at click time, and the item is read
							// again from the adapter when the result arrives.
							presenter.flushSearch(adapter.data[position].id, position)
						}
					})
				}
				2 -> {
					val item = adapter.data[position]
					RxRouter.withApi(SocialApi::class.java).goToHelpDetails(hostActivity, item.id, item.createUserId)?.subscribe(BiConsumer<ActivityResult, Throwable> { result, _ ->
						if (result != null && result.resultCode == 200) {
							adapter.removeAt(position)
						} else {
							presenter.flushSearch(adapter.data[position].id, position)
						}
					})
				}
				3 -> {
					val item = adapter.data[position]
					RxRouter.withApi(SocialApi::class.java).goToCircleDetails(hostActivity, item.id, item.createUserId, item.circleId)?.subscribe(BiConsumer<ActivityResult, Throwable> { result, _ ->
						if (result != null && result.resultCode == 200) {
							adapter.removeAt(position)
						} else {
							presenter.flushSearch(adapter.data[position].id, position)
						}
					})
				}
			}
		}
		adapter.setOnItemChildClickListener { _, view, position ->
			val item = adapter.data[position]
			when (view.id) {
				// likeActivity takes 1 for like and 2 for collect. The same ids are shared by the
				// post, help and circle layouts.
				SocialResources2.rl_like_circle, SocialResources2.rl_like_help, SocialResources2.rl_like_post -> presenter.likeActivity(1, item.id, position)
				SocialResources2.rl_collect_circle, SocialResources2.rl_collect_help, SocialResources2.rl_collect_post -> presenter.likeActivity(2, item.id, position)
				SocialResources2.rl_comment_post -> RxRouter.withApi(SocialApi::class.java).goToPostDetails(hostActivity, item.id, item.createUserId)?.subscribe(BiConsumer<ActivityResult, Throwable> { result, _ ->
					if (result != null && result.resultCode == 100) {
						adapter.removeAt(position)
					} else if (result != null && result.resultCode == 100) {
						adapter.removeAt(position)
					} else {
						presenter.flushSearch(adapter.data[position].id, position)
					}
				})
				SocialResources2.rl_comment_circle -> RxRouter.withApi(SocialApi::class.java).goToCircleDetails(hostActivity, item.id, item.createUserId, item.circleId)?.subscribe(BiConsumer<ActivityResult, Throwable> { result, _ ->
					if (result != null && result.resultCode == 200) {
						adapter.removeAt(position)
					} else {
						presenter.flushSearch(adapter.data[position].id, position)
					}
				})
				SocialResources2.rl_comment_help -> RxRouter.withApi(SocialApi::class.java).goToHelpDetails(hostActivity, item.id, item.createUserId)?.subscribe(BiConsumer<ActivityResult, Throwable> { result, _ ->
					if (result != null && result.resultCode == 200) {
						adapter.removeAt(position)
					} else {
						presenter.flushSearch(adapter.data[position].id, position)
					}
				})
				SocialResources2.iv_head2_post, SocialResources2.iv_head2_help, SocialResources2.iv_head2_circle ->
					RxRouter.withApi(SocialApi::class.java).goToPersonalCenter(hostActivity, item.createUserId)?.subscribe(BiConsumer<ActivityResult, Throwable> { result, _ ->
						if (result != null && result.resultCode == 200) {
							presenter.flushSearch(adapter.data[position].id, position)
						}
					})
			}

		}
	}

	override fun releaseView() {
		presenter.detachView()
	}

	override fun onFirstVisible() {
		super.onFirstVisible()
		page = 1
		val keyword: String = activity?.findViewById<ClearEditText>(SocialResources2.et_input)?.text.toString().trim()
		presenter.search(keyword, index, selectedAreaId, page)
	}

	override fun onResume() {
		super.onResume()
		resumed = true
	}

	override fun onPause() {
		super.onPause()
		resumed = false
	}

	override fun refresh() {
		adapter.setEmptyView(SocialResources.Layout2.layout_search_empty)
		adapter.setNewInstance(null)
	}

	override fun searchPagedResult(res: Boolean, list: MutableList<SearchEntity>?, msg: String, keyword: String) {
		requireView().findViewById<SmartRefreshLayout>(SocialResources2.sl).finishLoadMore()
		requireView().findViewById<SmartRefreshLayout>(SocialResources2.sl).finishRefresh()
		stopLoad()
		if (res) {
			if (list != null) {
				Logger.instance.d(list.size)
			}
			// Page 1 replaces the list and later pages append to it. page moves on only after a
			// successful response. After the first load, page is 2, so the next load-more asks for
			// page 2.
			if (page == 1) {
				if (list == null || list.isEmpty()) {
					refresh()
				} else {
					adapter.setNewInstance(list)
					adapter.keyword = keyword.toLowerCase()
				}
				page++
			} else {
				// An empty later page leaves page unchanged, so another load-more asks for the
				// same page again.
				if (list == null || list.isEmpty()) {
					requireView().findViewById<SmartRefreshLayout>(SocialResources2.sl).finishLoadMoreWithNoMoreData()
				} else {
					adapter.addData(list)
					page++
				}
			}
		} else {
			// A failed request leaves page unchanged, so a refresh or retry asks for the same
			// page.
			showToast(msg, 2)
		}
	}

	override fun searchSingleResult(res: Boolean, entity: SearchEntity?, msg: String, position: Int) {
		if (res && entity != null) {
			adapter.setData(position, entity)
			val userId = entity.createUserId
			// Keep the follow state of other results from the same user in sync
			adapter.data.forEachIndexed { index, item ->
				item.createUserId
				if (userId == item.createUserId && index != position) {
					if (entity.followFlag != item.followFlag) {
						item.followFlag = entity.followFlag
						adapter.setData(index, item)
					}
				}
			}

		}
	}

	override fun actionResult(res: Boolean, msg: String, id: String, position: Int, type: Int) {
		if (res) {
			// A successful action refetches the item from the server instead of patching it
			// locally.
			presenter.flushSearch(id, position)
		} else showToast(msg, 2)
	}
}
