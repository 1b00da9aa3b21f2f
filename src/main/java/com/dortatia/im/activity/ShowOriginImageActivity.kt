/*
 * Shows the full-size image of a message that arrives as JSON in the "data" intent extra. initView
 * parses the message, asks the SDK to download the original image, and when that finishes, loads
 * the file into the PhotoView with Glide. If no file comes back, the error description is shown as
 * a toast instead. Tapping the image closes the screen.
 */
package com.dortatia.im.activity

import android.view.View

import cn.jpush.im.android.api.callback.DownloadCompletionCallback
import cn.jpush.im.android.api.content.ImageContent
import cn.jpush.im.android.api.model.Message

import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.base.BaseActivity
import com.dortatia.im.R
import com.xiaojinzi.component.support.ParameterSupport

import java.io.File

/**
 * 图片预览
 */
class ShowOriginImageActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_show_origin_image

    override fun statusWarpView(): View {
        TODO("Not yet implemented")
    }

    override fun onLoadRetry() {

    }

    override fun initView() {
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.blank)
            .init()
        // The content must be an ImageContent, and any other content type makes this cast throw.
        val msg: Message = Message.fromJson(ParameterSupport.getString(intent, "data"))
        val imgContent: ImageContent = msg.content as ImageContent
        imgContent.downloadOriginImage(msg, object : DownloadCompletionCallback() {
            override fun onComplete(status: Int, desc: String?, file: File?) {
                // The status code is not checked and only the presence of the file decides the
                // branch. When both file and desc are null, nothing is shown.
                if (file != null) {
                    Glide.with(activity).load(file)
                        .placeholder(com.dortatia.common.R.color.zhihu_page_bg)
                        .into(findViewById<PhotoView>(R.id.photo_view))
                } else if (desc != null) {
                    showToast(desc, 2)
                }
            }
        })
        // The click listener is set straight away, so the screen can be closed before the download
        // finishes.
        findViewById<PhotoView>(R.id.photo_view).setOnClickListener { finish() }
    }

    fun error(code: Int, msg: String) {

    }

    override fun closeMvp() {
    }
}
