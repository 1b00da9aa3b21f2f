/*
 * Screen for writing text, collecting images and publishing a post to a circle whose data arrives
 * as JSON under the "data" extra. Images live in an AdditionImageWrapper and come from three
 * places: a "list" extra read at start, an album screen reached through SocialApi, and Matisse
 * picking, whose results are compressed in onActivityResult. Each of these appends to the current
 * list, while the photo viewer sends back a whole list that replaces it. Tapping add first asks
 * for storage and camera permission, then offers a choice of source. Submit passes the circle id,
 * trimmed text and images to CirclePublishPresenter, which answers through submitResult.
 */
package com.dortatia.social.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.dortatia.common.tools.ViewClickUtils
import com.lxj.xpopup.XPopup
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.GifSizeFilter
import com.dortatia.common.tools.GlideImageEngine
import com.dortatia.common.tools.Logger
import com.dortatia.common.tools.loadHeadIcon
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.routermodule.api.MineApi
import com.dortatia.routermodule.api.SocialApi
import com.dortatia.social.R
import com.dortatia.social.dialog.SelectPhotoAlbumDialog
import com.dortatia.social.entity.CircleTopEntity
import com.dortatia.social.helper.AdditionImageWrapper
import com.dortatia.social.presenter.CirclePublishPresenter
import com.dortatia.social.view.CircleSubmitView
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.support.ParameterSupport
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.Matisse

import com.dortatia.common.tools.compressImages

/**
 * 创建动态的界面 社区的
 */
class CreateCircleActivity : BaseActivity(), CircleSubmitView {

    override fun getLayoutId(): Int = R.layout.activity_create_circle

    override fun statusWarpView(): View = findViewById<RelativeLayout>(R.id.ll)

    /**
     * The presenter is built and attached to this activity on first access, so it is registered as
     * the view before any publish call.
     */
    private val presenterLazy = lazy {
        CirclePublishPresenter().apply {
            attachView(this@CreateCircleActivity)
        }
    }

    private val presenter by presenterLazy

    /**
     * The circle is parsed on first access from the "data" extra; Gson returns null for a null
     * string, which is why later reads use safe calls.
     */
    private val circleDataLazy = lazy {
        Gson().fromJson(ParameterSupport.getString(intent, "data"), CircleTopEntity::class.java)
    }

    private val circleData by circleDataLazy

    /**
     * findViewById runs on first access, so the wrapper must not be touched before the layout is
     * inflated.
     */
    private val imageWrapperLazy = lazy {
        AdditionImageWrapper(activity,
                findViewById<RecyclerView>(R.id.rv_dynamic_image)
        )
    }

    val imageWrapper: AdditionImageWrapper by imageWrapperLazy

    //照相之后要返回数据 然后进行显示界面
    private val requestCode = 205

    override fun onLoadRetry() {
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        findViewById<TopBar>(R.id.topbar).title = "发布"
        // Only the left button is handled, and it closes the screen without setting a result.
        findViewById<TopBar>(R.id.topbar).setOnTopBarClickListener { v, pos ->
            when (pos) {
                TopBar.Pos.LEFT -> finish()
                else -> {
                }
            }
        }
        imageWrapper.setListener(object : AdditionImageWrapper.ImageWrapperListener {
            override fun onAddClick() {
                checkPermissions()
            }

            override fun onImageClick(position: Int) {
                // The viewer gets a copy of the current paths and the tapped index; the throwable
                // is ignored.
                RxRouter.withApi(MineApi::class.java).goToShowPhoto(
                        activity,
                        imageWrapper.imageList.toList().toCollection(ArrayList()),
                        position
                )?.subscribe { activityResult, throwable ->
                    when (activityResult) {
                        // A null result leaves the images as they are.
                        null -> return@subscribe
                        else -> {
                            val bundle = activityResult.data?.extras
                            when (activityResult.resultCode) {
                                // Result 200 carries the viewer's full "images" list, which
                                // replaces the wrapper's list, so removals made in the viewer take
                                // effect; a missing list empties it, and any other code changes
                                // nothing.
                                200 -> {
                                    val images = bundle?.getStringArrayList("images")
                                    imageWrapper.setImageList(images.orEmpty().toCollection(ArrayList()))
                                }

                                else -> {
                                }
                            }
                        }
                    }
                }
            }

        })
        circleData?.let {
            // The circle image is loaded only when both the circle and its URL are present.
            it.circlePicUrl?.let { url ->
                loadHeadIcon(this@CreateCircleActivity,
                        findViewById<ImageView>(R.id.iv),
                        url
                )
            }
        }
        findViewById<TextView>(R.id.tv_name).text = circleData?.title
        // Paths passed in by the caller are appended after whatever the wrapper already holds.
        ParameterSupport.getStringArrayList(intent, "list")?.let {
            Logger.instance.d(it)
            val list = ArrayList<String>()
            list.addAll(imageWrapper.imageList)
            list.addAll(it)
            imageWrapper.setImageList(list)
        }
        ViewClickUtils.onClick(findViewById<Button>(R.id.btn_submit)) {
            // The id may be null when no circle data was passed; the text is trimmed before
            // sending.
            presenter.publishCircle(
                    circleData?.id,
                    findViewById<EditText>(R.id.et_input).text.toString().trim(),
                    imageWrapper.imageList
            )
        }
    }

    private fun checkPermissions() {
        // Both permissions are requested in one call, and the callbacks decide what happens next.
        XXPermissions.with(activity)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .permission(Manifest.permission.CAMERA)
                .request(object : OnPermissionCallback {
                    override fun onDenied(list: MutableList<String>, never: Boolean) {
                        // The prompt appears only when the denial is permanent; confirming it
                        // opens the app's permission settings, and a plain denial does nothing.
                        if (never) XPopup.Builder(activity)
                                .asConfirm("提示", "需要相册和相机权限才可以正常使用"
                                ) { XXPermissions.startPermissionActivity(activity) }.show()
                    }

                    override fun onGranted(list: MutableList<String>, all: Boolean) {
                        // The source dialog opens only when every requested permission is granted;
                        // a partial grant shows nothing.
                        if (all) {
                            val dialog = SelectPhotoAlbumDialog(activity,
                                    object : SelectPhotoAlbumDialog.OnAlbumSelectListener {
                                        override fun onOptionSelected(position: Int) {
                                            // Option 1 opens Matisse and option 2 opens the album
                                            // screen with the wrapper's selectedItems and the raw
                                            // circle JSON; any other position is ignored.
                                            when (position) {
                                                1 -> goToSelectImage()
                                                2 -> RxRouter.withApi(SocialApi::class.java)
                                                        .goToPhotoAlbum(
                                                                activity,
                                                                imageWrapper.selectedItems,
                                                                2,
                                                                1,
                                                                ParameterSupport.getString(intent, "data")
                                                        )?.subscribe { activityResult, throwable ->
                                                            if (activityResult?.resultCode == 300) {
                                                                val getList = activityResult.intentCheckAndGet()
                                                                        .getStringArrayListExtra("list");
                                                                // These two blocks only log the returned list and
                                                                // intent.
                                                                getList?.let {
                                                                    Logger.instance.d(it)
                                                                }
                                                                activityResult.data?.let {
                                                                    Logger.instance.d(it)
                                                                }
                                                                getList?.let { list ->
                                                                    val list1 = ArrayList<String>()
                                                                    list1.addAll(imageWrapper.imageList)
                                                                    list1.addAll(list)
                                                                    imageWrapper.setImageList(list1)
                                                                }
                                                            }
                                                        }
                                            }
                                        }

                                    })
                            XPopup.Builder(activity).asCustom(dialog).show();
                        }
                    }

                })
    }

    fun goToSelectImage() {
        // Picks images only, with camera capture allowed; the capture file provider authority is
        // the "application_id" meta-data value plus ".fileProvider", and the picture is saved
        // under "image".
        Matisse.from(this@CreateCircleActivity)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .captureStrategy(com.zhihu.matisse.internal.entity.CaptureStrategy(true, "${packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA).metaData["application_id"]}.fileProvider", "image"))
                .addFilter(GifSizeFilter(320, 320, 5242880))
                .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(1)
                .thumbnailScale(0.7f)
                .imageEngine(GlideImageEngine())
                .setOnSelectedListener { amg, type -> onPhotoSelected(amg, type) }
                .showSingleMediaType(false)
                .originalEnable(true)
                .maxSelectable(imageWrapper.selectedItems)
                .setOnCheckedListener { isChecked -> onCheckedChanged(isChecked) }
                .forResult(requestCode)
    }

    private fun onPhotoSelected(imageUris: List<Uri>, imagePaths: List<String>) {}

    private fun onCheckedChanged(isChecked: Boolean) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a Matisse result with RESULT_OK is handled; a cancelled picker or any other request
        // changes nothing.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // Compression writes into the app cache directory, and the callback appends the
            // compressed files' absolute paths, not the originals.
            val paths: MutableList<String> = Matisse.obtainPathResult(data)
            // 第一步: 进行压缩
            compressImages(activity, paths, cacheDir.absolutePath) { lubanFiles ->
                val list = ArrayList<String>()
                // The current list is read inside the callback, so it includes any changes made
                // while compression was running.
                list.addAll(imageWrapper.imageList)
                lubanFiles.forEach {
                    list.add(it.absolutePath)
                }
                imageWrapper.setImageList(list)
            }
        }
    }

    override fun closeMvp() {
        // Reading presenter here creates and attaches it if it was never used, then detaches it at
        // once.
        presenter.detachView()
    }

    override fun submitResult(success: Boolean, msg: String) {
        // The loading indicator is stopped before either outcome is shown.
        stopLoad()
        // Success closes the screen with result 200; failure keeps it open and shows the message
        // in a toast.
        when (success) {
            true -> onActivityEvent()
            else -> showToast(msg, 2)
        }
    }

    fun error(code: Int, msg: String) {
    }

    private fun onActivityEvent() {
        // The result is set before finish so that the caller receives code 200.
        setResult(200)
        finish()
    }
}
