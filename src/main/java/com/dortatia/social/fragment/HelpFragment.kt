/*
 * Shows a paged list of help posts for the current area and routes taps to detail, profile, like
 * and collect actions. Data flows from HelpPresenter2 back through the HelpListView callbacks,
 * which update the adapter. The shared page counter is reset to 1 for a fresh load and advances
 * only after a successful result. A floating button leads to a create-help route or, once
 * permissions are granted, an image picker whose results are compressed and forwarded in
 * onActivityResult. When the user is not logged in, the phone-login route opens and the host
 * activity finishes once it returns.
 */
package com.dortatia.social.fragment

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.base.StatefulFragment
import com.dortatia.common.tools.GifSizeFilter
import com.dortatia.common.tools.GlideImageEngine
import com.dortatia.common.tools.Logger
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.api.LoginApi
import com.dortatia.routermodule.api.SocialApi
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.social.R
import com.dortatia.social.adapter.HelpListAdapter
import com.dortatia.social.dialog.SelectPhotoAlbumDialog
import com.dortatia.social.entity.HelpListEntity
import com.dortatia.social.helper.floating.RFACLabelItem
import com.dortatia.social.helper.floating.RapidFloatingActionContentLabelList
import com.dortatia.social.helper.floating.RapidFloatingActionHelper
import com.dortatia.common.tools.DensityUtils as FloatingDimens
import com.dortatia.social.presenter.HelpPresenter2
import com.dortatia.social.view.HelpListView
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.android.synthetic.main.fragment_social_help.*
import com.dortatia.common.tools.compressImages

class HelpFragment : StatefulFragment(), HelpListView {


    /**
     * Built on first access and attached to this fragment at that moment, so the first load call
     * both creates and binds it; releaseView later detaches it.
     */
    private val presenter: HelpPresenter2 by lazy {
        HelpPresenter2().apply {
            this.attachView(this@HelpFragment)
        }
    }
    private val adapter: HelpListAdapter by lazy {
        HelpListAdapter()
    }

    /**
     * The refresh layout doubles as the target for the loading, success and failure states.
     */
    override fun getStateTarget(): View {
        return dw
    }


    /**
     * Restarts from the first page; also invoked when the photo-album route opened from the picker
     * dialog returns result code 200.
     */
    override fun onRetry() {
        page = 1
        presenter.loadHelpList(areaId, page = page)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_social_help
    }

    override fun onResume() {
        super.onResume()
        // The area is re-read on every resume, so the next load uses the current area even when no
        // reload happens here.
        areaId = ServiceManager.get(AreaProvider::class.java)?.area?.areaId
        // Reload when a refresh of the list has been requested
        if (FragmentFlags.refreshing) {
            page = 1
            presenter.loadHelpList(areaId, page = page)
        }
    }

    /**
     * Null when no AreaProvider service or area is available; it is passed to the presenter as is.
     */
    private var areaId: String ?= null
    override fun initView() {
        initFloatingActions()
        rec.adapter = adapter
        adapter.animationEnable = false

        rec.layoutManager = LinearLayoutManager(hostActivity)
        // Item taps require login. The detail route's result decides the follow-up: result code
        // 100 removes the tapped row, and any other or missing result reloads that single row so
        // changes made on the detail screen appear.
        adapter.setOnItemClickListener { _, view, position ->
            val logged = ServiceManager.get(LoginStateProvider::class.java)?.isLogin == true
            if (logged){
                val getItemAt = this.adapter.data[position]
                val router = RxRouter.withApi(SocialApi::class.java).goToHelpDetails(hostActivity, getItemAt.id,getItemAt.createUserId)
                router?.subscribe { result, error ->
                    if (result != null && result.resultCode == 100){
                        this.adapter.remove(position)
                    }else{
                        // The position captured at tap time is reused; the reloaded row arrives
                        // through helpItemResult.
                        presenter.loadHelpItem(this.adapter.data[position].id, position)
                    }
                }
            } else{
                val router = RxRouter.withApi(LoginApi::class.java).goToLoginPhone(hostActivity)
                // Whatever the login route returns, the host activity is closed.
                router?.subscribe { _, _ ->
                    activity?.finish()
                }
            }

        }
        // Refresh resets to page 1. Load-more passes the current page, which helpListResult has
        // already advanced past the last page loaded.
        dw.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                presenter.loadHelpList(areaId, page = page)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadHelpList(areaId, page = page)
            }

        })
        // Child views use the same login gate as item taps. Like sends type 1 and collect sends
        // type 2 to likeHelp, and the outcome arrives in actionResult.
        adapter.setOnItemChildClickListener { _, view, position ->
            val logged = ServiceManager.get(LoginStateProvider::class.java)?.isLogin == true
            if (logged){
                when(view.id){
                    R.id.rl_comment ->{
                        // Comment clicks are not handled here
                    }
                    R.id.iv_head2 ->{
                        val router = RxRouter.withApi(SocialApi::class.java).goToPersonalCenter(hostActivity,this.adapter.data[position].createUserId)
                        router?.subscribe { result, error ->
                            if (result != null && result.resultCode == 200){
                                // Result code 200 from the personal center reloads this row;
                                // helpItemResult then copies any follow change to the same
                                // author's other rows.
                                presenter.loadHelpItem(this.adapter.data[position].id, position)
                            }
                        }
                    }
                    R.id.rl_like ->{
                        presenter.likeHelp(1,this.adapter.data[position].id,position)
                    }
                    R.id.rl_collect ->{
                        presenter.likeHelp(2,this.adapter.data[position].id,position)
                    }
                }
            }else{
                val router = RxRouter.withApi(LoginApi::class.java).goToLoginPhone(hostActivity)
                router?.subscribe { _, _ ->
                    activity?.finish()
                }

            }
        }
    }

    /**
     * The first display shows the loading state and starts from page 1; later reloads come from
     * onResume, retry and the refresh gestures.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        areaId = ServiceManager.get(AreaProvider::class.java)?.area?.areaId
        showLoading()
        page = 1
        presenter.loadHelpList(areaId, page = page)
    }

    override fun releaseView() {
        presenter.detachView()
    }


    /**
     * Both refresh and load-more animations are finished, whichever one started the request.
     * Example: a successful page 1 with 10 items replaces the list and sets page to 2. A later
     * empty page 2 marks no more data but still advances page to 3. A failure leaves page
     * unchanged, so the same page is requested again, and only a failed first page switches to the
     * failed state.
     */
    override fun helpListResult(success: Boolean, data: MutableList<HelpListEntity>?, msg: String) {
        dw.finishRefresh()
        dw.finishLoadMore()
        if (success) {
            showLoadSuccess()
            if (page == 1) {
                if (data == null || data.isEmpty()) {
                    // The empty view is set before the data, so an empty first page shows the
                    // placeholder.
                    adapter.setEmptyView(R.layout.layout_empty)
                }
                adapter.setNewData(data)
            } else {
                if (data == null || data.isEmpty()) {
                    dw.finishLoadMoreWithNoMoreData()
                } else {
                    adapter.addData(data)
                }
            }
            page++
        } else {
            Logger.d(page)
            if (page == 1) {
                showLoadFailed()
            }
            showToast(msg, 2)
        }
    }

    /**
     * Holds the code chosen in openPhotoPicker; onActivityResult reads its own parameter of the
     * same name instead.
     */
    private var requestCode = 0
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes fall through untouched.
        if (requestCode == REQUEST_CODE_OPEN_ALBUM || requestCode == REQUEST_CODE_OPEN_CAMERA) {
            // A cancelled picker or a missing intent ends here without any routing.
            if (data == null || resultCode != Activity.RESULT_OK) return
            val obtainPathResult = Matisse.obtainPathResult(data)
            if (obtainPathResult == null || obtainPathResult.isEmpty()) return
            // Compression runs off the main thread, and images under 100 KB are ignored by Luban rather than
            // recompressed. Output goes to the cache directory.
            compressImages(hostActivity, obtainPathResult, context?.cacheDir?.absolutePath) { compressFiles ->
                if (!isAdded) return@compressImages
                // The isAdded check above drops results arriving after the fragment is detached;
                // only the absolute paths of the compressed files are passed on.
                val list = arrayListOf<String>()
                compressFiles.forEach {
                    list.add(it.absolutePath)
                }
                // Album results open the posting route. Camera results open the create-help route,
                // and when that route returns code 100 the list reloads from page 1.
                when (requestCode) {
                    REQUEST_CODE_OPEN_ALBUM -> {
                        val router = RxRouter.withApi(SocialApi::class.java).goToPosting(hostActivity, list)
                        router?.subscribe()
                    }
                    REQUEST_CODE_OPEN_CAMERA ->{
                        val router = RxRouter.withApi(SocialApi::class.java).goToCreateHelp(hostActivity, list)
                        router?.subscribe { result, error ->
                            if (result != null && result.resultCode == 100){
                                page = 1
                                presenter.loadHelpList(areaId, page = page)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both label and icon taps close the menu, but only label taps go on. They do so only when the
     * user is logged in, passing the item position to chooseImageSource.
     */
    class LabelClickListener(private val helper: RapidFloatingActionHelper,private val fragment: HelpFragment) :RapidFloatingActionContentLabelList.LabelListListener<Int>{
        override fun onLabelItemClick(position: Int, item: RFACLabelItem<Int>) {
            helper.close()
            val logged = ServiceManager.get(LoginStateProvider::class.java)?.isLogin == true
            if (logged){
                fragment.chooseImageSource(position)
            }else{
                val router = RxRouter.withApi(LoginApi::class.java).goToLoginPhone(fragment.hostActivity)
                router?.subscribe { _, _ ->
                    fragment.activity?.finish()
                }
            }
        }

        override fun onLabelIconClick(position: Int, item: RFACLabelItem<Int>) {
            helper.close()
        }
    }

    /**
     * On success the affected row is fetched again rather than changed locally; the type argument
     * is not used here.
     */
    override fun actionResult(success: Boolean, msg: String, id: String, position: Int, type: Int) {
        if (success) {
            presenter.loadHelpItem(id, position)
        } else {
            showToast(msg, 2)
        }
    }

    /**
     * Replaces the row at position, then copies the new followFlag to every other row by the same
     * author. Example: if rows 0 and 3 share a createUserId and row 0 now has a different
     * followFlag, row 3 is updated and rebound. Rows whose flag already matches are left alone.
     */
    override fun helpItemResult(success: Boolean, data: HelpListEntity?, msg: String, position: Int) {
        if (success && data != null){
            adapter.setData(position,data)
            val userId = data.createUserId
            for(i in 0 until adapter.data.size){
                val item = adapter.data[i]
                val tmpUserId = item.createUserId
                if (userId == tmpUserId && i != position){
                    if (data.followFlag != item.followFlag){
                        item.followFlag = data.followFlag
                        adapter.setData(i,item)
                    }
                }
            }
        }
    }

    /**
     * Builds a single label item with wrapper 0 and binds the layout and button views to a helper.
     * The built helper is handed to LabelClickListener so that a click can close the menu.
     */
    private fun initFloatingActions() {
        val labelList = RapidFloatingActionContentLabelList(hostActivity)
        val items = mutableListOf<RFACLabelItem<Int>>()
        items.add(RFACLabelItem<Int>()
                .setShadowColor(resources.getColor(R.color.rfab_color_shadow_help))
                .setDrawable(resources.getDrawable(R.mipmap.icon_help))
                .setIconNormalColor(resources.getColor(R.color.rfab_item_help))
                .setLabelColor(Color.WHITE)
                .setIconPressedColor(resources.getColor(R.color.rfab_item_help2))
                .setWrapper(0))

        labelList.setLabels(items)
                .setIconShadowRadius(FloatingDimens.dp2px(hostActivity, 1.0F))
                .setIconShadowColor(Color.GRAY)
                .setIconShadowDy(FloatingDimens.dp2px(hostActivity, 1.0F))
        val rapidFloatingActionHelper = RapidFloatingActionHelper(
                hostActivity,
                label_list_sample_rfal,
                label_list_sample_rfab,
                labelList
        ).build()
        labelList.setOnRapidFloatingActionContentLabelListListener(LabelClickListener(rapidFloatingActionHelper,this))
    }

    /**
     * Maps 0 to the camera request code and 1 to the album code; any other value keeps the
     * previous requestCode field.
     */
    fun openPhotoPicker(requestCode: Int) {
        if (requestCode == 0) {
            this@HelpFragment.requestCode = REQUEST_CODE_OPEN_CAMERA
        } else if (requestCode == 1) {
            this@HelpFragment.requestCode = REQUEST_CODE_OPEN_ALBUM
        }
        // Up to nine images can be picked, with in-picker capture. The capture file-provider
        // authority is the application_id meta-data value plus ".fileProvider". GIFs are checked
        // by GifSizeFilter with 320, 320 and 5 * K * K.
        Matisse.from(this@HelpFragment)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)

                .captureStrategy(CaptureStrategy(true, context?.packageManager?.getApplicationInfo(hostActivity.packageName, PackageManager.GET_META_DATA)?.metaData?.get("application_id").toString() + ".fileProvider", "image"))
                .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.7f)
                .imageEngine(GlideImageEngine())
                .setOnSelectedListener { uriList, pathList -> }
                .showSingleMediaType(false)
                .originalEnable(true)
                .maxSelectable(9)
                .setOnCheckedListener { }
                .forResult(this@HelpFragment.requestCode)
    }

    /**
     * Position 0 opens create-help with an empty image list and reloads page 1 when that route
     * returns code 200. Other positions first request storage and camera permissions, then show a
     * dialog: option 1 opens the picker and option 2 opens the photo-album route.
     */
    private fun chooseImageSource(requestCode: Int) {
        if (requestCode == 0) {
            val router = RxRouter.withApi(SocialApi::class.java).goToCreateHelp(hostActivity, arrayListOf<String>())
            router?.subscribe { result, error ->
                if (result != null && result.resultCode == 200) {
                    page = 1
                    presenter.loadHelpList(areaId, page = page)
                }
            }
            return
        }
        XXPermissions.with(hostActivity)
            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .permission("android.permission.CAMERA")
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    // A partial grant shows nothing; both permissions must be granted before the
                    // dialog appears.
                    if (!all) {
                        return
                    }
                    val mSelectPhotoDialog = SelectPhotoAlbumDialog(hostActivity, object : SelectPhotoAlbumDialog.OnAlbumSelectListener {
                        override fun onOptionSelected(position: Int) {
                            when (position) {
                                OPTION1 -> {
                                    this@HelpFragment.openPhotoPicker(requestCode)
                                }
                                OPTION2 -> {

                                    if (requestCode == 0) {
                                        val router = RxRouter.withApi(SocialApi::class.java).goToPhotoAlbum(hostActivity, 9, 3)
                                        router?.subscribe { result, error ->
                                            if (result != null && result.resultCode == 200) {
                                                this@HelpFragment.onRetry()
                                            }
                                        }
                                    } else if (requestCode == 1) {
                                        val router = RxRouter.withApi(SocialApi::class.java).goToPhotoAlbum(hostActivity, 9, 1)
                                        router?.subscribe { result, error ->
                                        }
                                    }

                                }
                            }

                        }
                    })

                    val asCustom = XPopup.Builder(hostActivity).asCustom(mSelectPhotoDialog)
                    asCustom.show()
                }

                // Only a permanent denial prompts the user; the confirm action opens the
                // permission settings screen through XXPermissions.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        XPopup.Builder(hostActivity).asConfirm("提示", "需要相册和相机权限才可以正常使用", { XXPermissions.startPermissionActivity(hostActivity) }).show()
                    }
                }
            })
    }

    /**
     * The request codes tell the picker results apart in onActivityResult; OPTION1 and OPTION2 are
     * compared against the positions reported by SelectPhotoAlbumDialog.
     */
    companion object {
        const val REQUEST_CODE_OPEN_ALBUM = 205
        const val REQUEST_CODE_OPEN_CAMERA = 206
        const val OPTION1 = 1
        const val OPTION2 = 2
    }

    /**
     * The next page to request; it stays 0 until the first load sets it to 1.
     */
    private var page :Int = 0
}
