/*
 * Shows one help request with its author, state badge, countdown, images and a paged two-level
 * comment list, and lets the user like, collect, comment, reply, report, copy, follow, delete,
 * withdraw or accept it. The activity is the view half of a presenter pair: it calls
 * SocialPostPresenter to load or change data, and the presenter answers through the HelpDetailView
 * callbacks further down, which redraw the screen and update local state. The `data` field keeps
 * the last loaded detail and is read later by the delete prompt, the comment box, the dial action
 * and the like and collect toggles. `pageNum` and `sortType` carry the comment paging state
 * between requests. initView registers the list and button listeners and starts the first detail
 * and comment loads.
 */
package com.dortatia.social.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.gyf.immersionbar.ImmersionBar
import com.dortatia.common.tools.clickNoRepeat
import com.lxj.xpopup.XPopup
import com.lzy.ninegrid.ImageInfo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.dortatia.common.ShareDialog
import com.dortatia.common.base.BaseActivity
import com.dortatia.common.tools.DateUtils
import com.dortatia.common.tools.Logger
import com.dortatia.common.tools.loadAvatar
import com.dortatia.common.tools.loadHeadIcon
import com.dortatia.routermodule.api.SocialApi
import com.dortatia.social.R
import com.dortatia.social.adapter.CommentAdapter
import com.dortatia.social.adapter.MyNineGridViewAdapter
import com.dortatia.social.dialog.DetailOperateDialog
import com.dortatia.social.dialog.HelpDeleteTipsDialog
import com.dortatia.social.dialog.InputDialog
import com.dortatia.social.dialog.SelectSortDialog
import com.dortatia.social.entity.FirstLevelBean
import com.dortatia.social.entity.HelpDetailEntity
import com.dortatia.social.entity.SecondLevelBean
import com.dortatia.social.presenter.SocialPostPresenter
import com.dortatia.social.view.HelpDetailView
import com.xiaojinzi.component.impl.RxRouter
import com.xiaojinzi.component.support.ParameterSupport
import kotlinx.android.synthetic.main.activity_help_details.*

class HelpDetailsActivity : BaseActivity(), HelpDetailView {
    // Last detail passed to selectHelpDetailResult, or null until one arrives. The delete prompt,
    // callPhone, the author name used for new comments and the like and collect toggles in
    // actionResult read it or change it in place.
    var data: HelpDetailEntity? = null
    // Next comment page to request. It is reset to 1 on pull-to-refresh and on a sort change, and
    // selectCommentsPageResult raises it by one after each successful page.
    var pageNum = 1
    // Sort type sent with every comment load; a choice in SelectSortDialog sets it, and later
    // refresh and load-more calls reuse it.
    var sortType = 0
    // Read from the launching intent under "id" on first use. It identifies the help request in
    // every detail, comment, like, collect, report and delete call.
    private val helpId: String? by lazy { ParameterSupport.getString(intent, "id") }
    private val createUserId: String? by lazy { ParameterSupport.getString(intent, "createUserId") }
    // Sent to loadHelpDetail on the first load, on retry and on pull-to-refresh. The reloads after
    // a follow, a countdown tick or a return from the personal center send null instead.
    private val msgId: String? by lazy { ParameterSupport.getString(intent, "msgId") }
    private val adapter by lazy { CommentAdapter() }
    // Created on first use and attached to this activity at once, so each presenter call reports
    // back through the HelpDetailView callbacks below; closeMvp detaches it.
    private val presenter: SocialPostPresenter by lazy { SocialPostPresenter().also { it.attachView(this) } }
    // Countdown for a request in progress. It is cancelled and replaced on each detail load that
    // needs one, and cancelled again in onDestroy.
    var timer: CountDownTimer? = null
    override fun getLayoutId(): Int = R.layout.activity_help_details

    override fun statusWarpView(): View = findViewById(R.id.sl)

    // Retry after a failed load shows the loading state again and reloads only the detail; the
    // comment list stays as it was.
    override fun onLoadRetry() {
        showLoading()
        presenter.loadHelpDetail(helpId, msgId)
    }

    override fun initView() {
        // Sets the status bar colour with light text, lets the layout shift for the soft keyboard
        // and fits the content to system windows.
        ImmersionBar.with(this).statusBarColor(R.color.titleColor).statusBarDarkFont(false).keyboardEnable(true).fitsSystemWindows(true).init()
        rv_comment.adapter = adapter
        rv_comment.layoutManager = LinearLayoutManager(activity)
        // Turning animations off lets adapter.setData in the like, reply and reply-page results
        // redraw a row in place without a change animation.
        disableItemAnimations(rv_comment)
        // One callback serves every tap inside a comment row: position is the first-level comment
        // index, childPosition the reply index inside it, and type the tapped element. Types 0 to
        // 3 and 20 act on the comment itself; 10 to 12 and 30 act on one of its replies.
        adapter.setListener { position, childPosition, type ->
            val item = adapter.data[position] as FirstLevelBean
            when (type) {
                0 -> {
                    // Opens the operation menu for a comment. The choice goes to
                    // dispatchDialogOperate with the comment's author and id and a null replyId,
                    // so a report made here targets the comment.
                    XPopup.Builder(activity).asCustom(DetailOperateDialog(activity, 2, 0, object : DetailOperateDialog.OperateListener {
                        override fun onOperate(operateType: Int) {
                            dispatchDialogOperate(item.createUserId, item.createUserName, item.commentId, operateType, position, null, item.content)
                        }
                    }, 0, 1)).show()
                    return@setListener
                }
                1 -> {
                    // Action 1 is a like toggle. actionResult treats childPosition -1 as the
                    // comment itself and any other value as a reply index, then flips the local
                    // flag and count at this position.
                    presenter.performLikeAction(1, item.commentId, position, childPosition)
                    return@setListener
                }
                2 -> {
                    // Opens the comment author's personal center; the result is not used.
                    RxRouter.withApi(SocialApi::class.java).goToPersonalCenter(activity, item.createUserId)?.subscribe()
                    return@setListener
                }
                3 -> {
                    // Page 0 means no replies have been loaded for this comment yet, so the first
                    // request asks for page 1; selectReplyResult advances the page after each
                    // batch.
                    if (item.page == 0)
                        item.page = 1
                    presenter.loadReplies(createUserId, item.commentId, item.page, position)
                    return@setListener
                }
                20 -> {
                    // Same menu as type 0 but with other dialog arguments; the target is still the
                    // comment, with a null replyId.
                    XPopup.Builder(activity).asCustom(DetailOperateDialog(activity, 3, 0, object : DetailOperateDialog.OperateListener {
                        override fun onOperate(operateType: Int) {
                            dispatchDialogOperate(item.createUserId, item.createUserName, item.commentId, operateType, position, null, item.content)
                        }
                    }, 1, 1)).show()
                    return@setListener
                }
                30 -> {
                    XPopup.Builder(activity).asCustom(DetailOperateDialog(activity, 3, 0, object : DetailOperateDialog.OperateListener {
                        override fun onOperate(operateType: Int) {
                            // For a reply, the reply's author, id and text are passed, and
                            // commentId stays the parent's, so a report goes to the reply and a
                            // reply goes under the same first-level comment.
                            dispatchDialogOperate(item.replys[childPosition].createUserId, item.replys[childPosition].createUserName, item.commentId, operateType, position, item.replys[childPosition].replyId, item.replys[childPosition].content)
                        }
                    }, 1, 1)).show()
                    return@setListener
                }
                10 -> {
                    XPopup.Builder(activity).asCustom(DetailOperateDialog(activity, 2, 0, object : DetailOperateDialog.OperateListener {
                        override fun onOperate(operateType: Int) {
                            dispatchDialogOperate(item.replys[childPosition].createUserId, item.replys[childPosition].createUserName, item.commentId, operateType, position, item.replys[childPosition].replyId, item.replys[childPosition].content)
                        }
                    }, 0, 1)).show()
                    return@setListener
                }
                11 -> {
                    // Likes a reply by its replyId; childPosition lets actionResult find the reply
                    // inside the comment at position.
                    presenter.performLikeAction(1, item.replys[childPosition].replyId, position, childPosition)
                    return@setListener
                }
                12 -> {
                    // Opens the reply author's personal center; the result is not used.
                    RxRouter.withApi(SocialApi::class.java).goToPersonalCenter(activity, item.replys[childPosition].createUserId)?.subscribe()
                    return@setListener
                }
            }
        }
        // Detail and first comment page are requested together. selectHelpDetailResult clears the
        // loading state with showLoadSuccess or showLoadFailed.
        showLoading()
        presenter.loadHelpDetail(helpId, msgId)
        presenter.loadComments(helpId, createUserId, pageNum, sortType)
        sl.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load more reuses pageNum, which the previous successful page already advanced.
                // Example: after page 1 is shown pageNum is 2, so this requests page 2.
                presenter.loadComments(helpId, createUserId, pageNum, sortType)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh reloads the detail and restarts comments at page 1, which makes
                // selectCommentsPageResult replace the list instead of appending to it.
                presenter.loadHelpDetail(helpId, msgId)
                pageNum = 1
                presenter.loadComments(helpId, createUserId, pageNum, sortType)
            }
        })
        iv_select.clickNoRepeat {
            val dialog = SelectSortDialog(activity, object : SelectSortDialog.SortListener {
                override fun onSortSelected(type: Int) {
                    // The chosen sort is stored for later loads, and paging restarts at 1 so the
                    // sorted list replaces the old one.
                    sortType = type
                    pageNum = 1
                    presenter.loadComments(helpId, createUserId, pageNum, type)
                }
            })
            // atView anchors the sort popup to the sort icon.
            XPopup.Builder(activity).atView(iv_select).asCustom(dialog).show()
        }
        flayoutLeft.clickNoRepeat {
            finish()
        }
        tv_collect.clickNoRepeat {
            // Collect uses action 2 and like uses action 1 on the help itself. Position -1 tells
            // actionResult to update `data` and the bottom icons instead of a comment row.
            helpId?.let { it -> presenter.performLikeAction(2, it, -1, -1) }
        }
        tv_like.clickNoRepeat {
            helpId?.let { it -> presenter.performLikeAction(1, it, -1, -1) }
        }
        iv_top_head.clickNoRepeat {
            val api = RxRouter.withApi(SocialApi::class.java)
            // A result code of 200 from the personal center reloads the detail with a null msgId,
            // so a follow change made there shows here.
            api.goToPersonalCenter(activity, createUserId)?.subscribe { result, error ->
                if (result?.resultCode == 200) {
                    presenter.loadHelpDetail(helpId, null)
                }
            }
        }
        flayoutLeft.clickNoRepeat {
            finish()
        }
    }

    // Zeroes each duration of the current item animator and turns off change animations. The cast
    // requires the animator to be a SimpleItemAnimator, which the default RecyclerView animator
    // is.
    private fun disableItemAnimations(recyclerView: RecyclerView?) {
        if (recyclerView == null) return
        recyclerView.itemAnimator?.addDuration = 0
        recyclerView.itemAnimator?.changeDuration = 0
        recyclerView.itemAnimator?.moveDuration = 0
        recyclerView.itemAnimator?.removeDuration = 0
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    // Runs the operation chosen in a DetailOperateDialog. The ids name the target: a replyId means
    // a reply, a commentId alone a comment, and all nulls the help itself, as the menu behind the
    // more icon sends. position and replyId are only carried through to the reply path.
    private fun dispatchDialogOperate(createId: String?, createName: String?, commentId: String?, type: Int, position: Int, replyId: String?, content: String?) {
        Logger.instance.d(type)
        createId?.let { Logger.instance.d(it) }
        createName?.let { Logger.instance.d(it) }
        commentId?.let { Logger.instance.d(it) }
        Logger.instance.d(type)
        when (type) {
            1 -> {//评论帖子
                // Type -1 with no commentId makes sendReply post a new top-level comment on the
                // help instead of a reply.
                showReplyDialog(createId, createName, null, -1, "", position, replyId)
            }
            2 -> {//回复评论
                // Type 1 makes sendReply call postReply, and createName becomes the "reply to"
                // name in the input hint.
                showReplyDialog(createId, createName, commentId, 1, createName, position, replyId)
            }
            3 -> {//邀请函
                presenter.downloadInvitePoster()
            }
            4 -> {//删除
                // An exStatus of 1 (in progress) blocks deletion. Instead a tip names the
                // accepting user and offers to call the help's phone number.
                if (data != null && data?.exStatus == 1) {
                    val baseStr = "请联系@${data?.acceptNickName}撤销接单后再次删除!"
                    //高亮显示
                    val spannedString = SpannableStringBuilder(baseStr)
                    data?.acceptNickName?.length?.let {
                        // The name starts after the four-character prefix that ends in "@", so the
                        // span runs from 4 to 4 plus the name length. For a three-character name
                        // it colours indices 4 to 7. With no acceptor name the span is skipped.
                        spannedString.setSpan(ForegroundColorSpan(resources.getColor(R.color.text_999)), 4, it + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    XPopup.Builder(activity).asCustom(HelpDeleteTipsDialog(activity, spannedString) {
                        callPhone(this)
                    }).show()
                } else {
                    // Confirming calls deleteHelp; removePost then closes the screen on success.
                    XPopup.Builder(activity).asConfirm("", "确认删除？", "取消", "确认", {
                        deleteHelp(this)
                    }, null, false, R.layout.dialog_tips).show()
                }
            }
            5 -> {//举报
                // Report target order: the reply if a replyId is set, then a non-empty commentId,
                // and otherwise the help id.
                if (replyId != null) {
                    RxRouter.withApi(SocialApi::class.java).goToReport(activity, replyId).subscribe()
                } else if (!commentId.isNullOrEmpty()) {
                    RxRouter.withApi(SocialApi::class.java).goToReport(activity, commentId).subscribe()
                } else {
                    RxRouter.withApi(SocialApi::class.java).goToReport(activity, helpId).subscribe()
                }
            }
            6 -> {
                // Copies the comment or reply text chosen in the menu. The menu behind the more
                // icon passes null content.
                val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 将文本复制到剪贴板
                cm.text = content as CharSequence?
                showToast("复制成功", 0)
            }
        }
    }

    /**
     * 调起评论框
     * @param createUserId String? 被评论用户id
     * @param createName String? 被评论用户名称
     * @param commentId String? 一级评论id
     * @param type Int 回复为 1，其他为评论
     * @param nickName String? 被评论用户昵称
     */
    private var inputDialog: InputDialog? = null
    // Closes any open input box, then opens a new one whose hint names nickName when type is 1 and
    // asks for a comment otherwise. The submitted text goes to sendReply with the same target
    // arguments, so one method serves both new comments and replies.
    private fun showReplyDialog(createUserId: String?, createName: String?, commentId: String?, type: Int, nickName: String?, position: Int, replyId: String?) {
        Logger.instance.d("createUserId=" + createUserId + " createName=" + createName
                + " commentId=" + commentId + " type=" + type
                + " position=" + position)
        // Keeps at most one input box tracked at a time.
        dismissReplyDialog()
        val hint: String = if (type == 1) {
            "回复" + nickName + ":"
        } else {
            "输入评论内容"
        }
        inputDialog = InputDialog(activity, R.style.dialog_center, hint)
        inputDialog?.setInputListener(object : InputDialog.InputListener {
            override fun onTextSubmitted(text: String) {
                sendReply(createUserId, createName, commentId, type, text, position, replyId)
            }

            override fun onDismissed() {
                // Hides the soft keyboard when the box closes so it does not stay up over the
                // details.
                inputDialog?.hideKeyboard()
                Logger.instance.d("dismiss")
            }
        })
        inputDialog?.show()
    }

    // Dismisses and cancels the tracked box only when it is showing, and only then clears the
    // reference. A box that is no longer showing stays referenced until the next showReplyDialog
    // replaces it.
    private fun dismissReplyDialog() {
        inputDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                it.cancel()
                inputDialog = null
            }
        }
    }

    // Type 1 posts a reply under commentId and passes position and replyId so commentReplyResult
    // can update that row. Any other type posts a top-level comment addressed with the help
    // author's nick name taken from `data`.
    private fun sendReply(createUserId: String?, createName: String?, commentId: String?,
                          type: Int, info: String?, position: Int, replyId: String?) {
        Logger.instance.d("createUserId=$createUserId createName=$createName commentId=$commentId type=$type info=$info")
        if (type == 1) {
            presenter.postReply(helpId, createUserId, createName, info, commentId, position, replyId)
        } else {
            presenter.postComment(helpId, createUserId, data?.nickName, info)
        }
    }

    override fun closeMvp() {
        // Detaches the presenter from this view.
        presenter.detachView()
    }

    fun error(code: Int, msg: String) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops later ticks, which update the countdown views and can reload
        // the detail.
        timer?.cancel()
    }

    // On success msg goes into the share popup as a string, and the SMS option sends it in the
    // message body. On failure msg, if present, is shown as a toast.
    override fun getDownloadResult(success: Boolean, msg: String?) {
        if (success) {
            XPopup.Builder(this)
                    .dismissOnTouchOutside(true)
                    .asCustom(ShareDialog(activity, "星河邻里", "社交模块分享", "", msg.toString(), object : ShareDialog.OnShareSMSClickListener {
                        override fun click() {
                            // "smsto:" with no number opens the messaging app and lets the user
                            // pick the recipient.
                            val uri = Uri.parse("smsto:")
                            val sendIntent = Intent(Intent.ACTION_VIEW, uri)
                            sendIntent.putExtra("sms_body", "星河邻里 $msg")
                            startActivity(sendIntent)
                        }
                    })).show()
        } else {
            msg?.let {
                showToast(it, 2)
            }
        }
    }

    // On success this fills the header, stores the bean in `data`, styles the follow button, phone
    // line, bottom buttons and state badge, starts the countdown when needed, and binds the image
    // grid. It also sets the click listeners again on every load, so they capture the latest bean.
    // On failure it shows the load-failed state and a toast.
    override fun selectHelpDetailResult(success: Boolean, bean: HelpDetailEntity?, errorInfo: String) {
        if (success) {
            showLoadSuccess()
            // The gift image loads only when giftPic is non-empty; otherwise iv_lw keeps what it
            // had.
            if (!bean?.giftPic.isNullOrEmpty()) {
                bean?.giftPic?.let {
                    loadAvatar(this, iv_lw, it)
                }
            }
            tv_lw.text = bean?.giftName
            loadHeadIcon(this, iv_top_head, bean?.headPic)
            tv_user_name.text = bean?.nickName
            tv_title.text = bean?.title
            tv_content.text = bean?.content
            // createTime is parsed to milliseconds and shown as a relative time.
            tv_time.text = DateUtils.formatTimeAgo(DateUtils.parseToMillis(bean?.createTime))
            // Stored before the buttons are bound, so the delete and dial handlers read this bean.
            data = bean
            val followFlag = bean?.followFlag//0 关注 1 已关注 2互相关注
            // Values other than 0, 1 and 2 leave the follow button as it was.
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
            val identity = bean?.identity
            // Only identity 1 shows the phone line and divider `v`; 2 and 3 hide them, and any
            // other value keeps their earlier visibility.
            when (identity) {
                1 -> {
                    tv_phone.text = "联系方式：" + bean?.phone
                    tv_phone.visibility = View.VISIBLE
                    v.visibility = View.VISIBLE
                }
                2 -> {
                    tv_phone.visibility = View.GONE
                    v.visibility = View.GONE
                }
                3 -> {
                    tv_phone.visibility = View.GONE
                    v.visibility = View.GONE
                }
            }
            bean?.apply {
                // Each code in `buttons` controls one part. btn_right is styled in the order 1, 6,
                // 4, 5, so when several are present the last match wins: 5 beats 4, 4 beats 6 and
                // 6 beats 1. With none of them btn_right keeps its earlier label.
                btn_left_1.visibility = if (buttons.contains("2")) View.VISIBLE else View.INVISIBLE//2 联系
                if (buttons.contains("1")) {//删除
                    btn_right.text = "删除"
                    btn_right.setTextColor(resources.getColor(R.color.text_btn_white))
                    btn_right.background = getDrawable(R.drawable.bg_round_blue_23)
                }
                if (buttons.contains("6")) {//撤销
                    btn_right.text = "撤销"
                    btn_right.setTextColor(resources.getColor(R.color.text_btn_white))
                    btn_right.background = getDrawable(R.drawable.bg_round_blue_23)
                }
                if (buttons.contains("4")) {//已结束
                    btn_right.text = "已结束"
                    btn_right.setTextColor(resources.getColor(R.color.text_999))
                    btn_right.background = getDrawable(R.drawable.bg_round_f4)
                }
                if (buttons.contains("5")) {//去帮忙
                    btn_right.text = "去帮忙"
                    btn_right.setTextColor(resources.getColor(R.color.text_btn_white))
                    btn_right.background = getDrawable(R.drawable.bg_round_blue_23)
                }
                // exStatus 0 is new, 1 is in progress and 2 is ended; any other value leaves the
                // badge unchanged.
                when (exStatus) {
                    0 -> {
                        l1.visibility = View.GONE
                        tv_state.text = "新发布"
                        tv_state.background = getDrawable(R.drawable.bg_tv_blue_round)
                        tv_state.setTextColor(resources.getColor(R.color.text_btn_white))
                    }
                    1 -> {
                        tv_state.text = "进行中"
                        tv_state.background = getDrawable(R.drawable.bg_tv_blue_round)
                        tv_state.setTextColor(resources.getColor(R.color.text_btn_white))
                        // The countdown runs only for identity 1 or 2. The old timer is cancelled
                        // first, so repeated detail loads never leave two timers updating the same
                        // views.
                        if (identity == 1 || identity == 2) {
                            timer?.cancel()
                            l1.visibility = View.VISIBLE
                            // Countdown length is the time left until deadTime, ticking every
                            // second.
                            val longUntil = DateUtils.getMillisUntil(deadTime)
                            timer = object : CountDownTimer(longUntil, 1000) {
                                override fun onTick(millisUntilFinished: Long) {
                                    // Example: 3,725,000 ms left gives 3725 seconds, so hours 1,
                                    // minutes 2, seconds 5, shown as "01", "02", "05". Hours are
                                    // not wrapped at 24, so 30 hours shows "30".
                                    val hours = millisUntilFinished / 1000 / 60 / 60
                                    val minutes: Long = millisUntilFinished / 1000 / 60 % 60
                                    val seconds = millisUntilFinished / 1000 % 60

                                    // Pads each single-digit part with a leading zero.
                                    if (hours.toString().length < 2) {
                                        tv_time1.text = "0" + hours.toString()
                                    } else {
                                        tv_time1.text = hours.toString()
                                    }
                                    if (minutes.toString().length < 2) {
                                        tv_time2.text = "0" + minutes.toString()
                                    } else {
                                        tv_time2.text = minutes.toString()
                                    }
                                    if (seconds.toString().length < 2) {
                                        tv_time3.text = "0" + seconds.toString()
                                    } else {
                                        tv_time3.text = seconds.toString()
                                    }
                                    // A tick whose remaining time truncates to 0:00:01 reloads the
                                    // detail, so the state and buttons can update when the
                                    // deadline passes.
                                    if (hours == 0L && minutes == 0L && seconds == 1L) {
                                        presenter.loadHelpDetail(helpId, null)
                                    }
                                }

                                override fun onFinish() {
                                    // Hides the countdown row when the timer runs out.
                                    l1.visibility = View.GONE
                                    Logger.instance.d("onFinish")
                                }
                            }
                            timer?.start()
                        }
                    }
                    2 -> {
                        // An ended request sets result code 400 for the caller; a successful
                        // delete sets 100 instead.
                        setResult(400)
                        l1.visibility = View.GONE
                        tv_state.text = "已结束"
                        tv_state.background = getDrawable(R.drawable.bg_tv_f2f2f2_round)
                        tv_state.setTextColor(resources.getColor(R.color.text_999))
                    }
                    else -> {

                    }
                }
                // The more menu gets a different dialog argument for identity 1 than for everyone
                // else. The choice is dispatched with all targets null, so a report targets the
                // help id and a copy has no text.
                iv_more.clickNoRepeat {
                    if (identity == 1) {
                        XPopup.Builder(activity).asCustom(DetailOperateDialog(activity, 1, 1, object : DetailOperateDialog.OperateListener {
                            override fun onOperate(operateType: Int) {
                                dispatchDialogOperate(null, null, null, operateType, -1, null, null)
                            }
                        }, 0)).show()
                    } else {
                        XPopup.Builder(activity).asCustom(DetailOperateDialog(activity, 1, 2, object : DetailOperateDialog.OperateListener {
                            override fun onOperate(operateType: Int) {
                                dispatchDialogOperate(null, null, null, operateType, -1, null, null)
                            }
                        }, 0)).show()
                    }

                }
                // ACTION_DIAL opens the dialer with the bean's phone filled in and does not place
                // the call.
                btn_left_1.clickNoRepeat {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:" + phone)
                    startActivity(intent)
                }
                btn_right.clickNoRepeat {
                    // Acts on the label set above, so the branch always matches the current bean.
                    // The ended label has no branch, so tapping it does nothing.
                    val text = btn_right.text.toString()
                    when (text) {
                        "删除" -> {
                            // Same in-progress check as the delete operation in
                            // dispatchDialogOperate.
                            if (exStatus == 1) {
                                val baseStr = "请联系@${data?.acceptNickName}撤销接单后再次删除!"
                                //高亮显示
                                val spannedString = SpannableStringBuilder(baseStr)
                                data?.acceptNickName?.length?.let {
                                    spannedString.setSpan(ForegroundColorSpan(resources.getColor(R.color.text_999)), 4, it + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                XPopup.Builder(activity).asCustom(HelpDeleteTipsDialog(activity, spannedString) {
                                    callPhone(this@HelpDetailsActivity)
                                }).show()
                            } else {
                                XPopup.Builder(activity).asConfirm("", "确认删除？", "取消", "确认", {
                                    deleteHelp(this@HelpDetailsActivity)
                                }, null, false, R.layout.dialog_tips).show()
                            }
                        }
                        "撤销" -> {
                            XPopup.Builder(activity).asConfirm("", "确认撤销", "取消", "确认", {
                                withdrawHelp(this@HelpDetailsActivity)
                            }, null, false, R.layout.dialog_tips).show()
                        }
                        "去帮忙" -> {
                            XPopup.Builder(activity).asConfirm("", "确认帮忙？", "取消", "确认", {
                                helpOthers(this@HelpDetailsActivity)
                            }, null, false, R.layout.dialog_tips).show()
                        }
                    }
                }
            }
            // Each image path is used as both thumbnail and full image, with type 1, and the grid
            // gets a new adapter on every load.
            if (bean != null) {
                val imageInfo = ArrayList<ImageInfo>()
                bean.paths.forEach {
                    val info = ImageInfo()
                    info.thumbnailUrl = it.path
                    info.bigImageUrl = it.path
                    info.type = 1
                    imageInfo.add(info)
                }
                nineGrid.setAdapter(MyNineGridViewAdapter(activity, imageInfo))
                // A collFlag of 1 shows the filled collect icon; setBounds uses the drawable's own
                // size, because setCompoundDrawables draws nothing without bounds.
                if (bean.collFlag == 1) {
                    val drawable = getDrawable(R.mipmap.icon_collect14_2)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_collect.setCompoundDrawables(null, drawable, null, null)
                } else {
                    val drawable = getDrawable(R.mipmap.icon_collect14)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_collect.setCompoundDrawables(null, drawable, null, null)
                }
                // A likeFlag of 1 shows the liked icon; any other value shows the unliked one.
                if (bean.likeFlag == 1) {
                    val drawable = getDrawable(R.mipmap.icon_like14)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_like.setCompoundDrawables(null, drawable, null, null)
                } else {
                    val drawable = getDrawable(R.mipmap.icon_like_white_14)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_like.setCompoundDrawables(null, drawable, null, null)
                }
            }
            // The help's own author (identity 1) cannot follow from here. When the label is
            // anything but the follow label, a confirmation runs unfollow; otherwise followUser
            // runs at once. Both paths call presenter.followUser, and followActionResult reloads
            // the detail to redraw the label.
            tv_focus.clickNoRepeat {
                if (bean?.identity == 1) return@clickNoRepeat
                if (tv_focus.text != "关注") {
                    XPopup.Builder(activity).asConfirm("", "确认不在关注？", "取消", "确认",
                            {
                                unfollow(this)
                            }, null, false, R.layout.dialog_tips).show()
                } else {
                    presenter.followUser(createUserId)
                }
            }
            tv_comment_circle.clickNoRepeat {
                // Type -1 with no commentId makes the submitted text a new top-level comment on
                // the help.
                showReplyDialog(createUserId, data?.nickName, null, -1, "", -1, null)
            }
        } else {
            showLoadFailed()
            showToast(errorInfo, 2)
        }
    }

    // Dials the phone number stored in the given activity's `data`.
    private fun callPhone(activity: HelpDetailsActivity) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:" + activity.data?.phone)
        startActivity(intent)
    }

    // Stops both the refresh and load-more indicators, since either may have started this request.
    // On page 1 the list is replaced, and an empty first page turns load more off and shows the
    // empty view. Later pages are appended, or marked as the end when empty. pageNum rises on
    // every success, so the first load leaves it at 2 and the next load-more asks for page 2.
    override fun selectCommentsPageResult(success: Boolean, data: MutableList<FirstLevelBean>?, errorInfo: String, msgCount: String) {
        sl.finishLoadMore()
        sl.finishRefresh()
        if (success) {
            // The comment count label uses msgCount from the response, not the number of rows in
            // the list.
            tv_comment.text = "评论 ($msgCount)"
            if (pageNum == 1) {
                if (data.isNullOrEmpty()) {
                    sl.setEnableLoadMore(false)
                    adapter.setEmptyView(R.layout.item_comment_empty)
                    adapter.setNewInstance(data)
                } else {
                    sl.setEnableLoadMore(true)
                    adapter.setNewInstance(data)
                }
            } else {
                if (data.isNullOrEmpty()) {
                    adapter.loadMoreModule?.loadMoreEnd()
                } else {
                    adapter.loadMoreModule?.loadMoreComplete()
                    adapter.addData(data)
                }
            }
            pageNum++
        } else {
            showToast(errorInfo, 2)
        }
    }

    // A batch of fewer than 10 replies, or none, turns off reply paging for that comment. The page
    // goes from 0 to 1 if unset and then rises by one, so after the first batch, fetched as page
    // 1, it is 2. New replies are appended and the row is redrawn in place.
    override fun selectReplyResult(success: Boolean, data: List<SecondLevelBean>?, msg: String, position: Int) {
        if (success) {
            val firstLevelBean = adapter.data[position] as FirstLevelBean
            if (data.isNullOrEmpty() || data.size < 10) {
                firstLevelBean.loadMore = false//不允许加载更多
            }
            if (firstLevelBean.page == 0) {
                firstLevelBean.page = 1
            }
            firstLevelBean.page = firstLevelBean.page + 1
            firstLevelBean.page = firstLevelBean.page
            data?.let { firstLevelBean.replys.addAll(it) }
            adapter.setData(position, firstLevelBean)
        }
    }

    // Updates local state after a successful like or collect without reloading. For a comment or
    // reply, the flag flips between 0 and 1 and the count moves by one in the same direction, for
    // example from 4 to 5 when liking. For the help itself, position -1, the like flips only the
    // flag and icon, while collect also changes collCount.
    override fun actionResult(success: Boolean, errorInfo: String, msgId: String, position: Int, childPosition: Int, action: Int) {
        if (success) {

            if (action == 1 && position != -1) {//点赞评论
                val firstLevelBean = adapter.data[position] as FirstLevelBean
                if (childPosition != -1) {//回复
                    val get = firstLevelBean.replys[childPosition]
                    if (get.likeFlag == 1) {
                        get.likeFlag = 0
                        get.likeCount = get.likeCount - 1
                    } else {
                        get.likeFlag = 1
                        get.likeCount = get.likeCount + 1
                    }
                } else {//评论
                    if (firstLevelBean.likeFlag == 1) {
                        firstLevelBean.likeFlag = 0
                        firstLevelBean.likeCount = firstLevelBean.likeCount - 1
                    } else {
                        firstLevelBean.likeFlag = 1
                        firstLevelBean.likeCount = firstLevelBean.likeCount + 1
                    }
                }

                adapter.setData(position, firstLevelBean)
            } else if (position == -1) {
                when (action) {
                    1 -> {//点赞求助
                        if (data?.likeFlag == 1) {
                            data?.likeFlag = 0
                        } else {
                            data?.likeFlag = 1
                        }
                        // The icon is chosen after the flip, so it shows the new state.
                        if (data?.likeFlag == 1) {
                            val drawable = getDrawable(R.mipmap.icon_like14)
                            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            tv_like?.setCompoundDrawables(null, drawable, null, null)
                        } else {
                            val drawable = getDrawable(R.mipmap.icon_like_white_14)
                            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            tv_like?.setCompoundDrawables(null, drawable, null, null)
                        }
                    }
                    2 -> {
                        if (data != null && data?.collFlag == 1) {
                            data?.collFlag = 0
                            // collCount is stored as a string and goes through toLong, so it must
                            // hold a decimal integer; a null count is left unchanged.
                            data?.collCount?.toLong()?.let { data?.collCount = (it - 1).toString() }
                        } else {
                            data?.collFlag = 1
                            data?.collCount?.toLong()?.let { data?.collCount = (it + 1).toString() }
                        }
                        if (data != null && data?.collFlag == 1) {
                            val drawable = getDrawable(R.mipmap.icon_collect14_2)
                            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            tv_collect?.setCompoundDrawables(null, drawable, null, null)
                        } else {
                            val drawable = getDrawable(R.mipmap.icon_collect14)
                            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            tv_collect?.setCompoundDrawables(null, drawable, null, null)
                        }
                    }
                    else -> {
                    }
                }
            }
        } else {
            showToast(errorInfo, 2)
        }
    }

    // A posted comment is marked as the user's own, inserted at the top of the list, and the
    // scroll view jumps up toward it.
    override fun commentPostResult(success: Boolean, bean: FirstLevelBean?, errorInfo: String) {
        bean?.let { Logger.instance.d(it) }
        if (success) {
            bean?.userSelfFlag = 1
            adapter.addData(0, bean)
            sv.fullScroll(View.FOCUS_UP)
        } else {
            showToast(errorInfo, 2)
        }
    }

    // The new reply is marked as the user's own and appended to its parent's replies, creating the
    // list if it is null; setData then redraws that row.
    override fun commentReplyResult(success: Boolean, data: SecondLevelBean?, msg: String, position: Int) {
        if (success) {
            val firstLevelBean: FirstLevelBean = adapter.data[position] as FirstLevelBean
            data?.apply {
                userSelfFlag = 1
                if (firstLevelBean.replys == null) {
                    val array = arrayListOf<SecondLevelBean>()
                    array.add(this)
                    firstLevelBean.replys = array
                } else {
                    firstLevelBean.replys.add(this)
                }
            }
            adapter.setData(position, firstLevelBean)
        } else {
            showToast(msg, 2)
        }
    }

    // A successful follow or unfollow reloads the detail with a null msgId so the follow button
    // shows the new flag.
    override fun followActionResult(success: Boolean, errorInfo: String) {
        if (success) {
            presenter.loadHelpDetail(helpId, null)
        } else {
            showToast(errorInfo, 2)
        }
    }

    // Asks the presenter to delete the help; the outcome arrives in removePost.
    private fun deleteHelp(activity: HelpDetailsActivity) {
        activity.presenter.removePost(activity.helpId)
    }

    // On success it toasts the returned message, sets result code 100 with the launching intent
    // and closes the screen.
    override fun removePost(success: Boolean, errorInfo: String) {
        stopLoad()
        if (success) {
            Toast.makeText(activity, errorInfo, Toast.LENGTH_SHORT).show()
            setResult(100, intent)
            finish()
        } else {
            showToast(errorInfo, 2)
        }
    }

    // Asks the presenter to cancel the help request, after the withdraw confirmation.
    private fun withdrawHelp(activity: HelpDetailsActivity) {
        activity.presenter.cancelHelp(activity.helpId)
    }

    // Asks the presenter to accept the help request, after the help confirmation.
    private fun helpOthers(activity: HelpDetailsActivity) {
        activity.presenter.acceptHelp(activity.helpId)
    }

    // Sends the same followUser call as a follow, with the help author's id.
    private fun unfollow(activity: HelpDetailsActivity) {
        activity.presenter.followUser(activity.createUserId)
    }
}
