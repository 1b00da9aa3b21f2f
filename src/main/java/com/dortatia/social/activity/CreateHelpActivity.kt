/*
 * Screen for composing and publishing a help post with a title, content, contact phone, attached
 * images and an optional gift. Images are kept in AdditionImageWrapper. The "list" intent extra at
 * start-up, the Matisse picker (compressed into cacheDir in onActivityResult) and the album route
 * in AlbumSourceListener each append to imageWrapper.imageList and then call setImages. Adding an
 * image first asks for storage and camera permissions and then shows the source dialog. Submit
 * passes the form values, area id and chosen gift to HelpPublishPresenter, which answers through
 * submitResult; closeMvp detaches the presenter.
 */
package com.dortatia.social.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.common.tools.onClick
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.GifSizeFilter
import com.dortatia.common.tools.GlideImageEngine
import com.dortatia.common.tools.compressImages
import com.dortatia.common.tools.Logger
import com.dortatia.common.tools.loadUrlDefault
import com.dortatia.common_ui.widget.ClearEditText
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.api.MineApi
import com.dortatia.social.R
import com.dortatia.social.dialog.GiftChoiceDialog
import com.dortatia.social.dialog.SelectPhotoAlbumDialog
import com.dortatia.social.entity.GiftEntity
import com.dortatia.social.helper.AdditionImageWrapper
import com.dortatia.social.presenter.HelpPublishPresenter
import com.dortatia.social.view.PostSubmitView
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.ParameterSupport
import com.zhihu.matisse.MimeType
import java.util.ArrayList

class CreateHelpActivity : BaseActivity(), PostSubmitView {


    override fun statusWarpView(): View {
        return findViewById<RelativeLayout>(R.id.ll)
    }


    /**
     * Built on first access rather than when the activity object is constructed, so the
     * RecyclerView lookup runs only once the wrapper is first used in initView.
     */
    val imageWrapper: AdditionImageWrapper by lazy {
        AdditionImageWrapper(activity, findViewById<RecyclerView>(R.id.rv_dynamic_image))
    }

    /**
     * The presenter attaches this activity as its PostSubmitView on first use. closeMvp detaches
     * it again.
     */
    private val presenter: HelpPublishPresenter by lazy {
        HelpPublishPresenter().apply { attachView(this@CreateHelpActivity) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_create_help
    }

    /**
     * Stays null until a gift is picked in the gift dialog. It is passed to publishHelp as it is,
     * so null means no gift.
     */
    var selectedGift: GiftEntity.Gift? = null

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.titleColor)
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .fitsSystemWindows(true)
            .init()
        findViewById<TopBar>(R.id.topbar).setTitle("发布帮帮")
        // Only the left button reacts. It finishes without setting a result, unlike a successful
        // submit.
        findViewById<TopBar>(R.id.topbar).setOnTopBarClickListener { _, pos ->
            when (pos) {
                TopBar.Pos.LEFT -> {
                    finish()
                }
                else -> {
                }
            }
        }

        imageWrapper.setListener(object : AdditionImageWrapper.ImageWrapperListener {
            override fun onAddImage() {
                requestMediaPermissions()
            }

            // Opens the preview with a copy of the current paths, starting at the tapped index. On
            // result code 200 the "images" extra replaces the whole list, so removals made in the
            // preview take effect. If that extra is absent, an empty list is set.
            override fun onImageClick(index: Int) {
                val list = imageWrapper.imageList
                val l1 = ArrayList<String>()
                list.forEach{
                    l1.add(it)
                }
                RxRouter
                    .withApi(MineApi::class.java)
                    .goToShowPhoto(activity, l1, index)
                    ?.subscribe { result, _ ->
                        if (result?.resultCode == 200) {
                            val l = result.data?.getStringArrayListExtra("images")
                            val l2 = ArrayList<String>()
                            l?.forEach {
                                l2.add(it)
                            }
                            imageWrapper.setImages(l2)
                        }
                    }
            }
        })

        findViewById<LinearLayout>(R.id.ll_1).onClick {
            val builder = XPopup.Builder(activity)
            val dialog = GiftChoiceDialog(activity, null, null, null)
            dialog.setOnChoiceGiftListener(object : GiftChoiceDialog.OnChoiceGiftListener {
                // A null gift passes a null picture and a null name to the views and clears
                // `selectedGift`.
                override fun onGiftChosen(gift: GiftEntity.Gift?) {
                    selectedGift = gift

                    loadUrlDefault(this@CreateHelpActivity, findViewById<ImageView>(R.id.iv_gift), gift?.giftPic)
                    findViewById<TextView>(R.id.tv_gift).text = gift?.giftName
                }

            })
            builder.asCustom(dialog)
                .show()
        }

        // Paths passed in by the caller are appended after anything already in the wrapper. With
        // no extra, nothing changes.
        val list: ArrayList<String>? = ParameterSupport.getStringArrayList(intent, "list")
        list?.let { Logger.instance.d(it) }
        val arrayList = list?.let {
            val temp = ArrayList<String>()
            temp.addAll(imageWrapper.imageList)
            temp.addAll(it)
            temp
        }
        arrayList?.let{
            imageWrapper.setImages(it)
        }

        val phone = ServiceManager.get(LoginStateProvider::class.java)?.login?.mobile
        // The loop body runs at most once because of the break. It fills in the logged-in user's
        // mobile number only when that number is non-empty.
        while (!phone.isNullOrEmpty()){
            findViewById<ClearEditText>(R.id.et_phone).setText(phone)
            break
        }






        // Fields are trimmed, but nothing is checked here. `aid` is null when there is no
        // AreaProvider or no area.
        findViewById<Button>(R.id.btn_submit).onClick{
            val title = findViewById<ClearEditText>(R.id.et_title).text.toString().trim()
            val content = findViewById<EditText>(R.id.et_input).text.toString().trim()
            val phone = findViewById<ClearEditText>(R.id.et_phone).text.toString().trim()
            val aid = ServiceManager.get(AreaProvider::class.java)?.area?.areaId
            presenter.publishHelp(title, content, phone, aid, imageWrapper.imageList, selectedGift)
        }

    }

    /**
     * The source dialog opens only when every requested permission is granted (`all`); a partial
     * grant does nothing. On denial, only a permanent one (`never`) shows a prompt whose confirm
     * button opens the permission settings page.
     */
    private fun requestMediaPermissions() {
        XXPermissions.with(activity)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    if (all) {
                        XPopup.Builder(activity).asCustom(SelectPhotoAlbumDialog(activity, AlbumSourceListener(this@CreateHelpActivity))).show()
                    }
                }

                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    if (never) {
                        XPopup.Builder(activity).asConfirm("提示", "需要相册和相机权限才可以正常使用") {
                            XXPermissions.startPermissionActivity(activity)
                        }.show()
                    }
                }
            })
    }

    /**
     * Opens the Matisse picker for images only, with camera capture allowed. The capture
     * file-provider authority is the "application_id" meta-data value plus ".fileProvider", and up
     * to imageWrapper.maxCount items can be picked. The picked paths come back to onActivityResult
     * under requestCode.
     */
    fun goToSelectImage() {
        com.zhihu.matisse.Matisse.from(this)
            .choose(MimeType.ofImage(), false)
            .countable(true)
            .capture(true)
            .captureStrategy(
                com.zhihu.matisse.internal.entity.CaptureStrategy(
                    true,
                    "${packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA).metaData.get("application_id")}.fileProvider",
                    "image"
                )
            )
            .addFilter(GifSizeFilter(320, 320, 5242880))//图片过滤器
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(1)
            .thumbnailScale(0.7f)
            .imageEngine(GlideImageEngine())
            .setOnSelectedListener({ list, list1 ->
                //on selected listener
            })
            .showSingleMediaType(false)
            .originalEnable(true)
            .maxSelectable(imageWrapper.maxCount)
            .setOnCheckedListener({ enable ->
                //check state listeners
            })
            .forResult(requestCode)
    }

    /**
     * Shared by forResult in goToSelectImage and the check in onActivityResult. Both must use the
     * same value for picker results to be recognised.
     */
    private val requestCode = 205

    /**
     * Reacts only to a successful picker result. An empty selection returns early. Otherwise the
     * images are compressed into cacheDir, and the callback appends the compressed files' paths to
     * the current list.
     */
    override fun onActivityResult(reqCode: Int, resCode: Int, intent: Intent?) {
        super.onActivityResult(reqCode, resCode, intent)
        if (reqCode == requestCode && resCode == Activity.RESULT_OK) {
            val result = com.zhihu.matisse.Matisse.obtainPathResult(intent)
            if (result.isNullOrEmpty()) {
                return
            }
            compressImages(activity, result, cacheDir.absolutePath) { list ->
                val l = ArrayList<String>()
                l.addAll(imageWrapper.imageList)
                for (item in list) {
                    l.add(item.absolutePath)
                }
                imageWrapper.setImages(l)
            }
        }
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    fun error(errorCode: Int, msg: String) {

    }

    override fun onLoadRetry() {

    }


    /**
     * On success the result 200 is set before finishing, so the caller can see that a post was
     * published. On failure the screen stays open and shows errorMsg.
     */
    override fun submitResult(success: Boolean, errorMsg: String) {
        stopLoad()
        if (success){
            setResult(200)
            finish()
        }else{
            showToast(errorMsg, 2)
        }


    }
}
