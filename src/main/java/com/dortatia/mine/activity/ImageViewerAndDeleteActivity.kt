/*
 * Shows either a looping video or a swipeable pager of the image paths passed in the intent, and
 * lets the user delete items before going back. The integer extra "type" picks the mode in
 * initView: 3 plays the video only, 2 plays it with a delete button that ends the activity with
 * result 300, and any other value pages through the "images" list. In image mode, index follows
 * the visible page so that a delete removes that entry, and going back hands the trimmed list to
 * the caller with result 200. The lifecycle overrides pause, resume and stop the video view along
 * with the activity.
 */
package com.dortatia.mine.activity

import android.content.Intent
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.brilavo.targetfun.OnPageChangeListenerObj as PageChangeListener
import com.dortatia.common.base.BaseActivity
import com.dortatia.common_ui.widget.TopBar.Pos
import com.dortatia.mine.R
import com.dortatia.mine.adapter.ImagePagerAdapter
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_image_preview_and_delete.*

class ImageViewerAndDeleteActivity:BaseActivity(){

    override fun statusWarpView(): View = ll_image_viewer_root
    override fun getLayoutId(): Int = R.layout.activity_image_preview_and_delete
    override fun onLoadRetry() {
    }
    override fun onPause() {
        super.onPause()
        pLVideoView.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        pLVideoView.stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        pLVideoView.start()
    }

    override fun onBackPressed() {
        // Only image mode returns the list. A missing type falls back to 1 here, which counts as
        // image mode, so the caller still gets result 200 with the "images" extra.
        if((ParameterSupport.getInt(intent, "type") ?: 1)!=2 && (ParameterSupport.getInt(intent, "type") ?: 1)!=3) {
            val intent = Intent()
            intent.putStringArrayListExtra("images", imageList)
            setResult(200, intent)
        }
        super.onBackPressed()
    }

    //拿到图片集
    private val imageList by lazy {
        ParameterSupport.getStringArrayList(intent, "images")
    }
    // Built lazily from imageList, so it is only created in image mode, when initView assigns it
    // to the pager.
    private val adapter by lazy {
        ImagePagerAdapter(activity,imageList)
    }
    // Position of the page on screen. It starts from the "index" extra, then follows swipes and
    // marks which entry a delete removes.
    private var index = 0
    override fun closeMvp() {

    }
    override fun initView() {
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).init()
        //type为3:仅播放视频; type为2:播放视频并可删除; 其他:预览图片并可删除
        if(ParameterSupport.getInt(intent, "type", 0)==3){
            vp_preview.visibility = View.GONE
            pLVideoView.visibility = View.VISIBLE
            topbar.setTitle("视频")
            topbar.setOnTopBarClickListener { v, pos ->
                if(pos==Pos.LEFT)finish()
            }
            startVideoPlayback()
        } else if(ParameterSupport.getInt(intent, "type", 0)==2){
            vp_preview.visibility = View.GONE
            pLVideoView.visibility = View.VISIBLE
            topbar.setTitle("视频")
            topbar.setTexts("删除",Pos.RIGHT)
            topbar.setOnTopBarClickListener { v, pos ->
                if(pos==Pos.LEFT)finish()
                else if(pos==Pos.RIGHT){
                    XPopup.Builder(activity)
                            .asConfirm("", "确认删除视频？") {
                                setResult(300)
                                finish()
                            }
                            .show()
                }
            }
            startVideoPlayback()
        } else {
            vp_preview.visibility = View.VISIBLE
            pLVideoView.visibility = View.GONE
            ParameterSupport.getInt(intent, "index", 0)?.let {
                index = it
            }

            topbar.setTitle(getString(R.string.text_preview_index, index + 1, imageList?.size))
            topbar.setTexts("删除", Pos.RIGHT)
            topbar.setOnTopBarClickListener { v, pos ->
                if (pos == Pos.LEFT) {
                    onBackPressed()
                }
                else if(pos==Pos.RIGHT){
                    XPopup.Builder(activity)
                            .asConfirm("", "确认删除图片？") {
                                // Deleting the only remaining image empties the list and leaves at
                                // once through onBackPressed, so the caller receives the empty
                                // list.
                                if(imageList!=null&&imageList!!.size==1){
                                    imageList?.removeAt(index)
                                    onBackPressed()
                                }else{
                                    // Index is kept, so the title now counts from the item that
                                    // moved into that position. For example, deleting index 0 of 3
                                    // leaves 2 items and a title built from 1 and 2.
                                    imageList?.removeAt(index)
                                    adapter.notifyDataSetChanged()
                                    topbar.setTitle(getString(R.string.text_preview_index, index + 1, imageList?.size))
                                }
                            }
                            .show()
                }
            }
            vp_preview.adapter = adapter
            vp_preview.currentItem = index
            vp_preview.addOnPageChangeListener(PageChangeListener().apply {
                // Keeps index on the visible page so that the next delete targets it.
                onSelected { position ->
                    topbar.setTitle(getString(R.string.text_preview_index, position + 1, imageList?.size))
                    index = position
                }
            })
        }
    }
    // Shared by both video modes. The path comes from the "video" extra, and looping keeps it
    // playing until onPause or onDestroy.
    private fun startVideoPlayback() {
        pLVideoView.setVideoPath(ParameterSupport.getString(intent, "video"))
        //设置视频的循环播放
        pLVideoView.setLooping(true);
        //开始播放视频
        pLVideoView.start();
    }

    fun error(code: Int, msg: String) {
    }
}
