/*
 * Hosts one MallChildFragment in the fl container and passes it the pageId from the launch intent.
 * The top bar shows the intent's title, and its left button closes the screen. The same fl
 * container is also returned as the status wrap view.
 */
package com.dortatia.mall.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mall.R
import com.dortatia.mall.fragment.MallChildFragment
import com.xiaojinzi.component.support.ParameterSupport

class GoodsActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_goods
    }

    override fun statusWarpView(): View {
        return findViewById<FrameLayout>(R.id.fl)
    }

    override fun onLoadRetry() {
    }

    override fun initView() {
        // keyboardEnable lets the layout react to the soft keyboard, and fitsSystemWindows keeps
        // the content clear of the coloured status bar.
        ImmersionBar.with(this).keyboardEnable(true).fitsSystemWindows(true).statusBarColor(R.color.titleColor).init()

        // The "" default covers a missing extra, and the null check below covers the nullable
        // return type.
        val title = ParameterSupport.getString(intent, "title", "")
        if (title != null) {
            findViewById<TopBar>(R.id.topbar).setTitle(title)
        }
        findViewById<TopBar>(R.id.topbar).setOnTopBarClickListener { _, pos ->
            when (pos) {
                TopBar.Pos.LEFT -> finish()
                else -> return@setOnTopBarClickListener
            }
        }

        // replace swaps out any fragment already in fl. If the intent has no pageId, the value
        // passed on may be null.
        supportFragmentManager.beginTransaction().replace(R.id.fl, MallChildFragment.newInstance(Bundle().apply {
            putString("pageId", ParameterSupport.getString(intent, "pageId"))
        })).commit()
    }

    fun error(code: Int, msg: String) {
    }

    override fun closeMvp() {
    }

}
