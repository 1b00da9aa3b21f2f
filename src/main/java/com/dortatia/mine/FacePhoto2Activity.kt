/*
 * Screen for uploading a face photo. It first shows the current face image, then asks for storage
 * and camera permission, lets the user pick or capture one image with Matisse, compresses it with
 * Luban into the cache directory, and hands the file to FaceUploadPresenter. The "type" extra
 * picks between two flows: 1 means the user's own face, and any other value means the face of the
 * record named by the "id" extra. The presenter reports back through getUrlResult and upResult,
 * and it is detached in closeMvp.
 */
package com.dortatia.mine

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import com.dortatia.common.tools.ViewClickUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.GifSizeFilter
import com.dortatia.common.tools.GlideImageEngine
import com.dortatia.common.tools.Logger
import com.dortatia.common.tools.loadFileWithPlaceholder
import com.dortatia.common.tools.loadUrlWithPlaceholder
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.presenter.FaceUploadPresenter
import com.dortatia.mine.view.UploadView
import com.xiaojinzi.component.support.ParameterSupport
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.android.synthetic.main.activity_face_photo.*
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

class FacePhoto2Activity : BaseActivity(),UploadView{
    private val presenter: FaceUploadPresenter by lazy {
        FaceUploadPresenter().apply { attachView(this@FacePhoto2Activity) }
    }
    /**
     * Defaults to 1, so a missing extra selects the user's own face flow.
     */
    private val type: Int? by lazy { ParameterSupport.getInt(intent, "type",1) }
    /**
     * Tags the Matisse launch so onActivityResult can tell its result apart from others.
     */
    private val requestCode = 205
    override fun getLayoutId(): Int = R.layout.activity_face_photo
    override fun statusWarpView(): View = topbar
    override fun onLoadRetry() {}

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(false).keyboardEnable(true).fitsSystemWindows(true).init()
        topbar.setTitle("上传人脸")
        topbar.setOnTopBarClickListener { _, pos ->
            if (pos == TopBar.Pos.LEFT) finish()
        }
        ViewClickUtils.setOnClickListener(iv){_->requestPermissionsAndPick()}
        ViewClickUtils.setOnClickListener(btn){_->requestPermissionsAndPick()}
        // The same type test is repeated in onSuccess, so loading and uploading always use the
        // same flow.
        if(type==null||type!=1)
            presenter.loadFaceBackUrlById(ParameterSupport.getString(intent,"id"))
        else
        {
            // The loading indicator is shown only for the own-face flow.
            loading()
            presenter.loadFaceBackUrl()
        }

    }

    fun error(code: Int, msg: String) {
    }

    private fun requestPermissionsAndPick() {
        XXPermissions.with(activity)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                // When never is false, a denial does nothing. When never is true, a confirm dialog
                // offers to open the system permission settings.
                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    if (never) {
                        XPopup.Builder(activity).asConfirm("提示", "人脸识别录入需要相册和相机权限才可以正常使用")
                            {
                                XXPermissions.startPermissionActivity(activity)
                            }.show()
                    }
                }

                override fun onGranted(permissions: MutableList<String>?, success: Boolean) {
                    // The picker opens only when success is true. A partial grant leaves the
                    // screen idle.
                    if (success) {
                        goToSelectImage()
                    }
                }
            })
    }

    fun goToSelectImage() {
        Matisse.from(this)
            .choose(MimeType.ofImage(), false).countable(true).capture(true)
            .captureStrategy(
                CaptureStrategy(
                    true,
                    "${packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA).metaData["application_id"]}.fileProvider",
                    "image"
                )
            )
            .maxOriginalSize(1)
            .addFilter(GifSizeFilter(320, 320, 5 * Filter.K * Filter.K)).gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(1).thumbnailScale(0.7f).imageEngine(
                GlideImageEngine()
            ).setOnSelectedListener { _, _ ->}.showSingleMediaType(true).originalEnable(true).setOnCheckedListener { _ ->}.forResult(requestCode)
    }

    override fun onActivityResult(reqCode: Int, resCode: Int, data: Intent?) {
        super.onActivityResult(reqCode, resCode, data)
        // A cancelled picker or another request code is ignored.
        if (reqCode == requestCode && resCode == Activity.RESULT_OK) {
            val list = Matisse.obtainPathResult(data)
            // Only the first selected path is used.
            Logger.error(list[0])
            // Luban leaves files under 100 KB uncompressed. Paths rejected by isNotGif are also
            // passed through without compression.
            Luban.with(activity).load(list[0]).ignoreBy(100).setTargetDir(cacheDir.absolutePath)
                .filter { s -> isNotGif(s) }
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {

                    }
                    // file is passed on as given, even if it is null.
                    override fun onSuccess(file: File?) {
                       if(type==null||type!=1)
                        presenter.uploadVisitorFace(file,ParameterSupport.getString(intent,"id"))
                       else
                        presenter.uploadFaceImage(file)
                    }
                    override fun onError(e: Throwable?) {
                        // A compression failure only shows a toast, and the user must pick again.
                        e?.printStackTrace()
                        showToast("图片处理失败，请重新选择", 2)
                    }
                }).launch()
        }
    }

    /**
     * A null or empty path counts as a GIF and is rejected. The extension check ignores case, so
     * "A.GIF" returns false.
     */
    private fun isNotGif(path: String?): Boolean =
        if (TextUtils.isEmpty(path)) false else !path!!.toLowerCase().endsWith(".gif")

    override fun closeMvp() {
        // Detaching stops the presenter from calling back into this finished activity.
        presenter.detachView()
    }

    override fun getUrlResult(result: Boolean, url: String?) {
        if (result) {
            // A failed result, a null URL or an empty URL leaves the current image in place.
            if (url != null && url.isNotEmpty())
                loadUrlWithPlaceholder(this, iv, url)
        }
    }

    override fun upResult(result: Boolean, file: File) {
        // Shows the local compressed file instead of reloading it from the server.
        if (result) {
            loadFileWithPlaceholder(this, iv, file)
        }
    }
}
