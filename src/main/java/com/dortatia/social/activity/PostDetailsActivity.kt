package com.dortatia.social.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lzy.ninegrid.ImageInfo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.tools.onViewClick
import com.dortatia.common.ShareDialog
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.DateUtils
import com.dortatia.common.tools.Logger
import com.dortatia.common.tools.loadHeadIcon
import com.dortatia.common.tools.loadUrlCropped
import com.dortatia.routermodule.api.MineApi
import com.dortatia.routermodule.api.SocialApi
import com.dortatia.social.R
import com.dortatia.social.adapter.CommentAdapter
import com.dortatia.social.adapter.HeadAdapter
import com.dortatia.social.dialog.DetailOperateDialog
import com.dortatia.social.dialog.GiftChoiceDialog
import com.dortatia.social.dialog.InputDialog
import com.dortatia.social.dialog.SelectSortDialog
import com.dortatia.social.entity.FirstLevelBean
import com.dortatia.social.entity.PostDetailsEntity
import com.dortatia.social.entity.SecondLevelBean
import com.dortatia.social.presenter.SocialPostPresenter2
import com.dortatia.social.view.PostDetailView
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_post_details.*

class PostDetailsActivity : BaseActivity(), PostDetailView {


    private var inputDialog: InputDialog? = null
    var sortType = 0
    var data: PostDetailsEntity? = null
    private val headAdapter by lazy { HeadAdapter() }
    // The view is attached on the first use of the presenter and detached in closeMvp.
    private val presenter by lazy { SocialPostPresenter2().apply { attachView(this@PostDetailsActivity) } }
    // Read once from the launching intent. It is passed only on the first load, retry and refresh.
    private val msgId by lazy { ParameterSupport.getString(intent, "msgId") }
    private val bottomSheetAdapter by lazy { CommentAdapter() }
    private val id by lazy { ParameterSupport.getString(intent, "id") }
    private val createUserId by lazy { ParameterSupport.getString(intent, "createUserId") }
    var page = 1
    override fun getLayoutId(): Int = R.layout.activity_post_details
    override fun statusWarpView(): View? = sl
    override fun onLoadRetry() {
        showLoading()
        presenter.selectPostDetails(id, msgId)
    }

    // operateFlag：对话框里选中的操作
    private fun handleOperation(
        createUserId: String?,
        createName: String?,
        commentId: String?,
        operateFlag: Int,
        position: Int,
        replyId: String?,
        content: String?
    ) {
        // The chosen operation and the ids are logged before dispatch.
        Logger.instance.d(operateFlag)
        createUserId?.let { Logger.instance.d(it) }
        createName?.let { Logger.instance.d(it) }
        commentId?.let { Logger.instance.d(it) }
        Logger.instance.d(operateFlag)
        when (operateFlag) {
            1 -> {
                // Type -1 makes sendComment post a new top-level comment with no comment id, using
                // the plain input hint.
                showReplyDialog(createUserId, createName, null, -1, "", position, replyId)
            }

            2 -> {
                // Type 1 makes sendComment post a reply to this comment, with a hint naming the
                // person replied to.
                showReplyDialog(createUserId, createName, commentId, 1, createName, position, replyId)
            }

            3 -> {
                presenter.requestDownloadLink()
            }

            4 -> {
                presenter.removePost(id)
            }

            5 -> {
                val api = RxRouter.withApi(SocialApi::class.java)
                // The report target is chosen in order: the reply, then a non-empty comment id,
                // then the post. replyId is only checked for null, while commentId must also be
                // non-empty.
                if (replyId != null) {
                    api.goToReport(activity, replyId).subscribe()
                } else {
                    if (!commentId.isNullOrEmpty()) {
                        api.goToReport(activity, commentId).subscribe()
                    } else {
                        api.goToReport(activity, id).subscribe()
                    }
                }

            }

            6 -> {
                val cmb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cmb.text = content
                // Copies the text of the selected comment or reply.
                showToast("复制成功", 0)
            }
        }
    }


    override fun initView() {
        // The reward entry shows only when the manifest meta-data "application_id" equals this
        // value.
        if (activity.packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
                .metaData.get("application_id") == "com.example.app"
        ) {
            tv_reward.visibility = View.VISIBLE
        } else {
            tv_reward.visibility = View.GONE
        }
        // The comment list scrolls with the outer page inside nv instead of scrolling on its own.
        rv_comment.isNestedScrollingEnabled = false
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(false).keyboardEnable(true).fitsSystemWindows(true).init()
        rv_head.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        rv_head.adapter = headAdapter
        rv_comment.adapter = bottomSheetAdapter
        rv_comment.layoutManager = LinearLayoutManager(activity)
        // Per-group setData calls after likes and replies redraw rows in place, with no add, move
        // or change animation.
        disableItemAnimations(rv_comment)
        bindCommentClicks()
        flayoutLeft.onViewClick { finish() }
        showLoading()
        presenter.selectPostDetails(id, msgId)
        // Details and the first comment page load at the same time. page starts at 1.
        presenter.selectCommentsPage(id, createUserId, page, sortType)
        sl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.selectPostDetails(id, msgId)
                // page is reset before the request so that the result replaces the list instead of
                // appending to it.
                page = 1
                presenter.selectCommentsPage(id, createUserId, page, sortType)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // This uses the page already advanced by the last successful result.
                presenter.selectCommentsPage(id, createUserId, page, sortType)
            }
        })
        iv_select.onViewClick {
            val interAction = object : SelectSortDialog.SortListener {
                override fun onSortSelected(prop: Int) {
                    // The sort is stored so later refreshes and load-mores keep it. Resetting page
                    // makes the re-sorted first page replace the list.
                    sortType = prop
                    page = 1
                    presenter.selectCommentsPage(id, createUserId, page, prop)
                }
            }
            XPopup.Builder(activity)
                .atView(iv_select)
                .asCustom(SelectSortDialog(activity, interAction))
                .show()
        }
        //评论
        rl_comment.onViewClick {
            nv.fullScroll(View.FOCUS_DOWN)
        }
        //收藏
        rl_collect.onViewClick {
            // Position -1 and child -1 make actionResult update the post's own collect state.
            id?.let { presenter.likeAction(2, it, -1, -1) }
        }
        //点赞
        rl_like.onViewClick {
            // Position -1 and child -1 make actionResult update the post's own like state.
            id?.let { presenter.likeAction(1, it, -1, -1) }
        }


    }

    private fun disableItemAnimations(recyclerView: RecyclerView?) {
        if (recyclerView == null) return
        recyclerView.itemAnimator?.addDuration = 0
        recyclerView.itemAnimator?.changeDuration = 0
        recyclerView.itemAnimator?.moveDuration = 0
        recyclerView.itemAnimator?.removeDuration = 0
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    override fun closeMvp() {
        presenter.detachView()

    }

    private fun bindCommentClicks() {
        bottomSheetAdapter.setOnCommentClickListener { groupPosition, childPosition, type ->
            handleCommentAction(this, groupPosition, childPosition, type)
        }
    }

    private fun handleCommentAction(
        activity: PostDetailsActivity,
        groupPosition: Int,
        childPosition: Int,
        type: Int
    ) {
        // The whole group item must be a FirstLevelBean, or the cast throws. This local shadows
        // the activity's data field inside all the listeners below.
        val data = activity.bottomSheetAdapter.getData()[groupPosition] as FirstLevelBean
        when (type) {
            0, 20 -> {
                when (type) {
                    0 -> {
                        XPopup.Builder(activity.activity).asCustom(
                            DetailOperateDialog(
                                activity.activity,
                                2,
                                0,
                                object :
                                    DetailOperateDialog.OperateListener {
                                    override fun onOperate(operateFlag: Int) {
                                        activity.handleOperation(
                                            data.createUserId,
                                            data.createUserName,
                                            data.commentId,
                                            operateFlag,
                                            groupPosition,
                                            null,
                                            data.content
                                        )
                                    }


                                }, 1, 1
                            )
                        ).show()
                    }

                    20 -> {
                        XPopup.Builder(activity.activity).asCustom(
                            DetailOperateDialog(
                                activity.activity,
                                3,
                                0,
                                object :
                                    DetailOperateDialog.OperateListener {
                                    override fun onOperate(operateFlag: Int) {
                                        activity.handleOperation(
                                            data.createUserId,
                                            data.createUserName,
                                            data.commentId,
                                            operateFlag,
                                            groupPosition,
                                            null,
                                            data.content
                                        )

                                    }


                                }, 1, 1
                            )
                        ).show()
                    }
                }
            }

            1 -> {
                val content = activity.bottomSheetAdapter.getData()[groupPosition] as FirstLevelBean
                // The child position is passed through unchanged. actionResult updates a reply
                // only when it is not -1.
                activity.presenter.likeAction(
                    1,
                    content.commentId, groupPosition, childPosition
                )

            }

            2 -> {
                RxRouter.withApi(SocialApi::class.java)
                    .goToPersonalCenter(activity.activity, data.createUserId)?.subscribe()
            }

            3 -> {
                // A comment whose reply page was never set starts at 1. This matches the
                // normalisation in selectReplyResult.
                if (data.page == 0) {
                    data.page = 1
                }
                activity.presenter.selectReplyList(
                    activity.createUserId,
                    data.commentId,
                    data.page,
                    groupPosition
                )
            }

            10, 11, 12, 30 -> {
                when (type) {
                    10 -> {
                        XPopup.Builder(activity.activity).asCustom(
                            DetailOperateDialog(
                                activity.activity,
                                2,
                                0,
                                object :
                                    DetailOperateDialog.OperateListener {
                                    override fun onOperate(operateFlag: Int) {
                                        // The reply is looked up when an option is picked, not
                                        // when the dialog opens, so childPosition indexes the
                                        // reply list as it is at that moment.
                                        val content = data.replys[childPosition] as SecondLevelBean
                                        activity.handleOperation(
                                            content.createUserId,
                                            content.createUserName,
                                            data.commentId,
                                            operateFlag,
                                            groupPosition,
                                            content.replyId,
                                            content.content
                                        )
                                    }


                                }, 1, 1
                            )
                        ).show()
                    }

                    11 -> {
                        val content = data.replys[childPosition] as SecondLevelBean
                        activity.presenter.likeAction(
                            1, content.replyId, groupPosition, childPosition
                        )
                    }

                    12 -> {
                        val content = data.replys[childPosition] as SecondLevelBean
                        RxRouter.withApi(SocialApi::class.java)
                            .goToPersonalCenter(activity.activity, content.createUserId)?.subscribe()
                    }

                    30 -> {
                        XPopup.Builder(activity.activity).asCustom(
                            DetailOperateDialog(
                                activity.activity,
                                3,
                                0,
                                object :
                                    DetailOperateDialog.OperateListener {
                                    override fun onOperate(operateFlag: Int) {
                                        val content = data.replys[childPosition] as SecondLevelBean
                                        activity.handleOperation(
                                            content.createUserId,
                                            content.createUserName,
                                            data.commentId,
                                            operateFlag,
                                            groupPosition,
                                            content.replyId,
                                            content.content
                                        )
                                    }


                                }, 1, 1
                            )
                        ).show()
                    }
                }
            }
        }
    }

    //显示回复对话框，创建一个回复评论的对话框
    private fun showReplyDialog(
        createUserId: String?,
        createName: String?,
        commentId: String?,
        type: Int,
        replyName: String?,
        position: Int,
        replyId: String?
    ) {
        Logger.instance.d("createUserId=$createUserId createName=$createName commentId=$commentId type=$type position=$position")
        // Any open input dialog is closed first, so only the newest one is held in inputDialog.
        dismissReplyDialog()
        val hint = if (type == 1) "回复$replyName:" else "输入评论内容"
        // Submitted text is sent with the ids captured here, so a reply goes to the comment that
        // opened this dialog.
        inputDialog = InputDialog(activity, R.style.dialog_center, hint).apply {
            setInputListener(object : InputDialog.InputListener {
                override fun onTextSubmitted(text: String?) {
                    sendComment(createUserId, createName, commentId, type, text, position, replyId)
                }

                override fun onDismissed() {
                    // This reads the field, so it acts on whichever dialog is held at that moment.
                    inputDialog?.hideKeyboard()
                }
            })
        }
        inputDialog?.show()
    }

    /**
     * 释放回复对话框资源
     */
    private fun dismissReplyDialog() {
        // A dialog that is no longer showing is left in place and is replaced by the caller.
        if (inputDialog != null && inputDialog?.isShowing == true) {
            inputDialog?.dismiss()
            inputDialog?.cancel()
            inputDialog = null
        }
    }

    /**
     * 发表评论
     */
    private fun sendComment(
        createUserId: String?,
        createName: String?,
        commentId: String?,
        type: Int,
        content: String?,
        position: Int,
        replyId: String?
    ) {
        if (type == 1) {
            presenter.commentReply(
                id, createUserId, createName, content, commentId, position, replyId
            )
        } else {
            // A top-level comment takes the post author's nickname from the loaded details. This
            // is null until selectPostDetailsResult has stored data.
            presenter.commentPost(id, createUserId, data?.nickName, content)
        }
    }

    // Playback follows the screen lifecycle: paused here, restarted in onResume, stopped in
    // onDestroy.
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

    private fun playVideo(path: String) {
        banner.visibility = View.GONE
        rl_video.visibility = View.VISIBLE
        pLVideoView.setDisplayAspectRatio(2)
        pLVideoView.setVideoPath(path)
        pLVideoView.setLooping(true)
        pLVideoView.setOnVideoFrameListener { bs, i1, i2, i3, i4, i5 ->
            onVideoFrame(
                bs,
                i1,
                i2,
                i3,
                i4,
                i5
            )
        }
        pLVideoView.start()
        iv_video.onViewClick {
            RxRouter.withApi(MineApi::class.java).goToShowVideo(activity, 3, path)?.subscribe()
        }

    }

    private fun onVideoFrame(bs: ByteArray?, i1: Int, i2: Int, i3: Int, i4: Int, i5: Long) {
        Logger.instance.d(i5)
    }

    /**-------------------------------------------接口回调 start -----------------------------------------**/

    override fun selectPostDetailsResult(success: Boolean, data: PostDetailsEntity?, toast: String) {
        sl.finishRefresh()
        if (success) {
            this.data = data
            showLoadSuccess()
            data?.let {
                val eList = ArrayList<String>()
                // Only a single path of type "1" plays as a video. Anything else is shown as an
                // image banner of all paths.
                if (data.paths.size == 1 && data.paths[0].type == "1") {
                    playVideo(data.paths[0].path)
                } else {
                    rl_video.visibility = View.GONE
                    banner.visibility = View.VISIBLE
                    data.paths.forEach { path ->
                        eList.add(path.path)
                    }
                    banner.setData(eList) { imageView, imgUrl ->
                        this.loadUrlCropped(imageView, imgUrl)
                    }
                    //万能图片预览
                    banner.setOnBannerViewClickListener { view1, position ->
                        val intent = Intent(activity, CustomPreviewActivity::class.java)
                        // The preview list is built from every path, and index is the clicked
                        // banner position, so the preview opens on the same image.
                        val imageInfoList = ArrayList<ImageInfo>()
                        for (i in data.paths) {
                            val imageInfo = ImageInfo()
                            imageInfo.bigImageUrl = i.path
                            imageInfo.thumbnailUrl = i.path
                            imageInfo.type = 1
                            imageInfoList.add(imageInfo)
                        }

                        intent.putParcelableArrayListExtra("data", imageInfoList)
                        intent.putExtra("index", position)
                        activity.startActivity(intent) // 查看大图
                    }
                }
                // Reward avatars are replaced with each load, not appended.
                val hList = ArrayList<String>()
                data.rewards.forEach { headFile -> hList.add(headFile.headPic) }
                headAdapter.setNewData(hList)

                // The click handlers are set again on every successful load, so they act on the
                // latest details.
                iv_more.onViewClick {
                    if (data.authorFlag == 1) {
                        XPopup.Builder(activity)
                            .asCustom(DetailOperateDialog(
                                activity,
                                1,
                                1,
                                object : DetailOperateDialog.OperateListener {
                                    override fun onOperate(operateFlag: Int) {
                                        // With no comment or reply ids, reporting falls back to
                                        // the post id and replies become top-level comments.
                                        this@PostDetailsActivity.handleOperation(null, null, null, operateFlag, -1, null, null)
                                    }
                                }
                            ))
                            .show()
                    } else {
                        XPopup.Builder(activity)
                            .asCustom(
                                DetailOperateDialog(
                                    activity, 1,
                                    2, object : DetailOperateDialog.OperateListener {
                                        override fun onOperate(operateFlag: Int) {
                                            this@PostDetailsActivity.handleOperation(null, null, null, operateFlag, -1, null, null)
                                        }
                                    })
                            )
                            .show()
                    }
                }
                val followFlag = data.followFlag
                when (followFlag) {
                    0 -> {
                        tv_focus.text = "关注"
                        tv_focus.setBackgroundResource(R.drawable.tv_shape_blue_round)
                        tv_focus.setTextColor(resources.getColor(R.color.text_btn_white))
                    }

                    1 -> {
                        tv_focus.text = "已关注"
                        tv_focus.setBackgroundResource(R.drawable.tv_shape_de_round)
                        tv_focus.setTextColor(resources.getColor(R.color.text_blue))
                    }

                    2 -> {
                        tv_focus.text = "互相关注"
                        tv_focus.setBackgroundResource(R.drawable.tv_shape_de_round)
                        tv_focus.setTextColor(resources.getColor(R.color.text_blue))
                    }
                }
                this.loadHeadIcon(iv_top_head, data.headPic)
                tv_user_name.text = data.nickName
                //官方用户

                if (data.label == 1) {
                    if (data.officalFlag == 1) {
                        val span = ImageSpan(activity, R.mipmap.icon_top)
                        // Four leading characters leave room for two icons: icon_top covers index
                        // 0 and icon_official covers index 2. The spaces at 1 and 3 stay as gaps.
                        val topTrue = SpannableStringBuilder("    " + data.content)
                        topTrue.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        topTrue.setSpan(
                            ImageSpan(activity, R.mipmap.icon_official),
                            2,
                            3,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        tv_content.text = topTrue
                    } else {
                        val span = ImageSpan(activity, R.mipmap.icon_top)
                        // Two leading characters: the icon covers index 0 and the space at 1
                        // separates it from the text.
                        val topTrue = SpannableStringBuilder("  " + data.content)
                        topTrue.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        tv_content.text = topTrue
                    }
                } else {
                    if (data.officalFlag == 1) {
                        val topTrue = SpannableStringBuilder("  " + data.content)
                        topTrue.setSpan(
                            ImageSpan(activity, R.mipmap.icon_official),
                            0,
                            1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        tv_content.text = topTrue
                    } else {
                        tv_content.text = data.content
                    }
                }
                iv_top_head.onViewClick {
                    RxRouter.withApi(SocialApi::class.java).goToPersonalCenter(activity, createUserId)
                        ?.subscribe { result: ActivityResult?, _: Throwable? ->
                            if (result != null && result.resultCode == 200) {
                                // Reloads after the first pass no msgId. Only the first load,
                                // retry and pull-to-refresh send it.
                                presenter.selectPostDetails(id, null)
                            }
                        }
                }

                // createTime is parsed first, then shown as a relative time.
                tv_time.text = DateUtils.formatTimeAgo(DateUtils.dataOne(data.createTime))
                tv_focus.onViewClick {
                    if (data.authorFlag != 1) {
                        // The follow state is read from the button text. Only "关注" follows at
                        // once, and any other state asks for confirmation before calling
                        // followAction.
                        if (tv_focus.text == "关注") {
                            presenter.followAction(createUserId)
                        } else {
                            XPopup.Builder(activity)
                                .asConfirm("", "确认不在关注？", "取消", "确认", {
                                    presenter.followAction(createUserId)
                                }, null, false, R.layout.dialog_tips)
                                .show()
                        }
                    }


                }
                ll_input.onViewClick {
                    showReplyDialog(createUserId, data.nickName, null, -1, "", -1, null)
                }
                //点赞
                if (data.likeFlag == 1) {
                    var drawable = getDrawable(R.mipmap.icon_like14)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_like_circle.setCompoundDrawables(drawable, null, null, null)//设置到左
                } else {
                    var drawable = getDrawable(R.mipmap.icon_like_white_14)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_like_circle.setCompoundDrawables(drawable, null, null, null)
                }

                tv_like_circle.text = data.likeCount.toString()
                //收藏
                if (data.collFlag == 1) {
                    var drawable = getDrawable(R.mipmap.icon_collect14_2)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_collection_circle.setCompoundDrawables(drawable, null, null, null)//设置到左

                } else {
                    var drawable = getDrawable(R.mipmap.icon_collect14)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_collection_circle.setCompoundDrawables(drawable, null, null, null)
                }
                tv_collection_circle.text = data.collCount.toString()
                tv_reward.onViewClick {
                    if (data.authorFlag != 1) {
                        XPopup.Builder(activity).asCustom(GiftChoiceDialog(
                            activity, id, createUserId,
                            object : GiftChoiceDialog.OnDismissListener {
                                override fun onDismissed() {
                                    // The details are reloaded after the gift dialog closes, so
                                    // the reward avatars refresh.
                                    presenter.selectPostDetails(id, null)

                                }
                            })).show()
                    }
                }
            }
        } else {
            showLoadFailed()
            showToast(toast, 2)
        }
    }

    override fun selectCommentsPageResult(success: Boolean, rows: List<FirstLevelBean>?, msg: String, total: String) {
        sl.finishLoadMore()
        sl.finishRefresh()
        if (success) {
            tv_comment.text = "评论 ($total)"
            tv_comment_circle.text = total
            // Page 1 replaces the list, which is why refresh and re-sorting reset page to 1 first.
            // Later pages append, and an empty later page adds nothing.
            if (page == 1) {
                if (rows == null || rows.isEmpty()) {
                    bottomSheetAdapter.setEmptyView(R.layout.item_comment_empty)
                    bottomSheetAdapter.setNewData(rows)
                    sl.setEnableLoadMore(false)
                } else {
                    bottomSheetAdapter.setNewData(rows)
                    sl.setEnableLoadMore(true)
                }
            } else {
                if (rows == null || rows.isEmpty()) {
                    sl.finishLoadMoreWithNoMoreData()
                } else {
                    bottomSheetAdapter.addData(rows)
                }
            }
            // The page advances after every successful load, even an empty later page. After page
            // 1 arrives it becomes 2, and the next load-more asks for page 2.
            page++
        } else {
            showToast(msg, 2)
        }
    }

    override fun selectReplyResult(success: Boolean, rows: List<SecondLevelBean>?, msg: String, position: Int) {
        if (success) {
            val content = bottomSheetAdapter.getData()[position] as FirstLevelBean
            // Fewer than 10 rows ends reply paging for this comment. For example, 7 rows sets
            // loadMore to false, while exactly 10 leaves it on.
            if (rows == null || rows.isEmpty() || rows.size < 10) {
                content.loadMore = false
            }
            // A page of 0 counts as the first page. The first reply fetch asks for page 1 and this
            // result moves the comment to page 2.
            if (content.page == 0) {
                content.page = 1
            }
            content.page++
            content.page = content.page
            // Replies are appended to what is already shown. The position must still point to the
            // same comment when the result arrives.
            rows?.let { content.replys.addAll(it) }
            bottomSheetAdapter.setData(position, content)
        }
    }

    override fun actionResult(success: Boolean, msg: String, actionId: String, position: Int, childPosition: Int, actionType: Int) {
        //点赞，收藏，取消
        if (success) {
            // 点赞操作
            if (actionType == 1 && position != -1) {
                val content = bottomSheetAdapter.getData()[position] as FirstLevelBean
                if (childPosition != -1) {
                    val reply = content.replys[childPosition] as SecondLevelBean
                    if (reply.likeFlag == 1) {
                        reply.likeFlag = 0
                        reply.likeCount = reply.likeCount - 1

                    } else {
                        reply.likeFlag = 1
                        reply.likeCount = reply.likeCount + 1
                    }
                } else {
                    // 取消点赞
                    if (content.likeFlag == 1) {
                        content.likeFlag = 0
                        content.likeCount = content.likeCount - 1

                    } else { // 未点赞
                        content.likeFlag = 1
                        content.likeCount = content.likeCount + 1
                    }
                }
                bottomSheetAdapter.setData(position, content)
            } else if (position == -1) { //点赞和收藏主贴
                if (actionType == 1) {
                    // 取消点赞
                    if (data?.likeFlag == 1) {
                        data?.likeFlag = 0
                        // The post's counts are held as strings and adjusted through Long. For
                        // example, "12" becomes "11" on unlike.
                        val count = data?.likeCount?.toLong()
                        if (count != null) {
                            data?.likeCount = (count - 1).toString()
                        }
                    } else {//未点赞
                        data?.likeFlag = 1
                        val count = data?.likeCount?.toLong()
                        if (count != null) {
                            data?.likeCount = (count + 1).toString()
                        }
                    }
                    tv_like_circle.text = data?.likeCount.toString()
                    //根据点赞状态设置样式
                    if (data?.likeFlag == 1) {
                        val drawable = getDrawable(R.mipmap.icon_like14)
                        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        tv_like_circle.setCompoundDrawables(drawable, null, null, null)//设置到左

                    } else {
                        var drawable = getDrawable(R.mipmap.icon_like_white_14)
                        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        tv_like_circle.setCompoundDrawables(drawable, null, null, null)
                    }
                    tv_like_circle.text = data?.likeCount.toString()

                } else if (actionType == 2) {
                    // 取消收藏
                    if (data?.collFlag == 1) {
                        data?.collFlag = 0
                        val count = data?.collCount?.toLong()
                        if (count != null) {
                            data?.collCount = (count - 1).toString()
                        }
                    } else { //未收藏
                        data?.collFlag = 1
                        val count = data?.collCount?.toLong()
                        if (count != null) {
                            data?.collCount = (count + 1).toString()
                        }
                    }
                    tv_collection_circle.text = data?.collCount.toString()
                    //根据收藏状态设置样式
                    if (data?.collFlag == 1) {
                        val drawable = getDrawable(R.mipmap.icon_collect14_2)
                        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        tv_collection_circle.setCompoundDrawables(drawable, null, null, null)//设置到左

                    } else {
                        var drawable = getDrawable(R.mipmap.icon_collect14)
                        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        tv_collection_circle.setCompoundDrawables(drawable, null, null, null)
                    }
                }
            }
        } else {
            showToast(msg, 2)
        }
    }

    override fun commentPostResult(s: Boolean, data: FirstLevelBean?, toast: String) {
        if (data != null) {
            Logger.instance.d(data)
        }
        if (s) {
            data?.userSelfFlag = 1
            // The new comment goes to the top of the list, marked as the user's own, and the page
            // scrolls up to show it.
            bottomSheetAdapter.addData(0, data)
            nv.fullScroll(View.FOCUS_UP)
        } else {
            showToast(toast, 2)
        }
    }

    // position must still index the comment that was replied to.
    override fun commentReplyResult(s: Boolean, data: SecondLevelBean?, toast: String, position: Int) {
        if (s) {
            val content = bottomSheetAdapter.getData()[position] as FirstLevelBean
            if (data != null) {
                data.userSelfFlag = 1
                // A new comment may have no reply list yet, so one is created for the first reply.
                if (content.replys == null) {
                    val replayList = ArrayList<SecondLevelBean>()
                    replayList.add(data)
                    content.replys = replayList
                } else {
                    content.replys.add(data)
                }
            }
            bottomSheetAdapter.setData(position, content)
        } else {
            showToast(toast, 2)
        }
    }

    // The follow state is not toggled locally. The details are reloaded to get the new followFlag.
    override fun followActionResult(success: Boolean, toast: String) {
        if (success) {
            presenter.selectPostDetails(id, null)
        } else {
            showToast(toast, 2)
        }
    }

    override fun removePost(success: Boolean, msg: String) {
        stopLoad()
        if (success) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            // Result 100 tells the caller that the post was removed.
            setResult(100, intent)
            finish()
        } else {
            showToast(msg, 2)
        }
    }

    override fun getDownloadResult(success: Boolean, msg: String?) {
        if (success) {
            // msg carries the download link used in the share dialog and the SMS body.
            XPopup.Builder(this).dismissOnTouchOutside(true).asCustom(ShareDialog(activity, "示例应用", "社交模块分享",
                "", msg.toString(), object : ShareDialog.OnShareSMSClickListener {
                    override fun click() {
                        // "smsto:" with no number opens a message composer with only the body
                        // filled in.
                        val uri: Uri = Uri.parse("smsto:")
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        intent.putExtra("sms_body", "示例应用 $msg")
                        startActivity(intent)
                    }
                })).show()
        } else {
            msg?.let { showToast(it, 2) }
        }
    }

    override fun error(code: Int, msg: String) {

    }

    /**-------------------------------------------接口回调 end -----------------------------------------**/
}
