/*
 * Shows a report form; submitting sends the id passed in under "id" and the trimmed input text to
 * TipOffPresenter, then closes on success or shows the error message otherwise.
 */
package com.dortatia.social.activity

import android.view.View
import android.widget.Toast
import com.dortatia.common.tools.click
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.social.SocialResources
import com.dortatia.social.presenter.TipOffPresenter
import com.dortatia.social.view.TipOffView
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_report.*

class ReportActivity():BaseActivity(), TipOffView {
    override fun getLayoutId(): Int {
        return SocialResources.Layout2.activity_report
    }

    override fun statusWarpView(): View {
        return v
    }

    override fun onLoadRetry() {
    }

    override fun initView() {

        ImmersionBar.with(this).statusBarColor(SocialResources.Color2.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        topbar.setOnTopBarClickListener { view, pos ->
            if (pos == TopBar.Pos.LEFT) {
                finish()
            }
        }
        topbar.setTitle("举报")
        btn_submit.click {
            // The id is read from the intent at click time, and the first click also creates and
            // attaches the presenter.
            presenter.tipOffPost(ParameterSupport.getString(intent,"id"),et_input.text.toString().trim())
        }
    }
    private val presenter:TipOffPresenter by lazy {
        TipOffPresenter().apply {
            attachView(this@ReportActivity)
        }
    }
    override fun closeMvp() {
        presenter.detachView()
    }

    // On success the returned message is shown as a short system toast and the screen closes; on
    // failure the form stays open and the message goes through showToast.
    override fun tipOffPostResult(isSuccess: Boolean, errorMsg: String) {
        if (isSuccess) {
            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show()
            finish()
        } else{
            showToast(errorMsg, 2)
        }
    }

    override fun error(second: Int, msg: String) {
    }

}
