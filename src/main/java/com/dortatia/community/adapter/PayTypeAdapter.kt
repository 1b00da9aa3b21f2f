/*
 * Renders each payment option as a row with an icon chosen from its numeric payType code and a
 * checkbox that mirrors its isCheck flag. The selection lives in the PayType items and this
 * adapter only reflects it, so callers change isCheck and refresh the list to move the tick.
 */
package com.dortatia.community.adapter

import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.community.AppResources
import com.dortatia.community.module.PayType

class PayTypeAdapter : BaseQuickAdapter<PayType, BaseViewHolder>(AppResources.Layout2.item_pay, null) {
    override fun convert(helper: BaseViewHolder, item: PayType) {
        // Codes 0 and 3 share the wx_pay icon and codes 1 and 4 share ali_pay. A code outside 0 to
        // 5 sets no image, so the recycled row keeps whatever icon it last showed.
        when (item.payType) {
            0 -> {
                helper.itemView.findViewById<ImageView>(AppResources.Id.iv).setImageResource(AppResources.Mipmap.wx_pay)

            }
            1 -> {
                helper.itemView.findViewById<ImageView>(AppResources.Id.iv).setImageResource(AppResources.Mipmap.ali_pay)
            }
            2 -> {
                helper.itemView.findViewById<ImageView>(AppResources.Id.iv).setImageResource(AppResources.Mipmap.ye_pay)
            }
            3 -> {
                helper.itemView.findViewById<ImageView>(AppResources.Id.iv).setImageResource(AppResources.Mipmap.wx_pay)

            }
            4 -> {
                helper.itemView.findViewById<ImageView>(AppResources.Id.iv).setImageResource(AppResources.Mipmap.ali_pay)
            }
            5 -> {
                helper.itemView.findViewById<ImageView>(AppResources.Id.iv).setImageResource(AppResources.Mipmap.ms)
            }
        }
        helper.itemView.findViewById<CheckBox>(AppResources.Id.cb).isChecked = item.isCheck
    }
}
