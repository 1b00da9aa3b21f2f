/*
 * Collects user feedback: one feedback type chosen from a list, free text, and up to three images,
 * all sent together through FeedbackPresenter. The type list arrives in feedbackTypeResult and
 * fills the adapter, and tapping a row rebuilds the list so that only that row is flagged. Images
 * are added by asking for storage and camera permissions, opening the Matisse picker with request
 * code 205, and compressing the result in onActivityResult before appending it to the image
 * wrapper. Tapping an image opens a photo viewer through the router, and the list it returns
 * replaces the current images. A successful submit disables the button and closes the screen once
 * the success banner is dismissed.
 */
package com.dortatia.mine.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.common.tools.setOnClick
import com.dortatia.common.tools.SimpleTextWatcher
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.irozon.sneaker.Sneaker
import com.lxj.xpopup.XPopup
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.GifSizeFilter
import com.dortatia.common.tools.GlideImageEngine
import com.dortatia.common_ui.AdditionImageWrapper
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.adapter.FeedBackTypeAdapter
import com.dortatia.mine.module.FeedBackTypeBean
import com.dortatia.mine.presenter.FeedbackPresenter
import com.dortatia.mine.view.FeedbackView
import com.dortatia.routermodule.api.MineApi
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.RxRouter
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import java.io.File
import com.dortatia.common.tools.compressImages

class FeedbackActivity : BaseActivity(), FeedbackView {
    private val presenter by lazy {
        FeedbackPresenter().apply {
            attachView(this@FeedbackActivity)
        }
    }
    /**
     * Used both by forResult in goToSelectImage and by the check in onActivityResult. There the
     * parameter shadows this field, so the check compares against this.requestCode.
     */
    private val requestCode = 205;
    private val adapter by lazy {
        FeedBackTypeAdapter()
    }
    /**
     * Looks up rv_dynamic_image on first access, which happens in initView when the action
     * listener is set. The wrapper holds at most 3 images.
     */
    private val imageWrapper by lazy {
        AdditionImageWrapper(getActivity(), findViewById<RecyclerView>(R.id.rv_dynamic_image))
                .apply {
                    setIcPlusImage(R.mipmap.pic)
                    setCountLimit(3);
                }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback;
    }

    override fun statusWarpView(): View {
        return findViewById<LinearLayout>(R.id.v);
    }

    override fun onLoadRetry() {
    }

    /**
     * The picker opens only when every requested permission is granted, so a partial grant does
     * nothing. A permanent denial shows a confirm dialog that opens the permission settings
     * screen, while an ordinary denial is silent.
     */
    private fun requestPermissions() {
        XXPermissions.with(getActivity())
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .permission("android.permission.CAMERA")
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        if (all)
                            goToSelectImage()

                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        if (never) {
                            XPopup.Builder(getActivity())
                                    .asConfirm("提示", "设置头像需要相册和相机权限才可以正常使用") {
                                        XXPermissions.startPermissionActivity(getActivity())
                                    }
                                    .show()
                        }
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the picker started with this activity's request code is
        // handled.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            val images = Matisse.obtainPathResult(data)
            // Compression runs off the main thread. Images under 100 KB are left as they are, and
            // compressed copies go to cacheDir.
            compressImages(getActivity(), images, cacheDir.absolutePath, onFailed = {
                if (!isFinishing && !isDestroyed) showToast("图片压缩失败", 2)
            }) { compressFiles ->
                if (isFinishing || isDestroyed) return@compressImages
                // Builds a new list with the existing images first and the newly compressed ones
                // after them, so earlier picks keep their order. The count label is then read back
                // from the wrapper.
                val files = mutableListOf<File>();
                files.addAll(imageWrapper.imageList);
                files.addAll(compressFiles);
                imageWrapper.setData(files);
                findViewById<TextView>(R.id.tv_iv_count).text = imageWrapper.imageList.size.toString();
            }
        }
    }

    /**
     * 打开相机选择图片
     */
    fun goToSelectImage() {
        // Captured photos use a FileProvider authority built from the manifest meta-data
        // "application_id" plus ".fileProvider". The selection comes back to onActivityResult
        // under requestCode.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .captureStrategy(CaptureStrategy(true, packageManager.getApplicationInfo(getActivity().packageName, PackageManager.GET_META_DATA).metaData.get("application_id").toString() + ".fileProvider", "image"))
                .addFilter(GifSizeFilter(320, 320, 5 * 1024 * 1024))
                .gridExpectedSize(resources.getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(1)
                .thumbnailScale(0.7f)
                .imageEngine(GlideImageEngine())
                .setOnSelectedListener { uriList, pathList ->
                }
                .showSingleMediaType(false)
                .originalEnable(true)
                .maxSelectable(imageWrapper.mask)
                .setOnCheckedListener { isChecked ->
                }
                .forResult(requestCode);
    }


    override fun initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.titleColor)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .init();
        findViewById<RecyclerView>(R.id.rv).adapter = adapter;
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(getActivity());
        // Makes single selection by rebuilding every bean and flagging only the tapped index. For
        // example, with three types and position 1 tapped, the flags become false, true, false.
        adapter.setOnItemClickListener { _, view, position ->
            val baseList = mutableListOf<FeedBackTypeBean>();
            for (index in 0 until adapter.data.size) {
                if (index == position) {
                    baseList.add(FeedBackTypeBean(adapter.data[index].id, adapter.data[index].name, true));
                } else {
                    baseList.add(FeedBackTypeBean(adapter.data[index].id, adapter.data[index].name, false));
                }
            }
            adapter.setNewData(baseList);
        };
        findViewById<Button>(R.id.btn_submit).setOnClick {
            hideSoftKeyboard();
            // Stays an empty string if no type is flagged. If several were flagged, the last one
            // would win.
            var feedbackType = "";
            for (bea in adapter.data) {
                if (bea.boolean) {
                    feedbackType = bea.id;
                }
            }
            // The text is trimmed before it is submitted, matching the trimmed count shown by the
            // word counter.
            val commitInfo = findViewById<EditText>(R.id.tv_info).text.toString().trim();
            val images = imageWrapper.imageList;
            presenter.submitFeedback(commitInfo, feedbackType, images);
        };//返回
        findViewById<TopBar>(R.id.topbar).setTitle("意见反馈");
        findViewById<TopBar>(R.id.topbar).setOnTopBarClickListener { _, pos ->
            if (pos == TopBar.Pos.LEFT) {
                hideSoftKeyboard();
                finish();
            }
        };//字数监听
        // The counter shows the trimmed length, so surrounding spaces are not counted: "  ab "
        // shows 2.
        findViewById<EditText>(R.id.tv_info).addTextChangedListener(SimpleTextWatcher().apply {
            setOnAfterTextChanged { s: CharSequence?, _: Int, _: Int, _: Int ->
                findViewById<TextView>(R.id.tv_word_count).text = "${s?.toString()?.trim()?.length}";
            }
        });
        // Feedback types are requested once here, and the answer arrives in feedbackTypeResult.
        presenter.loadFeedbackTypes();
        imageWrapper.setOnImageActionListener(object : AdditionImageWrapper.ImageActionListener {
            override fun onAddClick() {
                requestPermissions()
            }

            override fun onImageClick(pos: Int) {
                // Paths go to the viewer in wrapper order, and pos is the index of the tapped
                // image in that list.
                val xxlist = imageWrapper.imageList;
                val pathList = ArrayList<String>()
                xxlist.forEach {
                    pathList.add(it.absolutePath)
                }
                RxRouter.withApi(MineApi::class.java)
                        .goToShowPhoto(getActivity(), pathList, pos)?.subscribe { result, _ ->
                            onPhotoResult(result)
                        }
            }

            // The viewer's list replaces all current images only when the viewer returns code 200.
            // If the "images" extra is missing, the wrapper is set to an empty list.
            private fun onPhotoResult(result: ActivityResult?) {
                if (result != null && result.resultCode == 200) {
                    val picList = result.data?.getStringArrayListExtra("images")
                    val newImages = mutableListOf<File>()
                    picList?.let {
                        it.forEach { item ->
                            newImages.add(File(item))
                        }
                    }
                    imageWrapper.setData(newImages)
                    findViewById<TextView>(R.id.tv_iv_count).text = imageWrapper.imageList.size.toString()
                }
            }
        });
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun submitResult(success: Boolean, msg: String) {
        if (success) {
            // The button is disabled before the banner appears, so it cannot be submitted again
            // while the banner shows, and finish runs only when the banner is dismissed.
            findViewById<Button>(R.id.btn_submit).isEnabled = false;
            Sneaker.with(getActivity()).setTitle("提交成功").setOnSneakerDismissListener(object : com.irozon.sneaker.interfaces.OnSneakerDismissListener {
                override fun onDismiss() {
                    finish()
                }
            }).sneakSuccess()
        } else {
            showToast(msg, 2);
        }
    }

    /**
     * On failure the adapter keeps its previous data and msg is not used.
     */
    override fun feedbackTypeResult(success: Boolean, list: MutableList<FeedBackTypeBean>?, msg: String) {/**返回数据类型**/
        if (success) {
            adapter.setNewData(list);
        }
    }

    override fun error(method: Int, msg: String) {
    }
}
