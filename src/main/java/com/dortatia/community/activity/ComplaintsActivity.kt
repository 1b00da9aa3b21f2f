/*
 * Builds a complaint for the current area. Complaint types are loaded into a 4-column grid, and
 * the user picks one type, attaches up to 5 images and enters text, which all go to
 * ComplaintPresenter.uploadImagesAndSubmit. Images come from Matisse once storage and camera
 * permissions are granted, are compressed in onActivityResult and appended to
 * AdditionImageWrapper's list. Tapping an image opens a photo viewer, and the path list it returns
 * replaces the wrapper's list. The presenter answers through getTypesResult and submitResult, and
 * a successful submit shows its message and closes the screen.
 */
package com.dortatia.community.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dortatia.common.tools.singleClick
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.GifSizeFilter
import com.dortatia.common.tools.GlideImageEngine
import com.dortatia.common_ui.AdditionImageWrapper
import com.dortatia.community.R
import com.dortatia.community.adapter.ComplaintsTypesAdapter
import com.dortatia.community.view.ComplaintTypesView
import com.dortatia.community.module.ComplaintsTypesEntity
import com.dortatia.community.presenter.ComplaintPresenter
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.api.CommunityApi
import com.dortatia.routermodule.api.MineApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import com.dortatia.common.tools.compressImages

import java.io.File

class ComplaintsActivity : BaseActivity(), ComplaintTypesView {

    override fun getLayoutId() = R.layout.activity_complaints

    override fun statusWarpView(): View {
        return findViewById(R.id.nv)
    }


    private val presenter by lazy { ComplaintPresenter().apply { attachView(this@ComplaintsActivity) } }
    /**
     * Computed once on first access and may be null; the same value is used for loading types and
     * for the submission.
     */
    private val areaId by lazy { ServiceManager.get(AreaProvider::class.java)?.area?.areaId }


    /**
     * Retry reloads only the complaint types, which are the only data this screen fetches on open.
     */
    override fun onLoadRetry() {
        showLoading()
        presenter.loadComplaintTypes(areaId)
    }


    private val typeAdapter by lazy { ComplaintsTypesAdapter() }

    /**
     * Built lazily on first use, after the layout is set, so findViewById finds the image grid;
     * the wrapper owns the chosen files and caps them at 5.
     */
    private val imageWrapper by lazy {
        AdditionImageWrapper(activity, findViewById(R.id.rv_dynamic_image)).apply {
            setAddImageRes(R.mipmap.pic)
            setSpanCount(3)
            setMaxCount(5)
        }
    }


    /**
     * Id of the checked type; it stays an empty string until a type is tapped and is passed to the
     * presenter as is.
     */
    private var selectedTypeId = ""


    override fun initView() {

        findViewById<View>(R.id.flayoutLeft).singleClick { finish() }
        findViewById<TextView>(R.id.tvRight).text = "投诉记录"
        findViewById<View>(R.id.tvRight).singleClick {
            RxRouter.withApi(CommunityApi::class.java)
                    .goToComplaintsList(this@ComplaintsActivity.activity).subscribe()
        }

        findViewById<TextView>(R.id.tvTopbarTitle).text = "社区投诉"

        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).statusBarDarkFont(true).titleBar(findViewById<Toolbar>(R.id.toolbar)).init()

        findViewById<RecyclerView>(R.id.rv).layoutManager = GridLayoutManager(activity, 4)
        findViewById<RecyclerView>(R.id.rv).adapter = typeAdapter

        presenter.loadComplaintTypes(areaId)

        imageWrapper.setOnImageActionListener(object : AdditionImageWrapper.ImageActionListener {
            override fun onImageClick(position: Int) {
                RxRouter.withApi(MineApi::class.java)
                    .goToShowPhoto(
                        this@ComplaintsActivity.activity,
                        ArrayList(imageWrapper.imageList.map { it.absolutePath }),
                        position
                    )
                    ?.subscribe { t1, t2 ->
                        if (t1 != null && t1.resultCode == 200) {
                            // The viewer returns the paths still kept under "images"; when that
                            // extra is missing the list stays empty, so setImages clears every
                            // image.
                            val list = t1.data?.getStringArrayListExtra("images")
                            val images = ArrayList<File>()
                            if(list!=null){
                                images.addAll(list.map { File(it) })
                            }
                            imageWrapper.setImages(images)
                        }
                    }
            }

            override fun onAddClick() {
                requestStoragePermission()
            }

        })


        typeAdapter.setOnItemClickListener { _, _, position ->
            val newList = ArrayList<ComplaintsTypesEntity>()
            for (index in 0 until typeAdapter.data.size) {
                (typeAdapter.data[index] as ComplaintsTypesEntity).isCheck = index == position
                if (index == position) {
                    selectedTypeId = (typeAdapter.data[index] as ComplaintsTypesEntity).id
                }
                newList.add(typeAdapter.data[index] as ComplaintsTypesEntity)
            }
            // Uses setNewInstance with a fresh list so every cell redraws with its new check
            // state.
            typeAdapter.setNewInstance(newList)
        }

        findViewById<Button>(R.id.btn).singleClick {

            // Sends the current files, the selected type id (possibly empty) and the trimmed text;
            // this click handler checks none of them.
            presenter.uploadImagesAndSubmit(
                imageWrapper.imageList,
                selectedTypeId,
                findViewById<EditText>(R.id.tv_info).text.toString().trim(),
                areaId
            )

        }

    }


    private fun requestStoragePermission() {
        XXPermissions.with(activity)
            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .permission("android.permission.CAMERA")
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // Opens the picker only when every requested permission was granted; a partial
                    // grant does nothing.
                    if (all) {
                        goToSelectImage()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // Only a permanent denial offers the settings dialog, because the system will
                    // not ask again; an ordinary denial does nothing.
                    if (never) {
                        XPopup.Builder(this@ComplaintsActivity.activity)
                            .asConfirm("提示", "需要相册和相机权限才可以正常使用") {
                                openPermissionSettings(this@ComplaintsActivity)
                            }.show()
                    }
                }

            })
    }


    private fun openPermissionSettings(activity: ComplaintsActivity) {
        XXPermissions.startPermissionActivity(activity.activity)
    }


    /**
     * Camera captures are shared through a FileProvider whose authority is the manifest meta-data
     * "application_id" plus ".fileProvider". maxSelectable is the wrapper's remaining count, so
     * the picker cannot push the total past 5. The result comes back to onActivityResult under
     * requestCode.
     */
    fun goToSelectImage() {
        Matisse.from(this)
            .choose(MimeType.ofImage(), false)
            .countable(true)
            .capture(true)
            .captureStrategy(
                CaptureStrategy(
                    true,
                    packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA).metaData.get("application_id")
                        .toString() + ".fileProvider",
                    "image"
                )
            )
            .addFilter(GifSizeFilter(320, 320, 5 * 1024 * 1024))
            .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
            .restrictOrientation(1)
            .thumbnailScale(0.7f)
            .imageEngine(GlideImageEngine())
            .setOnSelectedListener { _, _ ->
            }
            .showSingleMediaType(false)
            .originalEnable(true)
            .maxSelectable(imageWrapper.remainingCount())
            .setOnCheckedListener { _ ->
            }
            .forResult(requestCode)
    }

    /**
     * Set when the activity is constructed, so it already holds 205 whenever goToSelectImage or
     * onActivityResult runs.
     */
    private val requestCode = 205


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled picks and other request codes are ignored.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            val uriList = Matisse.obtainPathResult(data)
            // The files are compressed off the main thread into cacheDir before the list is
            // updated.
            compressImages(activity, uriList, cacheDir.absolutePath) { files ->
                val newFileList = ArrayList<File>()
                // Existing images stay first and new ones follow in pick order; for example, 2
                // existing images plus 3 picked give 5.
                newFileList.addAll(imageWrapper.imageList)
                newFileList.addAll(files)
                imageWrapper.setImages(newFileList)
            }
        }


    }


    override fun closeMvp() {
        presenter.detachView()
    }


    override fun error(i: Int, msg: String) {

    }

    override fun getTypesResult(success: Boolean, list: List<ComplaintsTypesEntity>?, errorMsg: String) {
        if (success) {
            showLoadSuccess()
            // A null list is passed on as null, which leaves the grid with no types.
            typeAdapter.setNewInstance(list?.toMutableList())
        } else {
            showLoadFailed()
            showToast(errorMsg, 2)
        }
    }

    override fun submitResult(success: Boolean, errorMsg: String) {
        if (success) {
            // A plain Toast is used for the success message because the activity finishes right
            // after.
            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
            finish()
        } else {
            showToast(errorMsg, 2)
        }
    }


}
