/*
 * Collects an evaluation of a repair, made of two star ratings and free text, and submits it
 * through the presenter. The submit button sends the repair id taken from the launching intent.
 * getServiceNum, getQualityNum and getText expose the current ratings and the trimmed text.
 * commentResult finishes the screen with result code 200 on success, or toasts the message on
 * failure.
 */
package com.dortatia.community.activity

import android.view.View
import android.widget.Button
import com.dortatia.common.tools.onClick
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.community.R
import com.dortatia.community.presenter.CommentPresenter
import com.dortatia.community.view.CommentView
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_repair_comment.*

/**
 * 评价
 */
class RepairCommentActivity : BaseActivity(), CommentView {
    override fun error(code: Int, msg: String) {}

    private val presenter: CommentPresenter by lazy {
        CommentPresenter().apply { attachView(this@RepairCommentActivity) }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_repair_comment
    }

    override fun statusWarpView(): View {
        return v
    }

    // Nothing is loaded on entry, so there is nothing to retry.
    override fun onLoadRetry() {

    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        topbar.setTitle("报修评价")
        topbar.setOnTopBarClickListener { _, pos ->
            if (pos == TopBar.Pos.LEFT) {
                finish()
            }
        }
        val btn_submit = findViewById<Button>(R.id.btn_submit)
        btn_submit.onClick {
            // The id is read from the launching intent when the button is clicked, not once at
            // startup.
            presenter.submitComment(ParameterSupport.getString(intent, "id"))
        }
    }

    override fun closeMvp() {
        presenter.detachView()
    }

    // toInt truncates a fractional rating, so 3.5 stars becomes 3.
    override fun getServiceNum() = mb1.rating.toInt()

    override fun getQualityNum() = mb2.rating.toInt()

    override fun getText() = et_info.text.toString().trim()

    override fun commentResult(b: Boolean, msg: String) {
        if (b) {
            // 200 is a custom code, not RESULT_OK (-1), so the starting activity must check for
            // 200 to detect success.
            setResult(200)
            finish()
        } else {
            showToast(msg, 2)
        }
    }

}
