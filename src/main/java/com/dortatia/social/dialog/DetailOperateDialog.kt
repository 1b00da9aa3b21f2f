/*
 * Bottom popup of actions on a comment or a reply, with three action rows and one closing row.
 * onCreate first sets the text and visibility of the rows from type, ownerFlag, commentMode and
 * copyFlag. It then binds each action row to report one action code to OperateListener and close
 * the dialog. The labels and the reported codes are chosen by the same tests, so a row's text
 * matches what it reports. For example, type 1 with ownerFlag 1 shows 删除 on tv_3, and tapping it
 * reports 4.
 */
package com.dortatia.social.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dortatia.common.tools.ViewClickUtils
import com.lxj.xpopup.core.BottomPopupView
import com.dortatia.common.tools.Logger
import com.dortatia.social.SocialResources

/**
 * type: 1 评论，其他为回复（3 时隐藏举报）
 */
class DetailOperateDialog(context: Context, private val type: Int, private val ownerFlag: Int,
                          private val listener: OperateListener,private val commentMode: Int = 1,private val copyFlag: Int? = 0) : BottomPopupView(context) {

    interface OperateListener {
        /**
         * type
         * 1 评论 2 回复 3 复制 4 删除 5 举报 6 复制评论
         * ownerFlag
         * 1 自己的评论
         */
        fun onOperate(type: Int)
    }

    override fun getImplLayoutId(): Int {
        return SocialResources.Layout2.dialog_detail_operate
    }


    override fun onCreate() {
        super.onCreate()

        // For a comment (type 1), tv_1 reads 评论 when commentMode is 1 and 留言 otherwise. For any
        // other type it reads 回复. tv_3 is hidden only when type is 3, and for type 1 its
        // visibility is left as the layout sets it.
        if (type == 1) {
            if (commentMode==1){
                findViewById<TextView>(SocialResources.Id.tv_1).text="评论"
            }else{
                findViewById<TextView>(SocialResources.Id.tv_1).text="留言"
            }
        } else {
            findViewById<TextView>(SocialResources.Id.tv_1).text="回复"
            if (type==3){
                findViewById<TextView>(SocialResources.Id.tv_3).visibility=View.GONE
            }else{
                findViewById<TextView>(SocialResources.Id.tv_3).visibility=View.VISIBLE

            }
        }
        // Only an owned comment gets the delete label; a reply with ownerFlag 1 still shows 举报.
        if (type == 1 && ownerFlag == 1) {
            findViewById<TextView>(SocialResources.Id.tv_3).text="删除"
        } else {
            findViewById<TextView>(SocialResources.Id.tv_3).text="举报"
        }
        // The text of tv_2 changes only when copyFlag is 1. With copyFlag 0 or null, the layout's
        // own text stays.
        if (copyFlag==1){
            findViewById<TextView>(SocialResources.Id.tv_2).text="复制"
        }
        // When commentMode is 1, tv_2 is always shown. In any other mode it shows only when
        // copyFlag is 1, so a null copyFlag hides it.
        if (commentMode!=1){
            if (copyFlag==1){
                findViewById<TextView>(SocialResources.Id.tv_2).visibility=View.VISIBLE
            }else{
                findViewById<TextView>(SocialResources.Id.tv_2).visibility=View.GONE
            }

        }else{
            findViewById<TextView>(SocialResources.Id.tv_2).visibility=View.VISIBLE
        }

        ViewClickUtils.setOnViewClick(findViewById(SocialResources.Id.tv_1)) {
            Logger.instance.d(type)
            if (type == 1) {
                listener.onOperate(1)
                dismiss()
            } else {
                listener.onOperate(2)//回复
                dismiss()
            }
        }
        // copyFlag 1 reports 6, and any other value, including null, reports 3.
        ViewClickUtils.setOnViewClick(findViewById(SocialResources.Id.tv_2)) {
            if (copyFlag!=null && copyFlag ==1){
                listener.onOperate(6)
            }else{
                listener.onOperate(3)
            }
            dismiss()
        }
        // This uses the same test as the label above, so the row that reads 删除 reports 4 and the
        // row that reads 举报 reports 5.
        ViewClickUtils.setOnViewClick(findViewById(SocialResources.Id.tv_3)) {
            if (type == 1 && ownerFlag == 1) {
                listener.onOperate(4)//删除
            } else {
                listener.onOperate(5)//举报
            }
            dismiss()
        }
        // tv_4 only closes the dialog and reports nothing to the listener.
        ViewClickUtils.setOnViewClick(findViewById(SocialResources.Id.tv_4)) {
            dismiss()
        }
    }
}
