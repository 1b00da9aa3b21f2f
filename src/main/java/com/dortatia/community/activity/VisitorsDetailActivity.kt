/*
 * Displays a visitor pass for the visit id passed in the intent. initView asks the presenter for
 * that visit's QR data. The presenter answers through getQrResult, which draws the code as a
 * bitmap and fills in the area, visit matter, time range and car text. The presenter is attached
 * to this activity on first use and detached in closeMvp.
 */
package com.dortatia.community.activity

import android.graphics.Color
import android.view.View

import com.dortatia.common.tools.ViewClickUtils
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.DensityUtils
import com.dortatia.common.tools.QrCodeUtils
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.community.AppResources.Color2
import com.dortatia.community.AppResources.Id
import com.dortatia.community.AppResources.Layout2
import com.dortatia.community.module.VisitorsApplyEntity
import com.dortatia.community.module.VisitorsQrEntity
import com.dortatia.community.presenter.VisitorQrPresenter
import com.dortatia.community.view.VisitorQrView
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_visitors_detail.*

class VisitorsDetailActivity : BaseActivity(), VisitorQrView {
    // Read once, on first access, from the intent parameter "id"; it is used only as the argument
    // of the QR request in initView.
    private val visitId by lazy { ParameterSupport.getString(intent, "id") }
    // Created and attached to this activity the first time it is touched, which is the
    // loadVisitorQr call in initView.
    private val presenter by lazy { VisitorQrPresenter().apply { attachView(this@VisitorsDetailActivity) } }
    override fun getLayoutId(): Int {
        return Layout2.activity_visitors_detail
    }

    override fun statusWarpView(): View? {
        return findViewById(Id.ll)
    }

    override fun onLoadRetry() {
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(Color2.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        topbar.setTitle("访客凭证")
        topbar.setOnTopBarClickListener { _, pos ->
            if (pos == TopBar.Pos.LEFT) {
                finish()
            }
        }
        presenter.loadVisitorQr(visitId)
        ViewClickUtils.click(tv_flush) {
        }
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    // Reacts only to failures: code 303 shows the message with toast type 1, and any other code
    // uses type 2. A successful result changes nothing on screen.
    fun openDoorResult(success: Boolean, data: VisitorsApplyEntity?, code: Int, msg: String) {
        if (!success) {
            if (code == 303) {
                showToast(msg, 1)
            } else {
                showToast(msg, 2)
            }
        }
    }

    override fun getQrResult(success: Boolean, data: VisitorsQrEntity?, msg: String) {
        if (success) {
            // Width and height both come from 140dp converted to pixels, so the bitmap is square
            // and scales with screen density.
            val bitmap = QrCodeUtils.createQrCode(data?.qrCode, DensityUtils.dp2px(activity, 140).toInt(), DensityUtils.dp2px(activity, 140).toInt(), "H", Color.BLACK, Color.WHITE)
            iv.setImageBitmap(bitmap)
            tv_area.text=data?.areaName + "出入凭证"
            tv_info.text=data?.visitMatter
            // Joins the start and end times with "至" into a single range string.
            tv_time.text="${data?.visitStartTime}至${data?.visitEndTime}"
            tv_info2.text=data?.car
        }
    }

    fun error(code: Int, msg: String) {
    }

}
