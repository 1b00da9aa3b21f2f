/*
 * Shows one post's detail screen: the post header, the circle card, the follow, like and collect
 * state, and a paged list of first-level comments with nested replies. The intent extras are read
 * lazily and handed to the presenter. Its answers come back through the CircleDetailView
 * callbacks, which rebind views or change the comment adapter's rows in place. The shared `page`
 * counter drives comment paging: a refresh or a sort change sets it back to 1, and each successful
 * page result raises it by one. Taps on comment rows and on the operate dialogs all go to
 * dialogOperate, which picks the input, removal, report or copy step from an operation code.
 */
package com.dortatia.social.activity

import android.content.ClipboardManager
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.NineGridView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.DateUtils
import com.dortatia.common.tools.Logger
import com.dortatia.common.tools.loadHeadIcon
import com.dortatia.routermodule.api.SocialApi
import com.dortatia.social.R
import com.dortatia.social.adapter.CommentAdapter
import com.dortatia.social.adapter.MyNineGridViewAdapter
import com.dortatia.social.dialog.DetailOperateDialog
import com.dortatia.social.dialog.InputDialog
import com.dortatia.social.dialog.SelectSortDialog
import com.dortatia.social.entity.CircleDetailEntity
import com.dortatia.social.entity.FirstLevelBean
import com.dortatia.social.entity.SecondLevelBean
import com.dortatia.social.presenter.SocialPresenter
import com.dortatia.social.view.CircleDetailView
import com.dortatia.common.tools.ViewClickUtils
import com.xiaojinzi.component.bean.ActivityResult
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.support.ParameterSupport

import io.reactivex.functions.BiConsumer

/**
 * Acts as the presenter's view. The presenter is attached when it is first used and detached in
 * closeMvp, and every network answer arrives through the overridden result methods below.
 */
class CircleDetailsActivity : BaseActivity(), CircleDetailView {
    /**
     * Holds the last detail that loaded successfully; it stays null until then. sendComment reads
     * its nickName, and actionResult toggles its like and collect flags and counts in place.
     */
    var entity: CircleDetailEntity? = null
    /**
     * Created on first access, which is normally the loadCircleDetail call in initView, and
     * attached to this view at that moment.
     */
    private val presenter: SocialPresenter by lazy {
        val socialPresenter = SocialPresenter()
        socialPresenter.attachView(this)
        socialPresenter
    }
    /**
     * Sort code last picked in SelectSortDialog; it starts at 0 and is sent with every comments
     * page request.
     */
    private var sortType = 0
    /**
     * Number of the next comment page to request. After the first successful load it is 2, so the
     * next onLoadMore asks for page 2.
     */
    private var page = 1
    /**
     * Intent extras read by key through ParameterSupport, only when first used. Any of them may be
     * null, and they are passed on as they are.
     */
    private val postId: String? by lazy {
        ParameterSupport.getString(intent, "id")
    }
    private val createUserId: String? by lazy {
        ParameterSupport.getString(intent, "createUserId")
    }
    private val circleId: String? by lazy {
        ParameterSupport.getString(intent, "circleId")
    }
    /**
     * Only the first load and onLoadRetry send msgId; the reloads after follow, join or a returned
     * result pass null instead.
     */
    private val msgId: String? by lazy {
        ParameterSupport.getString(intent, "msgId")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_circle_details
    }

    override fun statusWarpView(): View {
        return findViewById(R.id.sl)
    }

    /**
     * A retry reloads only the post detail; the comment list is left as it is.
     */
    override fun onLoadRetry() {
        showLoading()
        presenter.loadCircleDetail(postId, circleId, msgId)
    }

    override fun initView() {

        ImmersionBar.with(this)
            .statusBarColor(R.color.titleColor)
            .statusBarDarkFont(false)
            .keyboardEnable(true)
            .fitsSystemWindows(true)
            .init()
        ViewClickUtils.setOnClick(findViewById<FrameLayout>(R.id.flayoutLeft)) {
            finish()
        }
        // The lazy adapter is created here, and its row listener is registered in
        // setupCommentAdapter before any data arrives.
        findViewById<RecyclerView>(R.id.rv_comment).adapter = bottomSheetAdapter //添加适配器
        findViewById<RecyclerView>(R.id.rv_comment).layoutManager = LinearLayoutManager(activity)
        disableItemAnimations(findViewById<RecyclerView>(R.id.rv_comment))
        setupCommentAdapter()
        showLoading()
        // The detail and the first comment page are requested one after the other without waiting;
        // because page is 1, the comment result replaces the adapter's data.
        presenter.loadCircleDetail(postId, circleId, msgId)
        presenter.loadCommentsPage(postId, createUserId, page, sortType)
        // Load-more sends the current page, which the previous successful result already raised.
        // Refresh sets page back to 1 so that the answer replaces the list instead of being
        // appended, and it also reloads the detail with msgId.
        findViewById<SmartRefreshLayout>(R.id.sl).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                presenter.loadCommentsPage(postId, createUserId, page, sortType)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                presenter.loadCircleDetail(postId, circleId, msgId)
                page = 1
                presenter.loadCommentsPage(postId, createUserId, page, sortType)
            }
        })
        ViewClickUtils.setOnClick(findViewById<ImageView>(R.id.iv_select)) {
            XPopup.Builder(activity)
                .atView(findViewById<ImageView>(R.id.iv_select))
                .asCustom(SelectSortDialog(activity, object : SelectSortDialog.SortListener {
                    // Storing the sort and resetting page makes the reply replace the list, and
                    // later load-more calls keep the new sort.
                    override fun onSortSelected(sort: Int) {
                        sortType = sort
                        page = 1
                        presenter.loadCommentsPage(postId, createUserId, page, sort)
                    }
                }))
                .show()
        }
        // Scrolls the outer NestedScrollView to its bottom, where the comment list sits.
        ViewClickUtils.setOnClick(findViewById<RelativeLayout>(R.id.rl_comment)) {
            findViewById<NestedScrollView>(R.id.sv).fullScroll(View.FOCUS_DOWN)
        }
        // 2: collect, 1: like
        ViewClickUtils.setOnClick(findViewById<RelativeLayout>(R.id.rl_collect)) {
            // Positions -1, -1 mark the post itself as the target, so actionResult takes its
            // parentPosition == -1 branch and toggles entity's collect or like state. Nothing is
            // sent while postId is null.
            postId?.let { presenter.likeAction(2, it, -1, -1) }
        }
        ViewClickUtils.setOnClick(findViewById<RelativeLayout>(R.id.rl_like)) {
            postId?.let { presenter.likeAction(1, it, -1, -1) }
        }
    }

    /**
     * Handles an operation code chosen in a DetailOperateDialog. fromId and fromName identify the
     * target's author, commentId the first-level comment, replayId the reply, position the adapter
     * row, and content the text to copy. Codes other than those handled do nothing.
     */
    private fun dialogOperate(
        fromId: String?,
        fromName: String?,
        commentId: String?,
        operate: Int,
        position: Int,
        replayId: String?,
        content: String?
    ) {
        Logger.instance.d(operate)
        if (fromId != null) {
            Logger.instance.d(fromId)
        }
        if (fromName != null) {
            Logger.instance.d(fromName)
        }
        if (commentId != null) {
            Logger.instance.d(commentId)
        }
        Logger.instance.d(operate)
        // 1: comment, 2: reply, 4: delete post, 5: report, 6: copy
        when (operate) {
            1 -> {
                // Code 1 opens top-level input: commentType -1 makes sendComment call postComment,
                // so commentId is not used.
                showCommentInputDialog(fromId, fromName, null, -1, "", position, replayId)
            }
            2 -> {
                // Code 2 opens reply input with commentType 1. fromName goes into the hint, and
                // position is carried along so that commentReplyResult can append the reply to
                // that row.
                showCommentInputDialog(fromId, fromName, commentId, 1, fromName, position, replayId)
            }
            4 -> {
                // Deletion always targets the post, whichever menu produced code 4; the outcome is
                // handled in removePost.
                presenter.removePost(postId)
            }
            5 -> {
                // Reports the most specific id available. The reply menus pass replayId, so the
                // reply is reported. The comment menus pass only commentId. The post menu passes
                // all nulls, so postId is reported.
                if (replayId != null) {
                    RxRouter.withApi(SocialApi::class.java).goToReport(activity, replayId).subscribe()
                } else {
                    if (!commentId.isNullOrEmpty()) {
                        RxRouter.withApi(SocialApi::class.java).goToReport(activity, commentId).subscribe()
                    } else {
                        RxRouter.withApi(SocialApi::class.java).goToReport(activity, postId).subscribe()
                    }

                }
            }
            6 -> {
                //点击复制执行的代码
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager //获取剪贴板管理器
                // Copies the content that the calling menu passed in, then shows a short toast.
                clipboard.setText(content)
                showToast("复制成功", Toast.LENGTH_SHORT)
            }
        }
    }

    private val bottomSheetAdapter: CommentAdapter by lazy {
        CommentAdapter()
    }

    /**
     * At most one input dialog is kept; showCommentInputDialog dismisses the previous one before
     * building a new one.
     */
    private var inputDialog: InputDialog? = null
    override fun closeMvp() {
        presenter.detachView()
    }

    /**
     * Zeroes every item animation duration and turns off change animations, so the
     * setData(position, …) calls in the result callbacks rebind a row without a cross-fade.
     */
    private fun disableItemAnimations(recyclerView: RecyclerView?) {
        if (null == recyclerView) {
            return
        }
        recyclerView.itemAnimator?.addDuration = 0
        recyclerView.itemAnimator?.changeDuration = 0
        recyclerView.itemAnimator?.moveDuration = 0
        recyclerView.itemAnimator?.removeDuration = 0
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

    }

    /**
     * The listener receives the row index (parentPosition), the index into that row's replys
     * (childPosition) and an action code. Every row is expected to be a FirstLevelBean. Actions 0
     * and 20 differ only in the second DetailOperateDialog argument (2 versus 3), and so do 10 and
     * 30.
     */
    private fun setupCommentAdapter() {
        bottomSheetAdapter.setListener { parentPosition, childPosition, action ->
            val item = bottomSheetAdapter.data[parentPosition] as FirstLevelBean
            // 0/20: comment menu, 1: like comment, 2: comment avatar, 3: more replies,
            // 10/30: reply menu, 11: like reply, 12: reply avatar
            when (action) {
                // Comment menu: replayId is null, so a report falls back to commentId, and a reply
                // (operation 2) targets this comment's row.
                0 -> {
                    val dialog =
                        DetailOperateDialog(
                            activity,
                            2,
                            0,
                            object : DetailOperateDialog.OperateListener {
                                override fun onOperate(operation: Int) {
                                    dialogOperate(
                                        item.createUserId,
                                        item.createUserName,
                                        item.commentId,
                                        operation,
                                        parentPosition,
                                        null,
                                        item.content
                                    )
                                }
                            },
                            1,
                            1
                        )
                    XPopup.Builder(activity).asCustom(dialog).show()
                }
                2 -> {
                    RxRouter.withApi(SocialApi::class.java).goToPersonalCenter(activity, item.createUserId)?.subscribe()

                }
                // A page of 0 is treated as 1, so the first request asks for page 1.
                // selectReplyResult then advances the page: 0 becomes a request for 1, the result
                // sets 2, and the next tap asks for 2.
                3 -> {
                    if (item.page == 0) {
                        item.page = 1
                    }
                    presenter.loadReplies(createUserId, item.commentId, item.page, parentPosition)
                }

                // childPosition is passed so that actionResult toggles this reply's likeFlag
                // rather than the comment's.
                11 -> //二级回复子的点赞
                    presenter.likeAction(1, item.replys!![childPosition].replyId, parentPosition, childPosition)

                // Reply menu: it passes the reply's author, id and content together with the
                // parent's commentId, so a reply goes under the parent comment and a report
                // targets the reply id.
                10 -> {
                    //二级子评论的举报
                    val dialog =
                        DetailOperateDialog(
                            activity,
                            2,
                            0,
                            object : DetailOperateDialog.OperateListener {
                                override fun onOperate(operation: Int) {
                                    dialogOperate(
                                        item.replys!![childPosition].createUserId,
                                        item.replys!![childPosition].createUserName,
                                        item.commentId,
                                        operation,
                                        parentPosition,
                                        item.replys!![childPosition].replyId,
                                        item.replys!![childPosition].content
                                    )
                                }
                            },
                            1,
                            1
                        )
                    XPopup.Builder(activity).asCustom(dialog).show()
                }

                12 -> //二级子回复的头像
                    RxRouter.withApi(SocialApi::class.java)
                        .goToPersonalCenter(activity, item.replys!![childPosition].createUserId)?.subscribe()

                30 -> {
                    val dialog =
                        DetailOperateDialog(
                            activity,
                            3,
                            0,
                            object : DetailOperateDialog.OperateListener {
                                override fun onOperate(operation: Int) {
                                    dialogOperate(
                                        item.replys!![childPosition].createUserId,
                                        item.replys!![childPosition].createUserName,
                                        item.commentId,
                                        operation,
                                        parentPosition,
                                        item.replys!![childPosition].replyId,
                                        item.replys!![childPosition].content
                                    )
                                }
                            },
                            1,
                            1
                        )
                    XPopup.Builder(activity).asCustom(dialog).show()
                }

                // actionResult updates the comment itself only when childPosition is -1; any other
                // value toggles the reply at that index.
                1 -> //一级评论点赞
                    presenter.likeAction(1, item.commentId, parentPosition, childPosition)

                20 -> {
                    val dialog =
                        DetailOperateDialog(
                            activity,
                            3,
                            0,
                            object : DetailOperateDialog.OperateListener {
                                override fun onOperate(operation: Int) {
                                    dialogOperate(
                                        item.createUserId,
                                        item.createUserName,
                                        item.commentId,
                                        operation,
                                        parentPosition,
                                        null,
                                        item.content
                                    )
                                }
                            },
                            1,
                            1
                        )
                    XPopup.Builder(activity).asCustom(dialog).show()
                }
            }
        }
    }

    /**
     * Closes any open input dialog, then builds a new one. Its hint depends on commentType, where
     * 1 means a reply to beReviewName. All the arguments are captured in the listener and
     * forwarded to sendComment with the submitted text.
     */
    private fun showCommentInputDialog(
        createUserId: String?,
        createName: String?,
        commentId: String?,
        commentType: Int,
        beReviewName: String?,
        position: Int,
        replayId: String?
    ) {
        dismissInputDialog()
        val hintText: String = if (commentType == 1) {
            "回复$beReviewName:"
        } else {
            "输入评论内容"
        }
        inputDialog =
            InputDialog(
                activity,
                R.style.dialog_center,
                hintText
            )
        inputDialog?.setInputListener(object : InputDialog.InputListener {
            override fun onTextSubmitted(text: String) {
                sendComment(createUserId,createName,commentId, commentType, text, position,replayId)
            }

            // Hides the soft keyboard when the dialog goes away, whether it was submitted or
            // cancelled.
            override fun onDismissed() {
                inputDialog?.hideKeyboard()
                Logger.instance.d("dismiss")
            }
        })
        inputDialog?.show()
    }

    /**
     * commentType 1 sends a reply that carries position and replayId back for commentReplyResult.
     * Any other type posts a top-level comment using entity's nickName, which is null if the
     * detail has not loaded yet.
     */
    private fun sendComment(
        createUserId: String?,
        createName: String?,
        commentId: String?,
        commentType: Int,
        info: String?,
        position: Int,
        replayId: String?
    ) {
        Logger.instance.d("createUserId=$createUserId createName=$createName commentId=$commentId type=$commentType info=$info")
        if (commentType == 1) {
            presenter.replyComment(
                postId,
                createUserId,
                createName,
                info,
                commentId,
                position,
                replayId
            )
        } else {
            presenter.postComment(postId, createUserId, entity?.nickName, info)
        }

    }

    /**
     * Acts only when a dialog exists and is still showing: it dismisses it, cancels it and drops
     * the reference.
     */
    private fun dismissInputDialog() {
        if (inputDialog != null) {
            if (inputDialog!!.isShowing) {
                inputDialog?.dismiss()
                inputDialog?.cancel()
                inputDialog = null
            }
        }
    }

    /**
     * Ends the pull-to-refresh either way. On success it stores the entity and rebinds the whole
     * header, and it sets the click handlers again on every load so that they capture the newest
     * entity.
     */
    override fun selectCircleDetailResult(success: Boolean, entity: CircleDetailEntity?, msg: String) {
        findViewById<SmartRefreshLayout>(R.id.sl).finishRefresh()
        if (success) {
            this.entity = entity
            showLoadSuccess()
            loadHeadIcon(
                this,
                findViewById(R.id.iv_top_head),
                entity?.headPic
            )
            findViewById<TextView>(R.id.tv_user_name).text = entity?.nickName
            findViewById<TextView>(R.id.tv_content).text = entity?.content
            // createTime is turned into milliseconds and then shown as a relative "time ago" text.
            val time=DateUtils.parseToMillis (entity?.createTime)
            findViewById<TextView>(R.id.tv_time).text =
                DateUtils.formatTimeAgo(time)

            // The bottom input bar always opens top-level comment input: commentType -1 and
            // position -1.
            ViewClickUtils.setOnClick(findViewById<LinearLayout>(R.id.ll_input)) {
                showCommentInputDialog(createUserId, this.entity?.nickName, null, -1, "", -1,null)
            }
            // The post menu's third argument is 1 for the author and 2 for anyone else. Its
            // choices reach dialogOperate with all ids null, so delete and report act on postId.
            ViewClickUtils.setOnClick(findViewById<ImageView>(R.id.iv_more)) {
                if (entity?.authorFlag==1){
                    val dialog = DetailOperateDialog(activity,1,1,object :DetailOperateDialog.OperateListener{
                        override fun onOperate(operation: Int) {
                            dialogOperate(null,null,null,operation,-1,null,null)
                        }
                    },2)
                    XPopup.Builder(activity).asCustom( dialog).show()
                }else{
                    val dialog = DetailOperateDialog(activity,1,2,object :DetailOperateDialog.OperateListener{
                        override fun onOperate(operation: Int) {
                            dialogOperate(null,null,null,operation,-1,null,null)
                        }
                    },2)
                    XPopup.Builder(activity).asCustom( dialog).show()
                }
            }
            // The circle card is hidden when joinFlag is 1. Otherwise it shows the circle image,
            // the title and a count line; for example memberCount 12 and postCount 5 give "会员12
            // 帖子5".
            if (entity?.joinFlag==1){
                findViewById<RelativeLayout>(R.id.rl).visibility=View.GONE
            }else{
                findViewById<RelativeLayout>(R.id.rl).visibility=View.VISIBLE
                if (entity != null) {
                    val circleHeadPic = entity.circleHeadPic
                    if(circleHeadPic!=null){
                        loadHeadIcon(this,findViewById<ImageView>(R.id.iv_circle_head),circleHeadPic)
                    }
                }
                findViewById<TextView>(R.id.tv_title).text = entity?.title
                findViewById<TextView>(R.id.tv_num).text ="会员"+entity?.memberCount +"  帖子"+entity?.postCount

            }
            // followFlag 0, 1 or 2 sets the label, background and text color; any other value or a
            // null entity leaves tv_focus unchanged.
            when (entity?.followFlag) {
                0 -> {
                    findViewById<TextView>(R.id.tv_focus).text = "关注"
                    findViewById<TextView>(R.id.tv_focus).setBackgroundResource(R.drawable.tv_shape_blue_round)
                    findViewById<TextView>(R.id.tv_focus).setTextColor(resources.getColor(R.color.text_btn_white))
                }
                1 -> {
                    findViewById<TextView>(R.id.tv_focus).text = "已关注"
                    findViewById<TextView>(R.id.tv_focus).setBackgroundResource(R.drawable.tv_shape_de_round)
                    findViewById<TextView>(R.id.tv_focus).setTextColor(resources.getColor(R.color.text_blue))
                }
                2 -> {
                    findViewById<TextView>(R.id.tv_focus).text = "互相关注"
                    findViewById<TextView>(R.id.tv_focus).setBackgroundResource(R.drawable.tv_shape_de_round)
                    findViewById<TextView>(R.id.tv_focus).setTextColor(resources.getColor(R.color.text_blue))
                }
            }
            // Joining goes through the presenter; joinActionResult then sets result 300 and
            // reloads the detail.
            ViewClickUtils.setOnClick(findViewById<TextView>(R.id.tv_state)){
                    presenter.joinAction(entity?.circleId )
            }
            if (entity != null) {
                // setBounds is needed because setCompoundDrawables draws a drawable using its
                // current bounds, unlike the WithIntrinsicBounds variant.
                if (entity!!.likeFlag==1)
                {
                    val drawable: Drawable? = getDrawable(R.mipmap.icon_like14)
                    if (drawable!=null) {
                        drawable!!.setBounds(0, 0, drawable!!.getMinimumWidth(), drawable!!.getMinimumHeight());
                    }
                    findViewById<TextView>(R.id.tv_like_circle).setCompoundDrawables(drawable, null, null, null);
                }else{
                    val drawable: Drawable? = getDrawable(R.mipmap.icon_like_white_14)
                    if (drawable!=null) {
                        drawable!!.setBounds(0, 0, drawable!!.getMinimumWidth(), drawable!!.getMinimumHeight());
                    }
                    findViewById<TextView>(R.id.tv_like_circle).setCompoundDrawables(drawable, null, null, null);
                }
                // The count is shown as text; actionResult later parses the same string with
                // toLong to add or subtract one.
                findViewById<TextView>(R.id.tv_like_circle).setText(entity.likeCount.toString())


                if (entity!!.collFlag==1)
                {
                    val drawable: Drawable? = getDrawable(R.mipmap.icon_collect14_2)
                    if (drawable!=null) {
                        drawable!!.setBounds(0, 0, drawable!!.getMinimumWidth(), drawable!!.getMinimumHeight());
                    }
                    findViewById<TextView>(R.id.tv_collection_circle).setCompoundDrawables(drawable, null, null, null);
                }else{
                    val drawable: Drawable? = getDrawable(R.mipmap.icon_collect14)
                    if (drawable!=null) {
                        drawable!!.setBounds(0, 0, drawable!!.getMinimumWidth(), drawable!!.getMinimumHeight());
                    }
                    findViewById<TextView>(R.id.tv_collection_circle).setCompoundDrawables(drawable, null, null, null);
                }
                findViewById<TextView>(R.id.tv_collection_circle).setText(entity.collCount.toString())
                // Each path becomes one ImageInfo whose thumbnail and large image use the same
                // URL. With no paths, no grid adapter is set here.
                if (entity.paths.isNotEmpty()){
                    val imageInfo= mutableListOf<ImageInfo>()
                    for (res in entity.paths){
                        val info= ImageInfo()
                        info.thumbnailUrl=res.path
                        info.bigImageUrl=res.path
                        info.type=1
                        imageInfo.add(info)
                    }
                    findViewById<NineGridView>(R.id.nineGrid).setAdapter(MyNineGridViewAdapter(activity, imageInfo))

                }
                // Opens the personal center for the intent's createUserId. refreshAfterResult
                // reloads the detail only if the page returns result code 200.
                ViewClickUtils.setOnClick(findViewById<ImageView>(R.id.iv_top_head)){
                    val routeResult= RxRouter.withApi(SocialApi::class.java).goToPersonalCenter(activity, createUserId)
                    routeResult?.subscribe(BiConsumer<ActivityResult, Throwable> { result, throwable -> refreshAfterResult(this, result, throwable) })
                }
            }
            // Authors get no action. A label other than the followFlag-0 text asks for
            // confirmation first, and both paths end in the same followAction(createUserId) call.
            ViewClickUtils.setOnClick(findViewById<TextView>(R.id.tv_focus)){
                if (entity?.authorFlag==1){
                    // 自己去自己详情啥都不操作
                }else{
                    // The check compares against the label text set in the followFlag branch
                    // above, so the two strings must stay identical.
                    if (findViewById<TextView>(R.id.tv_focus).getText()!="关注") {
                        XPopup.Builder(activity)
                            .asConfirm("", "确认不在关注？", "取消"
                                , "确认",
                                { unfollowUser(this)}, null, false,
                                R.layout.dialog_tips)
                            .show()
                    }else{
                        presenter.followAction(createUserId )

                    }
                }
            }

        } else {
            // On failure the base class failure state is shown together with the presenter's
            // message.
            showLoadFailed()
            showToast(msg, 2)
        }

    }

    /**
     * Takes the activity explicitly because it is called from the confirm dialog's lambda; it
     * makes the same presenter call that following does.
     */
    private fun unfollowUser(activity: CircleDetailsActivity) {
        activity.presenter.followAction(activity.createUserId)
    }


    /**
     * The throwable is ignored. Only resultCode 200 triggers a reload, which is sent without
     * msgId.
     */
    private fun refreshAfterResult(activity: CircleDetailsActivity, result: ActivityResult?, throwable: Throwable?) {
        if (result != null && result.resultCode == 200) {
            activity.presenter.loadCircleDetail(activity.postId, activity.circleId, null)
        }
    }

    /**
     * Stops both the refresh and load-more indicators. comments is the total count and is shown in
     * two labels. Page 1 replaces the list, and an empty first page shows the empty view and
     * disables load-more. Later pages append, or end load-more when empty. page rises on every
     * success, empty pages included: page 1 with 10 items gives 2, and an empty page 2 then ends
     * load-more and gives 3.
     */
    override fun selectCommentsPageResult(success: Boolean, list: MutableList<FirstLevelBean>?, msg: String, comments: String) {
        findViewById<SmartRefreshLayout>(R.id.sl).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.sl).finishRefresh()
        if (success){
            findViewById<TextView>(R.id.tv_comment).text ="评论 ("+comments+")"
            findViewById<TextView>(R.id.tv_comment_circle).text =comments
            if (page==1){
                if (list == null || list.isEmpty()) {
                    bottomSheetAdapter.setEmptyView(R.layout.item_comment_empty)
                    bottomSheetAdapter.setNewInstance(list)
                    findViewById<SmartRefreshLayout>(R.id.sl).setEnableLoadMore(false)

                } else {
                    bottomSheetAdapter.setNewInstance(list)
                    findViewById<SmartRefreshLayout>(R.id.sl).setEnableLoadMore(true)
                }
            }else{
                if (list == null || list.isEmpty()) {
                    val loadMoreModule: BaseLoadMoreModule? = bottomSheetAdapter.loadMoreModule
                    if (null != loadMoreModule) {
                        loadMoreModule.loadMoreEnd()
                    }
                } else {
                        val loadMoreModule: BaseLoadMoreModule? = bottomSheetAdapter.loadMoreModule
                        if (null != loadMoreModule) {
                            loadMoreModule.loadMoreComplete()
                        }
                        bottomSheetAdapter.addData(list)
                }
            }
            page = page + 1
        }else{
            showToast(msg, 2)
        }
    }

    /**
     * A successful new comment is flagged as the user's own, inserted at row 0 and scrolled into
     * view at the top. The count labels are not updated here.
     */
    override fun commentPostResult(success: Boolean, bean: FirstLevelBean?, msg: String) {
        if (bean != null) {
            Logger.instance.d(bean)
        }
        if (success) {
            bean?.userSelfFlag = 1
            bottomSheetAdapter.addData(0, bean)
            findViewById<NestedScrollView>(R.id.sv).fullScroll(View.FOCUS_UP)
        } else {
            showToast(msg, 2)
        }
    }

    /**
     * position is the row index carried through replyComment. The reply is appended to that row's
     * replys, which are created if null, and setData rebinds only that row.
     */
    override fun commentReplyResult(
        success: Boolean,
        bean: SecondLevelBean?,
        msg: String,
        position: Int
    ) {
        if (success) {
            val firstLevelBean = bottomSheetAdapter.data[position] as FirstLevelBean
            if (bean != null) {
                if (firstLevelBean.replys == null) {
                    val replyArray: MutableList<SecondLevelBean> = ArrayList()
                    replyArray.add(bean)
                    firstLevelBean.replys = replyArray
                } else {
                    firstLevelBean.replys!!.add(bean)
                }
            }
            //页面重新渲染  也需要在list里面更新data数据
            bottomSheetAdapter.setData(position, firstLevelBean)
        } else {
            showToast(msg, 2)
        }
    }

    /**
     * Fewer than 10 replies clears the row's loadMore flag. The page moves from 0 to 1 and then up
     * by one, so a row at page 0 ends at 2. addAll expects the row to already have a replys list.
     * On failure nothing changes and no message is shown.
     */
    override fun selectReplyResult(
        success: Boolean,
        list: List<SecondLevelBean>?,
        msg: String,
        position: Int
    ) {
        if (success) {
            val firstLevelBean = bottomSheetAdapter.data[position] as FirstLevelBean

            //加载更多不足以加载下一页问题
            if (list == null || list.isEmpty() || list.size < 10) {
                firstLevelBean.loadMore = false
            }

            //接下来的分页加载
            if (firstLevelBean.page == 0) { //首次加载
                firstLevelBean.page = 1
            }
            // 页数自增
            firstLevelBean.page = firstLevelBean.page + 1
            firstLevelBean.page = firstLevelBean.page

            //将当前加载的数据添加到后面
            if (list != null) {
                firstLevelBean.replys!!.addAll(list)
            }

            //页面重新渲染  也需要在list里面更新data数据
            bottomSheetAdapter.setData(position, firstLevelBean)
        }
    }

    /**
     * Mirrors a successful like or collect locally instead of reloading. actionType 1 with a real
     * row toggles the comment, or the reply when subPosition is not -1. parentPosition -1 toggles
     * the post's like (1) or collect (2). Any other mix changes nothing.
     */
    override fun actionResult(
        success: Boolean,
        msg: String,
        id: String,
        parentPosition: Int,
        subPosition: Int,
        actionType: Int
    ) {
        if (success) {
            if (actionType==1&&parentPosition!=-1){
                val firstLevelBean = bottomSheetAdapter.data[parentPosition] as FirstLevelBean
                if (subPosition!=-1){
                    var replyBean=firstLevelBean.replys!![subPosition]
                    if(replyBean!!.likeFlag==1)
                    {
                        replyBean!!.likeFlag=0
                        replyBean!!.likeCount=replyBean!!.likeCount-1
                    }else{
                        replyBean!!.likeFlag=1
                        replyBean!!.likeCount=replyBean!!.likeCount+1
                    }
                }else{
                    if(firstLevelBean!!.likeFlag==1)
                    {
                        firstLevelBean.likeFlag=0
                        firstLevelBean.likeCount=firstLevelBean.likeCount-1
                    }else{
                        firstLevelBean.likeFlag=1
                        firstLevelBean.likeCount=firstLevelBean.likeCount+1
                    }
                }
                bottomSheetAdapter.setData(parentPosition, firstLevelBean)
            }else if (parentPosition==-1){
                if (actionType==1){
                    if(entity?.likeFlag==1)
                    {
                        entity?.likeFlag=0
                        // The count is stored as a string. For example "7" with likeFlag 0 becomes
                        // likeFlag 1 and "8"; a null count is left as it is.
                        val likeCount = entity?.likeCount?.toLong()
                        if (likeCount != null) {
                            entity?.likeCount = (likeCount - 1).toString()
                        }
                    }else{
                        entity?.likeFlag=1
                        val likeCount = entity?.likeCount?.toLong()
                        if (likeCount != null) {
                            entity?.likeCount = (likeCount + 1).toString()
                        }
                    }
                    findViewById<TextView>(R.id.tv_like_circle).setText( entity?.likeCount.toString())
                    if (entity?.likeFlag==1)
                    {
                        val drawable: Drawable? = getDrawable(R.mipmap.icon_like14 )
                        if (drawable!=null) {
                            drawable!!.setBounds(0, 0, drawable!!.getMinimumWidth(), drawable!!.getMinimumHeight());
                        }
                        findViewById<TextView>(R.id.tv_like_circle).setCompoundDrawables( drawable, null, null, null);
                    }else{
                        val drawable: Drawable? = getDrawable(R.mipmap.icon_like_white_14 )
                        if (drawable!=null) {
                            drawable!!.setBounds(0, 0, drawable!!.getMinimumWidth(), drawable!!.getMinimumHeight());
                        }
                        findViewById<TextView>(R.id.tv_like_circle).setCompoundDrawables( drawable, null, null, null);
                    }
                    findViewById<TextView>(R.id.tv_like_circle).setText( entity?.likeCount.toString())
                }else if (actionType==2){
                    if(entity?.collFlag==1)
                    {
                        entity?.collFlag=0
                        val collCount = entity?.collCount?.toLong()
                        if (collCount != null) {
                            entity?.collCount = (collCount - 1).toString()
                        }
                    }else{
                        entity?.collFlag=1
                        val collCount = entity?.collCount?.toLong()
                        if (collCount != null) {
                            entity?.collCount = (collCount + 1).toString()
                        }
                    }
                    findViewById<TextView>(R.id.tv_collection_circle).setText( entity?.collCount.toString())
                    if (entity?.collFlag==1)
                    {
                        val drawable: Drawable? = getDrawable(R.mipmap.icon_collect14_2)
                        if (drawable!=null) {
                            drawable!!.setBounds(0, 0, drawable!!.getMinimumWidth(), drawable!!.getMinimumHeight());
                        }
                        findViewById<TextView>(R.id.tv_collection_circle).setCompoundDrawables(drawable, null, null, null);
                    }else{
                        val drawable: Drawable? = getDrawable(R.mipmap.icon_collect14)
                        if (drawable!=null) {
                            drawable!!.setBounds(0, 0, drawable!!.getMinimumWidth(), drawable!!.getMinimumHeight());
                        }
                        findViewById<TextView>(R.id.tv_collection_circle).setCompoundDrawables(drawable, null, null, null);
                    }
                }
            }

        } else {
            showToast(msg, 2)
        }
    }
    /**
     * After a successful follow or unfollow the detail is reloaded without msgId, so the follow
     * label comes from fresh data.
     */
    override fun followActionResult(success: Boolean, msg: String) {
        if (success) {
            presenter.loadCircleDetail(postId, circleId, null)
        } else {
            showToast(msg, 2)
        }
    }

    /**
     * Result code 300 tells the caller that the join state changed; the detail is then reloaded.
     */
    override fun joinActionResult(success: Boolean, msg: String) {
        if (success) {
            setResult(300)
            presenter.loadCircleDetail(postId, circleId, null)
        } else {
            showToast(msg, 2)
        }
    }

    /**
     * Stops the base class loading state first. On success it returns result 100 with the original
     * intent and closes the screen.
     */
    override fun removePost(success: Boolean, msg: String) {
        stopLoad()
        if (success){
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
            setResult(100, intent)
            finish()
        }else{
            showToast(msg, 2)
        }
    }
    fun error(code: Int, msg: String) {
    }
}
