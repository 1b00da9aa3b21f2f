/*
 * Binds mall order entities into list rows, with one view type, fixed when the adapter is built,
 * choosing which of five order layouts every row inflates. convert first fills the fields every
 * layout shares, then branches on the row's view type to wire buttons and countdowns. Button taps
 * are not handled here: each is passed to setOnItemChildClick with the row's position, so the
 * host's item-child click listener decides the action. View holders are recycled, so every branch
 * sets visibility and clock listeners on each bind instead of relying on the last item's state.
 */
package com.dortatia.mall.adapter

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.DateUtils
import com.dortatia.common.tools.Logger
import com.dortatia.common.tools.loadRoundedUrl
import com.dortatia.mall.MallResource as MallCenter
import com.dortatia.mall.entity.MallOrderEntity
import com.dortatia.mall.widget.CustomDigitalClock
import com.dortatia.common.tools.ViewClickUtils

class MallOrderAdapter(type: Int?) : com.chad.library.adapter.base.BaseDelegateMultiAdapter<MallOrderEntity, BaseViewHolder>(null) {
    init {
        // Every item uses the view type passed to the constructor.
        setMultiTypeDelegate(object : com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate<MallOrderEntity>() {
            override fun getItemType(data: List<MallOrderEntity>, position: Int): Int {
                // A null type yields 0, which none of the addItemType calls below registers.
                return type ?: 0
            }
        })
        // Maps type codes 1 to 5 to their layouts; these registrations must be in place before the
        // first row is created, so they sit in init.
        getMultiTypeDelegate()?.addItemType(1, MallCenter.Layout2.item_goods_order_1)
        getMultiTypeDelegate()?.addItemType(2, MallCenter.Layout2.item_goods_order_2)
        getMultiTypeDelegate()?.addItemType(3, MallCenter.Layout2.item_goods_order_3)
        getMultiTypeDelegate()?.addItemType(4, MallCenter.Layout2.item_goods_order_4)
        getMultiTypeDelegate()?.addItemType(5, MallCenter.Layout2.item_goods_order_5)
    }

    /**
     * Runs on every bind, including rebinds of recycled holders, so any view it shows or hides in
     * one case must be set back explicitly in the other.
     */
    override fun convert(holder: BaseViewHolder, item: MallOrderEntity) {
        loadRoundedUrl(context, holder.getView<ImageView>(MallCenter.Id.iv), item.goodsPic)
        holder.setText(MallCenter.Id.tv_name, item.goodsName)
        holder.setText(MallCenter.Id.tv_1, "规格：${item.specsName}")
        // TextUtils.isEmpty is true for both null and "", so either hides the optional-purchase
        // line.
        if (!TextUtils.isEmpty(item.optionalName)) {
            holder.setGone(MallCenter.Id.tv_2, false)
            holder.setText(MallCenter.Id.tv_2, "选购：${item.optionalName}")
        } else {
            holder.setGone(MallCenter.Id.tv_2, true)
        }
        holder.setText(MallCenter.Id.tv_3, "数量：${item.specsNum}")
        holder.setText(MallCenter.Id.tv_amount, "¥ ${item.amount}")
        // Type 2 has no branch and shows only the shared fields set above.
        when (holder.itemViewType) {
            1 -> {
                // adapterPosition is read when the tap happens, not at bind time, so the host gets
                // the row's current index even after earlier rows were removed.
                ViewClickUtils.click(holder.getView<View>(MallCenter.Id.btn_cancel)) { view ->
                    if (view != null) {
                        setOnItemChildClick(view, holder.adapterPosition)
                    }
                }
                ViewClickUtils.click(holder.getView<View>(MallCenter.Id.btn_pay)) { view ->
                    if (view != null) {
                        setOnItemChildClick(view, holder.adapterPosition)
                    }
                }

                // The countdown runs to the deadline converted by DateUtils.dataOne; when it
                // finishes, the row is removed from the adapter's data at its position at that
                // moment.
                val clockV = holder.getView<CustomDigitalClock>(MallCenter.Id.tv_time)

                val l = DateUtils.dataOne(item.deadline)
                clockV.setEndTime(l)
                clockV.clockListener = object : CustomDigitalClock.ClockListener {
                    override fun onNearEnd() {
                    }

                    override fun onFinish() {
                        removeAt(holder.adapterPosition)
                    }

                }

            }
            3 -> {
                ViewClickUtils.click(holder.getView<View>(MallCenter.Id.btn_sh)) { view ->
                    if (view != null) {
                        setOnItemChildClick(view, holder.adapterPosition)
                    }
                }
            }
            4 -> {
                Logger.instance.d(item.status)
                // Status "2" hides both the rating and after-sale buttons and attaches no click
                // handlers to them.
                if (item.status == "2") {
                    holder.getView<Button>(MallCenter.Id.btn_pj).visibility = View.GONE
                    holder.getView<Button>(MallCenter.Id.btn_shh).visibility = View.GONE
                } else {
                    // isRating "1" hides the rating button; any other value, including null, shows
                    // it.
                    if (item.isRating == "1") {
                        holder.getView<Button>(MallCenter.Id.btn_pj).visibility = View.GONE

                    } else {
                        holder.getView<Button>(MallCenter.Id.btn_pj).visibility = View.VISIBLE

                    }
                    ViewClickUtils.click(holder.getView<View>(MallCenter.Id.btn_pj)) { view ->
                        if (view != null) {
                            setOnItemChildClick(view, holder.adapterPosition)
                        }
                    }

                    ViewClickUtils.click(holder.getView<View>(MallCenter.Id.btn_shh)) { view ->
                        if (view != null) {
                            setOnItemChildClick(view, holder.adapterPosition)
                        }
                    }
                    // For example, afterNum 1 hides the after-sale button and afterNum 0 shows it.
                    if (item.afterNum > 0) {

                        holder.getView<Button>(MallCenter.Id.btn_shh).visibility = View.GONE

                    } else {
                        holder.getView<Button>(MallCenter.Id.btn_shh).visibility = View.VISIBLE

                    }
                }
            }
            5 -> {

                val clockV = holder.getView<CustomDigitalClock>(MallCenter.Id.tv_time1)
                val tv_time_end = holder.getView<TextView>(MallCenter.Id.tv_time_end)

                // For any status other than "1", the countdown and its label are hidden. btn_cx is
                // shown only for status "5".
                if (item.status != "1") {

                    if (item.arbitrationStatus == "1") {
                        holder.setText(MallCenter.Id.tv_state, item.statusName.toString())
                    } else if (item.arbitrationStatus == "2") {
                        holder.setText(MallCenter.Id.tv_state, item.statusName.toString())
                    } else if (item.arbitrationStatus == "3") {
                        holder.setText(MallCenter.Id.tv_state, item.statusName.toString())
                    } else {
                        holder.setText(MallCenter.Id.tv_state, item.statusName.toString())
                    }
                    if (item.status == "5") {
                        holder.getView<Button>(MallCenter.Id.btn_cx).visibility = View.VISIBLE
                    } else {
                        holder.getView<Button>(MallCenter.Id.btn_cx).visibility = View.GONE

                    }


                    clockV.visibility = View.GONE
                    tv_time_end.visibility = View.GONE
                    // Replacing the listener with an empty one stops the finish handler set for an
                    // earlier item bound to this holder from changing this row.
                    clockV.clockListener = object : CustomDigitalClock.ClockListener {
                        override fun onNearEnd() {
                        }

                        override fun onFinish() {
                        }
                    }
                } else {
                    // In status "1", btn_cx is visible and the countdown runs to the deadline.
                    holder.getView<Button>(MallCenter.Id.btn_cx).visibility = View.VISIBLE

                    clockV.visibility = View.VISIBLE
                    tv_time_end.visibility = View.VISIBLE

                    holder.setText(MallCenter.Id.tv_state, item.statusName.toString())

                    val l = DateUtils.dataOne(item.deadline)
                    clockV.setEndTime(l)
                    clockV.clockListener = object : CustomDigitalClock.ClockListener {
                        override fun onNearEnd() {
                        }

                        // When the countdown ends, the clock and its label are hidden while the
                        // state text and btn_cx stay, so the row matches the non-running layout
                        // apart from btn_cx.
                        override fun onFinish() {
                            holder.setText(MallCenter.Id.tv_state, item.statusName.toString())
                            holder.getView<Button>(MallCenter.Id.btn_cx).visibility = View.VISIBLE

                            clockV.visibility = View.GONE
                            tv_time_end.visibility = View.GONE
                        }

                    }
                }
                // The click is wired whichever branch ran, even when btn_cx was just set to GONE.
                ViewClickUtils.click(holder.getView<View>(MallCenter.Id.btn_cx)) { view ->
                    if (view != null) {
                        setOnItemChildClick(view, holder.adapterPosition)
                    }
                }
            }

        }
    }
}
