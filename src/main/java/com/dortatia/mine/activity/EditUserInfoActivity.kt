/*
 * Lets the user edit a social profile and avatar. initView decodes a SocialUser from the "user"
 * intent extra as JSON and fills the form from it. The right top-bar action copies the text fields
 * back into that same object, then calls UserInfoPresenter.uploadAvatar; the presenter reads the
 * edited object through getSocialUser() and answers in upDateUserInfoResult. Avatar picking runs
 * in a fixed order: request permissions, open the Matisse picker, compress the chosen image with
 * Luban, and only then store it in imageFile. A sex chosen in the dialog is written straight into
 * user, so it is saved along with the text fields.
 */
package com.dortatia.mine.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.text.TextUtils
import android.view.View
import com.google.gson.Gson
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
import com.dortatia.common.tools.loadFile
import com.dortatia.common.tools.loadHeadIcon
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.dialog.SelectSexDialog
import com.dortatia.mine.module.social.MyPageEntity
import com.dortatia.mine.presenter.UserInfoPresenter
import com.dortatia.mine.view.UserInfoUpdateView
import com.xiaojinzi.component.support.ParameterSupport
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import kotlinx.android.synthetic.main.activity_edit_user_info.*
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

class EditUserInfoActivity:BaseActivity(), UserInfoUpdateView{

    /**
     * Filled once in initView from the intent JSON; if Gson yields null, the form stays empty and
     * the field edits on save are skipped, but uploadAvatar is still called.
     */
    private var user:MyPageEntity.SocialUser? = null
    /**
     * Set only by a successful Luban compression, and each later pick replaces it; it is used only
     * when the user saves.
     */
    private var imageFile:File? = null

    /**
     * Created on first use and attached to this view at that moment, so attachView always runs
     * before any presenter call; closeMvp detaches it.
     */
    private val presenter by lazy {
        val p = UserInfoPresenter()
        p.attachView(this)
        p
    }

    /**
     * Passed to Matisse.forResult and compared in onActivityResult to pick out the picker's
     * result.
     */
    private val requestCode = 205

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_user_info
    }

    override fun statusWarpView(): View? {
        return root
    }

    override fun onLoadRetry() {

    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.titleColor)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .fitsSystemWindows(true)
            .init()

        val json = ParameterSupport.getString(intent,"user")
        user = Gson().fromJson(json,MyPageEntity.SocialUser::class.java)

        showUserInfo()

        topbar.setTitle("编辑资料")
        topbar.setTexts("保存", TopBar.Pos.RIGHT)
        topbar.setOnTopBarClickListener { _, pos ->
            if(pos == TopBar.Pos.LEFT){
                hideSoftKeyboard()
                finish()
            }else if(pos == TopBar.Pos.RIGHT){
                hideSoftKeyboard()
                user?.run {
                    // Every space is removed from both names, so "a b" becomes "ab", while the
                    // profile text is only trimmed at its ends.
                    realName = et_name.text.toString().replace(" ","")
                    userName = et_nikeName.text.toString().replace(" ","")
                    userProfile = et_info.text.toString().trim()

                }
                // The edits are written to user first, because the presenter can read them back
                // through getSocialUser(). imageFile stays null unless a compressed avatar was produced.
                presenter.uploadAvatar(imageFile)
            }
        }

        ViewClickUtils.setOnClick(tv_sex){
            hideSoftKeyboard()
            val dialog = SelectSexDialog(getActivity())
            dialog.setOnSelectSexListener(object :SelectSexDialog.OnSexSelectListener{
                override fun onSexSelected(sex: Int) {
                    // Only codes 1 and 2 change the label, yet any code the dialog reports is
                    // still stored in user below.
                    when(sex){
                        1->tv_sex.text = "男"
                        2->tv_sex.text = "女"
                    }
                    user?.sex = sex
                    dialog.dismiss()
                }
            })
            XPopup.Builder(getActivity()).asCustom(dialog).show()
        }

        ViewClickUtils.setOnClick(iv_head){
            requestPermissionAndSelectImage()
        }
        ViewClickUtils.setOnClick(tv_head){
            requestPermissionAndSelectImage()
        }
    }

    private fun showUserInfo(){
        user?.run {
            loadHeadIcon(this@EditUserInfoActivity, iv_head, headPortraitUrl)
            et_info.setText(userProfile)
            et_nikeName.setText(userName)
            et_name.setText(realName)

            // Any value other than 0, 1 or 2 leaves the label as the layout set it.
            when(this.sex){
                0->tv_sex.text = "未知"//未设置性别
                1->tv_sex.text = "男"
                2->tv_sex.text = "女"
            }

        }
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun getSocialUser(): MyPageEntity.SocialUser? {
        return user
    }

    /**
     * On success the user passed in by the presenter, not this.user, is serialized back to the
     * caller; on failure the screen stays open with the presenter's message.
     */
    override fun upDateUserInfoResult(b: Boolean, user: MyPageEntity.SocialUser?, msg: String) {
        if(b){
            showToast("修改成功",0)
            val i = Intent()
            i.putExtra("user", Gson().toJson(user))
            // The caller has to look for result code 200, not RESULT_OK.
            setResult(200,i)
            finish()
        }else{
            showToast(msg, 2)
        }
    }

    override fun error(code: Int, msg: String) {
    }

    //选择头像
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or a different request code is ignored, so the current avatar and
        // imageFile stay unchanged.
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
                    override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                }

                    // The compressed file is only previewed and kept here; it is uploaded when the
                    // user taps save.
                    override fun onSuccess(file: File?) {
                        file?.absolutePath?.let { Logger.error(it) }
                        loadFile(this@EditUserInfoActivity, iv_head, file)
                        imageFile = file
                    }

                    override fun onStart() {}
                })
                .launch()
        }
    }

    /**
     * Storage and camera are requested together, and the picker opens only when all of them are
     * granted; a partial grant does nothing.
     */
    private fun requestPermissionAndSelectImage() {
        XXPermissions.with(getActivity())
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: List<String>, all: Boolean) {
                    if (all) {
                        goToSelectImage()
                    }
                }

                // Only a permanent denial shows the dialog that leads to the app's permission
                // settings; an ordinary denial is silent.
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    if (never) {
                        XPopup.Builder(getActivity())
                            .asConfirm("提示","设置头像需要相册和相机权限才可以正常使用") {
                                XXPermissions.startPermissionActivity(getActivity())
                            }
                            .show()
                    }
                }
            })
    }
    /**
     * The capture authority is the manifest meta-data "application_id" plus ".fileProvider", so
     * that meta-data entry must exist or this call fails.
     */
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
}
