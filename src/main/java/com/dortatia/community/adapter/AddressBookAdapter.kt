/*
 * Shows one contact per row, putting its title into tv_title and its phone number into tv_phone.
 */
package com.dortatia.community.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.R
import com.dortatia.community.module.AddressBookEntity

class AddressBookAdapter : BaseQuickAdapter<AddressBookEntity, BaseViewHolder>(R.layout.item_address_book) {
    override fun convert(holder: BaseViewHolder, item: AddressBookEntity) {
        holder.setText(R.id.tv_title, item.title)?.setText(R.id.tv_phone, item.phone)
    }
}
