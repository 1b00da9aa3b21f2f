/*
 * Binds household members into item_mine_family rows, showing the name, a role label derived from
 * personType, and the location. Taps on tv_detail2 are forwarded to the item-child click listener
 * with the row position.
 */
package com.dortatia.mine.adapter

import android.widget.TextView
import com.dortatia.common.tools.ViewClickUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.mine.R2
import com.dortatia.mine.module.HouseFamily

/**
 * 家庭成员列表
 */
class FamilyAdapter : BaseQuickAdapter<HouseFamily, BaseViewHolder>(R2.Layout2.item_mine_family) {
    override fun convert(helper: BaseViewHolder, item: HouseFamily) {
        helper.itemView.findViewById<TextView>(R2.Id.tv_name).text = "姓名: ${item.name}"
        // personType is a string code: "0" owner, "1" family member, "2" relative or friend, "3"
        // tenant, "4" other. Any other value, null included, sets no text, so tv_size keeps
        // whatever it last showed.
        when(item.personType){
            "0"->{
                helper.itemView.findViewById<TextView>(R2.Id.tv_size).text = "身份: 业主"
            }
            "1"->{
                helper.itemView.findViewById<TextView>(R2.Id.tv_size).text = "身份: 家属"
            }
            "2"->{
                helper.itemView.findViewById<TextView>(R2.Id.tv_size).text = "身份: 亲友"
            }
            "3"->{
                helper.itemView.findViewById<TextView>(R2.Id.tv_size).text = "身份: 租客"
            }
            "4"->{
                helper.itemView.findViewById<TextView>(R2.Id.tv_size).text = "身份: 其他"
            }
        }
        helper.itemView.findViewById<TextView>(R2.Id.tv_address).text = "位置: ${item.location}"
        val tvDetail2 = helper.itemView.findViewById<TextView>(R2.Id.tv_detail2)
        ViewClickUtils.click(tvDetail2) { if (it != null) setOnItemChildClick(it,helper.adapterPosition) }
    }
}
