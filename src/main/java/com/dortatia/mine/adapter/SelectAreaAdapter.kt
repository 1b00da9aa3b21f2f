/*
 * Binds each AreaBean to an item_select_area row. Area, company and address text are set directly,
 * and status decides which of two state views is visible. Only tv_state_no forwards taps to the
 * item-child-click listener, with the row's position.
 */
package com.dortatia.mine.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.click
import com.dortatia.mine.R
import com.dortatia.routermodule.AreaBean
import kotlinx.android.synthetic.main.item_select_area.view.*

class SelectAreaAdapter: BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.item_select_area){

    override fun convert(helper: BaseViewHolder, item: AreaBean) {
        item?.let{
            helper.getView<TextView>(R.id.tv_areaName).text = it.areaName
            helper.getView<TextView>(R.id.tv_companyName).text = it.companyName
            helper.getView<TextView>(R.id.tv_address).text = it.address
            helper.itemView.tv_state_no.click {
                it?.let { view ->
                    setOnItemChildClick(view,helper.adapterPosition)
                }
            }
            // Status "1" shows tv_state and hides tv_state_no; any other value does the reverse. A
            // GONE view takes no taps, so the child click can only fire for rows whose status is
            // not "1".
            if (it.status == "1"){
                helper.getView<TextView>(R.id.tv_state).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tv_state_no).visibility = View.GONE
            }else{
                helper.getView<TextView>(R.id.tv_state).visibility = View.GONE
                helper.getView<TextView>(R.id.tv_state_no).visibility = View.VISIBLE
            }
        }
    }

}
