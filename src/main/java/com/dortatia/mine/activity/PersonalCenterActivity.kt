/*
 * Shows the user's profile and lets each row be edited. The profile arrives as JSON in the "user"
 * intent parameter and is drawn by refreshUserInfo. Each row opens an editing screen through the
 * router APIs. When an edit returns result code 200, userInfo is replaced, the rows are repainted
 * and this screen's own result is set to 200 so its caller can tell something changed. Changing
 * the avatar runs through these steps in order: permission request, Matisse picker,
 * onActivityResult, Luban compression, local preview, presenter.uploadHead, and finally the
 * upHeadResult callback. The presenter is attached lazily on first use and detached in closeMvp.
 */
package com.dortatia.mine.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dortatia.common.tools.ViewClickUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.GifSizeFilter
import com.dortatia.common.tools.GlideImageEngine
import com.dortatia.common.tools.Logger
import com.dortatia.common.tools.loadAvatar
import com.dortatia.common.tools.loadFile
import com.dortatia.common_ui.CircleImageView
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.module.UserInfo
import com.dortatia.mine.presenter.ProfilePresenter
import com.dortatia.mine.view.UserHeadView
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.api.LoginApi
import com.dortatia.routermodule.api.MineApi
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import com.xiaojinzi.component.support.ParameterSupport
import com.zhihu.matisse.MimeType
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

class PersonalCenterActivity : BaseActivity(), UserHeadView {
    /**
     * Current profile. It stays null until the "user" parameter parses or an edit returns, and
     * every handler that reads it through ?. does nothing while it is null.
     */
    private var userInfo: UserInfo? = null
    /**
     * Because it is lazy, the presenter is built and attached only when first touched, whether by
     * a click, an upload or closeMvp.
     */
    private val presenter: ProfilePresenter by lazy {
        ProfilePresenter().also { it.attachView(this) }
    }
    /**
     * Passed to Matisse's forResult and matched in onActivityResult, where results with any other
     * request code are ignored.
     */
    private val selectImageRequestCode = 205
    override fun getLayoutId() = R.layout.activity_personal_center

    override fun statusWarpView() = findViewById<LinearLayout>(R.id.root)

    override fun onLoadRetry() {

    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.titleColor)
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .fitsSystemWindows(true)
            .init()
        findViewById<TopBar>(R.id.topbar).setTitle("个人信息")
        findViewById<TopBar>(R.id.topbar).setOnTopBarClickListener { view, pos ->
            if (pos == TopBar.Pos.LEFT) {
                this.finish()
            }
        }
        val user = ParameterSupport.getString(intent, "user")
        // Gson returns null for a missing or empty parameter, and the rows then keep their layout
        // defaults.
        userInfo = Gson().fromJson(user, UserInfo::class.java)
        if (userInfo != null) {
            refreshUserInfo()
        }
        val rl_pwd = findViewById<RelativeLayout>(R.id.rl_pwd)
        // The current password label text is passed to the edit screen. On result code 200, the
        // returned "pwdState" picks the label and is copied into userInfo so that a later
        // editUserInfo sends the new state.
        ViewClickUtils.onClick(rl_pwd) {
            Router.withApi(LoginApi::class.java)
                .geToEditPwd(activity,findViewById<TextView>(R.id.tv_pwd).text.toString())
                ?.subscribe{result, _->
                    if(result != null){
                        if(result.resultCode == 200){
                            val pwdState = result.intentCheckAndGet().getStringExtra("pwdState") as String
                            if(pwdState == "0"){
                                findViewById<TextView>(R.id.tv_pwd).text = "设置密码"
                            }else if(pwdState == "1"){
                                findViewById<TextView>(R.id.tv_pwd).text = "修改密码"
                            }
                            userInfo?.pwdStatus = pwdState
                        }
                    }
                }
        }

        val rl_head = findViewById<RelativeLayout>(R.id.rl_head)
        ViewClickUtils.onClick(rl_head){
            requestImagePermission()
        }
        val rl_phone = findViewById<RelativeLayout>(R.id.rl_phone)
        ViewClickUtils.onClick(rl_phone){
            // The phone row does nothing until userInfo has a non-null mobile.
            userInfo?.mobile?.let {
                RxRouter.withApi(MineApi::class.java).goToEditPhone(activity,it).subscribe()
            }
        }
        val rl_nickName = findViewById<RelativeLayout>(R.id.rl_nickName)
        // The nickname, sex and real-name rows all open the same screen and send it the whole
        // profile.
        ViewClickUtils.onClick(rl_nickName){
            editUserInfo()
        }
        val rl_sex = findViewById<RelativeLayout>(R.id.rl_sex)
        ViewClickUtils.onClick(rl_sex){
            editUserInfo()
        }
        val rl_name = findViewById<RelativeLayout>(R.id.rl_name)
        ViewClickUtils.onClick(rl_name){
            editUserInfo()
        }
        val btnLoginOut = findViewById<Button>(R.id.btn_login_out)
        ViewClickUtils.onClick(btnLoginOut){
            presenter.logout()
        }
    }

    private fun editUserInfo(){
          // The whole current profile is serialized, and the result comes back through
          // onUserEdited.
          RxRouter.withApi(MineApi::class.java)
                    .goToEditUserInfo(activity,Gson().toJson(userInfo))
                    ?.subscribe(this::onUserEdited)
    }

    private fun onUserEdited(result: ActivityResult?, throwable: Throwable?) {
        // A cancel or any code other than 200 leaves userInfo and the views untouched.
        if(result == null || result.resultCode != 200) return
        val jsonStr = result?.intentWithResultCodeCheckAndGet(200)?.getStringExtra("user")
        if(result?.resultCode == 200){
            setResult(200)
        }
        // The returned profile replaces the old one completely rather than being merged into it.
        userInfo = Gson().fromJson(jsonStr,UserInfo::class.java)
        refreshUserInfo()
    }

    /**
     * Repaints the rows from userInfo. A gender outside "0"/"1"/"2" or a pwdStatus outside "0"/"1"
     * leaves that row's previous text in place.
     */
    private fun refreshUserInfo(){
        userInfo?.let {
            findViewById<TextView>(R.id.tv_nickname).text = it.nickName
            findViewById<TextView>(R.id.tv_name).text = it.realName
            when(it.gender){
                "0" -> findViewById<TextView>(R.id.tv_sex).text = "未知"
                "1" -> findViewById<TextView>(R.id.tv_sex).text = "男"
                "2" -> findViewById<TextView>(R.id.tv_sex).text = "女"
            }
            findViewById<TextView>(R.id.tv_phone).text = it.mobile
            when(it.pwdStatus){
                "0" -> findViewById<TextView>(R.id.tv_pwd).text = "设置密码"
                "1" -> findViewById<TextView>(R.id.tv_pwd).text = "修改密码"
            }
            activity.loadAvatar(findViewById<CircleImageView>(R.id.iv_head),it.headPic)

        }
    }


    private fun requestImagePermission() {
        // Storage and camera are both requested because the picker below enables capture.
        XXPermissions.with(activity)
            .permission(Permission.WRITE_EXTERNAL_STORAGE)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    // A partial grant (all == false) does nothing.
                    if (all) {
                        // 表示所有权限都授予了
                        goToSelectImage()
                    }
                }

                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                    // Only a permanent denial shows the dialog, whose confirm action opens the
                    // system permission settings.
                    if (never) {
                        XPopup.Builder(activity)
                            .asConfirm(
                                "提示", "设置头像需要相册合相机权限才可以正常使用"
                            ) {
                                //跳转系统权限设置界面
                                XXPermissions.startPermissionActivity(activity)
                            }.show()
                    }
                }

            })
    }


    /**
     * Opens the picker, and its result arrives in onActivityResult under selectImageRequestCode.
     * The FileProvider authority is the "application_id" meta-data value with ".fileProvider"
     * appended.
     */
    fun goToSelectImage() {
        com.zhihu.matisse.Matisse.from(this)
            .choose( MimeType.ofImage(), false)
            .countable(true)
            .capture(true)
            .captureStrategy(
                com.zhihu.matisse.internal.entity.CaptureStrategy(true,
                    "${packageManager.getApplicationInfo(this.activity.packageName, PackageManager.GET_META_DATA).metaData["application_id"]}.fileProvider",
                    "image"
                )
            )
            .maxOriginalSize(1)
            .addFilter(GifSizeFilter(320, 320, 5 * 1024 * 1024)).gridExpectedSize(
                resources.getDimensionPixelSize(
                    R.dimen.grid_expected_size
                )
            )
            .restrictOrientation(1)
            .thumbnailScale(0.7f)
            .imageEngine(GlideImageEngine()) //图片加载引擎
            .setOnSelectedListener(this::onImagesSelected)
            .showSingleMediaType(true)
            .originalEnable(true)
            .setOnCheckedListener(this::onCheckedChanged)
            .forResult(selectImageRequestCode)
    }

    private fun onImagesSelected(uris: List<Uri>?, paths: List<String>?) {

    }

    private fun onCheckedChanged(checked: Boolean) {

    }

    /**
     * 压缩选中的头像图片（gif除外）后显示并上传
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first returned path is used.
        if (requestCode == selectImageRequestCode && resultCode == RESULT_OK) {
            val uris = com.zhihu.matisse.Matisse.obtainPathResult(data)
            Logger.instance.error(uris[0])
            Luban.with(activity)
                .load(uris[0])
                .ignoreBy(100)
                .setTargetDir(cacheDir.absolutePath)
                .filter {
                    // Paths that fail isNonGifImage are excluded from compression.
                    isNonGifImage((it))
                }
                .setCompressListener(object : OnCompressListener {
                    override fun onStart() {

                    }

                    // The compressed file is previewed at once, before the upload finishes;
                    // upHeadResult later reports how the upload went.
                    override fun onSuccess(file: File?) {
                        file?.absolutePath?.let {
                            Logger.instance.error(it)
                        }
                        loadFile(this@PersonalCenterActivity, findViewById<CircleImageView>(R.id.iv_head), file)
                        presenter.uploadHead(file,userInfo)
                    }

                    override fun onError(e: Throwable?) {
                        e?.printStackTrace()
                        showToast("头像压缩失败", 2)
                    }
                }).launch()
        }
    }

    private fun isNonGifImage(path: String): Boolean {
        // This is a case-insensitive substring test, so "a/B.GIF" and "x.gif.jpg" both count as
        // GIFs, and an empty path is rejected.
        return !TextUtils.isEmpty(path) && !path.toLowerCase().contains(".gif")
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    /**
     * On success a non-null returned profile replaces userInfo and sets the result to 200, but the
     * rows are not repainted here because the avatar already shows the local file.
     */
    override fun upHeadResult(success: Boolean,info: UserInfo?,message: String) {
        if(success){
            showToast("头像上传成功", 0)
            info?.let {
                userInfo = it
                setResult(200)
            }
        }else{
            showToast(message, 0)
        }
    }

    override fun loginOut() {
        // The call is skipped when no LoginStateProvider is registered. After it, the caller gets
        // result 200 and an "area" broadcast is sent before the screen closes.
        ServiceManager.get(LoginStateProvider::class.java)?.loginOut()
        setResult(200)
        var intent = Intent("area")
        sendBroadcast(intent)
        finish()
    }

    fun error(code: Int, msg: String) {
    }
}
