/*
 * Uploads a face photo in one of two modes chosen by the "type" intent extra. Type 1, the default,
 * shows the stored face image on start and uploads through uploadFaceImage. Any other type skips
 * that fetch and uploads through uploadVisitorFace with the "id" extra. The photo goes through the
 * same chain of permissions, Matisse picker and Luban compression, but the upload starts as soon
 * as compression ends. The preview changes only when the presenter reports success through
 * upResult.
 */
package com.dortatia.mine.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.dortatia.common.tools.ViewClickUtils
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.GifSizeFilter
import com.dortatia.common.tools.GlideImageEngine
import com.dortatia.common.tools.Logger
import com.dortatia.common.tools.loadFileWithPlaceholder
import com.dortatia.common.tools.loadUrlWithPlaceholder
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.presenter.FaceUploadPresenter
import com.dortatia.mine.view.UploadView
import com.xiaojinzi.component.support.ParameterSupport
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.android.synthetic.main.activity_face_photo.*
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

class FacePhotoActivity:BaseActivity(),UploadView{
    /**
     * Read from the intent once, on first access, with 1 used when the extra is absent.
     */
    private val typeLazy by lazy {
        ParameterSupport.getInt(intent,"type",1)
    }
    /**
     * Declared nullable, but it always returns the lazily read Int, so the comparisons with 1
     * behave as plain integer checks.
     */
    private fun getType():Int?{
        return typeLazy
    }
    /**
     * Attached on first use, so the view is set before loadFaceBackUrl or any upload; closeMvp
     * detaches it.
     */
    private val presenter by lazy {
        val p = FaceUploadPresenter()
        p.attachView(this)
        p
    }

    /**
     * Request code handed to Matisse and checked in onActivityResult.
     */
    private val requestCode = 205
    override fun getLayoutId(): Int {
        return R.layout.activity_face_photo
    }

    override fun statusWarpView(): View? {
        return topbar
    }

    override fun onLoadRetry() {

    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.titleColor)
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .fitsSystemWindows(true)
            .init()

        topbar.setTitle("上传人脸")
        topbar.setOnTopBarClickListener { _, i ->
            if (i == TopBar.Pos.LEFT) {
                finish()
            }
        }

        ViewClickUtils.setOnClick(iv){
            requestPermissionAndSelectImage()
        }
        ViewClickUtils.setOnClick(btn){
            requestPermissionAndSelectImage()
        }

        // Only mode 1 has a stored photo to fetch, so the loading state and the request are
        // skipped for every other type.
        if(getType()==1){
            loading()
            presenter.loadFaceBackUrl()
        }

    }

    override fun closeMvp() {
        presenter.detachView()
    }
    /**
     * A failed request or a null or empty URL leaves the image view unchanged.
     */
    override fun getUrlResult(b:Boolean, url: String?) {
        if(b){
            if(!url.isNullOrEmpty()){
                loadUrlWithPlaceholder(this, iv, url)
            }
        }
    }

    /**
     * The preview comes from the local compressed file rather than a URL from the server, and only
     * after a successful upload; on failure the previous image stays.
     */
    override fun upResult(b: Boolean, file: File) {
        if(b){
            loadFileWithPlaceholder(this, iv, file)
        }
    }

    fun error(code: Int, msg: String) {
    }

    //申请权限
    private fun requestPermissionAndSelectImage() {
        XXPermissions.with(getActivity())
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {

                // A partial grant does not open the picker; the user has to tap again.
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        goToSelectImage()
                    }
                }

                // Only a permanent denial offers the jump to settings.
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    if (never) {
                        XPopup.Builder(getActivity())
                            .asConfirm("提示","人脸识别录入需要相册和相机权限才可以正常使用") {
                                XXPermissions.startPermissionActivity(getActivity())
                            }
                            .show()
                    }
                }
            })
    }
    fun goToSelectImage(){
        Matisse.from(this)
                .choose(MimeType.ofImage(),false)
                .countable(true)
                .capture(true)
                .captureStrategy(CaptureStrategy(true,
                        "${packageManager.getApplicationInfo(getActivity().packageName, PackageManager.GET_META_DATA).metaData.get("application_id")}.fileProvider","image"))
                .maxOriginalSize(1)
                .addFilter(GifSizeFilter(320,320,5242880))
                .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(1)
                .thumbnailScale(0.7f)
                .imageEngine(GlideImageEngine())
                .setOnSelectedListener { _, _ -> }
                .showSingleMediaType(true)
                .originalEnable(true)
                .setOnCheckedListener { _ -> }
                .forResult(requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancel or another request code does nothing, and no upload is started.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            val mList = Matisse.obtainPathResult(data)
            Logger.error(mList[0])

            //压缩图片
            Luban.with(getActivity())
                .load(mList[0])
                .ignoreBy(100)
                .setTargetDir(cacheDir.absolutePath)
                .filter { path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif") }
                .setCompressListener(object:OnCompressListener{
                    // On compression failure nothing is uploaded, and the toast asks the user to
                    // pick another image.
                    override fun onError(e: Throwable?) {
                        e?.printStackTrace()
                        Toast.makeText(getActivity(), "图片处理失败，请重新选择", Toast.LENGTH_SHORT).show()
                    }

                    // The upload starts here, since this screen has no separate save step; the
                    // mode is checked again at this point.
                    override fun onSuccess(file: File?) {
                        if(getType()==1){
                            presenter.uploadFaceImage(file)
                        }else{
                            // The "id" extra is read only now, at upload time, and is passed as is
                            // even when it is absent.
                            presenter.uploadVisitorFace(file,ParameterSupport.getString(intent,"id"))
                        }
                    }

                    override fun onStart() {}
                })
                .launch()
        }
    }
}
