/*
 * Shows one tab of a two-column staggered feed of posts or activities, chosen by the "supIndex"
 * and "index" arguments, and lets a logged-in user like, collect, open and create posts. All
 * loading goes through the lazily created presenter, which reports back through
 * socialHomeListResult, actionResult and socialHomeItemResult. The page field is the shared
 * cursor: it is reset to 1 before first, refresh and retry loads, and advanced only when a page
 * succeeds. Creating a post runs from the floating menu through the login check, permissions,
 * source dialog, Matisse picker, onActivityResult and image compression to the posting route.
 */
package com.dortatia.social.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.base.StatefulFragment
import com.dortatia.common.tools.Logger
import com.dortatia.common.tools.GifSizeFilter
import com.dortatia.common.tools.GlideImageEngine
import com.dortatia.common_ui.GridItemDecoration as GridSpacingItemDecoration
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.LoginStateProvider as LoginService
import com.dortatia.routermodule.api.LoginApi
import com.dortatia.routermodule.api.SocialApi
import com.dortatia.social.SocialResources
import com.dortatia.social.adapter.SocialHomeCardAdapter
import com.dortatia.social.dialog.SelectPhotoAlbumDialog
import com.dortatia.social.entity.SocialHomeListEntity
import com.dortatia.common.tools.DensityUtils as DensityUtil
import com.dortatia.social.helper.floating.RFACLabelItem
import com.dortatia.social.helper.floating.RapidFloatingActionButton
import com.dortatia.social.helper.floating.RapidFloatingActionContentLabelList
import com.dortatia.social.helper.floating.RapidFloatingActionHelper as RapidFloatingActionHelperHolder
import com.dortatia.social.helper.floating.RapidFloatingActionLayout
import com.dortatia.social.presenter.SocialHomePresenter
import com.dortatia.social.view.SocialHomeListView
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.dortatia.common.tools.compressImages

/**
 * Implements SocialHomeListView so the presenter's list, action and single-item results arrive in
 * the three result callbacks below.
 */
class SocialContentFragment : StatefulFragment(), SocialHomeListView {

    /**
     * Returns the refresh layout with id dw, the same view whose refresh and load-more callbacks
     * are set in initView.
     */
    override fun getStateTarget(): View {
        return requireView().findViewById(SocialResources.Id.dw)
    }

    /**
     * Reloads page 1 for this tab. supIndex 0 selects loadSocialList and any other value selects
     * loadActivityList with the area id; index 0 or 1 becomes list type 1 or 2. Missing keys read
     * as 0 from the Bundle. Any other index loads nothing and leaves page as it was.
     */
    override fun onRetry() {
        arguments?.let {
            if (it.getInt("supIndex") == 0) {
                if (it.getInt("index") == 0) {
                    page = 1
                    presenter.loadSocialList(page, 1)
                } else if (it.getInt("index") == 1) {
                    page = 1
                    presenter.loadSocialList(page, 2)
                }
            } else {
                if (it.getInt("index") == 0) {
                    page = 1
                    presenter.loadActivityList(areaId, page, 1)
                } else if (it.getInt("index") == 1) {
                    page = 1
                    presenter.loadActivityList(areaId, page, 2)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return SocialResources.Layout2.fragment_social_content
    }

    /**
     * Next page to request. It is 0 until the first load sets it to 1, and socialHomeListResult
     * increments it after each successful page: the first load asks for 1 and leaves 2, and the
     * next load-more asks for 2 and leaves 3.
     */
    private var page: Int = 0
    /**
     * Resolved once, on first access. It is null when no AreaProvider is registered or the
     * provider has no area, and that null is passed straight to loadActivityList.
     */
    private val areaId: String? by lazy {
        ServiceManager.get(AreaProvider::class.java)?.area?.areaId
    }
    /**
     * Created and attached on first access, so the first presenter call binds this fragment as its
     * view; releaseView detaches it.
     */
    private val presenter: SocialHomePresenter by lazy {
        SocialHomePresenter().apply { attachView(this@SocialContentFragment) }
    }
    /**
     * Built with supIndex, which is null when the fragment has no arguments; it is read when
     * initView first touches the adapter.
     */
    private val adapter: SocialHomeCardAdapter by lazy {
        SocialHomeCardAdapter(arguments?.getInt("supIndex"))
    }

    override fun initView() {
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(SocialResources.Id.rec).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(SocialResources.Id.rec).adapter = adapter
        // Adapter and RecyclerView animations are both off, so the in-place setData replacements
        // from socialHomeItemResult redraw without a change animation.
        adapter.animationEnable = false
        requireView().findViewById<RecyclerView>(SocialResources.Id.rec).itemAnimator = null
        requireView().findViewById<RecyclerView>(SocialResources.Id.rec).addItemDecoration(GridSpacingItemDecoration(hostActivity, 5))
        initFloatingMenu()
        // Child clicks look up the entity by adapter position. Like and collect both call
        // presenter.likeActivity, with type 1 or 2, and the outcome comes back through
        // actionResult. Avatar clicks open the author's personal center.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.getId()) {
                SocialResources.Id.rl_like -> {
                    val api = ServiceManager.get(LoginService::class.java)
                    if (api != null && api.isLogin) {
                        presenter.likeActivity(1, (this.adapter.data[position] as SocialHomeListEntity).id, position)
                    } else {
                        // When not logged in, this opens phone login, and whatever result comes
                        // back, the host activity is finished.
                        RxRouter.withApi(LoginApi::class.java).goToLoginPhone(hostActivity)?.subscribe { _, _ ->
                            activity?.finish()
                        }
                    }

                }
                SocialResources.Id.rl_collect -> {
                    val api = ServiceManager.get(LoginService::class.java)
                    if (api != null && api.isLogin) {
                        presenter.likeActivity(2, (this.adapter.data[position] as SocialHomeListEntity).id, position)
                    } else {
                        RxRouter.withApi(LoginApi::class.java).goToLoginPhone(hostActivity)?.subscribe { _, _ ->
                            activity?.finish()
                        }
                    }

                }
                SocialResources.Id.rl_comment -> {
                    // The comment button has no action here
                }
                SocialResources.Id.iv_head -> {
                    val api = ServiceManager.get(LoginService::class.java)
                    if (api != null && api.isLogin) {
                        // Unless the profile screen returns resultCode 100, the post at the same
                        // position is refetched with refreshPost.
                        RxRouter.withApi(SocialApi::class.java).goToPersonalCenter(hostActivity, (this.adapter.data[position] as SocialHomeListEntity).createUserId)?.subscribe { result, _ ->
                            if (result == null || result.resultCode != 100) {
                                presenter.refreshPost((this.adapter.data[position] as SocialHomeListEntity).id, position)
                            }
                        }
                    } else {
                        RxRouter.withApi(LoginApi::class.java).goToLoginPhone(hostActivity)?.subscribe { _, _ ->
                            activity?.finish()
                        }
                    }
                }
            }
        }
        // Opens post details. A resultCode of 100 removes the item at the position captured at
        // click time; any other result, including null, refetches that post.
        adapter.setOnItemClickListener { _, view, position ->
            val api = ServiceManager.get(LoginService::class.java)
            if (api != null && api.isLogin) {
                RxRouter.withApi(SocialApi::class.java).goToPostDetails(hostActivity, (this.adapter.data[position] as SocialHomeListEntity).id,
                        (this.adapter.data[position] as SocialHomeListEntity).createUserId)?.subscribe { activityResult, throwable ->
                    if (activityResult != null && activityResult.resultCode == 100) {
                        this@SocialContentFragment.adapter.removeAt(position)
                    } else {
                        presenter.refreshPost((this.adapter.data[position] as SocialHomeListEntity).id, position)
                    }
                }
            } else {
                RxRouter.withApi(LoginApi::class.java).goToLoginPhone(hostActivity)?.subscribe { _, _ ->
                    activity?.finish()
                }
            }
        }
        // Pull-to-refresh resets page to 1 and reloads with the same tab mapping as onRetry.
        requireView().findViewById<SmartRefreshLayout>(SocialResources.Id.dw).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                arguments?.let {
                    if (it.getInt("supIndex") == 0) {
                        if (it.getInt("index") == 0) {
                            page = 1
                            presenter.loadSocialList(page, 1)
                        } else if (it.getInt("index") == 1) {
                            page = 1
                            presenter.loadSocialList(page, 2)
                        }
                    } else {
                        if (it.getInt("index") == 0) {
                            page = 1
                            presenter.loadActivityList(areaId, page, 1)
                        } else if (it.getInt("index") == 1) {
                            page = 1
                            presenter.loadActivityList(areaId, page, 2)
                        }
                    }

                }
            }

            // Leaves page untouched. After a successful page 1, page is 2, so this asks for page
            // 2; a failed load does not advance page, so the next attempt repeats the same page.
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                arguments?.let {
                    if (it.getInt("supIndex") == 0) {
                        if (it.getInt("index") == 0) {
                            presenter.loadSocialList(page, 1)
                        } else if (it.getInt("index") == 1) {
                            presenter.loadSocialList(page, 2)
                        }

                    } else {
                        if (it.getInt("index") == 0) {
                            presenter.loadActivityList(areaId, page, 1)
                        } else if (it.getInt("index") == 1) {
                            presenter.loadActivityList(areaId, page, 2)
                        }
                    }
                }
            }

        })
    }

    /**
     * The first time the tab is shown, this shows the loading state and fetches page 1. The social
     * tab at index 0 clears FragmentFlags.loadingMore and the activity tab at index 0 clears
     * FragmentFlags.checked; these are the flags onResume checks before reloading those two tabs.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        arguments?.let {
            if (it.getInt("supIndex") == 0) {
                if (it.getInt("index") == 0) {
                    page = 1
                    showLoading()
                    FragmentFlags.loadingMore = false
                    presenter.loadSocialList(page, 1)
                } else if (it.getInt("index") == 1) {
                    page = 1
                    showLoading()
                    presenter.loadSocialList(page, 2)
                }
            } else {
                if (it.getInt("index") == 0) {
                    showLoading()
                    page = 1
                    FragmentFlags.checked = false
                    presenter.loadActivityList(areaId, page, 1)
                } else if (it.getInt("index") == 1) {
                    page = 1
                    showLoading()
                    presenter.loadActivityList(areaId, page, 2)
                }
            }
        }
    }

    /**
     * Request code handed to Matisse. It is 0 until openImagePicker maps its argument to 206 or
     * 205.
     */
    private var requestCode: Int = 0
    /**
     * Builds the floating action menu with a single labelled item. Both icon and label clicks
     * close the menu; only a label click goes on to the login check and photo permissions, passing
     * its t value on as the request code.
     */
    private fun initFloatingMenu() {
        val contentItem = RapidFloatingActionContentLabelList(hostActivity)
        val labelItems = mutableListOf<RFACLabelItem<Int>>()

        val item1 = RFACLabelItem<Int>()
                .setShadowColor(resources.getColor(SocialResources.Color2.rfab_color_shadow_post))
                .setResId(SocialResources.IconRes.icon_post)
                .setLabel("帖子")
                .setIconNormalColor(resources.getColor(SocialResources.Color2.rfab_item_post))
                .setIconPressedColor(resources.getColor(SocialResources.Color2.rfab_item_post2))
                .setWrapper(1)

        labelItems.add(item1)
        contentItem
                .setLabels(labelItems.toMutableList())
                .iconShadowRadius = DensityUtil.dpToPx(hostActivity, 1f)
        contentItem.iconShadowColor = -0x777778
        contentItem.iconShadowDy = DensityUtil.dpToPx(hostActivity, 1f)
        // The built helper is captured by the listener below so each click can close the menu.
        val rfabHelper = RapidFloatingActionHelperHolder(hostActivity, requireView().findViewById<RapidFloatingActionLayout>(SocialResources.Id.label_list_sample_rfal), requireView().findViewById<RapidFloatingActionButton>(SocialResources.Id.label_list_sample_rfab), contentItem).build()
        contentItem.setOnRapidFloatingActionContentLabelListListener(object : RapidFloatingActionContentLabelList.LabelListListener<Int> {
            override fun onLabelIconClick(t: Int, v: RFACLabelItem<Int>?) {
                rfabHelper.close()
            }

            override fun onLabelItemClick(t: Int, v: RFACLabelItem<Int>?) {
                rfabHelper.close()
                Logger.instance.d(t)
                val api = ServiceManager.get(LoginService::class.java)
                if (api != null && api.isLogin) {
                    requestPhotoPermission(t)
                } else {
                    RxRouter.withApi(LoginApi::class.java).goToLoginPhone(hostActivity)?.subscribe { _, _ ->
                        activity?.finish()
                    }
                }
            }
        })

    }

    /**
     * Detaches the presenter. Because presenter is lazy, this first creates and attaches one if
     * nothing has used it yet.
     */
    override fun releaseView() {
        presenter.detachView()
    }

    /**
     * Both the refresh and load-more indicators are finished on every result, since either one may
     * have started the request.
     */
    override fun socialHomeListResult(success: Boolean, data: MutableList<SocialHomeListEntity>?, msg: String) {
        requireView().findViewById<SmartRefreshLayout>(SocialResources.Id.dw).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(SocialResources.Id.dw).finishRefresh()
        if (success) {
            showLoadSuccess()
            // Page 1 replaces the whole list. When there is no data, the empty layout is set
            // before setNewInstance swaps in the result.
            if (page == 1) {
                if (data.isNullOrEmpty()) {
                    adapter.setEmptyView(SocialResources.Layout2.layout_empty)
                }
                adapter.setNewInstance(data)
            } else {
                // Later pages append. An empty page marks the refresh layout as having no more
                // data.
                if (data.isNullOrEmpty()) {
                    requireView().findViewById<SmartRefreshLayout>(SocialResources.Id.dw).finishLoadMoreWithNoMoreData()
                } else {
                    adapter.addData(data!!)
                }
            }
            // Advances only on success, including an empty page: page 3 returning nothing still
            // moves page to 4.
            page++
        } else {
            Logger.instance.d(page)
            // A failure past page 1 keeps the current list and only shows a toast. Page stays
            // where it is, so the next load-more retries it.
            if (page == 1) {
                showLoadFailed()
            }
            showToast(msg, 2)
        }
    }

    /**
     * FragmentFlags is static, so all instances share it. When loadingMore is set, only the
     * supIndex 0, index 0 tab reloads page 1 and clears the flag. The supIndex 1, index 0 tab
     * reloads only when both checked and loadingMore are set, and it clears checked but leaves
     * loadingMore.
     */
    override fun onResume() {
        super.onResume()
        if (FragmentFlags.loadingMore) {
            arguments?.let {
                if (it.getInt("supIndex") == 0) {
                    if (it.getInt("index") == 0) {
                        page = 1
                        presenter.loadSocialList(page, 1)
                        FragmentFlags.loadingMore = false
                    }
                }
            }

        }
        if (FragmentFlags.checked) {
            if (FragmentFlags.loadingMore) {
                arguments?.let {
                    if (it.getInt("supIndex") == 1) {
                        if (it.getInt("index") == 0) {
                            page = 1
                            presenter.loadActivityList(areaId, page, 1)
                            FragmentFlags.checked = false
                        }
                    }
                }
            }
        }
    }

    /**
     * After a like or collect succeeds, the post is refetched at its position to show its new
     * state; type is not used here.
     */
    override fun actionResult(success: Boolean, msg: String, id: String, position: Int, type: Int) {
        if (success) {
            presenter.refreshPost(id, position)
        } else {
            showToast(msg, 2)
        }
    }

    /**
     * Replaces the post at position, then copies its followFlag onto every other post with the
     * same createUserId whose flag differs. For example, refreshing position 0 after following its
     * author also updates that author's post at position 3; posts whose flag already matches are
     * not re-set.
     */
    override fun socialHomeItemResult(success: Boolean, data: SocialHomeListEntity?, msg: String, position: Int) {
        if (success && data != null) {
            adapter.setData(position, data)
            // Keep the follow state of the other posts by the same author in sync
            val ownerId = data.createUserId
            for (index: Int in 0 until adapter.data.size) {
                val entity = adapter.data[index] as SocialHomeListEntity
                if (ownerId == entity.createUserId && index != position) {
                    if (data.followFlag != entity.followFlag) {
                        entity.followFlag = data.followFlag
                        adapter.setData(index, entity)
                    }
                }
            }
        }
    }

    /**
     * Requests storage and camera together. The source dialog opens only when all are granted:
     * option 1 opens the Matisse picker with the given request code, and option 2 routes to the
     * photo album screen. A permanent denial shows a confirm dialog that opens the permission
     * settings; a plain denial does nothing.
     */
    private fun requestPhotoPermission(requestCode: Int) {
        XXPermissions.with(hostActivity)
                // 申请单个权限
                .permission(Permission.WRITE_EXTERNAL_STORAGE)
                .permission(Permission.CAMERA)
                // 申请多个权限
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        if (all) {
                            val dialog = SelectPhotoAlbumDialog(hostActivity, object : SelectPhotoAlbumDialog.OnAlbumSelectListener {
                                override fun onOptionSelected(type: Int) {
                                    if (type == 1) {
                                        openImagePicker(requestCode)
                                    } else if (type == 2) {
                                        RxRouter.withApi(SocialApi::class.java).goToPhotoAlbum(hostActivity, 9, 1)?.subscribe { _, _ ->
                                            // 相册
                                        }
                                    }
                                }
                            })
                            XPopup.Builder(hostActivity).asCustom(dialog).show()
                        }
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        if (never) {
                            XPopup.Builder(hostActivity).asConfirm("提示", "需要相册和相机权限才可以正常使用") {
                                XXPermissions.startPermissionActivity(hostActivity)
                            }.show()
                        }
                    }
                })
    }

    /**
     * Maps 0 to 206 and 1 to 205; any other value keeps the previous requestCode field. The picker
     * allows up to 9 images and camera capture through a FileProvider whose authority is the
     * manifest meta-data application_id followed by .fileProvider. It also applies a GifSizeFilter
     * of 320 by 320 and 5 * 1024 * 1024 bytes.
     */
    fun openImagePicker(requestCode: Int) {
        // Request codes checked again in onActivityResult
        when (requestCode) {
            0 -> this.requestCode = 206
            1 -> this.requestCode = 205
        }
        Matisse.from(this).choose(MimeType.ofImage(), false).countable(true).capture(true).captureStrategy(CaptureStrategy(true, "${context?.packageManager?.getApplicationInfo(hostActivity.packageName, PackageManager.GET_META_DATA)?.metaData?.get("application_id")}.fileProvider", "image"))
                .addFilter(GifSizeFilter(320, 320, 5 * 1024 * 1024)).gridExpectedSize(resources.getDimensionPixelSize(SocialResources.SocialDimenResources.grid_expected_size)).restrictOrientation(1).thumbnailScale(0.7f)
                .imageEngine(GlideImageEngine()).setOnSelectedListener { _, _ -> }.showSingleMediaType(false).originalEnable(true).maxSelectable(9).setOnCheckedListener {

                }
                .forResult(this.requestCode)
    }

    /**
     * Both picker codes are handled the same way, and a cancel, a missing intent or an empty
     * selection returns early. Selected images are compressed into the cache directory. The
     * callback does nothing once the fragment is no longer added; otherwise it routes to posting
     * with the absolute paths of the compressed files.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 205 || requestCode == 206) {
            if (data == null || resultCode != Activity.RESULT_OK) {
                return
            }
            val paths = Matisse.obtainPathResult(data)
            if (paths.isNullOrEmpty()) {
                return
            }

            compressImages(hostActivity, paths, context?.cacheDir?.absolutePath) { compressed ->
                if (!isAdded) return@compressImages
                val realPaths = ArrayList<String>()
                compressed.forEach { file -> realPaths.add(file.absolutePath) }

                RxRouter.withApi(SocialApi::class.java).goToPosting(hostActivity, realPaths)?.subscribe { _, _ ->
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

}
