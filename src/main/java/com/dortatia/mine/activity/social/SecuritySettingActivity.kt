/*
 * Shows the account-and-security screen. On setup it asks the presenter for the password settings,
 * and the presenter reports back through getDataResult, which fills in the phone number and wires
 * the three rows to router navigations. The presenter is created lazily, attached to this activity
 * on first use and detached in closeMvp. The click handlers capture the entity from the latest
 * successful result, so each reload rebinds them with fresh data. After a payment-password setup
 * returns a success code, the screen reloads itself through the same presenter call.
 */
package com.dortatia.mine.activity.social

import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.dortatia.mine.module.social.PwdSetEntity
import com.dortatia.mine.presenter.social.PwdSetPresenter
import com.dortatia.mine.social.callback.PwdSetCallback
import com.dortatia.routermodule.api.LoginApi
import com.dortatia.routermodule.api.MineApi
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.support.ParameterSupport
import com.dortatia.common.tools.setClickListener
import kotlinx.android.synthetic.main.activity_security_setting.*

class SecuritySettingActivity : BaseActivity(), PwdSetCallback {

    private var payPwd :String ?=null
    private val presenter by lazy { PwdSetPresenter().also { it.attachView(this) } }

    override fun getLayoutId(): Int {
        return R.layout.activity_security_setting
    }

    override fun statusWarpView(): View {
        return ll
    }

    // Retrying after a failed load repeats the same request that initView makes.
    override fun onLoadRetry() {
        presenter.loadPwdSetInfo()
    }

    override fun initView() {
         payPwd = ParameterSupport.getString(intent,"payPwd")

        ImmersionBar.with(this)
                .statusBarColor(R.color.titleColor)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .init()
        topbar.setTitle("账号与安全")
        // The loading state is shown before the request so that getDataResult can replace it with
        // the success or failure state.
        showLoading()
        presenter.loadPwdSetInfo()

        topbar.setOnTopBarClickListener { view, pos ->
            when (pos) {
                TopBar.Pos.LEFT -> {
                    finish()
                }
                else -> {}
            }
        }
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun getDataResult(success: Boolean, entity: PwdSetEntity?, message: String) {
        if (success) {
            showLoadSuccess()
            tv_1.text = entity?.phone
            ll2.setClickListener {
                // pwdSetFlag 1 opens the password editor titled "change password" and 2 opens it
                // titled "set password"; with any other value, or a null entity, tapping the row
                // does nothing.
                if(entity!=null && entity.pwdSetFlag==1){
                    Router.withApi(LoginApi::class.java)
                            .geToEditPwd(activity, "修改密码")?.subscribe()
                }else if(entity!=null && entity.pwdSetFlag==2){
                    Router.withApi(LoginApi::class.java)
                            .geToEditPwd(activity, "设置密码")?.subscribe()
                }
            }
            ll1.setClickListener {
                RxRouter.withApi(MineApi::class.java).goToEditPhone(activity,entity?.phone).subscribe()
            }

            ll3.setClickListener {
                if (entity!=null &&entity!!.payMentPwdSetFlag == 1)
                {
                    // With payMentPwdSetFlag 1 the payment setting screen opens in mode 2, and
                    // only if it returns resultCode 300 does a second screen open in mode 3 for
                    // the same phone.
                    RxRouter.withApi(MineApi::class.java).goToPayPwdSetting(activity, 2,entity.phone)?.subscribe { result, error ->
                        if(result!=null && result.resultCode==300 ){
                            RxRouter.withApi(MineApi::class.java).goToPayPwdSetting(activity, 3,entity.phone)?.subscribe()
                        }
                    }

                }
                else  if (entity!=null && entity!!.payMentPwdSetFlag == 2)
                {
                    // With flag 2 it opens in mode 1, and only a resultCode of 200 triggers a
                    // reload, so that the flags and click handlers reflect the new state.
                    RxRouter.withApi(MineApi::class.java).goToPayPwdSetting(activity, 1,entity.phone)?.subscribe { result, error ->
                        if(result!=null && result.resultCode==200 ){
                            presenter.loadPwdSetInfo()
                        }
                    }
                }
            }
        } else {
            showLoadFailed()
            // The failure message comes straight from the presenter's callback.
            showToast(message, 2)
        }
    }

    fun error(code: Int, msg: String) {
    }

}
