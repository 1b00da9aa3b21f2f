/*
 * Lists complaints, each with a thumbnail, type name, text and a creation time formatted by
 * DateUtils.
 */
package com.dortatia.community.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.DateUtils
import com.dortatia.common.tools.loadUrlWithBackground
import com.dortatia.community.R
import com.dortatia.community.module.ComplaintsEntity

class ComplaintsAdapter  : BaseQuickAdapter<ComplaintsEntity, BaseViewHolder>(R.layout.item_complaints){
    override fun convert(holder: BaseViewHolder, item: ComplaintsEntity) {
        // Only the first picture is shown. When pics is null or empty nothing is loaded, so a
        // recycled row may keep the previous complaint's image.
        item.pics?.let {
            if (it.isNotEmpty()){
                loadUrlWithBackground(context, holder.getView<ImageView>(R.id.iv), it[0])
            }
        }
        holder.setText(R.id.tv_1,item.typeName)
        holder.setText(R.id.tv_2,item.text)
        holder.setText(R.id.tv_3,DateUtils.formatDate(item.createTime))
    }
}
