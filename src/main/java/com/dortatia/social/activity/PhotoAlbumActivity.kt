/*
 * A three-column photo picker that pages through PhotoAlbumEntity items from a
 * SearchHistoryPresenter and lets the user tick photos up to the "num" limit. initView sets up the
 * grid and requests page 1. The presenter answers through getDataResult, which replaces or appends
 * adapter data and advances page. Load-more requests reuse that page counter. The confirm button
 * gathers the checked URLs and either hands them back to the caller or routes onward, depending on
 * the "flag" and "type" extras.
 */
package com.dortatia.social.activity

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.dortatia.common.tools.onClick
import com.gyf.immersionbar.ktx.immersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.Logger
import com.dortatia.routermodule.api.SocialApi
import com.dortatia.social.R
import com.dortatia.social.adapter.PhotoAlbumAdapter
import com.dortatia.social.entity.PhotoAlbumEntity
import com.dortatia.social.presenter.SearchHistoryPresenter
import com.dortatia.social.view.ListDataView
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_photo_album.*

class PhotoAlbumActivity : BaseActivity(), ListDataView {
    private val adapter by lazy { PhotoAlbumAdapter() }
    // Creating the presenter attaches this activity as its view, so the first access, in initView,
    // does the attaching.
    private val presenter by lazy {
        val presenter = SearchHistoryPresenter()
        presenter.attachView(this)
        presenter
    }

    private val num by lazy {
        ParameterSupport.getInt(
            intent,
            "num"
        )
    }
    // Holds the next page to request; it only advances on a successful result, so a failed load
    // asks for the same page again.
    private var page = 1
    private val flag by lazy {
        ParameterSupport.getInt(
            intent,
            "flag"
        )
    }
    // Defaults to 0 when absent; only 1 returns the selection to the caller instead of opening
    // another screen.
    private val type by lazy { ParameterSupport.getInt(intent, "type", 0) }

    override fun onLoadRetry() {}

    override fun getLayoutId(): Int = R.layout.activity_photo_album

    override fun statusWarpView(): View? {
        return ll
    }

    override fun initView() {
        immersionBar {
            statusBarColor(R.color.blank)
            statusBarDarkFont(true)
            navigationBarDarkIcon(false)
            fitsSystemWindows(true)
        }
        // Three photos per row.
        rv.layoutManager = GridLayoutManager(activity, 3)
        rv.adapter = adapter
        Logger.instance.d("xxx" + num)
        tv_right.onClick {
            // URLs are collected in adapter order, not in the order they were tapped.
            val list = arrayListOf<String>()
            adapter.data.forEach {
                if (it.check) {
                    list.add(it.url)
                }
            }
            Logger.instance.d(list)
            // 1 goes to posting, 2 to circle creation (which also forwards the "data" extra) and 3
            // to help creation. Any other flag makes the button do nothing.
            when (flag) {
                1 -> {
                    if (type == 1) {
                        // Returns the selection on the launching intent itself, with result code
                        // 300.
                        intent.putStringArrayListExtra("list", list)
                        setResult(300, intent)
                        finish()
                    } else {
                        // The screen finishes whatever the routed screen returns, but this branch
                        // sets no result. If the router returns null, nothing is subscribed and
                        // the screen stays open.
                        RxRouter.withApi(SocialApi::class.java).goToPosting(
                            activity,
                            list
                        )?.subscribe { t1, t2 ->
                            if (t1 != null && t1.resultCode == 200) {
                                finish()
                            } else {
                                finish()
                            }
                        }
                    }
                }
                2 -> {
                    if (type == 1) {
                        intent.putStringArrayListExtra("list", list)
                        setResult(300, intent)
                        finish()
                    } else {
                        RxRouter.withApi(SocialApi::class.java).goToCreateCircle(
                            activity,
                            list,
                            ParameterSupport.getString(
                                intent,
                                "data"
                            )
                        )?.subscribe { t1, t2 ->
                                if (t1 != null && t1.resultCode == 200) {
                                    // Reports 200 to this screen's caller only when the routed
                                    // screen returned 200.
                                    setResult(200)
                                    finish()
                                } else {
                                    finish()
                                }
                            }
                    }
                }
                3 -> {
                    if (type == 1) {
                        intent.putStringArrayListExtra("list", list)
                        setResult(300, intent)
                        finish()
                    } else {
                        RxRouter.withApi(SocialApi::class.java).goToCreateHelp(
                            activity,
                            list
                        )?.subscribe { t1, t2 ->
                                if (t1 != null && t1.resultCode == 200) {
                                    setResult(200)
                                    finish()
                                } else {
                                    finish()
                                }
                            }
                    }
                }
            }

        }

        flayoutLeft.onClick {
            finish()
        }
        // The first load uses page 1. The load-more listener passes the current page, which
        // getDataResult has already moved past the last loaded page.
        presenter.loadSearchHistory(page)
        adapter.loadMoreModule.setOnLoadMoreListener { presenter.loadSearchHistory(page) }
        // If num is null, taps never change the selection.
        adapter.setOnItemClickListener { _, _, position ->
            num?.let { max ->
                val data = adapter.data
                val selected = arrayListOf<String>()
                adapter.data.forEach {
                    if (it.check) {
                        selected.add(it.url)
                    }
                }
                // Example: with num 3 and two photos checked, tapping an unchecked photo counts 2
                // < 3 and checks it. A further tap on another unchecked photo counts 3 < 3 and is
                // ignored. Unchecking is always allowed.
                if (!data[position].check) {
                    // 未达到可选数量上限时才允许选中
                    if (selected.size < max) {
                        val photoAlbumEntity = data[position]
                        photoAlbumEntity.check = true
                        // Putting the changed entity back at its position makes the adapter redraw
                        // that cell.
                        adapter.setData(position, photoAlbumEntity)
                    }
                } else {
                    // 如果照片已经被选中，那么我们将其标记为未选中
                    val photoAlbumEntity = data[position]
                    photoAlbumEntity.check = false
                    adapter.setData(position, photoAlbumEntity)
                }
            }
        }
    }

    override fun error(code: Int, msg: String) {
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun getDataResult(
        isSuccess: Boolean,
        data: MutableList<PhotoAlbumEntity>?,
        s: String
    ) {
        // Load-more is marked complete before the success check, so the loading footer stops even
        // when the request failed.
        adapter.loadMoreModule.loadMoreComplete()
        if (isSuccess) {
            if (page == 1) {
                // The first page replaces any existing items rather than appending to them.
                adapter.setNewData(data)
            } else {
                if (data.isNullOrEmpty()) {
                    // An empty or null later page marks the list as fully loaded.
                    adapter.loadMoreModule.loadMoreEnd()
                }
                data?.let { adapter.addData(it) }
            }
            // The counter still advances after an empty page. Further loads are only expected to
            // stop because loadMoreEnd was called.
            page++
        }
    }
}
