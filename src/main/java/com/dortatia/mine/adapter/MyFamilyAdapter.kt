/*
 * Binds each HouseFamily to an item_mine_family row. Name and location get label prefixes,
 * personType codes "0" to "4" each pick an identity label, and taps on tv_detail2 go to the
 * item-child-click listener with the row's position.
 */
package com.dortatia.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.click
import com.dortatia.mine.R
import com.dortatia.mine.module.HouseFamily
import kotlinx.android.synthetic.main.item_mine_family.view.*

class MyFamilyAdapter : BaseQuickAdapter<HouseFamily, BaseViewHolder>(R.layout.item_mine_family) {

    override fun convert(helper: BaseViewHolder, item: HouseFamily) {
        item?.let {
            helper.itemView.tv_name.text = "姓名: ${it.name}"
            // Any other personType leaves tv_size unchanged, so a recycled row keeps the label it
            // showed before.
            when(it.personType){
                "0"-> helper.itemView.tv_size.text = "身份: 业主"
                "1"-> helper.itemView.tv_size.text = "身份: 家属"
                "2"-> helper.itemView.tv_size.text = "身份: 亲友"
                "3"-> helper.itemView.tv_size.text = "身份: 租客"
                "4"-> helper.itemView.tv_size.text = "身份: 其他"
            }
            helper.itemView.tv_address.text = "位置: ${it.location}"
            helper.itemView.tv_detail2.click {
                // The click callback's view is nullable; only a non-null view is forwarded.
                it?.let { view ->
                    setOnItemChildClick(view,helper.adapterPosition)
                }
            }
        }
    }
}
