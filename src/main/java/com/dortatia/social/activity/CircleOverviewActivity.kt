/*
 * Shows one circle's header and a paged list of its posts, and lets the user join or leave the
 * circle, like and collect posts, and open or create posts. HomeCirclePresenter does the loading
 * and the actions and reports back through the SingleCircleView callbacks. The circle arrives as
 * JSON in the intent extra "data" and is parsed lazily into circleEntity, whose id keys every
 * loadOneCircle call. pageNum is the state the loads share: callers reset it to 1 before a reload,
 * and selectOneCircle advances it after each successful page, replacing the list on page 1 and
 * appending to it otherwise.
 */
package com.dortatia.social.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.tools.ViewClickUtils
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.GifSizeFilter
import com.dortatia.common.tools.GlideImageEngine
import com.dortatia.common.tools.loadHeadIcon
import com.dortatia.routermodule.api.SocialApi
import com.dortatia.social.SocialResources
import com.dortatia.social.adapter.CirclePostAdapter
import com.dortatia.social.entity.CircleTopEntity
import com.dortatia.social.entity.HomeCircleEntity
import com.dortatia.social.entity.HomeCircleEntity.CirclePost
import com.dortatia.social.presenter.HomeCirclePresenter
import com.dortatia.social.view.SingleCircleView
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.support.ParameterSupport
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import com.dortatia.common.tools.compressImages

class CircleOverviewActivity : BaseActivity(), SingleCircleView {
    override fun getLayoutId(): Int {
        return SocialResources.Layout2.activity_circle_overview
    }

    override fun statusWarpView(): View? {
        return findViewById(SocialResources.Id.ll)
    }

    /**
     * Retry restarts from page 1, so the next selectOneCircle replaces the list instead of
     * appending to it.
     */
    override fun onLoadRetry() {
        pageNum = 1
        presenter.loadOneCircle(circleEntity.id, pageNum)
    }

    /**
     * The presenter is created and attached to this view on first access, and closeMvp detaches
     * it.
     */
    private val presenter: HomeCirclePresenter by lazy {
        HomeCirclePresenter().apply {
            attachView(this@CircleOverviewActivity)
        }
    }

    /**
     * This is the page the next loadOneCircle asks for. A value of 1 makes the response replace
     * the adapter data.
     */
    private var pageNum: Int = 1

    /**
     * Parsed on first access from the "data" extra. Every load and action reuses it, and it is
     * serialized back to JSON when opening the create screen.
     */
    private val circleEntity by lazy {
        Gson().fromJson(
            ParameterSupport.getString(
                intent,
                "data"
            ), CircleTopEntity::class.java
        )
    }

    private val adapter: CirclePostAdapter by lazy { CirclePostAdapter() }

    override fun initView() {
        // Pads the toolbar as a title bar under a transparent status bar.
        ImmersionBar.with(this).titleBar(findViewById<Toolbar>(SocialResources.Id.fl), false)
            .transparentStatusBar().init()

        ViewClickUtils.setOnClick(findViewById(SocialResources.Id.flayoutLeft)) { finish() }
        // The circle picture is decoded as an ARGB_8888 bitmap and then blurred for the header
        // background. For example, a 1000x600 source becomes an 800x480 image blurred with radius
        // 5.
        Glide.with(activity).asBitmap().format(DecodeFormat.PREFER_ARGB_8888)
            .load(
                circleEntity?.circlePicUrl
            ).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    findViewById<ImageView>(SocialResources.Id.iv).setImageBitmap(
                        blurBitmap(
                            activity,
                            resource,
                            5,
                            0.8f
                        )
                    )
                }
            })
        // The same picture URL is used for the round head icon, and the circle title fills
        // tv_name.
        circleEntity?.apply {
            circlePicUrl?.apply {
                loadHeadIcon(
                    this@CircleOverviewActivity,
                    findViewById<ImageView>(SocialResources.Id.iv_head),
                    this
                )
            }
            findViewById<TextView>(SocialResources.Id.tv_name).text = title
        }
        findViewById<RecyclerView>(SocialResources.Id.rv).adapter = adapter
        findViewById<RecyclerView>(SocialResources.Id.rv).layoutManager =
            LinearLayoutManager(activity)
        pageNum = 1
        // Initial load of page 1, which also fills the member count and join state in
        // selectOneCircle.
        presenter.loadOneCircle(circleEntity.id, pageNum)
        findViewById<SmartRefreshLayout>(SocialResources.Id.sl).apply {
            // Refresh resets to page 1. Load more sends the current pageNum, which selectOneCircle
            // has already moved one past the last page it loaded.
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    pageNum = 1
                    presenter.loadOneCircle(circleEntity.id, pageNum)
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    presenter.loadOneCircle(circleEntity.id, pageNum)
                }
            })
        }
        // Child clicks are resolved by view id against the post at that adapter position. Like
        // sends action type 1 and collect sends type 2, and actionResult handles the outcome.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                SocialResources.Id.iv_head2_circle -> {
                    RxRouter.withApi(SocialApi::class.java)
                        .goToPersonalCenter(
                            activity,
                            (adapter.data.get(position) as CirclePost)?.createUserId
                        )?.subscribe { result, e -> }
                }
                SocialResources.Id.rl_comment -> {
                }
                SocialResources.Id.rl_like -> {
                    presenter.likeAction(1, (adapter.data.get(position) as CirclePost)?.id!!, position)
                }
                SocialResources.Id.rl_collect -> {
                    presenter.likeAction(2, (adapter.data.get(position) as CirclePost)?.id!!, position)
                }
            }
        }
        // A row click opens the post details. When the result code is 200, 100 or 300 the list
        // reloads from page 1, and 300 is also set as this activity's own result for its caller.
        adapter.setOnItemClickListener { _, view, position ->
            val circlePost = adapter.data.get(position) as CirclePost
            RxRouter.withApi(SocialApi::class.java).goToCircleDetails(
                activity,
                circlePost?.id,
                circlePost?.createUserId, circlePost?.circleId
            )?.subscribe { result, e ->
                if (result != null && result.resultCode == 200) {
                    pageNum = 1
                    presenter.loadOneCircle(circleEntity.id, pageNum)
                } else if (result != null && result.resultCode == 100) {
                    pageNum = 1
                    presenter.loadOneCircle(circleEntity.id, pageNum)
                } else if (result != null && result.resultCode == 300) {
                    setResult(300)
                    pageNum = 1
                    presenter.loadOneCircle(circleEntity.id, pageNum)
                }
            }
        }
        // The create button opens the create screen with an empty image list and the circle JSON.
        // A 200 result sets result 300 here and reloads page 1.
        ViewClickUtils.setOnClick(findViewById(SocialResources.Id.iv_create)) {
            RxRouter.withApi(SocialApi::class.java).goToCreateCircle(
                activity,
                ArrayList(),
                Gson().toJson(circleEntity)
            )?.subscribe { result, e ->
                if (result != null && result.resultCode == 200) {
                    setResult(300)
                    pageNum = 1
                    presenter.loadOneCircle(circleEntity.id, pageNum)
                }
            }

        }
        // The label set by selectOneCircle decides the flow. "加入" calls joinCircle at once, while
        // any other label asks for confirmation in an XPopup dialog before making the same
        // joinCircle call.
        ViewClickUtils.setOnClick(findViewById<TextView>(SocialResources.Id.tv_state)) {
            if (findViewById<TextView>(SocialResources.Id.tv_state).text == "加入") {
                presenter.joinCircle(circleEntity?.id)
            } else {
                XPopup.Builder(activity)
                    .asConfirm("", "确认退出圈子？", "取消", "确认", {
                        presenter.joinCircle(circleEntity?.id)
                    }, null, false, SocialResources.Layout2.dialog_tips)
                    .show()
            }
        }
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    /**
     * Both refresh and load-more indicators are stopped first, so they end on failure too.
     */
    override fun selectOneCircle(
        isSuccess: Boolean,
        circlePostEntity: HomeCircleEntity?,
        msg: String
    ) {
        findViewById<SmartRefreshLayout>(SocialResources.Id.sl).finishRefresh()
        findViewById<SmartRefreshLayout>(SocialResources.Id.sl).finishLoadMore()
        if (isSuccess) {
            findViewById<TextView>(SocialResources.Id.tv_info).text =
                "${circlePostEntity?.memberCount}成员  ${circlePostEntity?.postCount}帖子"
            // joinFlag 1 shows the member styling and the create button. Any other value,
            // including a null entity, shows the blue join button and hides create.
            if (circlePostEntity?.joinFlag == 1) {
                findViewById<ImageView>(SocialResources.Id.iv_create).visibility = View.VISIBLE
                findViewById<TextView>(SocialResources.Id.tv_state).background =
                    getDrawable(SocialResources.Drawable2.tv_shape_de_round)
                findViewById<TextView>(SocialResources.Id.tv_state).text = "已加入"
                findViewById<TextView>(SocialResources.Id.tv_state).setTextColor(
                    resources.getColor(
                        SocialResources.Color2.main_blue
                    )
                )
            } else {
                findViewById<ImageView>(SocialResources.Id.iv_create).visibility = View.GONE
                findViewById<TextView>(SocialResources.Id.tv_state).background =
                    getDrawable(SocialResources.Drawable2.tv_shape_blue_round)
                findViewById<TextView>(SocialResources.Id.tv_state).setTextColor(
                    resources.getColor(
                        SocialResources.Color2.text_btn_white
                    )
                )
                findViewById<TextView>(SocialResources.Id.tv_state).text = "加入"
            }
            // Page 1 replaces the data. A later page that is null or empty marks no more data.
            // Otherwise the posts are appended.
            if (pageNum == 1) {
                adapter.setNewInstance(
                    circlePostEntity?.circlePosts
                )
            } else {
                if (circlePostEntity?.circlePosts.isNullOrEmpty()) {
                    findViewById<SmartRefreshLayout>(SocialResources.Id.sl).finishLoadMoreWithNoMoreData()
                } else {
                    circlePostEntity?.apply {
                        circlePosts?.let { adapter.addData(it) }
                    }
                }

            }
            // Runs after every successful response, even an empty one. After the first load
            // pageNum is 2, so the next load-more requests page 2.
            pageNum++
        } else {
            // On failure pageNum is left as it was, so a retried load-more asks for the same page
            // again.
            showToast(msg, 2)
        }
    }

    /**
     * Any successful like or collect reloads from page 1, which replaces the list through
     * selectOneCircle.
     */
    override fun actionResult(
        isSuccess: Boolean,
        msg: String,
        actionName: String,
        postType: Int,
        position: Int
    ) {
        if (isSuccess) {
            pageNum = 1
            presenter.loadOneCircle(circleEntity.id, pageNum)
        } else {
            showToast(msg, 2)
        }
    }

    /**
     * A successful join or leave sets result 300 for the caller and reloads page 1, which
     * refreshes the join button state and the member count.
     */
    override fun joinActionResult(isSuccess: Boolean, msg: String) {
        if (isSuccess) {
            setResult(300)
            pageNum = 1
            presenter.loadOneCircle(circleEntity.id, pageNum)
        } else {
            showToast(msg, 2)
        }
    }

    fun error(code: Int, msg: String) {

    }

    /**
     * 模糊图片的具体方法
     *
     * @param context 上下文对象
     * @param bitmap  需要模糊的图片
     * @param radius  模糊程度，radius取值0<r<=25, 越大越模糊
     * @param scale   图片缩放比例，值越小，所得到的图片越小
     * @return 模糊处理后的图片
     */
    private fun blurBitmap(
        context: Context,
        bitmap: Bitmap,
        radius: Int,
        scale: Float
    ): Bitmap? {
        // The bitmap is scaled down before blurring, so the returned image is smaller than the
        // input by the scale factor. For example, 1000x600 at 0.8 gives Math.round(800.0) by
        // Math.round(480.0), that is 800x480.
        Log.e("FragmentActivity.TAG", "origin size:" + bitmap.width + "*" + bitmap.height)
        //将缩小后的图片做为预渲染的图片。
        val smallBitmap = Bitmap.createScaledBitmap(
            bitmap, Math.round(bitmap.width * scale),
            Math.round(bitmap.height * scale), false
        )
        //renderScript脚本对象
        val mRenderScript = RenderScript.create(context)
        Log.e("FragmentActivity.TAG", "scale size:" + smallBitmap.width + "*" + smallBitmap.height)
        // 创建一个模糊效果的RenderScript的工具对象
        val smoothBlurScript = ScriptIntrinsicBlur.create(mRenderScript, Element.U8_4(mRenderScript))
        // 由于RenderScript并没有使用VM来分配内存,所以需要使用Allocation类来创建和分配内存空间。
        val tmpIn = Allocation.createFromBitmap(mRenderScript, smallBitmap)
        // The output allocation takes the input's type, so its size and format match smallBitmap
        // and copyTo can write the result back into it.
        val tmpOut = Allocation.createTyped(mRenderScript, tmpIn.type)
        // 设置渲染的模糊程度
        smoothBlurScript.setRadius(radius.toFloat())
        // 设置intput对象
        smoothBlurScript.setInput(tmpIn)

        // 将结果输出到tmpOut对象
        // Invoke filter kernel 执行操作
        smoothBlurScript.forEach(tmpOut)

        //   将结果复制回图片
        tmpOut.copyTo(smallBitmap)
        // The RenderScript context is destroyed only after the result has been copied into the
        // bitmap, and the scaled copy is returned rather than the input.
        mRenderScript.destroy()
        return smallBitmap
    }

    /**
     * Request code that onActivityResult uses to recognise the image picker's result.
     */
    private val selectImageRequestCode = 205

    /**
     * Opens the Matisse picker for up to 9 images with camera capture, and delivers the selection
     * to onActivityResult under selectImageRequestCode. The capture authority is the
     * "application_id" meta-data value followed by ".fileProvider", and getApplicationInfo can
     * throw NameNotFoundException, as the annotation declares. GifSizeFilter receives 320, 320 and
     * 5 * 1024 * 1024 bytes, which is 5 MB.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun goToSelectImage() {
        Matisse.from(this)
            .choose(MimeType.ofImage(), false)
            .countable(true)
            .capture(true)
            .captureStrategy(
                CaptureStrategy(
                    true,
                    "${
                        packageManager?.getApplicationInfo(
                            activity.packageName,
                            PackageManager.GET_META_DATA
                        )?.metaData?.get("application_id")
                    }.fileProvider",
                    "image"
                )
            )
            .addFilter(
                GifSizeFilter(
                    320,
                    320,
                    5 * 1024 * 1024
                )
            )
            .gridExpectedSize(resources.getDimensionPixelSize(SocialResources.SocialDimenResources.grid_expected_size))
            .restrictOrientation(1)
            .thumbnailScale(0.7f)
            .imageEngine(GlideImageEngine())
            .setOnSelectedListener { old, new ->
            }
            .showSingleMediaType(false)
            .originalEnable(true)
            .maxSelectable(9)
            .setOnCheckedListener {
            }.forResult(selectImageRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for this request code is handled, and the super call runs first for
        // every result.
        if (requestCode == selectImageRequestCode && resultCode == Activity.RESULT_OK) {//选择图片
            val stringExtra = Matisse.obtainPathResult(data)
            // Returns when the picker gives no paths, so an empty selection never opens the create
            // screen.
            if (stringExtra.isNullOrEmpty()) {
                return
            }
            // The picked images are compressed into cacheDir. Their absolute paths then go to the
            // create screen together with the circle JSON, and a 200 result reloads page 1 without
            // setting this activity's result.
            compressImages(activity, stringExtra, cacheDir?.absolutePath) { lst ->
                val images = ArrayList<String>()
                for (file in lst) {
                    images.add(file.absolutePath)
                }
                RxRouter.withApi(SocialApi::class.java).goToCreateCircle(
                    activity,
                    images,
                    Gson().toJson(circleEntity)
                )?.subscribe { result, e ->
                    if (result != null && result.resultCode == 200) {
                        pageNum = 1
                        presenter.loadOneCircle(circleEntity.id, pageNum)
                    }
                }
            }
        }
    }
}
