/*
 * Shows the user's identity card for the current area: name, gender icon, avatar, a QR code and a
 * list of houses. The area id is read once from the AreaProvider service. It is passed to
 * IdentifyCardPresenter on the first load, on retry and each time the refresh row is tapped.
 * getDataResult ends any loading state first and then either fills the views or shows the failed
 * state with a toast.
 */
package com.dortatia.community.activity

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dortatia.common.tools.ViewClickUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.QrCodeUtils
import com.dortatia.common.tools.loadHeadIcon
import com.dortatia.community.R
import com.dortatia.community.adapter.IdentifyHouseAdapter
import com.dortatia.community.module.IdentifyCardEntity
import com.dortatia.community.presenter.IdentifyCardPresenter
import com.dortatia.community.view.IdentifyCardView
import com.dortatia.routermodule.AreaProvider
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 * 身份卡
 */
class IdentifyCardActivity : BaseActivity(), IdentifyCardView {
    override fun error(code: Int, msg: String) {
    }

    /**
     * The safe-call chain makes this null when no AreaProvider is found or it has no area; the
     * null is still passed to loadIdentifyCard.
     */
    private val areaId by lazy { ServiceManager.get(AreaProvider::class.java)?.getArea()?.areaId }

    /**
     * Attached to this activity on first access; closeMvp detaches it.
     */
    private val presenter by lazy { IdentifyCardPresenter().apply { attachView(this@IdentifyCardActivity) } }

    private val adapter by lazy { IdentifyHouseAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.activity_identify_card
    }

    override fun statusWarpView(): View {
        return findViewById<NestedScrollView>(R.id.nv)
    }

    override fun onLoadRetry() {
        showLoading()
        presenter.loadIdentifyCard(areaId)
    }

    override fun initView() {
        ImmersionBar.with(this).apply {
            titleBar(findViewById<Toolbar>(R.id.toolbar))
            init()
        }
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        ViewClickUtils.setOnClickListener(findViewById<View>(R.id.flayoutLeft)) {
            finish()
        }
        findViewById<TextView>(R.id.tvTopbarTitle).text = "身份卡"
        showLoading()
        presenter.loadIdentifyCard(areaId)
        ViewClickUtils.setOnClickListener(findViewById<LinearLayout>(R.id.ll_refresh)) {
            // A refresh calls loading() rather than showLoading(); getDataResult calls stopLoad()
            // for both outcomes to end either one.
            loading()
            presenter.loadIdentifyCard(areaId)
        }
        adapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
        })
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    override fun getDataResult(isOk: Boolean, data: IdentifyCardEntity?, msg: String) {
        // Runs before the branch, so the loading state ends on success and on failure alike.
        stopLoad()
        if (isOk) {
            showLoadSuccess()

            findViewById<TextView>(R.id.tv_name).text = data?.userName
            // Only "1" gives the boy icon; any other value, including a null card, gives the girl
            // icon.
            if(data?.gender == "1"){
                findViewById<ImageView>(R.id.iv_gender).setImageResource(R.mipmap.icon_boy)
            }else{
                findViewById<ImageView>(R.id.iv_gender).setImageResource(R.mipmap.icon_girl)
            }
            loadHeadIcon(this@IdentifyCardActivity, findViewById(R.id.iv_head), data?.headPic)
            // Builds a 400 by 400 QR bitmap of lockQRCode.qrCodeId, black on white, with "H"
            // passed as the fourth argument; a missing id is passed on as null.
            val bitmap = QrCodeUtils.createQrCode(
                data?.lockQRCode?.qrCodeId,
                400,
                400,
                "H",
                Color.BLACK,
                Color.WHITE
            )
            findViewById<ImageView>(R.id.iv_code).setImageBitmap(bitmap)
            // The house rows are replaced with a mutable copy of houses; if houses is null, null
            // is passed to the adapter.
            adapter.setNewInstance(data?.houses?.toMutableList())
        } else {
            // On failure the screen switches to the failed state, and the presenter's message is
            // shown as a toast.
            showLoadFailed()
            showToast(msg, 2)
        }
    }
}
