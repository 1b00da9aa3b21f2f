/*
 * Shows one user's profile: a header with the avatar, a blurred banner made from the same avatar,
 * counts and a follow button, and two tabs of PersonalPostsFragment pages. The user id and message
 * id come lazily from the intent extras. initView builds the tabs and asks the presenter for the
 * profile, and the presenter answers through personalInfoResult, which fills the header and
 * rebinds its click handlers. A follow click goes through presenter.followAction. When that
 * succeeds, followActionResult sets result 200 and reloads the profile, so the button and counts
 * refresh.
 */
package com.dortatia.social.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dortatia.common.tools.setOnClick
import com.cy.tablayoutniubility.TabLayoutNoScroll
import com.cy.tablayoutniubility.FragPageAdapterVpNoScroll
import com.cy.tablayoutniubility.TabNoScrollAdapter
import com.cy.tablayoutniubility.TabMediatorVpNoScroll
import com.cy.tablayoutniubility.TabNoScrollViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lzy.ninegrid.ImageInfo
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.formatCount
import com.dortatia.common.tools.loadHeadIcon
import com.dortatia.social.R
import com.dortatia.social.entity.PersonalInfoEntity
import com.dortatia.social.fragment.PersonalPostsFragment
import com.dortatia.social.presenter.PersonalInfoPresenter
import com.dortatia.social.view.PersonalInfoView
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_personalcenter.*

class PersonalCenterActivity : BaseActivity(), PersonalInfoView {

    override fun getLayoutId() = R.layout.activity_personalcenter

    // The presenter is created and attached to this view on first access, normally the load call
    // in initView.
    private val presenter: PersonalInfoPresenter by lazy {
        PersonalInfoPresenter().apply {
            attachView(this@PersonalCenterActivity)
        }
    }

    // This is null when the extra is missing, and it is passed unchanged to each tab fragment and
    // to every presenter call.
    private val createUserId:String? by lazy {
        ParameterSupport.getString(intent, "createUserId")
    }

    // Only the first load sends msgId; update() and the reload after a follow pass null instead.
    private val msgId:String? by lazy {
        ParameterSupport.getString(intent, "msgId")
    }

    // This is kept as a field so that personalInfoResult can relabel the tabs with counts after
    // the profile arrives.
    var tabAdapter: TabNoScrollAdapter<String>? = null

    override fun statusWarpView(): View = ll
    override fun onLoadRetry() {}
    override fun closeMvp() {
        presenter.detachView()
    }

    override fun initView() {
        // titleBar pads flayoutLeft so that the back button sits below the transparent status bar.
        ImmersionBar.with(this)
                .titleBar(flayoutLeft, false)
                .keyboardEnable(false)
                .transparentStatusBar()
                .init()
        ivLeft.setOnClick {
            finish()
        }
        val adapter = object : FragPageAdapterVpNoScroll<String>(supportFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getTabLayoutID(p: Int, itemVal: String?): Int {
                return R.layout.item_tab_wight
            }

            override fun createFragment(itemVal: String, position: Int): Fragment {
                //我的帖子：0，我的喜欢：1
                val bundle = Bundle().apply {
                    // The page index matches the label order below: 0 shows posts and 1 shows
                    // liked posts.
                    putInt("page", position)
                    putString("createUserId", createUserId)
                }
                return PersonalPostsFragment.newInstance(bundle)

            }

            override fun bindDataToTab(holder: TabNoScrollViewHolder?, position: Int, itemVal: String?, isSelect: Boolean) {
                val tv = holder?.getView<TextView?>(R.id.tv)
                if (isSelect) {
                    tv?.setTextColor(resources.getColor(R.color.text_btn_white))
                    tv?.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                } else {
                    tv?.setTextColor(resources.getColor(R.color.text_B2))
                    tv?.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
                tv?.text = itemVal
            }
        }
        tabAdapter = TabMediatorVpNoScroll<String>(tablayout as TabLayoutNoScroll, viewpager).setAdapter(adapter)
        val strs = ArrayList<String>().apply {
            add("帖子")
            add("喜欢")
        }
        adapter.add(strs)
        // These bare labels are placeholders until personalInfoResult replaces them with counted
        // ones.
        tabAdapter?.add(strs)

        presenter.loadPersonalInfo(createUserId,msgId)

    }

    // This reloads the profile the same way as after a follow action, without msgId.
    fun update(){
        presenter.loadPersonalInfo(createUserId,null)
    }

    override fun personalInfoResult(success: Boolean, entity: PersonalInfoEntity?,message: String) {
        // When the load fails or the entity is null, nothing on screen changes and the message is
        // ignored.
        if (success && entity!=null) {
            loadHeadIcon(this, mineAvatarImageView, entity.headPic)
            // The avatar URL is loaded twice: once into the round avatar view, and once as a raw
            // bitmap that is shrunk to 0.8 scale and blurred for the banner.
            Glide.with(activity).asBitmap().load(entity.headPic).into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(bitmap: Bitmap, animation: Transition<in Bitmap>?) {
                    mineBannerImageView.setImageBitmap(blurBitmap(activity, bitmap, 0,0.8f)) //模糊处理
                }
            })

            tv_username.text = entity.nickName
            // Flag 0 means not followed, so the button is selected and shows "关注". Flag 1 means
            // followed and flag 2 means mutual, and both deselect it. Any other value leaves the
            // button as it was.
            when (entity.followFlag) {
                0 -> { //未被关注
                    cb_focus.isSelected = true
                    cb_focus.text = "关注"
                }
                1 -> {
                    cb_focus.isSelected = false
                    cb_focus.text = "已关注"
                }
                2 -> { //互关
                    cb_focus.isSelected = false
                    cb_focus.text = "互相关注"
                }
            }

            tv_info.text = "简绍：${entity.userProfile}"
            tv_like_count.text = formatCount(entity.likeCount)
            tv_follow_count.text = formatCount(entity.attentionCount)
            tv_focus_count.text = formatCount(entity.fansCount)
            // Tab labels put two spaces before the count. For example, postsCount 12 gives "帖子
            // 12".
            tabAdapter?.set(0,"帖子  ${entity.postsCount}")
            tabAdapter?.set(1,"喜欢  ${entity.likePostsCount}")
            // The listener is rebound on each successful load, so it closes over the latest
            // entity. When authorFlag is 1, clicks do nothing. The same followAction call both
            // follows and unfollows.
            cb_focus.setOnClick {
                if (entity.authorFlag!=1){
                    // The choice depends on the button text. Any text other than "关注" means an
                    // unfollow, which needs confirmation first, while following happens at once.
                    if (cb_focus.text != "关注") {//已关注或互相关注，点击取消关注
                        // The arguments are: empty title, message, cancel text, confirm text,
                        // confirm action, no cancel action, cancel button shown, and custom dialog
                        // layout.
                        XPopup.Builder(activity).asConfirm("", "确认不在关注？", "取消", "确认",
                                {
                                    presenter.followAction(createUserId)
                                }, null, false, R.layout.dialog_tips).show()
                    }else{
                        presenter.followAction(createUserId)
                    }
                }
            }
            mineAvatarImageView.setOnClick {
                //预览图标
                val intent = Intent(activity, CustomPreviewActivity::class.java)
                // A one-item list opened at index 0 shows only the avatar, with the same URL used
                // for the full image and the thumbnail.
                val list = ArrayList<ImageInfo>()
                val imageInfo = ImageInfo()
                imageInfo.bigImageUrl = entity.headPic
                imageInfo.thumbnailUrl = entity.headPic
                imageInfo.type = 1
                list.add(imageInfo)
                intent.putParcelableArrayListExtra("data", list)
                intent.putExtra("index", 0)
                activity.startActivity(intent)
            }
        }

    }

    override fun followActionResult(success: Boolean, message: String) {
        if (success){
            // Result code 200 tells the launching screen that the follow state changed, and the
            // reload then refreshes the button and counts.
            setResult(200)
            presenter.loadPersonalInfo(createUserId,null)
        }else{
            showToast(message,2)
        }

    }

    // This shrinks the bitmap by the given scale, using Math.round and no filtering. For example,
    // 1000×800 at 0.8 becomes 800×640. It then blurs the smaller copy with ScriptIntrinsicBlur and
    // writes the output back into that copy, which is returned. The input bitmap is left
    // untouched.
    private fun blurBitmap(context: Context, sentBitmap: Bitmap, radius: Int,scale:Float): Bitmap {

        Log.e("FragmentActivity.TAG", "origin size:" + sentBitmap.width + "*" + sentBitmap.height)
        val origin = Bitmap.createScaledBitmap(sentBitmap,
                Math.round(sentBitmap.width * scale),
                Math.round(sentBitmap.height * scale),false)

        //使用RenderScript
        val rs = RenderScript.create(context) //初始化一个RenderScript，它管理所有RenderScript资源的生命周期
        Log.e("FragmentActivity.TAG", "scale size:" + origin.width + "*" + origin.height)
        // The input allocation wraps the scaled bitmap, and the output allocation uses the same
        // type, so copyTo fits back exactly.
        val dest = Allocation.createFromBitmap(rs, origin)

        val result = Allocation.createTyped(rs, dest.type)
        /**
         * 创建模糊脚本,其中参数Element是为每个单元提供数据的元素类型。元素描述了存储在Allocation中的每个分量，并且可以是基本类型或向量
         */
        val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        //设置输入内容
        script.setInput(dest)
        //把处理的内容填充到out中
        script.forEach(result)
        //将out中的内容填充到bitmap中
        result.copyTo(origin)

        // The RenderScript context is destroyed only after copyTo, because the allocations belong
        // to it.
        rs.destroy();

        return origin;
    }
}
