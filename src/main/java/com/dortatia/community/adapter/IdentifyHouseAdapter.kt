/*
 * Lists the houses of an identity card entity, with each house's type in tv_person and its
 * location in tv_address.
 */
package com.dortatia.community.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.R
import com.dortatia.community.module.IdentifyCardEntity

class IdentifyHouseAdapter : BaseQuickAdapter<IdentifyCardEntity.House, BaseViewHolder>(R.layout.item_identify){
    override fun convert(holder: BaseViewHolder, item: IdentifyCardEntity.House) {
        holder.setText(R.id.tv_person,item.type)
        holder.setText(R.id.tv_address,item.location)
    }
}
