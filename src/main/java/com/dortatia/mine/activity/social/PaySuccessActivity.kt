/*
 * Shows the paid amount taken from the "num" extra and returns result 200 whether the user leaves
 * by the top bar's left button or by the main button.
 */
package com.dortatia.mine.activity.social

import android.view.View
import com.dortatia.common.tools.click
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_pay_success.*

class PaySuccessActivity : BaseActivity() {
    private val num by lazy { ParameterSupport.getString(intent, "num") }

    override fun getLayoutId(): Int = R.layout.activity_pay_success

    override fun statusWarpView(): View = topbar

    override fun onLoadRetry() {
    }

    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        topbar.setTitle("支付完成")
        topbar.setOnTopBarClickListener { _, pos ->
            if (pos == TopBar.Pos.LEFT) {
                // Both exits set the same result, so the caller cannot tell which one was used.
                setResult(200)
                finish()
            }
        }
        btn.click {
            setResult(200)
            finish()
        }
        // The extra is shown unformatted after the yuan sign, e.g. "12.50" appears as "¥12.50".
        tv_num.text = "¥$num"
    }

    fun error(code: Int, msg: String) {
    }

    override fun closeMvp() {
    }

}
