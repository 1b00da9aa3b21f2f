/*
 * Shows a personal page that sends taps to other modules through router APIs and fills itself with
 * profile data and order counts from a presenter. initView wires the fixed click targets once and
 * shows or hides the wallet row based on the manifest meta-data. Each onResume either sends a
 * logged-out user to the login route or asks the presenter for the page data and order counts. The
 * presenter answers through the SocialInfoCallback methods, which bind profile text, attach click
 * handlers that need the profile, and set the order badges. The presenter is attached to this
 * fragment when it is created and is detached in releaseView.
 */
package com.dortatia.mine

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import com.dortatia.common.tools.click
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseFragment
import com.dortatia.common.tools.loadHeadIcon
import com.dortatia.mine.module.OrderNumEntity
import com.dortatia.mine.module.social.CreateSignEntity
import com.dortatia.mine.module.social.MyPageEntity
import com.dortatia.mine.presenter.social.SocialMinePresenter
import com.dortatia.mine.social.callback.SocialInfoCallback
import com.dortatia.routermodule.AreaBean
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.api.CommunityApi
import com.dortatia.routermodule.api.LoginApi
import com.dortatia.routermodule.api.MallApi
import com.dortatia.routermodule.api.MineApi
import com.dortatia.routermodule.api.SocialApi
import com.xiaojinzi.component.impl.Callback
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.RouterErrorResult
import com.xiaojinzi.component.impl.RouterRequest
import com.xiaojinzi.component.impl.RouterResult
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.android.synthetic.main.fragment_mine_712.*

class MineFragment4 : BaseFragment(), SocialInfoCallback {
    companion object {
        /**
         * The caller's entries are copied into a fresh Bundle, so adding or removing keys in the
         * caller's bundle afterwards does not change this fragment's arguments.
         */
        fun newInstance(bundle: Bundle): MineFragment4 {
            val bd = Bundle()
            bd.putAll(bundle)
            val fragment = MineFragment4()
            fragment.arguments = bd
            return fragment
        }
    }

    // Built on first use, with attachView run before any load call so that results can reach this
    // fragment's callbacks.
    private val presenter by lazy {
        val p = SocialMinePresenter()
        p.attachView(this)
        p
    }

    override fun getLayoutId(): Int = R.layout.fragment_mine_712
    // Replaced on every onResume; it stays null when no AreaProvider service is registered or the
    // service has no area.
    private var area: AreaBean? = null

    override fun initView() {
        // Uses titlebar as the title view for the system bars, and keyboardEnable lets
        // ImmersionBar adjust the layout when the soft keyboard opens.
        ImmersionBar.with(this).titleBar(titlebar).navigationBarColor(R.color.titleColor).keyboardEnable(true).init()

        ll_1.click {
            // Each handler gets an API proxy from RxRouter and subscribes to start navigation, and
            // ignores the result.
            RxRouter.withApi(MineApi::class.java).
                    goToMyWallet(hostActivity)
                    .subscribe()
        }

        ll_2.click {
            // ll_2, ll_3 and ll_4 open the same screen with arguments 1, 2 and 3; the safe call
            // skips navigation if the API returns null.
            RxRouter.withApi(SocialApi::class.java).
                    goToMyDynamic(hostActivity, 1)
                    ?.subscribe()
        }

        ll_3.click {
            RxRouter.withApi(SocialApi::class.java).
                    goToMyDynamic(hostActivity, 2)
                    ?.subscribe()
        }

        ll_4.click {
            RxRouter.withApi(SocialApi::class.java).
                    goToMyDynamic(hostActivity, 3)
                    ?.subscribe()

        }

        ll_5.click {
            RxRouter.withApi(SocialApi::class.java).
                    goToMyHelp(hostActivity)
                    ?.subscribe()
        }

        // rl1 to rl5 open the goods order screen with a second argument that runs from 0 to 4.
        rl1.click {
            RxRouter.withApi(MallApi::class.java).
                    goToGoodsOrder(hostActivity, 0).subscribe()
        }
        rl2.click {
            RxRouter.withApi(MallApi::class.java).
                    goToGoodsOrder(hostActivity,1).subscribe()
        }
        rl3.click {
            RxRouter.withApi(MallApi::class.java).
                    goToGoodsOrder(hostActivity, 2).subscribe()
        }
        rl4.click {
            RxRouter.withApi(MallApi::class.java).
                    goToGoodsOrder(hostActivity, 3).subscribe()
        }
        rl5.click {
            RxRouter.withApi(MallApi::class.java).
                    goToGoodsOrder(hostActivity, 4).subscribe()
        }
        ll_more.click {
            // Both the result and the exception are ignored.
            RxRouter.withApi(MineApi::class.java).goToCommunityMoreOpera(hostActivity)?.subscribe { result, exception ->

            }
        }

        ll1.click {
            // ll1 and ll2 pass the same numeric arguments and differ only in the title string.
            RxRouter.withApi(CommunityApi::class.java).
                    goToCommunityPayActivity(hostActivity, 1, 1, "我的欠费").subscribe()
        }
        ll2.click {
            RxRouter.withApi(CommunityApi::class.java).
                    goToCommunityPayActivity(hostActivity, 1, 1, "物业缴费").subscribe()
        }
        ll3.click {
            RxRouter.withApi(MineApi::class.java).
                    goToAssets(hostActivity)
                    .subscribe()
        }
        ll4.click {
            RxRouter.withApi(CommunityApi::class.java).
                    goToQrcodeDoor(hostActivity)
                    .subscribe()
        }

        // The wallet entry is only shown when the manifest meta-data "application_id" matches
        val metaData = hostActivity.packageManager.getApplicationInfo(hostActivity.packageName, PackageManager.GET_META_DATA).metaData.get("application_id")
        // A missing or non-String value never equals the constant, so it hides the row.
        if ("com.example.app" == metaData) {
            ll_1.visibility = View.VISIBLE
        } else {
            ll_1.visibility = View.GONE
        }

    }

    override fun releaseView() {
        // Pairs with the attachView call in the lazy presenter.
        presenter.detachView()
    }

    // On failure nothing is changed, so earlier text and handlers stay. On success every handler
    // below is replaced, so each one uses the newest entity. With a null entity the safe calls set
    // the text fields to null.
    override fun onMyPageResult(success: Boolean, entity: MyPageEntity?, message: String) {
        if (success) {
            iv_setting.click {
                // Navigation continues only when the settings screen returns resultCode 200. It
                // then opens phone login and finishes the activity once that route emits, whether
                // it succeeds or fails.
                RxRouter.withApi(MineApi::class.java).
                        goToSystemSetting(hostActivity, entity?.socialUser?.phone)
                        ?.subscribe { result, _ ->
                            if (result != null && result.resultCode == 200) {
                                RxRouter.withApi(LoginApi::class.java).
                                        goToLoginPhone(hostActivity)?.
                                        subscribe { result, exception ->
                                            activity?.finish()
                                        }
                            }

                        }
            }
            tv_phone.text = entity?.socialUser?.phone
            loadHeadIcon(this.hostActivity, iv_head, entity?.socialUser?.headPortraitUrl)
            tv_10.text = entity?.followFansVo?.complimentsCount
            tv_11.text = entity?.followFansVo?.followCount
            tv_12.text = entity?.followFansVo?.fansCount

            // iv_head, tv_phone and tv_address all open the edit screen with socialUser as Gson
            // JSON; a null user is serialized as the text null.
            iv_head.click {
                RxRouter.withApi(MineApi::class.java).
                        goToEditUserInfo(hostActivity, Gson().toJson(entity?.socialUser))?.
                        subscribe { result, _ ->

                        }
            }
            tv_phone.click {
                RxRouter.withApi(MineApi::class.java).
                        goToEditUserInfo(hostActivity, Gson().toJson(entity?.socialUser))?.
                        subscribe { result, _ ->

                        }
            }
            tv_address.click {
                RxRouter.withApi(MineApi::class.java).
                        goToEditUserInfo(hostActivity, Gson().toJson(entity?.socialUser))?.
                        subscribe { result, _ ->

                        }
            }
            // ll12 and ll13 open the fans screen with 0 and 1.
            ll12.click {
                RxRouter.withApi(MineApi::class.java).
                        goToMyFans(hostActivity, 0).subscribe()
            }
            ll13.click {
                RxRouter.withApi(MineApi::class.java).
                        goToMyFans(hostActivity, 1).subscribe()
            }
            tv_address.text = entity?.address

        }
    }

    override fun onResume() {
        super.onResume()
        // Read again on every resume, so a change in area made on another screen shows up here.
        area = ServiceManager.get(AreaProvider::class.java)?.area

        val stateProvider = ServiceManager.get(LoginStateProvider::class.java)
        // A missing LoginStateProvider is treated as logged in and goes to the else branch, which
        // loads data.
        if (stateProvider != null && stateProvider.isLogin.not()) {
            // Not logged in: open the login page and close the host activity once it succeeds
            Router.with(this)
                    .host("login")
                    .path("loginPhone")
                    .forward(object : Callback {
                        override fun onSuccess(result: RouterResult) {
                            hostActivity.finish()
                        }

                        // Errors, cancels and events are ignored, so in this branch the fragment
                        // stays on screen with no data loaded.
                        override fun onError(errorResult: RouterErrorResult) {

                        }

                        override fun onCancel(request: RouterRequest?) {

                        }

                        override fun onEvent(result: RouterResult?, errorResult: RouterErrorResult?) {

                        }
                    })
        } else {
            // The area id comes straight from the provider and may be null; it is passed on
            // unchanged.
            val areaId = ServiceManager.get(AreaProvider::class.java)?.area?.areaId
            presenter.loadMyPage(areaId)
            // The two requests are independent, and each is answered through its own callback
            // below.
            presenter.loadOrderNum()
        }
    }




    // Each of the five badges is shown only when its count is above zero, for example waitPay 3
    // shows "3" and waitPay 0 hides tv_red. If the call fails or the entity is null, the badges
    // keep their previous state.
    override fun onOrderNumResult(success: Boolean, entity: OrderNumEntity?, message: String) {
        if (success && entity != null) {
            if (entity.waitPay > 0) {
                tv_red.visibility = View.VISIBLE
                tv_red.text = entity.waitPay.toString()
            } else {
                tv_red.visibility = View.GONE
            }

            if (entity.waitSendGoods > 0) {
                tv_red2.visibility = View.VISIBLE
                tv_red2.text = entity.waitSendGoods.toString()
            } else {
                tv_red2.visibility = View.GONE
            }

            if (entity.alreadySendGoods > 0) {
                tv_red3.visibility = View.VISIBLE
                tv_red3.text = entity.alreadySendGoods.toString()
            } else {
                tv_red3.visibility = View.GONE
            }

            if (entity.rating > 0) {
                tv_red4.visibility = View.VISIBLE
                tv_red4.text = entity.rating.toString()
            } else {
                tv_red4.visibility = View.GONE
            }

            if (entity.after > 0) {
                tv_red5.visibility = View.VISIBLE
                tv_red5.text = entity.after.toString()
            } else {
                tv_red5.visibility = View.GONE
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Signing results are not used on this screen.
    override fun onCreateSignResult(success: Boolean, entity: CreateSignEntity?, message: String) {

    }
}
