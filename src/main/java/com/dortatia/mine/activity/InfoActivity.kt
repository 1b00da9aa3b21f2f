package com.dortatia.mine.activity

import android.view.View
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.mine.R
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_info.*

/** Route mine/info: the page named by "title" (关于我们, 隐私政策, 用户充值协议) with the app's name and version. */
class InfoActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_info

    override fun statusWarpView(): View = topbar

    override fun onLoadRetry() {
    }

    override fun initView() {
        val title = ParameterSupport.getString(intent, "title")
        topbar.setTitle(title)
        topbar.setOnTopBarClickListener { _, pos -> if (pos == TopBar.Pos.LEFT) finish() }
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        tv_info.text = "${applicationInfo.loadLabel(packageManager)} $version\n$title"
    }

    override fun closeMvp() {
    }
}
