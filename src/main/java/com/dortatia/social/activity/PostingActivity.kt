/*
 * Builds a post from typed text, a visibility range and either picked images or one video, then
 * sends it through PostPresenter. MediaSelectionGrid holds the chosen paths. Each picker or viewer
 * callback either copies the grid's current list, appends new VideoImagePathEntity items and
 * assigns it back, or replaces the list outright, so the grid's selectedMedia is what submit
 * reads. mediaType is shared state that every path updates: it decides which gallery opens and is
 * sent with the post. Picking media first needs storage and camera permission, then offers an
 * in-app album or a PictureSelector gallery.
 */
package com.dortatia.social.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.LinearLayout
import com.dortatia.common.tools.click
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.GifSizeFilter
import com.dortatia.common.tools.GlideImageEngine
import com.dortatia.common.tools.Logger
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.routermodule.api.MineApi
import com.dortatia.routermodule.api.SocialApi
import com.dortatia.social.SocialResources
import com.dortatia.social.SocialResources.SocialDimenResources
import com.dortatia.social.dialog.SelectPhotoAlbumDialog
import com.dortatia.social.dialog.VisualRangeDialog
import com.dortatia.social.entity.VideoImagePathEntity
import com.dortatia.social.helper.MediaSelectionGrid
import com.dortatia.social.presenter.PostPresenter
import com.dortatia.social.view.ReplySubmitView
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.support.ParameterSupport
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.android.synthetic.main.activity_posting.*

class PostingActivity : BaseActivity(), ReplySubmitView {
    // Visibility range chosen in VisualRangeDialog; starts at 0 and is passed unchanged to
    // publishPost on submit.
    var visualRange = 0
    // Kind of media in the post: 0 while no kind is fixed, 1 for images, 2 for a video. Pickers
    // set it from what was chosen, viewer results set it back to 0 when the selection empties, and
    // goToSelect reads it to limit what the gallery offers.
    private var mediaType = 0
    // Created lazily on first access, so the RecyclerView lookup waits until the grid is first
    // used; all changes to the selection and its size limit go through this object.
    private val additionImageWrapper: MediaSelectionGrid by lazy {
        MediaSelectionGrid(
            activity,
            findViewById(SocialResources.Id.rv_dynamic_image)
        )
    }
    override fun getLayoutId(): Int {
        return SocialResources.Layout2.activity_posting
    }

    override fun statusWarpView(): View {
        return findViewById(SocialResources.Id.ll)
    }

    override fun onLoadRetry() {}

    override fun initView() {
        // Colours the status bar with dark icons; keyboardEnable lets ImmersionBar adjust the
        // layout when the soft keyboard opens over the input field.
        ImmersionBar.with(this).statusBarColor(SocialResources.Color2.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        findViewById<TopBar>(SocialResources.Id.topbar).apply {
            setTitle("发帖")
            // Only the left button acts; it closes the screen and discards whatever was entered.
            setOnTopBarClickListener { v, pos ->
                if (pos == TopBar.Pos.LEFT) {
                    finish()
                }
            }
        }
        additionImageWrapper.setActionListener(
            object : MediaSelectionGrid.MediaActionListener {
                // The add tile always goes through the permission request before any picker can
                // open.
                override fun onAddClicked() {
                    requestMediaPermissions()
                }

                override fun onItemClicked(position: Int) {
                    // A video item (postType 2) opens the video viewer on its own path; any other
                    // item opens the photo viewer over all selected paths, starting at the tapped
                    // position.
                    if (additionImageWrapper.selectedMedia[position].postType == 2) {
                        RxRouter.withApi(MineApi::class.java)
                            .goToShowVideo(
                                activity, 2,
                                additionImageWrapper.selectedMedia[position].path
                            )
                            ?.subscribe { result, throwable ->
                                result?.apply {
                                    // Result code 300 from the video viewer clears the whole
                                    // selection, restores the limit of 9 and sets mediaType to 0,
                                    // so the next pick may again be images or a video. Other codes
                                    // leave everything as it was.
                                    if (resultCode == 300) {
                                        additionImageWrapper.selectedMedia = arrayListOf()
                                        additionImageWrapper.setMaxCount(9)
                                        mediaType = 0;
                                    }
                                }
                            }

                    } else {
                        RxRouter.withApi(MineApi::class.java)
                            .goToShowPhoto(
                                activity,
                                arrayListOf<String>().apply {
                                    // The viewer gets plain paths in grid order, so position
                                    // points at the same item it was tapped on.
                                    additionImageWrapper.selectedMedia.forEach {
                                        add(it.path)
                                    }
                                },
                                position
                            )
                            ?.subscribe { result, throwable ->
                                result?.apply {
                                    // On result 200 the paths returned under "images" replace the
                                    // selection, all typed as images. For example, if two paths
                                    // come back, the grid shows those two; if none come back or
                                    // the extra is missing, the list is empty and mediaType
                                    // returns to 0.
                                    if (resultCode == 200) {
                                        val images = data?.getStringArrayListExtra("images")
                                        val list = arrayListOf<VideoImagePathEntity>()
                                        images?.forEach {
                                            list.add(VideoImagePathEntity(1, it))
                                        }
                                        if (list.isEmpty()) {
                                            mediaType = 0;
                                        }
                                        additionImageWrapper.selectedMedia = list
                                    }
                                }
                            }
                    }
                }
            })
        findViewById<LinearLayout>(SocialResources.Id.ll_1).click {
            // Opens the range picker seeded with the current value; a choice stores the numeric
            // range for submission and shows its label in tv_1.
            XPopup.Builder(activity)
                .asCustom(VisualRangeDialog(activity, visualRange, object : VisualRangeDialog.RangeListener {
                    override fun onRangeSelected(range: Int, rangeText: String) {
                        visualRange = range
                        tv_1.text = rangeText
                    }
                }))
                .show()
        }
        // Paths handed in under "list" are added as images after the current selection, and a
        // non-empty list sets mediaType to 1.
        val stringArrayList = ParameterSupport.getStringArrayList(intent, "list")
        stringArrayList?.apply {
            Logger.instance.error(this)
        }
        stringArrayList?.apply {
            val list = arrayListOf<VideoImagePathEntity>()
            list.addAll(additionImageWrapper.selectedMedia)
            this.forEach {
                list.add(VideoImagePathEntity(1, it));
            }
            if (list.isNotEmpty() && mediaType == 0) {
                mediaType = 1
            }
            additionImageWrapper.selectedMedia = list
        }

        // Only paths are sent; the kind of the items travels separately as mediaType, and the text
        // is trimmed first. The outcome arrives later through submitResult.
        btn_submit.click {
            var images = mutableListOf<String>()
            additionImageWrapper.selectedMedia.forEach {
                images.add(it.path)
            }
            // The first click creates the presenter and attaches this activity to it before the
            // request is made.
            presenter.publishPost(
                visualRange,
                mediaType,
                images,
                et_input.text.toString().trim()
            )
        }
    }


    // Requests storage and camera together. The picker choice dialog opens only when every
    // permission is granted; a partial grant does nothing further.
    private fun requestMediaPermissions() {
        XXPermissions.with(activity)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .permission(Manifest.permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    if (all) {
                        val dialog = SelectPhotoAlbumDialog(
                            activity,
                            object : SelectPhotoAlbumDialog.OnAlbumSelectListener {
                                override fun onOptionSelected(position: Int) {
                                    // Option 1 opens the PictureSelector gallery; option 2 routes
                                    // to the in-app album, asking for at most remainingCount
                                    // items. Any other position is ignored.
                                    when (position) {
                                        1 -> {
                                            goToSelect()
                                        }
                                        2 -> {
                                            RxRouter.withApi(SocialApi::class.java)
                                                .goToPhotoAlbum(
                                                    activity,
                                                    additionImageWrapper.remainingCount,
                                                    1,
                                                    1
                                                )?.subscribe { result: ActivityResult?, e: Throwable? ->
                                                    result?.let {
                                                        // Only result code 300 is used. Paths under "list"
                                                        // are appended to the current selection as images,
                                                        // and mediaType goes from 0 to 1 once anything is
                                                        // selected; a video already chosen keeps mediaType
                                                        // 2.
                                                        if (it.resultCode == 300) {
                                                            val list =
                                                                it.intentCheckAndGet()
                                                                    .getStringArrayListExtra("list");
                                                            list?.apply {
                                                                Logger.instance.error(list);
                                                            }
                                                            val data = it.data
                                                            data?.apply {
                                                                Logger.instance.error(data);
                                                            }
                                                            list?.apply {
                                                                val paths =
                                                                    arrayListOf<VideoImagePathEntity>()
                                                                paths.addAll(additionImageWrapper.selectedMedia)
                                                                this.forEach { paths.add(
                                                                    VideoImagePathEntity(
                                                                        1,
                                                                        it
                                                                    )
                                                                ) }
                                                                if (paths.isNotEmpty() && mediaType == 0) {
                                                                    mediaType = 1
                                                                }
                                                                additionImageWrapper.selectedMedia =
                                                                    paths
                                                            }
                                                        }
                                                    }
                                                }
                                        }
                                    }
                                }
                            })
                        XPopup.Builder(activity).asCustom(dialog).show()
                    }
                }

                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    // When the system will no longer show the request, a prompt offers to open the
                    // app's permission settings; an ordinary denial does nothing.
                    if (never) {
                        XPopup.Builder(activity)
                            .asConfirm("提示", "需要相册和相机权限才可以正常使用") {
                                XXPermissions.startPermissionActivity(activity)
                            }
                            .show()
                    }
                }
            })
    }

    // Opens the PictureSelector gallery in a mode picked by mediaType: with no kind fixed, images
    // and videos of 2 to 15 seconds may be chosen; once images are present, only images. With
    // mediaType 2 neither branch runs and no gallery opens. Images are compressed and stored by
    // their compressed path.
    fun goToSelect() {
        // Images added from the intent or the album can leave mediaType at 0; raising it here
        // sends the call to the images-only branch. For example, two images already in the grid
        // with mediaType 0 make mediaType 1, so a video cannot be picked next to them.
        if (additionImageWrapper.selectedMedia.size > 0 && mediaType == 0) {
            mediaType = 1
        }
        val picSelect = PictureSelector.create(this)
        if (mediaType == 0) {
            picSelect.openGallery(PictureMimeType.ofAll())
                .isCamera(true)
                .isWeChatStyle(true)
                .maxSelectNum(additionImageWrapper.remainingCount)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isCompress(true)
                .videoMaxSecond(15)
                .videoMinSecond(2)
                .imageEngine(com.dortatia.common_ui.GlideImageEngine.instance)
                .isWithVideoImage(false)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    // An empty or null result leaves the selection untouched. Images are stored by
                    // compressed path, a video by real path; a video also sets mediaType to 2 and
                    // limits the grid to 1 item. If one pick mixes both kinds, mediaType ends as
                    // the kind of the last item processed.
                    override fun onResult(result: List<LocalMedia>?) {
                        result?.apply {
                            if (this.isNotEmpty()) {
                                val localMedias = arrayListOf<VideoImagePathEntity>()
                                localMedias.addAll(additionImageWrapper.selectedMedia)
                                this.forEach {
                                    if (it.mimeType.startsWith("image")) {
                                        mediaType = 1
                                        val compressPath = it.compressPath
                                        localMedias.add(VideoImagePathEntity(1, compressPath))
                                    } else if (it.mimeType.startsWith("video")) {
                                        mediaType = 2
                                        Logger.instance.error(it.realPath)
                                        localMedias.add(VideoImagePathEntity(2, it.realPath))
                                        additionImageWrapper.setMaxCount(1);
                                        Logger.instance.error(it.path)
                                        Logger.instance.error(it.realPath)
                                    }
                                }
                                additionImageWrapper.selectedMedia = localMedias
                            }
                        }
                    }

                    override fun onCancel() {}
                })
        } else if (mediaType == 1) {
            picSelect.openGallery(PictureMimeType.ofImage())
                .isCamera(true)
                .isWeChatStyle(true)
                .maxSelectNum(additionImageWrapper.remainingCount)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isCompress(true)
                .imageEngine(com.dortatia.common_ui.GlideImageEngine.instance)
                .isWithVideoImage(false)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    // Every picked item is taken as an image by its compressed path. The list is
                    // reassigned even when nothing was picked, which leaves the selection
                    // unchanged.
                    override fun onResult(result: List<LocalMedia>?) {
                        val localMedias = arrayListOf<VideoImagePathEntity>()
                        localMedias.addAll(additionImageWrapper.selectedMedia)
                        result?.apply {
                            if (this.isNotEmpty()) {
                                this.forEach {
                                    val compressPath = it.compressPath
                                    localMedias.add(VideoImagePathEntity(1, compressPath))
                                }
                            }
                        }
                        additionImageWrapper.selectedMedia = localMedias
                    }

                    override fun onCancel() {}
                })
        }
    }

    // Request code under which the Matisse picker delivers its result to onActivityResult.
    private val REQUEST_CODE_CHOOSE = 205

    // Opens the Matisse picker for images only, with camera capture through a FileProvider whose
    // authority is the manifest meta-data "application_id" plus ".fileProvider". The manifest must
    // carry that meta-data, since a missing metaData bundle throws here. GifSizeFilter's third
    // argument is 5 * 1024 * 1024 = 5,242,880. Selection changes go to onMatisseSelected and the
    // original-size toggle to onOriginalToggled, with at most remainingCount items.
    fun goToSelectImage() {
        Matisse.from(this)
            .choose(MimeType.ofImage(), false)
            .countable(true)
            .capture(true)
            .captureStrategy(
                CaptureStrategy(
                    true,
                    packageManager.getApplicationInfo(
                        activity.getPackageName(),
                        PackageManager.GET_META_DATA
                    ).metaData.get("application_id").toString() + ".fileProvider",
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
            .gridExpectedSize(resources.getDimensionPixelSize(SocialDimenResources.grid_expected_size))
            .restrictOrientation(1)
            .thumbnailScale(0.7f)
            .imageEngine(GlideImageEngine())
            .setOnSelectedListener { selectedItems, selectedPaths ->
                onMatisseSelected(
                    selectedItems,
                    selectedPaths
                )
            }
            .showSingleMediaType(false)
            .originalEnable(true)
            .maxSelectable(additionImageWrapper.remainingCount)
            .setOnCheckedListener { onOriginalToggled(it) }
            .forResult(REQUEST_CODE_CHOOSE)
    }

    private fun onMatisseSelected(selectedItems: List<Any?>, selectedPaths: List<Any?>?) {}
    private fun onOriginalToggled(isChecked: Boolean) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    // Created and attached on first use, so the view is registered before any result can arrive.
    private val presenter: PostPresenter by lazy {
        PostPresenter().apply {
            attachView(this@PostingActivity)
        }
    }

    // If submit was never pressed, reading presenter here creates and attaches it, then detaches
    // it at once.
    override fun closeMvp() {
        presenter.detachView()
    }

    // Success closes the screen; failure shows the message and leaves the draft open for another
    // try.
    override fun submitResult(isSuccess: Boolean, errorMsg: String) {
        if (isSuccess) {
            finish()
        } else showToast(errorMsg, 2)
    }

    override fun error(second: Int, msg: String) {

    }
}
