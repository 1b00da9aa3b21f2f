/*
 * Shows one arrears entry per row, with a name and number fixed at construction, a selection
 * checkbox and a collapsible list of sub-items. Each bind reads isCheck and isSelect from the
 * item. The detail toggle writes isSelect back, so a row's expanded state survives recycling.
 * setEditMode only changes a flag that convert reads, so rows must be rebound before the change
 * shows.
 */
package com.dortatia.community.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.ViewClickUtils
import com.dortatia.common_ui.WrapContentLinearLayoutManager
import com.dortatia.community.R
import com.dortatia.community.module.ArrearsDetail

/**
 * title and number go into tv_name and tv_num on every row. A null leaves whatever text the view
 * already holds.
 */
class ArrearsDetailAdapter(private val title: String?, private val number: String?) : BaseQuickAdapter<ArrearsDetail, BaseViewHolder>(R.layout.item_arrears_detail) {
    private var editMode = false
    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
    }

    override fun convert(helper: BaseViewHolder, item: ArrearsDetail) {
        if (title != null){
            helper.itemView.findViewById<TextView>(R.id.tv_name).text = title
        }
        if (number != null){
            helper.itemView.findViewById<TextView>(R.id.tv_num).text = number
        }
        // Edit mode removes the checkbox from the layout. Otherwise allow == 1 shows tv_ttt and
        // makes the checkbox INVISIBLE, which keeps its space, while any other allow value hides
        // tv_ttt and shows the checkbox.
        if (editMode) {
            helper.itemView.findViewById<CheckBox>(R.id.cb).visibility = View.GONE
        }
        else{
            helper.itemView.findViewById<CheckBox>(R.id.cb).visibility = View.VISIBLE
            if (item.allow==1){
                helper.setGone(R.id.tv_ttt,false)
                helper.itemView.findViewById<CheckBox>(R.id.cb).visibility = View.INVISIBLE
            }
            else{
                helper.setGone(R.id.tv_ttt,true)
                helper.itemView.findViewById<CheckBox>(R.id.cb).visibility = View.VISIBLE
            }
        }
        helper.itemView.findViewById<TextView>(R.id.tv_type).text = item.typeName
        helper.itemView.findViewById<TextView>(R.id.tv_amount).text="合计: "+item.count
        helper.itemView.findViewById<TextView>(R.id.tv_address).text="位置: "+item.address
        helper.itemView.findViewById<TextView>(R.id.tv_time).text="计费期: "+item.time
        helper.itemView.findViewById<CheckBox>(R.id.cb).isChecked = item.isCheck
        // isSelect false hides the nested list and the divider and unselects tv_detail. true shows
        // both and selects it.
        if (!item.isSelect){
            helper.itemView.findViewById<RecyclerView>(R.id.rv).visibility = View.GONE
            helper.itemView.findViewById<View>(R.id.view_line).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.tv_detail).isSelected = false
        }
        else{
            helper.itemView.findViewById<RecyclerView>(R.id.rv).visibility = View.VISIBLE
            helper.itemView.findViewById<View>(R.id.view_line).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tv_detail).isSelected = true
        }
        // A fresh layout manager and ArrearsDetailAdapter2 over item.list are attached on every
        // bind, so a recycled row never shows another item's sub-items.
        helper.itemView.findViewById<RecyclerView>(R.id.rv).let {
            it.layoutManager = WrapContentLinearLayoutManager(it.context)
            it.adapter = ArrearsDetailAdapter2( item.list)
        }
        helper.itemView.findViewById<TextView>(R.id.tv_detail).also {
            // The toggle reads the list's current visibility, not item.isSelect. It then flips the
            // views and isSelect together, so both agree on the next bind.
            ViewClickUtils.setOnClick(it){_ ->
                if (helper.itemView.findViewById<RecyclerView>(R.id.rv).visibility == View.GONE) {
                    helper.itemView.findViewById<RecyclerView>(R.id.rv).visibility = View.VISIBLE
                    helper.itemView.findViewById<View>(R.id.view_line).visibility = View.VISIBLE
                    helper.itemView.findViewById<TextView>(R.id.tv_detail).isSelected = true
                    item.isSelect = true
                }
                else{
                    helper.itemView.findViewById<RecyclerView>(R.id.rv).visibility = View.GONE
                    helper.itemView.findViewById<View>(R.id.view_line).visibility = View.GONE
                    helper.itemView.findViewById<TextView>(R.id.tv_detail).isSelected = false
                    item.isSelect = false
                }
            }
        }

    }

}
