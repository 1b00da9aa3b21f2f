/*
 * Binds personal-center entries to cells. Each cell shows the image from path, likeCount as the
 * like label, and a like icon chosen by likeFlag: 1 gives icon_like_white14, and any other value
 * gives icon_like_white14_2.
 */
package com.dortatia.social.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.loadUrlDefault
import com.dortatia.social.R
import com.dortatia.social.entity.PersonalCenterListEntity

class PersonalCenterAdapter : BaseQuickAdapter<PersonalCenterListEntity, BaseViewHolder>(R.layout.item_personal_center) {
    override fun convert(helper: BaseViewHolder, item: PersonalCenterListEntity) {
        loadUrlDefault(context, helper.itemView.findViewById(R.id.iv), item.path)

        helper.itemView.findViewById<TextView>(R.id.tv_like).text = item.likeCount

        if (item.likeFlag == 1) {
            // setBounds is required because setCompoundDrawables uses the drawable's bounds, not
            // its intrinsic size.
            val icon = context.getDrawable(R.mipmap.icon_like_white14)
            icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight);
            helper.itemView.findViewById<TextView>(R.id.tv_like).setCompoundDrawables(icon, null, null, null)
        } else {
            val icon = context.getDrawable(R.mipmap.icon_like_white14_2)
            icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight);
            helper.itemView.findViewById<TextView>(R.id.tv_like).setCompoundDrawables(icon, null, null, null)
        }

    }
}
