/*
 * Binds news entries to item_news_list rows with title, description, creation time and type text,
 * plus a marker image.
 */
package com.dortatia.community.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.R
import com.dortatia.community.module.NewsEntity

class NewsAdapter : BaseQuickAdapter<NewsEntity, BaseViewHolder>(R.layout.item_news_list) {
    override fun convert(holder: BaseViewHolder, item: NewsEntity) {
        // The marker shows only when new equals "-1". Any other value, null included, removes it
        // with GONE, so the layout closes the gap.
        if(item.new=="-1") {
            holder.itemView.findViewById<ImageView>(R.id.tv_new).visibility = View.VISIBLE
        }else {
            holder.itemView.findViewById<ImageView>(R.id.tv_new).visibility = View.GONE
        }
        holder.setText(R.id.tv_title,item.title)
        holder.setText(R.id.tv_content,item.content_desc)
        holder.setText(R.id.tv_time,item.createTime)
        holder.setText(R.id.tv_type,item.type)
    }
}
