/*
 * Shows one repair request: initView asks the presenter for it using the "id" and "msgId" intent
 * extras, and the presenter answers through getDetailResult, which fills the layout by area type
 * and status. The recall button opens a confirm dialog that calls presenter.deleteRepair, and the
 * outcome comes back in deleteResult. The evaluate button opens another screen and reloads the
 * detail when that screen returns code 200. Both recall and evaluation send result code 200 back
 * to the caller. The presenter is created and attached on first use, and closeMvp detaches it.
 */
package com.dortatia.community.activity

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.dortatia.common.tools.click
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.loadUrlWithBackground
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.community.R
import com.dortatia.community.module.RepairDetail
import com.dortatia.community.presenter.RepairDetailPresenter
import com.dortatia.community.view.RepairDetailView
import com.dortatia.routermodule.api.CommunityApi
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_repair_detail.*

class RepairDetailActivity : BaseActivity(), RepairDetailView {

    // Being lazy, the presenter is built and attached only on first access, normally the load call
    // in initView.
    private val presenter: RepairDetailPresenter by lazy {
        val p = RepairDetailPresenter()
        p.attachView(this)
        p
    }
    private val repairId by lazy { ParameterSupport.getString(intent, "id") }
    // Only the first load and retries send this message id; the reload after an evaluation passes
    // null instead.
    private val messageId by lazy { ParameterSupport.getString(intent, "msgId") }

    override fun getLayoutId(): Int = R.layout.activity_repair_detail

    override fun statusWarpView(): View = findViewById<LinearLayout>(R.id.ll)

    // Retry repeats the same request as initView and shows the loading state again until
    // getDetailResult answers.
    override fun onLoadRetry() {
        showLoading()
        presenter.loadRepairDetail(repairId, messageId)
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        showLoading()
        presenter.loadRepairDetail(repairId, messageId)
        topbar.setTitle("报修详情")
        // Only the left top-bar button is handled, and it closes the screen.
        topbar.setOnTopBarClickListener { v, pos ->
            run {
                if (pos == TopBar.Pos.LEFT) {
                    finish()
                }
            }
        }
    }


    override fun closeMvp() {
        presenter.detachView()
    }

    // When ok is false the detail is ignored and the error is shown as a toast. When ok is true
    // but detail is null, only the loading state is cleared and no view is filled.
    override fun getDetailResult(ok: Boolean, detail: RepairDetail?, error: String) {
        if (ok) {
            showLoadSuccess()
            detail?.let {
                when {
                    // Area type 1 hides the rows that belong to a household and shows a fixed
                    // label instead of a room number. Any value other than 0 or 1 leaves this
                    // whole section as the layout had it.
                    it.area_type == 1 -> {
                        ll_gg.visibility = View.GONE
                        tv_house.text = "公共区域"
                        // Appending an empty string makes a null field show as the text "null"
                        // instead of failing.
                        tv_name.text = it.userName + ""
                        tv_type.text = it.repType + ""
                        tv_phone.text = it.userTel + ""
                        tv_time.text = it.repTime + ""
                        tv11.visibility = View.GONE
                        lll3.visibility = View.GONE
                        llyy.visibility = View.GONE
                        // With a project, the type line joins both names: repType "A" and
                        // projectName "B" show as "A—B".
                        if (it.project != null) {
                            tv_type.text = it.repType + "—" + it.project.projectName
                        } else {
                            tv_type.text = it.repType + ""
                        }
                    }
                    it.area_type == 0 -> {
                        ll2.visibility = View.VISIBLE
                        tv11.visibility = View.VISIBLE
                        lll3.visibility = View.VISIBLE
                        tv_house.text = it.roomNum + ""
                        tv_name.text = it.userName + ""
                        tv_address.text = it.repArea + ""
                        tv_phone.text = it.userTel + ""
                        tv_type.text = it.repType + ""
                        tv_time.text = it.repTime + ""
                        tv_reserve_time.text = it.bookingTime + ""
                        if (it.project == null) ll_gg.visibility = View.GONE else {
                            tv_type.text = it.repType + "—" + it.project.projectName
                            ll_gg.visibility = View.VISIBLE
                            if (it.project.specifications.isNullOrEmpty()) tv_gg1.visibility = View.GONE else tv_gg1.text = "规格 " + it.project.specifications
                            if (it.project.unit.isNullOrEmpty()) tv_gg2.visibility = View.GONE else tv_gg2.text = "单位 " + it.project.unit
                            // For any isCharge value other than "1", the cost row is hidden. This
                            // also hides the spec and unit rows, even if the two lines above had
                            // just filled them.
                            if (it.project.isCharge == "1") tv_gg3.text = "费用 " + it.project.cost else {
                                tv_gg3.visibility = View.GONE
                                tv_gg1.visibility = View.GONE
                                tv_gg2.visibility = View.GONE
                            }
                            if (it.project.remake.isNullOrEmpty()) tv_gg4.visibility = View.GONE else tv_gg4.text = "备注 " + it.project.remake
                        }
                    }
                }
                tv_msg.text = it.repDescribe
                // The photo view is hidden when the path is null or empty.
                if (TextUtils.isEmpty(it.photoPath)) iv.visibility = View.GONE else {
                    iv.visibility = View.VISIBLE
                    loadUrlWithBackground(activity, iv, it.photoPath)
                }

                tv_state.text = it.status
                // The status text decides which panels appear. A view that a branch does not set
                // keeps its current visibility, so after a reload it stays as the previous result
                // left it. A status outside these three branches changes no panel.
                when (it.status) {
                    "已受理" -> {
                        tv_state.background = resources.getDrawable(R.drawable.bg_tv_blue_round)
                        ll_wx.visibility = View.VISIBLE
                        ll_service_info.visibility = View.VISIBLE
                        btn_recall.visibility = View.GONE
                        ll_score.visibility = View.GONE
                        ll_comment.visibility = View.GONE
                        btn_evaluate.visibility = View.GONE
                        tv_repair_man.text = it.repairUser.toString() + ""
                        tv_repair_phone.text = it.acctMobile.toString() + ""
                        tv_complete_time.visibility = View.GONE
                    }
                    "未处理" -> {
                        tv_state.background = resources.getDrawable(R.drawable.bg_red_round3)
                        tv_complete_time.visibility = View.GONE
                        btn_recall.visibility = View.VISIBLE
                        ll_wx.visibility = View.GONE

                    }
                    "已完成" -> {
                        btn_recall.visibility = View.GONE
                        ll_wx.visibility = View.VISIBLE
                        tv_complete_time.visibility = View.VISIBLE
                        tv_state.background = resources.getDrawable(R.drawable.bg_green_round3)
                        // When evaluation is 1, the stored attitude and quality ratings and the
                        // comment are shown, and the evaluate button is hidden. Otherwise only the
                        // button shows.
                        if (it.evaluation == 1) {
                            ll_score.visibility = View.VISIBLE
                            ll_comment.visibility = View.VISIBLE
                            btn_evaluate.visibility = View.GONE
                            mb1.rating = it.repAttitude.toFloat()
                            mb2.rating = it.repQuality.toFloat()
                            tv_comment.text = it.apprMsg
                        } else {
                            ll_score.visibility = View.GONE
                            ll_comment.visibility = View.GONE
                            btn_evaluate.visibility = View.VISIBLE
                        }
                        tv_repair_man.text = it.repairUser.toString() + ""
                        tv_repair_phone.text = it.acctMobile + " "
                        tv_complete_time.visibility = View.VISIBLE
                        tv_complete_time.text = it.completeTime.toString() + ""
                    }
                }
                // Click handlers are set again on every result, so each one uses the photo path
                // and id of the latest detail.
                iv.click { _ ->
                    RxRouter.withApi(CommunityApi::class.java).goToShowImage(activity, it.photoPath).subscribe()
                }
                // The recall deletes by the loaded record's repId, not by the "id" extra.
                btn_recall.click { _ ->
                    XPopup.Builder(activity)
                            .asConfirm("", "确定要撤销吗？", "取消", "是的",
                                    { presenter.deleteRepair(it.repId) }, null, false, R.layout.layout_tips)
                            .setConfirmText("是的")
                            .setCancelText("取消")
                            .show()
                }
                btn_evaluate.click {
                    // Only result code 200 from the comment screen triggers a reload and sets 200
                    // for this screen's caller. Other codes and errors are ignored.
                    RxRouter.withApi(CommunityApi::class.java).goToCommentRepair(activity, repairId)?.subscribe { t1: ActivityResult?, t2: Throwable? -> t1?.let { if (t1.resultCode == 200) {presenter.loadRepairDetail(repairId,null);this@RepairDetailActivity.setResult(200) }}}
                }
            }

        } else {
            showLoadFailed()
            showToast(error, 2)
        }
    }

    // After a successful recall, the caller gets code 200 and this screen closes. On failure the
    // screen stays open and shows the error.
    override fun deleteResult(ok: Boolean, error: String) {
        if (ok) {
            setResult(200)
            finish()
        } else {
            showToast(error, 2)
        }
    }

    fun error(code: Int, msg: String) {
    }

}
