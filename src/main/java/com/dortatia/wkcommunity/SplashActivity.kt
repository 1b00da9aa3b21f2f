/*
 * Runs the launch splash. On start it either asks SplashPresenter for an open-screen ad and
 * fetches the user info, or shows a privacy consent dialog. Accepting the dialog starts the push,
 * share, crash, browser-core and call SDKs and stores a first-launch flag in shared preferences.
 * The presenter answers through result, which shows an image ad for about one second or plays a
 * video ad in pLVideoView. Every exit path goes to the main screen through AppApi.goToAppMain and
 * finishes this activity once that route completes. The adClicked field links the ad click
 * handlers, the one-second timer and onResume, so a tapped ad delays the jump to main until the
 * user comes back.
 */
package com.dortatia.wkcommunity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.TextView
import cn.jiguang.api.utils.JCollectionAuth
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatformConfig
import cn.jpush.android.api.JPushInterface
import city.worke.com.wokecity.R
import com.gyf.immersionbar.ImmersionBar
import com.pili.pldroid.player.widget.PLVideoView
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.smtt.sdk.QbSdk
import com.dortatia.common.tools.setClickAction
import com.dortatia.call.SdkInitializer
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.base.BaseApplication
import com.dortatia.common.ActionRouter.Companion.route as handleClickBehavior
import com.dortatia.common.tools.loadUrlWithBackground
import com.dortatia.login.OpenScreenBean
import com.dortatia.routermodule.UserService
import com.dortatia.routermodule.api.AppApi
import com.dortatia.routermodule.api.ServiceApi
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.android.synthetic.main.activity_splash.*
import java.util.Timer
import java.util.TimerTask

class SplashActivity : BaseActivity(), SplashView {
    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun statusWarpView(): View {
        return iv
    }

    override fun onLoadRetry() {
    }

    /**
     * Finishes when a launcher MAIN intent starts this activity in a task where it is not the
     * root, so a launch from the home screen brings back the running task instead of replaying the
     * splash.
     */
    override fun setTaskRoot() {
        super.setTaskRoot()
        if (!isTaskRoot) {
            val intent = getIntent()
            if (intent != null) {
                val action = intent.getAction()
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action
                ) {
                    finish()
                    return
                }
            }
        }
    }

    /**
     * Resumes the video each time the screen returns to the foreground. If an ad was tapped,
     * coming back from the ad's destination clears the flag and goes on to the main screen.
     */
    override fun onResume() {
        super.onResume()
        pLVideoView.start()
        if (adClicked) {
            adClicked = false
            RxRouter.withApi(AppApi::class.java)
                .goToAppMain(activity).subscribe { finish() }
        }
    }

    override fun onPause() {
        super.onPause()
        pLVideoView.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        pLVideoView.stopPlayback()
    }

    /**
     * Wires the video view and the skip button before any content loads: playback completion, a
     * playback error and a tap on tv_g each route to the main screen.
     */
    override fun initView() {
        myTextView.text = packageManager.getApplicationLabel(applicationInfo)
        ImmersionBar.with(this).init()
        pLVideoView.setBufferingIndicator(LoadingView)//缓冲提示UI View
        pLVideoView.setDisplayAspectRatio(2)//屏幕比例
        pLVideoView.setCoverView(iv)
        pLVideoView.setOnCompletionListener {
            RxRouter.withApi(AppApi::class.java)
                .goToAppMain(activity).subscribe { finish() }
        }
        pLVideoView.setOnErrorListener { errorCode ->
            RxRouter.withApi(AppApi::class.java)
                .goToAppMain(activity).subscribe { finish() }
            true
        }
        tv_g.setClickAction {
            RxRouter.withApi(AppApi::class.java)
                .goToAppMain(activity).subscribe { finish() }
        }
        val packageN = applicationInfo.packageName
        if (packageN.contains("")) {
            presenter.loadOpenScreen()
            val userProvider = ServiceManager.get(UserService::class.java)
            userProvider?.getMyUserInfo()
        } else if (readFirstLaunchFlag() == 1) {
            presenter.loadOpenScreen()
            val userProvider = ServiceManager.get(UserService::class.java)
            userProvider?.getMyUserInfo()
        } else {
            showPrivacyDialog()
        }
    }


    override fun closeMvp() {
        presenter.detachView()
    }

    /**
     * Created on first access and attached to this activity as its view; it stays attached until
     * closeMvp detaches it.
     */
    private val presenter: SplashPresenter by lazy {
        SplashPresenter().apply { attachView(this@SplashActivity) }
    }

    /**
     * Set when an ad is tapped. While it is set, the image timer skips navigation, and onResume
     * resets it and goes to main.
     */
    private var adClicked = false
    /**
     * Handles the presenter's answer. On failure it goes straight to main. On success it shows the
     * skip button and picks the ad type from picType: "1" shows picUrl as an image, "2" plays it
     * as video, and any other value only shows the skip button.
     */
    override fun result(status: Boolean, bean: OpenScreenBean?) {
        if (status) {
            tv_g.visibility = View.VISIBLE
            if (bean?.picType == "1") {
                iv.visibility = View.VISIBLE
                tv.visibility = View.GONE
                pLVideoView.visibility = View.GONE
                loadUrlWithBackground(this, iv, bean.picUrl)
                fl.setClickAction {
                    adClicked = true
                    handleClickBehavior(
                        bean.clickBehavior, bean.clickBehaviorXId, bean.clickBehaviorXUrl,
                        bean.clickBehaviorUrl, bean.clickBehaviorPage, bean.name,
                        bean.clickBehaviorAddress, bean.cnId, activity, 3
                    )
                }
                // After 1000 ms this moves to the main screen unless an ad tap came first.
                // TimerTask runs on a background thread, so the navigation is posted with
                // runOnUiThread.
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        if (adClicked) return
                        runOnUiThread {
                            RxRouter.withApi(AppApi::class.java)
                                .goToAppMain(activity).subscribe { finish() }
                        }
                    }
                }, 1000)

            } else if (bean?.picType == "2") {
                tv.visibility = View.GONE
                pLVideoView.setVideoPath(bean.picUrl)
                pLVideoView.start()
                // This branch has no timer; the completion or error listener set in initView ends
                // the splash, or the skip button does.
                fl.setOnClickListener {
                    adClicked = true
                    handleClickBehavior(
                        bean.clickBehavior, bean.clickBehaviorXId, bean.clickBehaviorXUrl,
                        bean.clickBehaviorUrl, bean.clickBehaviorPage, bean.name,
                        bean.clickBehaviorAddress, bean.cnId, activity, 3
                    )
                }
            }
        } else {
            RxRouter.withApi(AppApi::class.java)
                .goToAppMain(activity).subscribe { finish() }
        }
    }

    fun error(i: Int, msg: String) {

    }

    /**
     * Shows a non-cancelable consent dialog. Its body text holds two red, non-underlined clickable
     * spans that open web views, and its buttons either leave the app or accept and start the
     * SDKs.
     */
    private fun showPrivacyDialog() {
        val alertDialog = AlertDialog.Builder(this).create()
        alertDialog.show()
        alertDialog.setCancelable(false)
        //注意：一定要在dialog.show()之后再写dialog的布局
        val window = alertDialog.window
        if (window != null) {
            window.setContentView(R.layout.dialog_initmate)
            window.setGravity(Gravity.CENTER)
            val tv_content = window.findViewById<TextView>(R.id.tv_content)
            val tv_cancel = window.findViewById<TextView>(R.id.tv_cancel)
            val tv_agree = window.findViewById<TextView>(R.id.tv_agree)
            val builder = SpannableStringBuilder()
            val text =
                "    感谢您对示例应用的支持!我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款。如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!"
            builder.append(text)
            val _privacy = text.indexOf("")
            // Each span covers six characters from its start index and opens a web view through
            // ServiceApi when tapped.
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(textView: View) {
                    RxRouter.withApi(ServiceApi::class.java)
                        .goToWebView(
                            activity,
                            "", "", ""
                        ).subscribe()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.text_community_red)   //设置字体颜色
                    ds.isUnderlineText = false      //设置不显示下划线
                }
            }, _privacy, _privacy + 6, 0)
            val start = text.lastIndexOf("")
            builder.setSpan(object : ClickableSpan() {
                override fun onClick(textView: View) {
                    RxRouter.withApi(ServiceApi::class.java)
                        .goToWebView(
                            activity,
                            "", "", ""
                        ).subscribe()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = resources.getColor(R.color.text_community_red)  //设置字体颜色
                    ds.isUnderlineText = false //设置不显示下划线
                }
            }, start, start + 6, 0)
            tv_content.movementMethod =
                LinkMovementMethod.getInstance() //这里特别重要 少了这句设置高亮显示的上一句就无效了。
            tv_content.setText(
                builder,
                TextView.BufferType.SPANNABLE
            )
            // Declining turns off JCollectionAuth collection and finishes the splash without
            // starting any SDK or writing the first-launch flag.
            tv_cancel.setOnClickListener {
                JCollectionAuth.setAuth(BaseApplication.getInstance(), false);
                alertDialog.cancel()
                finish()
            }
            // Accepting first enables collection and then starts push, the X5 browser core (whose
            // callbacks only log), user info, the call SDK, Bugly and JShare. It then records the
            // first launch and routes to main. The dialog is cancelled only after the route
            // request has been issued.
            tv_agree.setOnClickListener {
                JCollectionAuth.setAuth(BaseApplication.getInstance(), true);
                JCollectionAuth.enableAutoWakeup(BaseApplication.getInstance(), false);
                JPushInterface.init(BaseApplication.getInstance())
                QbSdk.isEnableSensitiveApi()
                JCollectionAuth.setAuth(activity, true)
                QbSdk.initX5Environment(
                    this,
                    object : QbSdk.PreInitCallback {
                        override fun onViewInitFinished(arg0: Boolean) {
                            Log.e("onViewInitFinished", " onViewInitFinished is $arg0")
                        }

                        override fun onCoreInitFinished() {
                            Log.e("onCoreInitFinished", " onCoreInitFinished ")
                        }
                    })
                val userProvider = ServiceManager.get(UserService::class.java)
                userProvider?.getMyUserInfo()
                markFirstLaunch()
                SdkInitializer.init(application)
                Bugly.init(
                    applicationContext,
                    "", false
                )
                JShareInterface.init(
                    this,
                    PlatformConfig()
                        .setWechat("", "")
                        .setQQ("", "")
                )
                Beta.autoDownloadOnWifi = true
                RxRouter.withApi(AppApi::class.java)
                    .goToAppMain(activity).subscribe { finish() }
                alertDialog.cancel()
            }
        }
    }

    /**
     * Stores 1 under the key "first" in the private "first" preferences; apply writes to disk
     * asynchronously.
     */
    private fun markFirstLaunch() {
        getSharedPreferences("first", Context.MODE_PRIVATE).edit()
            .putInt("first", 1).apply()
    }

    /**
     * Returns 0 until markFirstLaunch has run.
     */
    private fun readFirstLaunchFlag(): Int {
        return getSharedPreferences("first", Context.MODE_PRIVATE).getInt("first", 0)
    }
}
