/*
 * Settings screen that sends each row click to its own action: page navigation through RxRouter, a
 * version check that may start an in-app update, logout through ProfilePresenter, and an account
 * deregistration prompt. The presenter is attached lazily with this activity as its UserHeadView
 * and is detached in closeMvp. The deregistration confirm ends in loginOut, which clears the login
 * state and finishes with result code 200.
 */
package com.dortatia.mine.activity.social

import android.view.View
import com.gyf.immersionbar.ktx.immersionBar
import com.king.app.updater.AppUpdater
import com.lxj.xpopup.XPopup
import com.dortatia.common.net.CallbackObserver
import com.dortatia.common.tools.onClick
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.net.BaseResponseRx
import com.dortatia.common.tools.MiscUtils
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.api.UserApiCaller as MineCaller
import com.dortatia.mine.module.AppVersionEntity
import com.dortatia.mine.module.UserInfo
import com.dortatia.mine.presenter.ProfilePresenter
import com.dortatia.mine.view.UserHeadView
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.api.MineApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.android.synthetic.main.activity_system_setting.*

class SystemSettingActivity : BaseActivity(), UserHeadView {
    // Uses ?. so the screen still sets its result and closes when no LoginStateProvider service is
    // registered; result code 200 goes back to the launching screen.
    override fun loginOut() {
        ServiceManager.get(LoginStateProvider::class.java)?.loginOut()
        setResult(200)
        finish()
    }

    // Created and attached only on first use; if the logout row was never tapped, closeMvp creates
    // it just to detach it.
    private val presenter by lazy {
        ProfilePresenter().apply {
            attachView(this@SystemSettingActivity)
        }
    }


    override fun statusWarpView(): View = findViewById(R.id.v)

    override fun onLoadRetry() {
    }

    override fun getLayoutId(): Int = R.layout.activity_system_setting

    override fun initView() {
        topbar.setTitle("设置")
        immersionBar {
            statusBarColor(R.color.titleColor)
            statusBarDarkFont(true)
            keyboardEnable(true)
            autoDarkModeEnable(true)
        }
        topbar.setOnTopBarClickListener { v, pos ->
            when (pos) {
                TopBar.Pos.LEFT -> {
                    finish()
                }
                else -> {}
            }

        }

        ll6.onClick {
            presenter.logout()
        }

        ll1.onClick {
            // Navigation is triggered by subscribing to the stream returned by the router API,
            // which is why each row ends in subscribe().
            RxRouter.withApi(MineApi::class.java).goToSecuritySetting(activity).subscribe()

        }
        ll3.onClick {
            RxRouter.withApi(MineApi::class.java).goToInfo(activity, "关于我们").subscribe()
        }
        ll4.onClick {
            RxRouter.withApi(MineApi::class.java).goToInfo(activity, "隐私政策").subscribe()
        }
        ll5.onClick {
            showToast("检查升级中,如有新版本会自动提醒", 0)
            // Compared as an integer with the server's version string: for example, installed 12
            // and server "13" start AppUpdater downloading from url, while "12" or lower does
            // nothing. Request errors are dropped by the empty onError.
            val versionCode = MiscUtils.getVersionCode(activity).toString()

            val observable = MineCaller.api.getAppVersion().compose(BaseResponseRx.validateToMain())
            val observer = CallbackObserver<AppVersionEntity>()
            observer.onNext {
                // only update when the server version is newer than the installed one
                if (it.version.toInt() > versionCode.toInt()) {
                    AppUpdater(activity, it.url).start()
                }
            }
            observer.onError {
            }
            observable.subscribe(observer)
            observer.disposable

        }
        ll2.onClick {
            RxRouter.withApi(MineApi::class.java).goToFeedback(activity).subscribe()
        }
        llxxx.onClick {
            loading()
            // The deregistration handler only waits a fixed 5000 ms behind the loading indicator
            // before showing the confirm dialog; confirming calls loginOut.
            llxxx.postDelayed({
                stopLoad()
                XPopup.Builder(activity)
                        .asConfirm("提示", "注销账号申请已提交，我们将在14个工作日处理完成。在此期间请不要登录账号") {
                            loginOut()
                        }.show()
            },5000)

        }
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun upHeadResult(result: Boolean, info: UserInfo?, msg: String) {

    }

    fun error(code: Int, msg: String) {

    }
}
