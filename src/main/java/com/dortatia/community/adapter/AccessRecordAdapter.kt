package com.dortatia.community.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.R
import com.dortatia.community.module.AccessRecordEntity

/**
 * Shows one access event per row. tv5 shows one fixed label for personType "1" or "2", and is
 * cleared for any other type.
 */
class AccessRecordAdapter :
    BaseQuickAdapter<AccessRecordEntity, BaseViewHolder>(R.layout.item_access_record) {
    override fun convert(holder: BaseViewHolder, item: AccessRecordEntity) {
        holder.setText(R.id.tv1,item.number)
        holder.setText(R.id.tv3,item.deviceName)
        holder.setText(R.id.tv4,item.deviceAddress)
        if (item.personType == "1"){
            holder.setText(R.id.tv5,"常驻人员")
        }
        else if (item.personType == "2"){
            holder.setText(R.id.tv5,"访客")
        }
        else {
            holder.setText(R.id.tv5,"")
        }
        holder.setText(R.id.tv7,item.personPhone)
        holder.setText(R.id.tv8,item.eventTime)
        holder.setText(R.id.tv6,item.personName)

    }

}
