/*
 * Shows the signed-in user's personal page and sends taps on its rows to screens in other modules.
 * initView wires the fixed navigation clicks and pull-to-refresh. onResume shows the stored area
 * name and, unless the user is logged out, asks SocialMinePresenter to load the page for that
 * area's id. The presenter answers through the SocialInfoCallback methods: onMyPageResult fills
 * the profile, the counters and the seven-day sign-in strip and rebinds the clicks that need
 * loaded data, and onCreateSignResult redraws the strip after a sign-in. The presenter is created
 * and attached to this fragment on first use and detached in releaseView.
 */
package com.dortatia.mine

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dortatia.common.tools.click
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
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

/**
 * Implements SocialInfoCallback so the presenter can push page and sign-in results back here.
 * Every view is looked up through requireView() each time it is used, so initView, onResume and
 * the result callbacks all need the fragment's view to exist; requireView() throws
 * IllegalStateException when it does not.
 */
class MineFragment : BaseFragment(), SocialInfoCallback {

    override fun getLayoutId() = R2.Layout2.fragment_contain_social_mine

    override fun initView() {
        // Hands the banner view to ImmersionBar as the title bar, so the library can adjust it for
        // the status bar height.
        ImmersionBar.with(this).titleBar(R2.Id.mineBannerImageView)

        // Both rows open the same fans screen through MineApi and differ only in the index passed,
        // 0 here and 1 for ll_3.
        requireView().findViewById<LinearLayout>(R2.Id.ll_2).click {
            RxRouter.withApi(MineApi::class.java).goToMyFans(hostActivity, 0).subscribe()
        }
        requireView().findViewById<LinearLayout>(R2.Id.ll_3).click {
            RxRouter.withApi(MineApi::class.java).goToMyFans(hostActivity, 1).subscribe()
        }
        requireView().findViewById<RelativeLayout>(R2.Id.rl_wallet).click {
            RxRouter.withApi(MineApi::class.java).goToMyWallet(hostActivity).subscribe()
        }
        // The safe call means nothing is subscribed when goToSelectArea returns null. The chosen
        // area is read back in onResume, which refreshes the label when this page becomes visible
        // again.
        requireView().findViewById<RelativeLayout>(R2.Id.rl_area).click {
            RxRouter.withApi(MineApi::class.java).goToSelectArea(hostActivity)?.subscribe()
        }
        // Caches the area from AreaProvider and shows either its name or a fixed placeholder
        // label. A missing provider also yields null here, so it shows the placeholder too.
        // onResume repeats this same step.
        area = ServiceManager.get(AreaProvider::class.java)?.getArea()
        if(area == null){
            requireView().findViewById<TextView>(R2.Id.tv_name).text = "选择小区"
        }else{
            requireView().findViewById<TextView>(R2.Id.tv_name).text = area?.areaName
        }

        requireView().findViewById<RelativeLayout>(R2.Id.rl_more).click {
            // The result and error of the extra-operations screen are ignored; nothing on this
            // page is reloaded when it returns.
            RxRouter.withApi(MineApi::class.java).goToCommunityMoreOpera(hostActivity)?.subscribe { result, error ->

            }
        }
        requireView().findViewById<RelativeLayout>(R2.Id.rl_record).click {
           // Payment record and arrears screens get their page title passed in as a string; the
           // two 1 arguments to goToCommunityPayActivity are passed through unchanged.
           RxRouter.withApi(MineApi::class.java).goToPaymentRecord(hostActivity, "缴费记录").subscribe()
        }
        requireView().findViewById<RelativeLayout>(R2.Id.rl_arrearage).click {
           RxRouter.withApi(CommunityApi::class.java).goToCommunityPayActivity(hostActivity, 1, 1, "我的欠费").subscribe()
        }
        requireView().findViewById<RelativeLayout>(R2.Id.rl_qr_door).click {
           RxRouter.withApi(CommunityApi::class.java).goToQrcodeDoor(hostActivity).subscribe()
        }
        // Pull-to-refresh reloads the page through the same presenter call as onResume; the
        // spinner is stopped in onMyPageResult.
        requireView().findViewById<SmartRefreshLayout>(R2.Id.sl).setOnRefreshListener(OnRefreshListener {
            // Comparing with == false means a null isLogin, for example when no LoginStateProvider
            // is registered, counts as logged in and the load goes ahead. Only an explicit false
            // opens the phone login screen and skips the load.
            if(ServiceManager.get(LoginStateProvider::class.java)?.isLogin == false){//未登录
                RxRouter.withApi(LoginApi::class.java).goToLoginPhone(hostActivity)?.subscribe()
                return@OnRefreshListener
            }
            // Reads the area from the provider again instead of the cached field, so a newly
            // chosen area is used. A null areaId is passed on when no area is set.
            presenter.loadMyPage(ServiceManager.get(AreaProvider::class.java)?.getArea()?.areaId)
        })
        requireView().findViewById<TextView>(R2.Id.tv_dynamic).click {
            // Dynamics, likes and collections open the same SocialApi screen with the indexes 1, 2
            // and 3.
            RxRouter.withApi(SocialApi::class.java).goToMyDynamic(hostActivity, 1)?.subscribe()
        }
        requireView().findViewById<TextView>(R2.Id.tv_like).click {
            RxRouter.withApi(SocialApi::class.java).goToMyDynamic(hostActivity, 2)?.subscribe()
        }
        requireView().findViewById<TextView>(R2.Id.tv_collect).click {
            RxRouter.withApi(SocialApi::class.java).goToMyDynamic(hostActivity, 3)?.subscribe()
        }
        requireView().findViewById<TextView>(R2.Id.tv_my_help).click {
            RxRouter.withApi(SocialApi::class.java).goToMyHelp(hostActivity)?.subscribe()
        }
        requireView().findViewById<TextView>(R2.Id.tv_order).click {
            // The goods order list always opens with index 0.
            RxRouter.withApi(MallApi::class.java).goToGoodsOrder(hostActivity,0).subscribe()
        }
    }

    /**
     * Created on first access, which happens in onResume or on refresh, and attached to this
     * fragment right away so its results reach the callbacks below. releaseView detaches it.
     */
    private val presenter: SocialMinePresenter by lazy {
        SocialMinePresenter().apply {
            attachView(this@MineFragment)
        }
    }
    /**
     * Area cached by initView and onResume. The house-list reload in onMyPageResult uses this
     * field, not a new provider lookup.
     */
    private var area: AreaBean? = null
    override fun onResume() {
        super.onResume()

        // Re-reads the area each time the page resumes, so an area picked on the selection screen
        // shows up as soon as the user comes back.
        area = ServiceManager.get(AreaProvider::class.java)?.getArea()
        if(area == null){
            requireView().findViewById<TextView>(R2.Id.tv_name).text = "选择小区"
        }else{
            requireView().findViewById<TextView>(R2.Id.tv_name).text = area?.areaName
        }

        // A logged-out user is sent to the login route through Router with a callback, and the
        // method returns before loading anything. When that navigation succeeds, the host activity
        // is finished. The error, cancel and event callbacks do nothing.
        if(ServiceManager.get(LoginStateProvider::class.java)?.isLogin == false){//未登录
            Router.with(this)
                .host("login")
                .path("loginPhone")
                .forward(object : Callback {
                    override fun onSuccess(result: RouterResult) {
                        hostActivity.finish()
                    }

                    override fun onError(errorResult: RouterErrorResult) {

                    }

                    override fun onCancel(request: RouterRequest?) {

                    }

                    override fun onEvent(result: RouterResult?, errorResult: RouterErrorResult?) {

                    }

                })
            return
        }
        // Logged in, or login state unknown: loads the page for the current area id. The result
        // arrives in onMyPageResult.
        presenter.loadMyPage(ServiceManager.get(AreaProvider::class.java)?.getArea()?.areaId)
    }

    /**
     * Detaches the presenter so it holds no reference to this fragment after the view is released.
     */
    override fun releaseView() {
        presenter.detachView()
    }

    /**
     * Handles the page load. On failure it shows the message. On success with a non-null entity it
     * redraws every section and rebinds the clicks that capture this entity, so later taps use the
     * latest loaded data. A success with a null entity only stops the refresh.
     */
    override fun onMyPageResult(success: Boolean, entity: MyPageEntity?, msg: String) {
        // Stops the refresh spinner first, so it ends whether the load succeeded or failed.
        requireView().findViewById<SmartRefreshLayout>(R2.Id.sl).finishRefresh()
        if(success){
            if(entity != null){
            requireView().findViewById<TextView>(R2.Id.tv_info_tips).text = entity.signTypeDesc
            // Bound here, not in initView, because the settings screen needs the loaded phone
            // number. If it returns resultCode 200, the phone login screen is opened and the
            // activity finishes once that call reports back, whatever the result.
            requireView().findViewById<FrameLayout>(R2.Id.fl_setting).click {
                RxRouter.withApi(MineApi::class.java).goToSystemSetting(hostActivity, entity.socialUser.phone)?.subscribe { result, error ->
                    if(result?.resultCode == 200){
                        RxRouter.withApi(LoginApi::class.java).goToLoginPhone(hostActivity)?.subscribe { result, error ->
                            activity?.finish()
                        }

                    }
                }
            }
            // Loads the avatar URL into iv_head through the shared loadHeadIcon helper, using the
            // host activity as context.
            loadHeadIcon(
                hostActivity,
                requireView().findViewById<ImageView>(R2.Id.iv_head),
                entity.socialUser.headPortraitUrl
            )
            requireView().findViewById<TextView>(R2.Id.tv_username).text = entity.socialUser.userName
            // The profile text gets a fixed label prefix. A null userProfile would be concatenated
            // as the text "null".
            requireView().findViewById<TextView>(R2.Id.tv_info).text = "介绍：" + entity.socialUser.userProfile
            // Counter values from followFansVo, socialUser and houseInfo are assigned straight to
            // the TextViews without any formatting.
            requireView().findViewById<TextView>(R2.Id.tv_praise).text = entity.followFansVo.complimentsCount
            requireView().findViewById<TextView>(R2.Id.tv_focus).text = entity.followFansVo.followCount
            requireView().findViewById<TextView>(R2.Id.tv_fans).text = entity.followFansVo.fansCount
            requireView().findViewById<TextView>(R2.Id.tv_beans).text = entity.socialUser.wbeanBalance
            requireView().findViewById<TextView>(R2.Id.tv_coin).text = entity.socialUser.changeBalance
            requireView().findViewById<TextView>(R2.Id.tv_house_num).text = entity.houseInfo.houseCount
            requireView().findViewById<TextView>(R2.Id.tv_park).text = entity.houseInfo.parkCount
            requireView().findViewById<TextView>(R2.Id.tv_vehicle).text = entity.houseInfo.carCount
            // Tapping the house count opens the house list. A resultCode 200 on return reloads the
            // page with the cached area id, so changed house, parking or car counts show up.
            requireView().findViewById<TextView>(R2.Id.tv_house_num).click {
                RxRouter.withApi(MineApi::class.java).goToHouseList(hostActivity)?.subscribe { result, error ->
                    if(result?.resultCode == 200)
                    presenter.loadMyPage(area?.areaId)
                }
            }
            // day ends as the highest day number whose flag is "1", not a count of signed days.
            // For entries 1, 2 and 4 flagged "1" and 3 flagged "0", it passes 1, 2 and then 4, and
            // the label reads 4 followed by the day unit. If nothing is flagged, it stays 0.
            var day: Int = 0
            // Each entry restyles only its own cell, chosen by matching day against the strings
            // "1" to "7". Entries with any other day value match no branch and are skipped.
            // Because day keeps the maximum, list order does not change the result.
            entity.signInVoList.forEach {
                when{
                    // A flagged cell gets the orange gradient and white day text, and swaps its
                    // tv_1x label for the iv_x check icon. An unflagged cell gets the grey
                    // gradient, grey text, and the label shown with the icon hidden. Days 2 to 6
                    // repeat this with their own ids.
                    it.day == "1" -> {
                        if(it.flag == "1"){
                            requireView().findViewById<LinearLayout>(R2.Id.ll1).background = resources.getDrawable(R2.Drawable2.bg_gradient_ff7a00)
                            requireView().findViewById<TextView>(R2.Id.tv_day).setTextColor(resources.getColor(R2.ColorRes.text_btn_white))
                            requireView().findViewById<TextView>(R2.Id.tv_11).visibility = View.GONE
                            requireView().findViewById<ImageView>(R2.Id.iv_1).visibility = View.VISIBLE
                            if(day < 1){
                                day = 1
                            }
                        }else{
                            requireView().findViewById<LinearLayout>(R2.Id.ll1).background = resources.getDrawable(R2.Drawable2.bg_gradient_e9e9e9)
                            requireView().findViewById<TextView>(R2.Id.tv_day).setTextColor(resources.getColor(R2.ColorRes.text_999))
                            requireView().findViewById<TextView>(R2.Id.tv_11).visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R2.Id.iv_1).visibility = View.GONE
                        }
                    }
                    it.day == "2" -> {
                        if(it.flag == "1"){
                            requireView().findViewById<LinearLayout>(R2.Id.ll2).background = resources.getDrawable(R2.Drawable2.bg_gradient_ff7a00)
                            requireView().findViewById<TextView>(R2.Id.tv_day_2).setTextColor(resources.getColor(R2.ColorRes.text_btn_white))
                            requireView().findViewById<TextView>(R2.Id.tv_12).visibility = View.GONE
                            requireView().findViewById<ImageView>(R2.Id.iv_2).visibility = View.VISIBLE
                            if(day < 2){
                                day = 2
                            }
                        }else{
                            requireView().findViewById<LinearLayout>(R2.Id.ll2).background = resources.getDrawable(R2.Drawable2.bg_gradient_e9e9e9)
                            requireView().findViewById<TextView>(R2.Id.tv_day_2).setTextColor(resources.getColor(R2.ColorRes.text_999))
                            requireView().findViewById<TextView>(R2.Id.tv_12).visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R2.Id.iv_2).visibility = View.GONE
                        }
                    }
                    it.day == "3" -> {
                        if(it.flag == "1"){
                            requireView().findViewById<LinearLayout>(R2.Id.ll3).background = resources.getDrawable(R2.Drawable2.bg_gradient_ff7a00)
                            requireView().findViewById<TextView>(R2.Id.tv_day_3).setTextColor(resources.getColor(R2.ColorRes.text_btn_white))
                            requireView().findViewById<TextView>(R2.Id.tv_13).visibility = View.GONE
                            requireView().findViewById<ImageView>(R2.Id.iv_3).visibility = View.VISIBLE
                            if(day < 3){
                                day = 3
                            }
                        }else{
                            requireView().findViewById<LinearLayout>(R2.Id.ll3).background = resources.getDrawable(R2.Drawable2.bg_gradient_e9e9e9)
                            requireView().findViewById<TextView>(R2.Id.tv_day_3).setTextColor(resources.getColor(R2.ColorRes.text_999))
                            requireView().findViewById<TextView>(R2.Id.tv_13).visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R2.Id.iv_3).visibility = View.GONE
                        }
                    }
                    it.day == "4" -> {
                        if(it.flag == "1"){
                            requireView().findViewById<LinearLayout>(R2.Id.ll4).background = resources.getDrawable(R2.Drawable2.bg_gradient_ff7a00)
                            requireView().findViewById<TextView>(R2.Id.tv_day_4).setTextColor(resources.getColor(R2.ColorRes.text_btn_white))
                            requireView().findViewById<TextView>(R2.Id.tv_14).visibility = View.GONE
                            requireView().findViewById<ImageView>(R2.Id.iv_4).visibility = View.VISIBLE
                            if(day < 4){
                                day = 4
                            }
                        }else{
                            requireView().findViewById<LinearLayout>(R2.Id.ll4).background = resources.getDrawable(R2.Drawable2.bg_gradient_e9e9e9)
                            requireView().findViewById<TextView>(R2.Id.tv_day_4).setTextColor(resources.getColor(R2.ColorRes.text_999))
                            requireView().findViewById<TextView>(R2.Id.tv_14).visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R2.Id.iv_4).visibility = View.GONE
                        }
                    }
                    it.day == "5" -> {
                        if(it.flag == "1"){
                            requireView().findViewById<LinearLayout>(R2.Id.ll5).background = resources.getDrawable(R2.Drawable2.bg_gradient_ff7a00)
                            requireView().findViewById<TextView>(R2.Id.tv_day_5).setTextColor(resources.getColor(R2.ColorRes.text_btn_white))
                            requireView().findViewById<TextView>(R2.Id.tv_15).visibility = View.GONE
                            requireView().findViewById<ImageView>(R2.Id.iv_5).visibility = View.VISIBLE
                            if(day < 5){
                                day = 5
                            }
                        }else{
                            requireView().findViewById<LinearLayout>(R2.Id.ll5).background = resources.getDrawable(R2.Drawable2.bg_gradient_e9e9e9)
                            requireView().findViewById<TextView>(R2.Id.tv_day_5).setTextColor(resources.getColor(R2.ColorRes.text_999))
                            requireView().findViewById<TextView>(R2.Id.tv_15).visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R2.Id.iv_5).visibility = View.GONE
                        }
                    }
                    it.day == "6" && it.flag == "1" -> {
                        if(it.flag == "1"){
                            requireView().findViewById<LinearLayout>(R2.Id.ll6).background = resources.getDrawable(R2.Drawable2.bg_gradient_ff7a00)
                            requireView().findViewById<TextView>(R2.Id.tv_day_6).setTextColor(resources.getColor(R2.ColorRes.text_btn_white))
                            requireView().findViewById<TextView>(R2.Id.tv_16).visibility = View.GONE
                            requireView().findViewById<ImageView>(R2.Id.iv_6).visibility = View.VISIBLE
                            if(day < 6){
                                day = 6
                            }
                        }else{
                            requireView().findViewById<LinearLayout>(R2.Id.ll6).background = resources.getDrawable(R2.Drawable2.bg_gradient_e9e9e9)
                            requireView().findViewById<TextView>(R2.Id.tv_day_6).setTextColor(resources.getColor(R2.ColorRes.text_999))
                            requireView().findViewById<TextView>(R2.Id.tv_16).visibility = View.VISIBLE
                            requireView().findViewById<ImageView>(R2.Id.iv_6).visibility = View.GONE
                        }
                    }
                    // Day 7 is styled differently: it keeps the fe442c gradient and white text and
                    // changes the image of iv_7 instead of toggling visibility.
                    it.day == "7" && it.flag == "1" -> {
                        if(it.flag == "1"){
                            requireView().findViewById<LinearLayout>(R2.Id.ll7).background = resources.getDrawable(R2.Drawable2.bg_gradient_fe442c)
                            requireView().findViewById<TextView>(R2.Id.tv_day_7).setTextColor(resources.getColor(R2.ColorRes.text_btn_white))
                            requireView().findViewById<ImageView>(R2.Id.iv_7).setImageResource(R2.MipmapRes.icon_sign_in_win)
                            if(day < 7){
                                day = 7
                            }
                        }else{
                            requireView().findViewById<LinearLayout>(R2.Id.ll7).background = resources.getDrawable(R2.Drawable2.bg_gradient_fe442c)
                            requireView().findViewById<TextView>(R2.Id.tv_day_7).setTextColor(resources.getColor(R2.ColorRes.text_btn_white))
                            requireView().findViewById<ImageView>(R2.Id.iv_7).setImageResource(R2.MipmapRes.icon_sparkle_peas)
                        }
                    }
                }
            }
            // Shows the computed day followed by a fixed unit suffix; 0 is shown when no day is
            // flagged.
            requireView().findViewById<TextView>(R2.Id.tv_numberDay).text = day.toString() + "天"
            // entity.flag is an Int compared with 1, unlike the string flags on each day entry. A
            // value of 1 shows the signed state; any other value shows the sign-in button.
            if(entity.flag == 1){
                requireView().findViewById<Button>(R2.Id.btn_sign).background = hostActivity.getDrawable(R2.Drawable2.bg_round_gradient_f8f8f8)
                // Once signed, the button is handed a handler that does nothing, so a tap sends no
                // new sign-in request.
                requireView().findViewById<Button>(R2.Id.btn_sign).click(SignedClickAction)
                requireView().findViewById<Button>(R2.Id.btn_sign).text = "已签到"
            }else{
                requireView().findViewById<Button>(R2.Id.btn_sign).background = hostActivity.getDrawable(R2.Drawable2.bg_round_gradient_ff990)
                requireView().findViewById<Button>(R2.Id.btn_sign).click {
                    // Asks the presenter to create today's sign-in. The outcome arrives in
                    // onCreateSignResult, which redraws the strip and the button.
                    presenter.loadCreateSign()
                }
                requireView().findViewById<Button>(R2.Id.btn_sign).text = "签到"
            }
            requireView().findViewById<TextView>(R2.Id.tv_username).click {
                // Both the username and the user frame serialize the loaded socialUser to JSON
                // with Gson and pass it to the edit screen. The result is ignored; edits show up
                // on the next load, such as onResume when this page comes back.
                val json = Gson().toJson(entity.socialUser)
                RxRouter.withApi(MineApi::class.java).goToEditUserInfo(hostActivity, json)?.subscribe { result, error ->

                }
            }
            requireView().findViewById<FrameLayout>(R2.Id.fl_user).click {
                val json = Gson().toJson(entity.socialUser)
                RxRouter.withApi(MineApi::class.java).goToEditUserInfo(hostActivity, json)?.subscribe { result, error ->

                }
            }
            }
        }else{
            // The failure message from the presenter is shown as a toast. The second argument is
            // passed through to showToast unchanged.
            showToast(msg, 2)
        }
    }

    /**
     * Handles the sign-in request. It redraws the seven-day strip, the day label and the button
     * from the returned entity, using the same rules as onMyPageResult. The rest of the page is
     * not reloaded.
     */
    override fun onCreateSignResult(success: Boolean, entity: CreateSignEntity?, msg: String) {
        if(success){
            // The success toast is shown before the null check, so it still appears when the
            // response carries no entity and the strip stays as it was.
            showToast("签到成功", 0)
            if(entity != null){
                var day: Int = 0
                // Same styling and maximum-day rule as the loop in onMyPageResult. For example, a
                // response flagging days 1 to 3 restyles those three cells and sets day to 3.
                entity.signInVoList.forEach {
                    when{
                        it.day == "1" -> {
                            if(it.flag == "1"){
                                requireView().findViewById<LinearLayout>(R2.Id.ll1).background = resources.getDrawable(R2.Drawable2.bg_gradient_ff7a00)
                                requireView().findViewById<TextView>(R2.Id.tv_day).setTextColor(resources.getColor(R2.ColorRes.text_btn_white))
                                requireView().findViewById<TextView>(R2.Id.tv_11).visibility = View.GONE
                                requireView().findViewById<ImageView>(R2.Id.iv_1).visibility = View.VISIBLE
                                if(day < 1){
                                    day = 1
                                }
                            }else{
                                requireView().findViewById<LinearLayout>(R2.Id.ll1).background = resources.getDrawable(R2.Drawable2.bg_gradient_e9e9e9)
                                requireView().findViewById<TextView>(R2.Id.tv_day).setTextColor(resources.getColor(R2.ColorRes.text_999))
                                requireView().findViewById<TextView>(R2.Id.tv_11).visibility = View.VISIBLE
                                requireView().findViewById<ImageView>(R2.Id.iv_1).visibility = View.GONE
                            }
                        }
                        it.day == "2" -> {
                            if(it.flag == "1"){
                                requireView().findViewById<LinearLayout>(R2.Id.ll2).background = resources.getDrawable(R2.Drawable2.bg_gradient_ff7a00)
                                requireView().findViewById<TextView>(R2.Id.tv_day_2).setTextColor(resources.getColor(R2.ColorRes.text_btn_white))
                                requireView().findViewById<TextView>(R2.Id.tv_12).visibility = View.GONE
                                requireView().findViewById<ImageView>(R2.Id.iv_2).visibility = View.VISIBLE
                                if(day < 2){
                                    day = 2
                                }
                            }else{
                                requireView().findViewById<LinearLayout>(R2.Id.ll2).background = resources.getDrawable(R2.Drawable2.bg_gradient_e9e9e9)
                                requireView().findViewById<TextView>(R2.Id.tv_day_2).setTextColor(resources.getColor(R2.ColorRes.text_999))
                                requireView().findViewById<TextView>(R2.Id.tv_12).visibility = View.VISIBLE
                                requireView().findViewById<ImageView>(R2.Id.iv_2).visibility = View.GONE
                            }
                        }
                        it.day == "3" -> {
                            if(it.flag == "1"){
                                requireView().findViewById<LinearLayout>(R2.Id.ll3).background = resources.getDrawable(R2.Drawable2.bg_gradient_ff7a00)
                                requireView().findViewById<TextView>(R2.Id.tv_day_3).setTextColor(resources.getColor(R2.ColorRes.text_btn_white))
                                requireView().findViewById<TextView>(R2.Id.tv_13).visibility = View.GONE
                                requireView().findViewById<ImageView>(R2.Id.iv_3).visibility = View.VISIBLE
                                if(day < 3){
                                    day = 3
                                }
                            }else{
                                requireView().findViewById<LinearLayout>(R2.Id.ll3).background = resources.getDrawable(R2.Drawable2.bg_gradient_e9e9e9)
                                requireView().findViewById<TextView>(R2.Id.tv_day_3).setTextColor(resources.getColor(R2.ColorRes.text_999))
                                requireView().findViewById<TextView>(R2.Id.tv_13).visibility = View.VISIBLE
                                requireView().findViewById<ImageView>(R2.Id.iv_3).visibility = View.GONE
                            }
                        }
                        it.day == "4" -> {
                            if(it.flag == "1"){
                                requireView().findViewById<LinearLayout>(R2.Id.ll4).background = resources.getDrawable(R2.Drawable2.bg_gradient_ff7a00)
                                requireView().findViewById<TextView>(R2.Id.tv_day_4).setTextColor(resources.getColor(R2.ColorRes.text_btn_white))
                                requireView().findViewById<TextView>(R2.Id.tv_14).visibility = View.GONE
                                requireView().findViewById<ImageView>(R2.Id.iv_4).visibility = View.VISIBLE
                                if(day < 4){
                                    day = 4
                                }
                            }else{
                                requireView().findViewById<LinearLayout>(R2.Id.ll4).background = resources.getDrawable(R2.Drawable2.bg_gradient_e9e9e9)
                                requireView().findViewById<TextView>(R2.Id.tv_day_4).setTextColor(resources.getColor(R2.ColorRes.text_999))
                                requireView().findViewById<TextView>(R2.Id.tv_14).visibility = View.VISIBLE
                                requireView().findViewById<ImageView>(R2.Id.iv_4).visibility = View.GONE
                            }
                        }
                        it.day == "5" -> {
                            if(it.flag == "1"){
                                requireView().findViewById<LinearLayout>(R2.Id.ll5).background = resources.getDrawable(R2.Drawable2.bg_gradient_ff7a00)
                                requireView().findViewById<TextView>(R2.Id.tv_day_5).setTextColor(resources.getColor(R2.ColorRes.text_btn_white))
                                requireView().findViewById<TextView>(R2.Id.tv_15).visibility = View.GONE
                                requireView().findViewById<ImageView>(R2.Id.iv_5).visibility = View.VISIBLE
                                if(day < 5){
                                    day = 5
                                }
                            }else{
                                requireView().findViewById<LinearLayout>(R2.Id.ll5).background = resources.getDrawable(R2.Drawable2.bg_gradient_e9e9e9)
                                requireView().findViewById<TextView>(R2.Id.tv_day_5).setTextColor(resources.getColor(R2.ColorRes.text_999))
                                requireView().findViewById<TextView>(R2.Id.tv_15).visibility = View.VISIBLE
                                requireView().findViewById<ImageView>(R2.Id.iv_5).visibility = View.GONE
                            }
                        }
                        it.day == "6" && it.flag == "1" -> {
                            if(it.flag == "1"){
                                requireView().findViewById<LinearLayout>(R2.Id.ll6).background = resources.getDrawable(R2.Drawable2.bg_gradient_ff7a00)
                                requireView().findViewById<TextView>(R2.Id.tv_day_6).setTextColor(resources.getColor(R2.ColorRes.text_btn_white))
                                requireView().findViewById<TextView>(R2.Id.tv_16).visibility = View.GONE
                                requireView().findViewById<ImageView>(R2.Id.iv_6).visibility = View.VISIBLE
                                if(day < 6){
                                    day = 6
                                }
                            }else{
                                requireView().findViewById<LinearLayout>(R2.Id.ll6).background = resources.getDrawable(R2.Drawable2.bg_gradient_e9e9e9)
                                requireView().findViewById<TextView>(R2.Id.tv_day_6).setTextColor(resources.getColor(R2.ColorRes.text_999))
                                requireView().findViewById<TextView>(R2.Id.tv_16).visibility = View.VISIBLE
                                requireView().findViewById<ImageView>(R2.Id.iv_6).visibility = View.GONE
                            }
                        }
                        it.day == "7" && it.flag == "1" -> {
                            if(it.flag == "1"){
                                requireView().findViewById<LinearLayout>(R2.Id.ll7).background = resources.getDrawable(R2.Drawable2.bg_gradient_fe442c)
                                requireView().findViewById<TextView>(R2.Id.tv_day_7).setTextColor(resources.getColor(R2.ColorRes.text_btn_white))
                                requireView().findViewById<ImageView>(R2.Id.iv_7).setImageResource(R2.MipmapRes.icon_sign_in_win)
                                if(day < 7){
                                    day = 7
                                }
                            }else{
                                requireView().findViewById<LinearLayout>(R2.Id.ll7).background = resources.getDrawable(R2.Drawable2.bg_gradient_fe442c)
                                requireView().findViewById<TextView>(R2.Id.tv_day_7).setTextColor(resources.getColor(R2.ColorRes.text_btn_white))
                                requireView().findViewById<ImageView>(R2.Id.iv_7).setImageResource(R2.MipmapRes.icon_sparkle_peas)
                            }
                        }
                    }
                }
                requireView().findViewById<TextView>(R2.Id.tv_numberDay).text = day.toString() + "天"
                if(entity.flag == 1){
                    requireView().findViewById<Button>(R2.Id.btn_sign).background =
                        hostActivity.getDrawable(R2.Drawable2.bg_round_gradient_f8f8f8)
                    // After a successful sign-in with flag 1, the button gets NoopClickAction,
                    // which also does nothing, so further taps send no request.
                    requireView().findViewById<Button>(R2.Id.btn_sign).click(NoopClickAction)
                    requireView().findViewById<Button>(R2.Id.btn_sign).text = "已签到"
                }else{
                    requireView().findViewById<Button>(R2.Id.btn_sign).background =
                        hostActivity.getDrawable(R2.Drawable2.bg_round_gradient_ff990)
                    // If the response still reports flag other than 1, the button keeps calling
                    // loadCreateSign, so the user can try again.
                    requireView().findViewById<Button>(R2.Id.btn_sign).click {
                        presenter.loadCreateSign()
                    }
                    requireView().findViewById<Button>(R2.Id.btn_sign).text = "签到"
                }
            }
        }else{
            showToast(msg, 2)
        }
    }

    override fun onOrderNumResult(success: Boolean, entity: OrderNumEntity?, msg: String) {

    }

    companion object
}
