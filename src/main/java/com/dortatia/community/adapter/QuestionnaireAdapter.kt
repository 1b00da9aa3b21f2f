/*
 * Lists community questionnaires with title, description, publisher and publish time, the last two
 * after Chinese labels.
 */
package com.dortatia.community.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.R
import com.dortatia.community.module.CommunityQuestionnaireEntity

class QuestionnaireAdapter: BaseQuickAdapter<CommunityQuestionnaireEntity, BaseViewHolder>(R.layout.item_community_questionnaire) {

    override fun convert(holder: BaseViewHolder, item: CommunityQuestionnaireEntity) {
        holder.setText(R.id.tv_title,item.title)
        holder.setText(R.id.tv_content,item.contentDesc)
        // String concatenation prints a missing name or time as the text null.
        holder.setText(R.id.tv_person,"发布人："+item.releaseUserName)
        holder.setText(R.id.tv_time,"发布时间："+item.releaseTime)
        // Here the marker shows when new equals "0", unlike the "-1" test in NewsAdapter. Any
        // other value hides it with GONE.
        if(item.new=="0") {
            holder.itemView.findViewById<ImageView>(R.id.iv_new).visibility = View.VISIBLE

        }else {
            holder.itemView.findViewById<ImageView>(R.id.iv_new).visibility = View.GONE
        }
    }
}
