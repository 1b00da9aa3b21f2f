/*
 * Builds the community home tab. It shows a skeleton placeholder, asks CommunityPresenter for home
 * data, and fills four grids or lists, two banners and a scrolling notice bar from the HomeInfo
 * that comes back through showHomeInfo. Taps on items, the scan button, the area label, banners
 * and notices open other screens through Router API interfaces, and the login and selected area
 * are looked up via ServiceManager. A broadcast with action "area" only marks the data stale; the
 * reload happens the next time the fragment becomes visible. A scanned QR code either opens a web
 * page or offers a family-invite confirmation, which goes to the presenter and returns in
 * onJoinResult.
 */
package com.dortatia.community

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import io.reactivex.functions.BiConsumer
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.sunfusheng.marqueeview.MarqueeView
import com.dortatia.common.base.BaseFragment
import com.dortatia.common.tools.PreferenceStore as AreaUtils
import com.dortatia.common.tools.loadUrlWithBackground
import com.dortatia.common.tools.Logger as LogUtils
import com.dortatia.common_ui.banner.BannerView
import com.dortatia.common_ui.banner.ImageLoadCallback
import com.dortatia.community.adapter.CityServiceAdapter
import com.dortatia.community.adapter.CommunityActiveItem
import com.dortatia.community.adapter.CommunityTopItem
import com.dortatia.community.module.FamilyInviteResult as InviteResult
import com.dortatia.community.module.CommunityItem
import com.dortatia.community.module.HomeInfo
import com.dortatia.community.presenter.CommunityPresenter
import com.dortatia.community.view.CommunityView
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.routermodule.api.CommunityApi
import com.dortatia.routermodule.api.LoginApi
import com.dortatia.routermodule.api.MineApi
import com.dortatia.routermodule.api.ServiceApi
import com.dortatia.routermodule.AreaProvider as AreaService
import com.dortatia.routermodule.service.HouseService
import com.dortatia.routermodule.LoginStateProvider
import com.xiaojinzi.component.anno.FragmentAnno
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 * Implements CommunityView so the presenter can call back into showHomeInfo, onJoinResult and
 * showUnboundHouseTip, and can read getCurrentAreaId.
 */
class CommunityFragment : BaseFragment(), CommunityView {

    /**
     * Set by areaReceiver and cleared by refreshArea, so several area broadcasts while hidden
     * collapse into a single reload on the next onVisible. It starts false because initView does
     * the first load itself.
     */
    private var areaDirty = false

    /**
     * Created on first access and attached to this view at that moment; releaseView detaches it.
     */
    private val presenter: CommunityPresenter by lazy { CommunityPresenter().also { it.attachView(this) } }

    /**
     * Each time the fragment becomes visible, it reloads only if an area change was broadcast
     * since the last check.
     */
    override fun onVisible() {
        super.onVisible()
        refreshArea()
    }

    /**
     * Does nothing unless areaDirty is set. Otherwise it clears the flag first, redraws the area
     * label from the stored area and asks the presenter for fresh home data, which lands in
     * showHomeInfo.
     */
    fun refreshArea() {
        if (areaDirty) {
            areaDirty = false
            val areaId = AreaUtils.getArea()
            // TextUtils.isEmpty treats a null area, a null name and an empty name alike, so all
            // three show the placeholder prompt.
            if (TextUtils.isEmpty(areaId?.areaName)) {
                requireView().findViewById<TextView>(R.id.tv_area).setText("请选择小区")
            } else {
                requireView().findViewById<TextView>(R.id.tv_area).setText(areaId?.areaName)
            }
            presenter.loadCommunityInfo()
        }
    }

    /**
     * Registered for the "area" action in initView. It does no UI work here and only flags the
     * shown community data as stale.
     */
    private val areaReceiver = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, p1: Intent?) {
            areaDirty = true
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_community
    }

    override fun initView() {

        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f)
        // toolbar
        ImmersionBar.setTitleBar(requireHostActivity(), requireView().findViewById<Toolbar>(R.id.toolbar))

        // Reading skeleton runs its lazy initializer, which binds to the refresh layout and shows
        // the shimmer. showHomeInfo hides it after the first answer, whether it succeeded or not.
        skeleton.show()

        // 刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
            // Pull-to-refresh reloads everything through the presenter. showHomeInfo ends the
            // refresh animation whatever the outcome.
            override fun onRefresh(it: RefreshLayout) {
                presenter.loadCommunityInfo()
            }
        })

        // 顶部
        requireView().findViewById<RecyclerView>(R.id.rv_community_top).let {
            // Four columns, so the four fixed top entries fill exactly one row.
            it.layoutManager = GridLayoutManager(requireHostActivity(), 4)
            it.adapter = serviceTopAdapter
        }
        // 城市服务
        requireView().findViewById<RecyclerView>(R.id.rv_community_city).let {
            // Adapters are attached while still empty; setNewData fills them later, here for the
            // top row and in showHomeInfo for the rest.
            it.adapter = cityServiceAdapter
            it.layoutManager = GridLayoutManager(requireHostActivity(), 4)
        }
        // 社区服务
        requireView().findViewById<RecyclerView>(R.id.rv_community_service).let {
            it.adapter = communityServiceAdapter
            it.layoutManager = GridLayoutManager(requireHostActivity(), 4)
        }
        // 社区活动
        requireView().findViewById<RecyclerView>(R.id.rv_community_active).let {
            it.layoutManager = LinearLayoutManager(requireHostActivity(), LinearLayoutManager.VERTICAL, false)
            it.adapter = activeAdapter
        }


        // The top row is fixed and local. Its order matters because the serviceTopAdapter click
        // handler dispatches on positions 0 to 3, not on the titles.
        var list = mutableListOf<CommunityItem>()
        list.add(CommunityItem(R.drawable.icon_wuye, "物业缴费"))
        list.add(CommunityItem(R.drawable.icon_piaojudayin, "票据打印"))
        list.add(CommunityItem(R.drawable.icon_erweimakaimen, "二维码开门"))
        list.add(CommunityItem(R.drawable.icon_yijianbaoxiu, "一键报修"))
        serviceTopAdapter.setNewData(list)
        // First load. The presenter is created here at the latest, and its answer arrives in
        // showHomeInfo.
        presenter.loadCommunityInfo()

        //扫一扫
        com.dortatia.common.tools.ViewClickUtils.click(requireView().findViewById<TextView>(R.id.tv_scan)) {
            // The scanner opens only after the camera permission is granted; a denial does
            // nothing.
            val permission = XXPermissions.with(requireHostActivity())
            permission.permission("android.permission.CAMERA")
            permission.request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
                }

                @SuppressLint("CheckResult")
                override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                    // goToScanCode may return null. In that case nothing is subscribed and no scan
                    // result is handled.
                    val result = Router.withApi(CommunityApi::class.java).goToScanCode(requireHostActivity())
                    // Only a non-null result with resultCode 200 is handled. The error argument is
                    // not read, and any other code falls through silently.
                    result?.subscribe(BiConsumer<ActivityResult, Throwable> { result, error ->
                        if (result != null) {
                            when (result.resultCode) {
                                200 -> {
                                    val data = result.data
                                    // The scanned text arrives in the "content" extra. A null or
                                    // empty value ends handling without a message.
                                    val content = data?.getStringExtra("content")
                                    LogUtils.log(content.toString())
                                    if (!TextUtils.isEmpty(content)) {
                                        if (content != null) {
                                            // Only text containing "http" is parsed as a URI; any
                                            // other text shows an error toast.
                                            if (content.contains("http") == true) {
                                                val parse = Uri.parse(content)
                                                // qrType picks the branch. An absent or empty value
                                                // means an ordinary web link, and any non-empty
                                                // value means a family-invite code carrying id,
                                                // areaid, houseId, personType, user_Id and name.
                                                val qrType = parse.getQueryParameter("qrType")

                                                if (TextUtils.isEmpty(qrType)) {   //h5连接
                                                    // One exact share URL is answered with a toast
                                                    // instead of a web page. The comparison is exact
                                                    // string equality, so any extra query or trailing
                                                    // character makes it open as a normal link.
                                                    if (content.equals("http://share.community.example/share/")) {
                                                        showToast("您已安装 示例家园APP", 1)
                                                    } else {
                                                        // Web view mode "2" is the plain H5 link mode used
                                                        // for every link this fragment opens by URL.
                                                        Router.withApi(ServiceApi::class.java).goToWebView(requireHostActivity(), "2", "", content).subscribe()
                                                    }

                                                } else {//家属绑定
                                                    val id = parse.getQueryParameter("id")
                                                    val areaid = parse.getQueryParameter("areaid")
                                                    val houseId = parse.getQueryParameter("houseId")
                                                    val personType = parse.getQueryParameter("personType")
                                                    val user_Id = parse.getQueryParameter("user_Id")
                                                    val name = parse.getQueryParameter("name")
                                                    // All six invite parameters must be present and
                                                    // non-empty. If any one is missing, a
                                                    // missing-parameter toast appears and no dialog is
                                                    // built.
                                                    if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(areaid) && !TextUtils.isEmpty(houseId) && !TextUtils.isEmpty(personType) && !TextUtils.isEmpty(user_Id) && !TextUtils.isEmpty(name)) {

                                                        // Maps personType codes "1" to "4" to the relation
                                                        // word shown in the dialog. Any other code yields an
                                                        // empty word but still proceeds, because only
                                                        // emptiness was checked above. For example, name=A
                                                        // with personType=3 shows A's invitation with the
                                                        // third relation word.
                                                        val s = when (personType) {
                                                            "1" -> "家属"
                                                            "2" -> "亲友"
                                                            "3" -> "租客"
                                                            "4" -> "其他"
                                                            else -> ""
                                                        }
                                                        showToast("1", 0)
                                                        // The confirmation dialog uses the shared tips
                                                        // layout. Only the confirm button has a listener;
                                                        // cancel has none set.
                                                        val tipsDialog = XPopup.Builder(requireHostActivity())
                                                                .asConfirm("", "$name" + "邀请您成为他的" + s, object : OnConfirmListener {
                                                                    override fun onConfirm() {
                                                                        // Accepting forwards the invite fields to the
                                                                        // presenter. Success or failure comes back through
                                                                        // onJoinResult.
                                                                        presenter.inviteFamilyMembers(areaid, houseId, personType, user_Id, id)
                                                                    }
                                                                })
                                                        tipsDialog.setCancelText("拒绝")
                                                        tipsDialog.setConfirmText("好的")
                                                        tipsDialog.bindLayout(R.layout.layout_tips)
                                                        tipsDialog.show()
                                                    } else {
                                                        showToast("缺少参数", 2)
                                                    }
                                                }


                                            } else {
                                                showToast("10", 2)
                                            }
                                        }
                                    }
                                }

                            }
                        }
                    })
                }
            })
        }

        activeAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The activity adapter is filled only by showHomeInfo with HomeInfo.Activity
                // items, so this cast matches its contents. The item's caId selects the detail
                // page.
                var data = adapter.data[position] as HomeInfo.Activity
                Router.withApi(CommunityApi::class.java).goToActiveDetail(requireHostActivity(), data.caId).subscribe()
            }
        })

        serviceTopAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Dispatches by position, matching the list order built in initView. Reordering
                // that list without changing these cases sends taps to the wrong screen.
                when (position) {
                    // The community-service grid reuses the same pay screen with other integer
                    // pairs and titles.
                    0 -> {
                        //跳转缴费
                        Router.withApi(CommunityApi::class.java).goToCommunityPayActivity(requireHostActivity(), 1, 1, "物业缴费").subscribe()
                    }
                    1 -> {
                        //跳转缴费记录
                        Router.withApi(MineApi::class.java).goToPaymentRecord(requireHostActivity(), "票据打印").subscribe()
                    }
                    2 -> {
                        //二维码开门
                        Router.withApi(CommunityApi::class.java).goToQrcodeDoor(requireHostActivity()).subscribe()
                    }
                    3 -> {
                        //一键报修
                        Router.withApi(CommunityApi::class.java).geToRePair(requireHostActivity()).subscribe()
                    }
                    else -> {

                    }
                }
            }
        })

        communityServiceAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Unlike the top row, this grid dispatches on the title text, because its list
                // changes: the meter entries exist only for some areas. A title with no case does
                // nothing.
                var data = communityServiceAdapter.data[position] as CommunityItem
                when (data.title) {
                    "预缴费用" -> {
                        Router.withApi(CommunityApi::class.java).goToPerpay(requireHostActivity()).subscribe()
                    }
                    "房屋缴费" -> {
                        Router.withApi(CommunityApi::class.java).goToCommunityPayActivity(requireHostActivity(), 3, 2, "房屋缴费").subscribe()
                    }
                    "停车缴费" -> {
                        Router.withApi(CommunityApi::class.java).goToCommunityPayActivity(requireHostActivity(), 2, 1, "停车缴费").subscribe()
                    }
                    "仪表缴费" -> {
                        Router.withApi(CommunityApi::class.java).goToCommunityPayActivity(requireHostActivity(), 3, 3, "仪表缴费").subscribe()
                    }
                    "缴费记录" -> {
                        Router.withApi(MineApi::class.java).goToPaymentRecord(requireHostActivity(), "缴费记录").subscribe()
                    }
                    "智能电表" -> {
                        // Both meter pages need a logged-in user. Without one, getLoginUser opens
                        // the login screen and the tap ends here.
                        val userBean = getLoginUser() ?: return
                        //地址和areaid
                        val areaid = getAreaIdOrFetch().ifEmpty { return }
                        // The meter page gets the area id, user id, a fixed goods id and the login
                        // token as query parameters in the URL.
                        Router.withApi(ServiceApi::class.java).goToWebView(requireHostActivity(), "1", "智能电表", "https://meter.community.example/js_anzhuo/ele_water/electric_meter.html?areaid=$areaid&userid=${userBean.userId}&goodsid=201811201359355dd79997&token=${userBean.tokenId}").subscribe()
                    }
                    "智能水表" -> {
                        val userBean = getLoginUser() ?: return
                        val areaid = getAreaIdOrFetch().ifEmpty { return }
                        // Same flow as the electricity meter; only the page path and title differ.
                        Router.withApi(ServiceApi::class.java).goToWebView(requireHostActivity(), "1", "智能水表", "https://meter.community.example/js_anzhuo/ele_water/water_meter.html?areaid=$areaid&userid=${userBean.userId}&goodsid=201811201359355dd79997&token=${userBean.tokenId}").subscribe()
                    }
                }
            }
        })

        cityServiceAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // City-service items come from showHomeInfo's cityService list. Type 2 is a
                // product and type 1 an H5 page; any other type is ignored.
                var data = cityServiceAdapter.data[position] as HomeInfo.ServiceVos.CityService

                if (data.type == 2) {//商品
                    // hasSub 1 opens a second-level menu keyed by cityServiceId. Any other value
                    // opens web view mode "3" with everbrightProId as its target.
                    if (data.hasSub == 1) {
                        //二级菜单
                        Router.withApi(ServiceApi::class.java).goToGDitem(requireHostActivity(), data.appTitle, data.cityServiceId).subscribe()
                    } else {
                        Router.withApi(ServiceApi::class.java).goToWebView(requireHostActivity(), "3", data.appTitle, data.everbrightProId).subscribe()
                    }
                } else if (data.type == 1) {// 跳转H5页面
                    Router.withApi(ServiceApi::class.java).goToWebView(requireHostActivity(), "2", data.appTitle, data.url).subscribe()
                }
            }
        })

        // Receives only broadcasts whose action is exactly "area". It is registered on the host
        // activity and unregistered from it in onDestroy.
        requireHostActivity().registerReceiver(areaReceiver, IntentFilter().also { it.addAction("area") })

        //选择小区
        val area = AreaUtils.getArea()
        // The initial label follows the same placeholder rule as refreshArea.
        if (TextUtils.isEmpty(area?.areaName)) {
            requireView().findViewById<TextView>(R.id.tv_area).setText("请选择小区")
        } else {
            requireView().findViewById<TextView>(R.id.tv_area).setText(area?.areaName)
        }

        com.dortatia.common.tools.ViewClickUtils.click(requireView().findViewById<TextView>(R.id.tv_area)) {
            // When the picker returns, for any result or error, the label is redrawn from the
            // stored area and home data reloads. This happens even if the user backed out without
            // choosing.
            Router.withApi(MineApi::class.java).goToSelectArea(requireHostActivity())?.subscribe(BiConsumer<ActivityResult, Throwable> { result, error ->
                val area = AreaUtils.getArea()
                if (TextUtils.isEmpty(area?.areaName)) {
                    requireView().findViewById<TextView>(R.id.tv_area).setText("请选择小区")
                } else {
                    requireView().findViewById<TextView>(R.id.tv_area).setText(area?.areaName)
                }
                presenter.loadCommunityInfo()
            })
        }
        com.dortatia.common.tools.ViewClickUtils.click(requireView().findViewById<TextView>(R.id.tv_message)) {
            Router.withApi(MineApi::class.java).goToMyMessage(requireHostActivity()).subscribe()
        }
        // The unbound-house check is skipped when no area id is stored.
        val areBtId = getCurrentAreaId()
        if(!TextUtils.isEmpty(areBtId)){
            presenter.loadAppNotBindHouse(areBtId)
        }

    }


    /**
     * Each adapter is created lazily on first access, which happens in initView when it is
     * attached to its RecyclerView.
     */
    private val activeAdapter by lazy { CommunityActiveItem() }//通告/活动

    private val serviceTopAdapter by lazy { CommunityTopItem() }  //顶部四个

    private val cityServiceAdapter by lazy { CityServiceAdapter() } //城市服务

    /**
     * Reuses the top-row adapter type for the community-service grid. Its items are rebuilt on
     * each successful showHomeInfo.
     */
    private val communityServiceAdapter by lazy { CommunityTopItem() } //社区服务


    /**
     * 加载中
     */

    val skeleton by lazy {
        // Lazy so that binding happens after the view exists. show() runs inside the initializer,
        // so the first access both creates and displays the shimmer, and later accesses only
        // return it.
        return@lazy com.ethanhua.skeleton.Skeleton.bind(requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)).load(R.layout.community_steleon)
                .duration(1000)
                .color(R.color.shimmer_color)
                .angle(0)
                .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in initView. It runs on fragment destruction, not on view
        // destruction.
        requireHostActivity().unregisterReceiver(areaReceiver)
    }


    override fun releaseView() {
        // Ends the link to this view that was made in the presenter's lazy initializer.
        presenter.detachView()
    }

    /**
     * Returns the logged-in user from the login provider. If the provider is missing or reports no
     * login, it opens the phone login screen and returns null so callers can stop.
     */
    fun getLoginUser(): UserLoginBean? {
        var login = ServiceManager.get(LoginStateProvider::class.java)?.login
        if (login == null) {//跳转登陆页面
            Router.withApi(LoginApi::class.java).goToLoginPhone(requireHostActivity())?.subscribe()
            return null
        }
        return login
    }

    /**
     * Returns null when no area provider is registered or no area is stored, so callers must
     * handle null.
     */
    override fun getCurrentAreaId(): String? {
        val areaid = ServiceManager.get(AreaService::class.java)
        if (areaid != null) {
            var areaBean = areaid.getArea()
            return areaBean?.areaId
        }
        return null
    }

    /**
     * The result is never null: it is the stored area id, or an empty string when there is none.
     * Without a stored area it first starts the area picker and does not wait for it, so an empty
     * result only tells the caller to stop.
     */
    fun getAreaIdOrFetch(): String {
        //地址和areaid
        var areaid = ServiceManager.get(AreaService::class.java)
        if (areaid?.getArea() == null) {//跳转小区选择界面
            Router.withApi(MineApi::class.java).goToSelectArea(requireHostActivity())?.subscribe()
        }
        return areaid?.getArea()?.areaId ?: ""
    }

    /**
     * Stops the refresh spinner and hides the skeleton on both outcomes. On failure msg is not
     * used and the previous content stays.
     */
    override fun showHomeInfo(success: Boolean, info: HomeInfo?, msg: String) {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        skeleton.hide()
        if (success) {
            //活动
            activeAdapter.setNewData(info?.activities?.toMutableList())
            //城市服务
            cityServiceAdapter.setNewData(info?.serviceVos?.cityService?.toMutableList())
            //顶部广告
            val turnPicVos = info?.turnPicVos
            // Image URLs are collected in server order, so a banner position maps back to the same
            // turnPicVos entry in the click handler.
            val images = arrayListOf<String>()
            if (turnPicVos != null) {
                for (i in turnPicVos) {
                    images.add(i.picPath)
                }
                requireView().findViewById<BannerView>(R.id.community_top_banner).setData(images, object : ImageLoadCallback {
                    override fun loadImage(imageView: ImageView?, imgUrl: String?) {
                        // A null URL is skipped and that banner image stays empty.
                        if (imgUrl == null) return
                        loadUrlWithBackground(requireHostActivity(), imageView!!, imgUrl)
                    }
                })
            }
            // Made visible on every success, even when turnPicVos is null and no images were set.
            requireView().findViewById<BannerView>(R.id.community_top_banner).visibility = View.VISIBLE
            requireView().findViewById<BannerView>(R.id.community_top_banner).setOnBannerViewClickListener(object : BannerView.OnBannerViewClickListener {
                override fun onBannerViewClick(view: View?, position: Int) {
                    // The position indexes turnPicVos directly. A null or empty h5Url makes the
                    // click do nothing.
                    val url = turnPicVos?.get(position)?.h5Url
                    url ?: return
                    if (TextUtils.isEmpty(url)) return

                    Router.withApi(ServiceApi::class.java).goToWebView(requireHostActivity(), "2", "", url).subscribe()
                }
            })
            //中部广告
            val advertisingVos = info?.advertisingVos
            // Same scheme as the top banner, but this banner's visibility is not changed here.
            val centerImages = arrayListOf<String>()
            if (advertisingVos != null) {
                for (i in advertisingVos) {
                    centerImages.add(i.picPath)
                }
                requireView().findViewById<BannerView>(R.id.community_center_banner).setData(centerImages, object : ImageLoadCallback {
                    override fun loadImage(imageView: ImageView?, imgUrl: String?) {
                        if (imgUrl == null) return
                        loadUrlWithBackground(requireHostActivity(), imageView!!, imgUrl)
                    }
                })
            }
            requireView().findViewById<BannerView>(R.id.community_center_banner).setOnBannerViewClickListener(object : BannerView.OnBannerViewClickListener {
                override fun onBannerViewClick(view: View?, position: Int) {
                    var h5 = advertisingVos?.get(position)?.h5Url
                    h5 ?: return
                    if (TextUtils.isEmpty(h5)) return
                    Router.withApi(ServiceApi::class.java).goToWebView(requireHostActivity(), "2", "", h5).subscribe()
                }
            })
            val notices = info?.notices
            // Notice titles go to the marquee in server order, so the click position indexes back
            // into notices. A null notices list starts the marquee with an empty list.
            var list = arrayListOf<String>()
            if (notices != null) {
                for (i in notices) {
                    list.add(i.title)
                }
            }
            // Uses the nullable view property, so a missing view skips the marquee instead of
            // throwing as requireView would.
            val marqueeView = view?.findViewById<MarqueeView>(R.id.marqueeView)
            marqueeView?.startWithList(list)
            marqueeView?.setOnItemClickListener(object : MarqueeView.OnItemClickListener {
                override fun onItemClick(position: Int, tv: TextView?) {
                    val cnId = notices?.get(position)?.cn_id
                    cnId ?: return
                    // Mode "5" passes the notice id as an extra argument, with an empty title and
                    // URL.
                    Router.withApi(ServiceApi::class.java).goToWebView(requireHostActivity(), "5", "", "", cnId).subscribe()
                }
            })
            //社区服务
            val list2 = arrayListOf<CommunityItem>()
            // The community-service list is rebuilt from scratch on each success: five fixed
            // entries, plus meter entries decided by the server data.
            list2.add(CommunityItem(R.drawable.icon_yujiaofeiyong, "预缴费用"))
            list2.add(CommunityItem(R.drawable.icon_fangwujiaofei, "房屋缴费"))
            list2.add(CommunityItem(R.drawable.icon_tingchejiaofei, "停车缴费"))
            list2.add(CommunityItem(R.drawable.icon_yibiaojiaofei, "仪表缴费"))
            list2.add(CommunityItem(R.drawable.icon_jiaofeijilv, "缴费记录"))
            // An elecType of "2" or "3" adds the electricity meter entry. equals on a null String?
            // against a non-null value gives false, so a missing serviceVos adds nothing. For
            // example, elecType "3" with waterType "1" gives six entries.
            if (info?.serviceVos?.elecType.equals("2") || info?.serviceVos?.elecType.equals("3")) {
                list2.add(CommunityItem(R.drawable.icon_zhinengyibiao, "智能电表"))
            }
            if (info?.serviceVos?.waterType.equals("2") || info?.serviceVos?.waterType.equals("3")) {
                list2.add(CommunityItem(R.drawable.icon_zhinengyibiao, "智能水表"))
            }
            communityServiceAdapter.setNewData(list2)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onJoinResult(success: Boolean, response: InviteResult?, msg: String) {
        // On success, asks the house service to refresh with the area id and name returned by the
        // join request, then shows a toast. On failure the presenter's message is shown.
        if (success) {
            ServiceManager.get(HouseService::class.java)
                    ?.refreshHouse(requireHostActivity(), 1, response?.areaId, response?.areaName)
            showToast("加入成功", 0)
        } else {
            showToast("$msg", 2)
        }
    }

    override fun showUnboundHouseTip(has: Boolean, count: Int?, msg: String) {
        // The bind prompt appears only when has is true and count is positive; a null or zero
        // count shows nothing. Confirming opens the bind-house screen.
        if (has) {
            if (count != null && count > 0) {
                val tipsDialog = XPopup.Builder(requireHostActivity())
                        .asConfirm("", "您有房屋未绑定", object : OnConfirmListener {
                            override fun onConfirm() {
                                Router.withApi(MineApi::class.java).goToBindHouse(requireHostActivity())?.subscribe()
                            }
                        })
                tipsDialog.setCancelText("不了")
                tipsDialog.setConfirmText("去绑定")
                tipsDialog.bindLayout(R.layout.layout_tips)
                tipsDialog.show()
            }
        }
    }

    companion object {

        @FragmentAnno("communityFragment")
        fun newInstance(bundle: Bundle): CommunityFragment {
            val args = Bundle()
            args.putAll(bundle)

            val fragment = CommunityFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
