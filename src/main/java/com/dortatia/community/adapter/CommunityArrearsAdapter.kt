/*
 * Fills each row of item_carpark_arrears from an ArrearsPreview: the amount with a ¥ prefix, the
 * type name, the owner, the location, the checkbox state and a resource number whose label depends
 * on resourceType. A tap on tv_detail is passed to BaseQuickAdapter's item-child click handling,
 * so the host screen reacts through its child-click listener. The checkbox only shows isCheck, and
 * nothing here writes a tap on it back into the item.
 */
package com.dortatia.community.adapter

import com.dortatia.community.R
import com.dortatia.common.tools.click

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.module.ArrearsPreview

import kotlinx.android.synthetic.main.item_carpark_arrears.view.*

class CommunityArrearsAdapter : BaseQuickAdapter<ArrearsPreview,BaseViewHolder>(R.layout.item_carpark_arrears)  {

    override fun convert(helper: BaseViewHolder, item: ArrearsPreview) {
        item?.apply {
            helper.let {
                it.itemView.tv_amount.text = "¥$count"
                it.itemView.tv_type.text = typeName
                it.itemView.tv_name.text = "所属人: $userName"
                it.itemView.tv_address.text = "位置: $address"
                it.itemView.cb.isChecked=isCheck
                // Any resourceType other than 1 to 5 leaves tv_num as it is, so a reused row keeps
                // the previous item's number text.
                when(resourceType){
                    1->{//房屋
                        it.itemView.tv_num.text = "房号: ${resourceNum}"
                    }
                    2->{//车位
                        it.itemView.tv_num.text = "车位号: ${resourceNum}"
                    }
                    3->{//车辆
                        it.itemView.tv_num.text = "车牌号: ${resourceNum}"
                    }
                    4->{
                        it.itemView.tv_num.text = "表名: ${resourceNum}"
                    }
                    5->{
                        it.itemView.tv_num.text = "其它: ${resourceNum}"
                    }
                }
                it.itemView.tv_detail.click {
                    // adapterPosition is read when the tap happens, not when the row is bound, so
                    // the position still matches after rows are added or removed.
                    it?.let { view -> setOnItemChildClick(view, helper.adapterPosition) }
                }
            }
        }
    }
}
