/*
 * Binds chat messages from a Message list into a RecyclerView, choosing one of four layouts from
 * the content type (text or image) and direction (sent or received). Each bind marks incoming
 * messages read, decides whether to show a timestamp, loads the sender avatar asynchronously,
 * reflects send or receive status with a progress bar and retry icon, and then fills in text or a
 * resized image thumbnail. Timestamp placement depends on the shared offset, which starts at
 * pageSize and which callers change through setOffset when older pages are loaded. Async callbacks
 * check isBoundTo before drawing, because the holder may be recycled to another message by then.
 * Resend taps are passed to a ResendListener that callers register.
 */
package com.dortatia.im.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import cn.jpush.im.android.api.callback.DownloadCompletionCallback
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback
import cn.jpush.im.android.api.content.ImageContent
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.enums.MessageDirect
import cn.jpush.im.android.api.enums.MessageStatus
import cn.jpush.im.android.api.model.Message
import com.chad.library.adapter.base.module.UpFetchModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.loadBitmap
import com.dortatia.common.tools.loadRoundedFile
import com.dortatia.im.R
import com.dortatia.im.util.TimeFormatter
import com.xiaojinzi.component.impl.RxRouter
import java.io.File

/**
 * Multi-layout adapter that also takes the library's up-fetch module, so older history can be
 * pulled in from the top of the list.
 */
class MessageAdapter :
    com.chad.library.adapter.base.BaseDelegateMultiAdapter<Message, BaseViewHolder>(null),
    UpFetchModule {

    /**
     * View type codes: "Right" types are messages this side sent and "Left" types are received
     * ones. The codes must stay distinct and match the addItemType registrations below.
     */
    private val textRightType = 1
    private val textLeftType = 2
    private val imageRightType = 3
    private val imageLeftType = 4

    /**
     * Messages per history page; the timestamp rules in convert assume pages of this size.
     */
    private val pageSize = 18

    /**
     * Page boundary used by convert. While it equals pageSize, positions 0, 18, 36… count as page
     * starts; any other value switches to load-more mode.
     */
    private var offset = pageSize

    /**
     * Stays null until setResendListener is called; retry taps then only toggle the progress and
     * retry icons.
     */
    private var resendListener:ResendListener?=null

    init {
        setMultiTypeDelegate(object : com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate<Message>() {
            // Messages that are neither text nor image get type 0.
            override fun getItemType(data: List<Message>, position: Int): Int = when (data[position].contentType) {
                ContentType.text -> if (data[position].direct == MessageDirect.send) textRightType else textLeftType
                ContentType.image -> if (data[position].direct == MessageDirect.send) imageRightType else imageLeftType
                else -> 0
            }
        })
        // Registers a layout for each of the four type codes.
        getMultiTypeDelegate()?.apply {
            addItemType(textLeftType, R.layout.item_chat_txt_left)
            addItemType(textRightType, R.layout.item_chat_txt_right)
            addItemType(imageLeftType, R.layout.item_chat_image_left)
            addItemType(imageRightType, R.layout.item_chat_image_right)
        }
    }

    fun setOffset(offset: Int) {
        this.offset = offset
    }

    fun getOffset(): Int {
        return offset
    }

    override fun convert(holder: BaseViewHolder, item: Message) {
        if (item.direct == MessageDirect.receive) {
            if (!item.haveRead()) item.setHaveRead(null)
        }
        //根据条目设置时间
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val itemTime = item.createTime
        // First-load mode. For example, position 18 gives 18 % 18 == 0 and always shows a time,
        // while position 19 shows one only if it is more than five minutes newer than position 18.
        if (offset == pageSize) {
            //初次进入聊天界面
            if (holder.adapterPosition == 0 || holder.adapterPosition % pageSize == 0) {
                //每页第一个条目出现时间
                tvTime.text = TimeFormatter(context, itemTime).formatChatTime()
                tvTime.visibility = View.VISIBLE
            } else {
                //后面的条目隔5分钟出现时间
                val time1 = itemTime - data[holder.adapterPosition - 1].createTime
                // 5 * 60 * 1000 = 300000 ms; the comparison treats createTime as milliseconds.
                if (time1 > 5 * 60 * 1000) {
                    tvTime.text = TimeFormatter(context, itemTime).formatChatTime()
                    tvTime.visibility = View.VISIBLE
                } else {
                    tvTime.visibility = View.GONE
                }
            }
        } else {
            //加载更多时
            if (holder.adapterPosition == 0 || holder.adapterPosition == offset || (holder.adapterPosition - offset) % pageSize == 0) {
                //分页边界处的条目出现时间
                tvTime.text = TimeFormatter(context, itemTime).formatChatTime()
                tvTime.visibility = View.VISIBLE
            } else {
                //其余条目隔5分钟出现时间
                val time1 = itemTime - data[holder.adapterPosition - 1].createTime
                if (time1 > 5 * 60 * 1000) {
                    tvTime.text = TimeFormatter(context, itemTime).formatChatTime()
                    tvTime.visibility = View.VISIBLE
                } else {
                    tvTime.visibility = View.GONE
                }
            }
        }


        // The type is looked up again from the position so the content branch below matches the
        // layout that was inflated.
        val itemType = getDefItemViewType(holder.adapterPosition)
        val avatar = holder.getView<ImageView>(R.id.iv_avatar)
        // The avatar arrives later on a callback, so it is drawn only if the holder still shows
        // this message.
        item.fromUser.getAvatarBitmap(object : GetAvatarBitmapCallback() {
            override fun gotResult(responseCode: Int, responseMessage: String?, bitmap: Bitmap?) {
                if (isBoundTo(holder, item)) loadBitmap(context, avatar, bitmap)
            }
        })
        //发送相关的点击事件，发送者固定显示在右边
        if (item.direct == MessageDirect.send) {
            val pb_progress = holder.getView<ProgressBar>(R.id.pb_progress)
            val tv_resend = holder.getView<ImageView>(R.id.tv_resend)
            when (item.status) {
                MessageStatus.created -> {
                    pb_progress.visibility = View.VISIBLE
                    tv_resend.visibility = View.GONE
                }
                MessageStatus.send_fail -> {
                    pb_progress.visibility = View.GONE
                    tv_resend.visibility = View.VISIBLE
                    // The click handler is registered again on every bind so it captures the
                    // current item, and holder.adapterPosition is read at tap time rather than at
                    // bind time.
                    com.dortatia.common.tools.ViewClickUtils.click(tv_resend) {
                        //重发
                        tv_resend.visibility=View.GONE
                        pb_progress.visibility=View.VISIBLE
                        resendListener?.onResend(item,holder.adapterPosition)
                    }
                }
                MessageStatus.send_success -> {
                    pb_progress.visibility = View.GONE
                    tv_resend.visibility = View.GONE
                }
                else -> {}
            }
        }

        when {
            itemType == textRightType -> {
                // The type code guarantees a text message here, so the cast relies on text
                // messages carrying TextContent.
                val content = item.content as TextContent
                holder.setText(R.id.tv_content, content.text)
            }
            itemType == textLeftType -> {
                val tvNickname = holder.getView<TextView>(R.id.tv_content)
                tvNickname.text = item.fromUser.nickname
                tvNickname.visibility = View.VISIBLE
                val content = item.content as TextContent
                holder.setText(R.id.tv_content, content.text)
            }
            itemType == imageRightType || itemType == imageLeftType -> {
                val iv_content = holder.getView<ImageView>(R.id.iv_content)
                val imageContent = item.content as ImageContent
                // Declared as var because the download callbacks overwrite it with the downloaded
                // file's path.
                var localThumbnailPath = imageContent.localThumbnailPath
                // A thumbnail already on disk is sized and shown at once; otherwise it is
                // downloaded first.
                if (!TextUtils.isEmpty(localThumbnailPath)) {
                    val resizeView = sizeFromFile(localThumbnailPath, iv_content)
                    loadRoundedFile(context, resizeView, File(localThumbnailPath))
                } else {
                    imageContent.downloadThumbnailImage(item, object : DownloadCompletionCallback() {
                        override fun onComplete(responseCode: Int, responseMessage: String?, file: File?) {
                            when (responseCode) {
                                // Only response code 0 is handled, and only with a non-null file
                                // and a holder still bound to this message; other codes leave the
                                // view unchanged.
                                0 -> if (file != null && isBoundTo(holder, item)) {
                                    localThumbnailPath = file.path
                                    val resizeView = sizeFromFile(localThumbnailPath, iv_content)
                                    loadRoundedFile(context, resizeView, file)
                                }
                            }

                        }
                    })
                }
                if (item.direct == MessageDirect.receive) {
                    // 收到图片加载失败，显示占位图，点击可下载原图
                    if (item.status == MessageStatus.receive_fail) {
                        val pb_progress = holder.getView<ProgressBar>(R.id.pb_progress)
                        val tv_resend = holder.getView<ImageView>(R.id.tv_resend)
                        pb_progress.visibility = View.GONE
                        tv_resend.visibility = View.VISIBLE
                        iv_content.setImageResource(R.mipmap.img_picture)
                        com.dortatia.common.tools.ViewClickUtils.click(tv_resend) {
                            //重新下载
                            imageContent.downloadOriginImage(item, object :
                                DownloadCompletionCallback() {
                                override fun onComplete(responseCode: Int, s: String?, file: File?) {
                                    when(responseCode){
                                        0->if (file != null) {
                                            localThumbnailPath = file.path
                                            val resizeView = sizeFromFile(localThumbnailPath, iv_content)
                                            loadRoundedFile(context, resizeView, file)
                                        }
                                    }

                                }
                            })
                        }
                    }
                } else {
                    val pb_progress = holder.getView<ProgressBar>(R.id.pb_progress)
                    val tv_resend = holder.getView<ImageView>(R.id.tv_resend)
                    // Status for sent images, same as for sent text, except that the image view is
                    // disabled while the message is created or still sending.
                    when (item.status) {
                        MessageStatus.created -> {
                            pb_progress.visibility = View.VISIBLE
                            tv_resend.visibility = View.GONE
                            iv_content.isEnabled=false
                        }
                        MessageStatus.send_fail -> {
                            iv_content.isEnabled=true
                            pb_progress.visibility = View.GONE
                            tv_resend.visibility = View.VISIBLE
                            com.dortatia.common.tools.ViewClickUtils.click(tv_resend) {
                                //重发
                                tv_resend.visibility=View.GONE
                                pb_progress.visibility=View.VISIBLE
                                resendListener?.onResend(item,holder.adapterPosition)
                            }
                        }
                        MessageStatus.send_success -> {
                            iv_content.isEnabled=true
                            pb_progress.visibility = View.GONE
                            tv_resend.visibility = View.GONE
                        }
                        MessageStatus.send_going -> {
                            iv_content.isEnabled=false
                            pb_progress.visibility = View.VISIBLE
                            tv_resend.visibility = View.GONE
                        }
                        else -> {}
                    }
                }
                // Tapping the image serializes the whole message to JSON under the key "data" and
                // routes to the im/showOriginImage page.
                com.dortatia.common.tools.ViewClickUtils.click(iv_content) {
                    //查看原图
                    RxRouter.with(context)
                        .putString("data", item.toJson())
                        .host("im")
                        .path("showOriginImage")
                        .forward()
                }
            }
        }
    }

    /**
     * Compares ids rather than object identity. getOrNull returns null for out-of-range positions
     * such as -1, so a detached holder yields false.
     */
    private fun isBoundTo(holder: BaseViewHolder, item: Message): Boolean =
        data.getOrNull(holder.adapterPosition)?.id == item.id

    /**
     * With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight without loading
     * the pixels. A file that cannot be decoded reports -1 for both, which resizeView maps to the
     * smallest size.
     */
    private fun sizeFromFile(localThumbnailPath: String?, iv_content: ImageView): ImageView {
        //读取图片宽高
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(localThumbnailPath, options)
        return resizeView(options.outWidth.toDouble(), options.outHeight.toDouble(), iv_content)
    }

    /**
     * d is the source width and d1 the source height. The first matching branch wins and the
     * results become pixel sizes for the layout. For example, 400x100 gives 550x250, 300x500 gives
     * 300x450, 30x40 gives 200x300, 10x400 gives 100x150, and 100x100 matches nothing and keeps
     * the 300x450 default.
     */
    private fun resizeView(d: Double, d1: Double, iv_content: ImageView): ImageView {
        var resizeW = 300.0
        var resizeH = 450.0
        when {
            d > 350 -> {
                //横图
                resizeW = 550.0
                resizeH = 250.0
            }
            d1 > 450 -> {
                //这是竖图
                resizeW = 300.0
                resizeH = 450.0
            }
            (d < 50) && d > 20 || ((d1 < 50) && d1 > 20) -> {
                //宽或高在20~50之间 wh为2：3 中等
                resizeW = 200.0
                resizeH = 300.0
            }
            d < 20 || d1 < 20 -> {
                //宽或高在20以下 wh为2：3 最小
                resizeW = 100.0
                resizeH = 150.0
            }
        }
        // Mutates and reassigns the existing params so the view requests a new layout at the
        // chosen size.
        val layoutParams = iv_content.layoutParams
        layoutParams.width = resizeW.toInt()
        layoutParams.height = resizeH.toInt()
        iv_content.layoutParams = layoutParams
        return iv_content
    }


    override fun addData(newData: Collection<Message>) {
        super.addData(newData)
    }

    override fun addData(data: Message) {
        super.addData(data)
    }

    override fun setList(collection: Collection<Message>?) {
        super.setList(collection)
    }

    /**
     * Uses the message id as the item id, so ids follow messages instead of positions.
     */
    override fun getItemId(position: Int): Long {
        return data[position].id.toLong()
    }


    /**
     * Replaces the first message with the same id and refreshes its row. headerLayoutCount is
     * added because adapter positions count header views ahead of data; if no id matches, nothing
     * happens.
     */
    fun updateMessage(item: Message) {
        val size = data.size
        for (i in 0 until size) {
            if (item.id == data[i].id) {
                data[i] = item
                notifyItemChanged(i + headerLayoutCount)
                break
            }
        }
    }


    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setResendListener(listener:ResendListener){
        resendListener=listener
    }

    /**
     * Called when the retry icon of a failed sent message is tapped, with the message and the
     * holder's position at tap time.
     */
    interface ResendListener{
        fun onResend(message:Message,position:Int)
    }


}
