/*
 * Displays one image, loaded from the URL passed in the "url" intent extra, inside photo_view. The
 * title bar's left button closes the screen.
 */
package com.dortatia.community.activity

import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.loadUrlWithBackground
import com.dortatia.common_ui.widget.TopBar
import com.dortatia.community.AppResources
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_show_image.*

class ShowImageActivity : BaseActivity() {
    // Read lazily through ParameterSupport, first accessed when initView loads the image.
    private val imageUrl: String by lazy {
        ParameterSupport.getString(intent, "url")
    }

    override fun getLayoutId(): Int {
        return AppResources.Layout2.activity_show_image
    }

    override fun statusWarpView(): View {
        TODO("not implemented")
    }

    override fun onLoadRetry() {
    }

    fun error(code: Int, msg: String) {
        TODO("not implemented")
    }

    override fun initView() {
        topbar.setTitle("查看图片")
        topbar.setOnTopBarClickListener {obj,pos->
            if (pos== TopBar.Pos.LEFT){
                finish()
            }
        }
        ImmersionBar.with(this)
                .statusBarColor(AppResources.Color2.titleColor)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .init()
        // Loads the URL into photo_view with the activity as context, after the status bar is
        // configured.
        activity.loadUrlWithBackground(photo_view,imageUrl)
    }

    override fun closeMvp() {
    }
}
