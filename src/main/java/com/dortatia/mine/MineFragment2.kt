/*
 * Builds the "mine" page and turns it into a hub of navigation shortcuts, each click routed
 * through RxRouter to another module's screen. On every resume it checks LoginStateProvider. A
 * logged-out user is sent to the phone login route, and the page data is not loaded. Otherwise the
 * lazily attached SocialMinePresenter loads the profile page and the order counts, which come back
 * through the SocialInfoCallback methods. Those callbacks fill the header, the counters and the
 * order badges, and install the click handlers that need the loaded profile.
 */
package com.dortatia.mine

import android.os.Bundle
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.tools.click
import com.dortatia.common.base.BaseFragment
import com.dortatia.common.tools.Logger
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
import kotlinx.android.synthetic.main.fragment_mine_jyg.*

class MineFragment2 : BaseFragment(), SocialInfoCallback {
    private var area: AreaBean? = null

    override fun getLayoutId(): Int = R.layout.fragment_mine_jyg

    companion object {
        /**
         * 构建一个新的[MineFragment2]对象
         * @param bundle Bundle 携带到fragment的参数
         * @return BaseFragment fragment对象
         */
        fun newInstance(bundle: Bundle): MineFragment2 {
            // The caller's entries are copied into a fresh Bundle, so the fragment's arguments are
            // not the caller's own Bundle object.
            val bd = Bundle()
            bd.putAll(bundle)
            return MineFragment2().apply { arguments = bd }
        }
    }

    override fun initView() {
        Logger.error(JPushInterface.getRegistrationID(self))

        // Pads the title bar for the status bar, colours the navigation bar and lets the layout
        // adjust for the soft keyboard.
        ImmersionBar.with(this).titleBar(titlebar).navigationBarColor(R.color.titleColor).keyboardEnable(true).init()

        ll_1.click {
            RxRouter.withApi(MineApi::class.java).goToMyWallet(self).subscribe()
        }
        ll_2.click {
            // These three shortcuts open the same route and differ only in the integer passed (1,
            // 2, 3). The safe call skips subscribing when the API returns null.
            RxRouter.withApi(SocialApi::class.java).goToMyDynamic(self, 1)?.subscribe()
        }
        ll_3.click {
            RxRouter.withApi(SocialApi::class.java).goToMyDynamic(self, 2)?.subscribe()
        }
        ll_4.click {
            RxRouter.withApi(SocialApi::class.java).goToMyDynamic(self, 3)?.subscribe()
        }
        ll_5.click {
            RxRouter.withApi(SocialApi::class.java).goToMyHelp(self)?.subscribe()
        }
        rl1.click {
            // The five order entries rl1 to rl5 open the goods order screen with indexes 0 to 4.
            RxRouter.withApi(MallApi::class.java).goToGoodsOrder(self, 0).subscribe()
        }
        rl2.click {
            RxRouter.withApi(MallApi::class.java).goToGoodsOrder(self, 1).subscribe()
        }
        rl3.click {
            RxRouter.withApi(MallApi::class.java).goToGoodsOrder(self, 2).subscribe()
        }
        rl4.click {
            RxRouter.withApi(MallApi::class.java).goToGoodsOrder(self, 3).subscribe()
        }
        rl5.click {
            RxRouter.withApi(MallApi::class.java).goToGoodsOrder(self, 4).subscribe()
        }
        ll_more.click {
            RxRouter.withApi(MineApi::class.java)
                .goToCommunityMoreOpera(self)?.subscribe { _, _ ->

                }
        }
        // The row ll1 to ll4 and the row ll_11 to ll_14 open identical routes with identical
        // arguments, so a change to one row's target must be repeated in the other.
        ll1.click {
            RxRouter.withApi(CommunityApi::class.java)
                .goToCommunityPayActivity(self, 1,1,"我的欠费").subscribe()
        }
        ll2.click {
            RxRouter.withApi(CommunityApi::class.java)
                .goToCommunityPayActivity(self, 1,1,"物业缴费").subscribe()
        }
        ll3.click {
            RxRouter.withApi(MineApi::class.java)
                .goToHouseList(self)?.subscribe { _, _ ->
                }
        }
        ll4.click {
            RxRouter.withApi(CommunityApi::class.java)
                .goToQrcodeDoor(self).subscribe()
        }
        ll_11.click {
            RxRouter.withApi(CommunityApi::class.java)
                .goToCommunityPayActivity(self, 1,1,"我的欠费").subscribe()
        }
        ll_12.click {
            RxRouter.withApi(CommunityApi::class.java)
                .goToCommunityPayActivity(self, 1,1,"物业缴费").subscribe()
        }
        ll_13.click {
            RxRouter.withApi(MineApi::class.java)
                .goToHouseList(self)?.subscribe { _, _ ->
                }
        }
        ll_14.click {
            RxRouter.withApi(CommunityApi::class.java)
                .goToQrcodeDoor(self).subscribe()
        }
        ll_15.click {
            RxRouter.withApi(MineApi::class.java)
                .goToCommunityMoreOpera(self)?.subscribe { _, _ ->
                }
        }
    }

    // Created and attached to this view on first access, which normally happens in onResume. If
    // releaseView runs first, it creates and attaches the presenter only to detach it again.
    private val socialPresenter by lazy { SocialMinePresenter().also { it.attachView(this) } }

    override fun releaseView() {
        socialPresenter.detachView()
    }

    // The settings, avatar, phone, address and fans handlers are installed only when a load
    // succeeds. Until then those views keep whatever listener they had before. Each successful
    // load replaces the handlers, so they capture the latest entity.
    override fun onMyPageResult(success: Boolean, entity: MyPageEntity?, s: String) {
        if (success) {
            iv_setting.click {
                // The subscribe lambda receives the route result or an error. Only a result code
                // of 200 from the settings screen leads to the phone login route, and the host
                // activity is finished once that route completes, whether it succeeded or failed.
                RxRouter.withApi(MineApi::class.java).goToSystemSetting(self, entity?.socialUser?.phone)?.subscribe { result, _ ->
                    if (result != null && result.resultCode == 200) {
                        RxRouter.withApi(LoginApi::class.java).goToLoginPhone(self)?.subscribe { _, _ ->
                            activity?.finish()
                        }
                    }
                }
            }
            // A null entity or a null socialUser sets null text, which the TextView shows as
            // empty.
            tv_phone.text = entity?.socialUser?.phone
            loadHeadIcon(self, iv_head, entity?.socialUser?.headPortraitUrl)
            tv_10.text = entity?.followFansVo?.complimentsCount
            tv_11.text = entity?.followFansVo?.followCount
            tv_12.text = entity?.followFansVo?.fansCount
            iv_head.click {
                RxRouter.withApi(MineApi::class.java)
                    .goToEditUserInfo(self, Gson().toJson(entity?.socialUser))?.subscribe { _, _ ->
                    }
            }
            tv_phone.click {
                RxRouter.withApi(MineApi::class.java)
                    .goToEditUserInfo(self, Gson().toJson(entity?.socialUser))?.subscribe { _, _ ->
                    }
            }
            tv_address.click {
                RxRouter.withApi(MineApi::class.java)
                    .goToEditUserInfo(self, Gson().toJson(entity?.socialUser))?.subscribe { _, _ ->
                    }
            }
            ll12.click {
                RxRouter.withApi(MineApi::class.java).goToMyFans(self, 0).subscribe()
            }
            ll13.click {
                RxRouter.withApi(MineApi::class.java).goToMyFans(self, 1).subscribe()
            }
            tv_address.text = entity?.address
        }
    }

    // Runs on every return to the page, so the profile and order badges are reloaded after the
    // user comes back from the settings, edit or order screens.
    override fun onResume() {
        super.onResume()
        area = ServiceManager.get(AreaProvider::class.java)?.area
        // If no LoginStateProvider is registered, the login check is skipped and the loads below
        // still run.
        ServiceManager.get(LoginStateProvider::class.java)?.let {
            if (!it.isLogin) {
                Router.with(this).host("login").path("loginPhone")
                    .forward(object :
                        Callback {
                        // Closes self only when the login route succeeds. An error or a
                        // cancellation leaves the page open and unloaded.
                        override fun onSuccess(result: RouterResult) {
                            self.finish()
                        }

                        override fun onError(errorResult: RouterErrorResult) {
                        }

                        override fun onCancel(source: RouterRequest?) {
                        }

                        override fun onEvent(result: RouterResult?, errorResult: RouterErrorResult?) {
                        }
                    })
                // Leaving here keeps a logged-out user from triggering the presenter loads.
                return
            }
        }
        // The area is looked up again rather than read from the field set above. A missing
        // provider or area passes a null areaId.
        socialPresenter.loadMyPage(ServiceManager.get(AreaProvider::class.java)?.area?.areaId)
        socialPresenter.loadOrderNum()
    }

    override fun onCreateSignResult(success: Boolean, entity: CreateSignEntity?, s: String) {

    }

    // A failed load or a null entity leaves every badge as it was. Otherwise each of the five
    // counts has its own badge. For example, waitPay 3 shows tv_red with "3", while waitPay 0 or
    // any negative value hides it with GONE.
    override fun onOrderNumResult(success: Boolean, entity: OrderNumEntity?, s: String) {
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
}
