/*
 * Full-screen pager that previews the ImageInfo list passed as "data", opening at the page given
 * by "index". The adapter receives the images before it is attached to the pager, and the start
 * page is set only after that.
 */
package com.dortatia.social.activity

import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.preview.HackyViewPager
import com.dortatia.common.base.BaseActivity
import com.dortatia.social.R
import com.dortatia.social.adapter.ImagePagerAdapter

class CustomPreviewActivity : BaseActivity() {

    var bannerAdapter: ImagePagerAdapter? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_preview
    }

    override fun statusWarpView(): View {
        return findViewById<HackyViewPager>(R.id.viewPager)
    }

    override fun initView() {

        ImmersionBar.with(this).transparentStatusBar().init()

        // With no "index" extra, the pager opens on the first page.
        val index = intent.getIntExtra("index", 0)
        // The list may be null when the extra is missing; it is handed to the adapter as it is.
        val data = intent.getParcelableArrayListExtra<ImageInfo>("data")

        bannerAdapter = ImagePagerAdapter(activity)
        bannerAdapter?.setImages(data)

        // The attached listener's callbacks are all empty, so page changes trigger nothing here.
        findViewById<HackyViewPager>(R.id.viewPager)
            .setOnPageChangeListener(PreviewPageChangeListener())

        findViewById<HackyViewPager>(R.id.viewPager).adapter = bannerAdapter
        // Set after the adapter is attached, so the pager already has pages to select from.
        findViewById<HackyViewPager>(R.id.viewPager).currentItem = index
    }

    override fun closeMvp() {

    }

    fun error(errorCode: Int, msg: String) {

    }

    override fun onLoadRetry() {

    }

    override fun onStop() {
        super.onStop()

    }

}
