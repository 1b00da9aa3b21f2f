/*
 * Fills the home tab from one presenter call and reloads it when needed. initView wires the two
 * lists, the JavaScript bridge and the scan and area taps. loadHome then asks the presenter for
 * the area held by AreaProvider, and onHybridCommunity spreads the result over the area label,
 * banner, app list, notice marquee, activity list and web view. Scanning asks for the camera, then
 * either opens a plain link as a web page or confirms an invite. The invite's outcome arrives in
 * onHybridCommunityExtra, which refreshes the house and reloads.
 */
package com.dortatia.community.fragment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortatia.common.base.BaseFragment
import com.dortatia.common.tools.ViewClickUtils
import com.dortatia.common.tools.loadUrlWithBackground
import com.dortatia.common_ui.banner.BannerView
import com.dortatia.common_ui.widget.LollipopFixedWebView
import com.dortatia.community.R
import com.dortatia.community.adapter.CommunityActiveItem
import com.dortatia.community.adapter.HybridAppAdapter
import com.dortatia.community.module.AllHybridAppEntity
import com.dortatia.community.module.FamilyInviteResult
import com.dortatia.community.module.HybridCommuntEntity
import com.dortatia.community.presenter.CommunityHomePresenter
import com.dortatia.community.util.ClickJumpBridge
import com.dortatia.community.view.HybridCommunityView
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.api.CommunityApi
import com.dortatia.routermodule.api.MineApi
import com.dortatia.routermodule.api.ServiceApi
import com.dortatia.routermodule.service.HouseService
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.sunfusheng.marqueeview.MarqueeView
import com.xiaojinzi.component.impl.Router
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 * Home tab: the server-built page of the current community (banners, service icons, notices, activities)
 * and the scan of a family-invite QR code.
 */
class CommunityHybridFragment : BaseFragment(), HybridCommunityView {

    /**
     * The presenter is lazy, so it is created and attached on the first loadHome. releaseView
     * detaches it.
     */
    private val presenter by lazy { CommunityHomePresenter().also { it.attachView(this) } }
    private val appAdapter by lazy { HybridAppAdapter() }
    private val activeAdapter by lazy { CommunityActiveItem() }
    private val bridge by lazy { ClickJumpBridge(requireHostActivity()) }

    override fun getLayoutId() = R.layout.fragment_community_hybrid

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        ImmersionBar.setTitleBar(requireHostActivity(), requireView().findViewById<Toolbar>(R.id.toolbar))
        requireView().findViewById<RecyclerView>(R.id.rv_apps).let {
            it.layoutManager = LinearLayoutManager(requireHostActivity())
            it.adapter = appAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.rv_active).let {
            it.layoutManager = LinearLayoutManager(requireHostActivity())
            it.adapter = activeAdapter
        }
        activeAdapter.setOnItemClickListener { _, _, position ->
            Router.withApi(CommunityApi::class.java).goToActiveDetail(requireHostActivity(), activeAdapter.data[position].caId).subscribe()
        }
        requireView().findViewById<LollipopFixedWebView>(R.id.web).let {
            it.settings.javaScriptEnabled = true
            // The page's JavaScript reaches the bridge under the global name android. The same
            // bridge instance is cleared in releaseView.
            it.addJavascriptInterface(bridge, "android")
        }
        ViewClickUtils.click(requireView().findViewById<TextView>(R.id.tv_scan)) { scan() }
        ViewClickUtils.click(requireView().findViewById<TextView>(R.id.tv_area)) {
            // After an area is picked, the page reloads. A routing error is ignored.
            Router.withApi(MineApi::class.java).goToSelectArea(requireHostActivity(), 1).subscribe({ loadHome() }, {})
        }
        loadHome()
    }

    override fun onVisible() {
        super.onVisible()
        loadHome()
    }

    private fun loadHome() {
        // A null area id is passed on when no AreaProvider is registered or it holds no area.
        presenter.loadHomeData(ServiceManager.get(AreaProvider::class.java)?.area?.areaId)
    }

    /** Camera permission, then the scanner; an invite QR (qrType set) asks to join the inviter's house. */
    private fun scan() {
        XXPermissions.with(requireHostActivity()).permission("android.permission.CAMERA").request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
                Router.withApi(CommunityApi::class.java).goToScanCode(requireHostActivity())?.subscribe { result, _ ->
                    val content = result?.takeIf { it.resultCode == 200 }?.data?.getStringExtra("content")
                    if (!TextUtils.isEmpty(content)) onScanned(content!!)
                }
            }

            override fun onDenied(permissions: MutableList<String>?, never: Boolean) {}
        })
    }

    private fun onScanned(content: String) {
        // Content without http anywhere, such as a plain barcode number, is rejected with a toast.
        if (!content.contains("http")) {
            showToast("无法识别的二维码", 2)
            return
        }
        val uri = Uri.parse(content)
        // A link without a qrType parameter opens as an ordinary web page.
        if (TextUtils.isEmpty(uri.getQueryParameter("qrType"))) {
            Router.withApi(ServiceApi::class.java).goToWebView(requireHostActivity(), "", "", content).subscribe()
            return
        }
        // All six query values are required. args keeps their order, so args[0] is areaid, args[2]
        // is personType and args[5] is name.
        val args = listOf("areaid", "houseId", "personType", "user_Id", "id", "name").map { uri.getQueryParameter(it) }
        if (args.any { TextUtils.isEmpty(it) }) {
            showToast("缺少参数", 2)
            return
        }
        // personType 1 to 4 picks the relation word for the prompt. Any other value leaves the
        // word empty, but the invite can still be accepted.
        val relation = when (args[2]) {
            "1" -> "家属"
            "2" -> "亲友"
            "3" -> "租客"
            "4" -> "其他"
            else -> ""
        }
        // Only the confirm button sends the invite, using the first five values. The name appears
        // only in the prompt text.
        XPopup.Builder(requireHostActivity()).asConfirm("", "${args[5]}邀请您成为他的$relation", "拒绝", "好的", {
            presenter.inviteUser(args[0]!!, args[1]!!, args[2]!!, args[3]!!, args[4]!!)
        }, null, false, R.layout.layout_tips).show()
    }

    override fun onHybridCommunity(success: Boolean, data: HybridCommuntEntity?, msg: String) {
        // A failed call or missing data only shows the message, and the previous content stays on
        // screen.
        if (!success || data == null) {
            showToast(msg, 2)
            return
        }
        requireView().findViewById<TextView>(R.id.tv_area).text = if (TextUtils.isEmpty(data.address)) "请选择小区" else data.address
        requireView().findViewById<BannerView>(R.id.banner).setData(data.bannerList) { imageView, url ->
            if (imageView != null && url != null) requireHostActivity().loadUrlWithBackground(imageView, url)
        }
        // Each app is copied into an AllHybridAppEntity.App, and all of them are wrapped in one
        // entity, so the adapter holds a single row.
        val apps = data.apps.map {
            AllHybridAppEntity.App(it.clickBehavior, it.clickBehaviorAddress, it.clickBehaviorPage, it.clickBehaviorUrl,
                it.clickBehaviorXid, it.clickBehaviorXurl, it.cnId, it.name, it.picUrl)
        }
        appAdapter.setNewInstance(mutableListOf(AllHybridAppEntity(apps, data.pageId ?: "", "")))
        val marqueeView = requireView().findViewById<MarqueeView>(R.id.marqueeView)
        marqueeView.startWithList(data.noticeList.map { it.title })
        // Click positions index this same noticeList, which the lambda captures along with this
        // result.
        marqueeView.setOnItemClickListener { position, _ ->
            val notice = data.noticeList[position]
            Router.withApi(ServiceApi::class.java).goToWebView(requireHostActivity(), "", notice.title, notice.h5Url).subscribe()
        }
        activeAdapter.setNewInstance(data.activities.toMutableList())
        requireView().findViewById<LollipopFixedWebView>(R.id.web).let {
            // An empty pageUrl hides the web view and loads nothing, so any earlier page stays
            // inside it.
            it.visibility = if (TextUtils.isEmpty(data.pageUrl)) View.GONE else View.VISIBLE
            if (!TextUtils.isEmpty(data.pageUrl)) it.loadUrl(data.pageUrl)
        }
    }

    override fun onHybridCommunityExtra(success: Boolean, data: FamilyInviteResult?, msg: String) {
        if (success) {
            // The house service is refreshed with the returned area before the reload. If data is
            // null, null area values are passed.
            ServiceManager.get(HouseService::class.java)?.refreshHouse(requireHostActivity(), 1, data?.areaId, data?.areaName)
            showToast("加入成功", 0)
            loadHome()
        } else {
            showToast(msg, 2)
        }
    }

    override fun releaseView() {
        bridge.clearContext()
        presenter.detachView()
    }

    companion object {
        fun newInstance(bundle: Bundle): CommunityHybridFragment {
            val fragment = CommunityHybridFragment()
            // The caller's bundle is copied into a new one, so later puts on the original do not
            // reach the fragment's arguments.
            fragment.arguments = Bundle().also { it.putAll(bundle) }
            return fragment
        }
    }
}
