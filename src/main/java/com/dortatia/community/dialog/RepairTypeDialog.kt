/*
 * Shows a bottom popup that lists the given RepairTypeEntity items under a title. Tapping an item
 * makes it the only checked entry, redraws the list, passes that item to the listener and closes
 * the popup. Cancel closes it without calling the listener.
 */
package com.dortatia.community.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.dortatia.common.tools.setOnClick
import com.lxj.xpopup.core.BottomPopupView
import com.dortatia.community.R
import com.dortatia.community.adapter.RepairTypeAdapter
import com.dortatia.community.module.RepairTypeEntity
import kotlinx.android.synthetic.main.dialog_repair_type.view.*

class RepairTypeDialog(
  context: Context,
  private val title: String,
  private val listener: OnRepairTypeSelectListener,
  private val items: List<RepairTypeEntity>
) : BottomPopupView(context) {
  override fun getImplLayoutId(): Int {
    return R.layout.dialog_repair_type
  }

  override fun onCreate() {
    super.onCreate()
    this.tv_title.text = this.title
    this.rv.layoutManager = LinearLayoutManager(context)
    val repairTypeAdapter = RepairTypeAdapter()
    this.rv.adapter = repairTypeAdapter
    // The handler is attached before the data is set, which is fine because it reads adapter.data
    // only when a tap happens.
    repairTypeAdapter.setOnItemClickListener { _, _, position ->
      // Single selection: check the tapped item, uncheck all others
      for(i in 0 until repairTypeAdapter.data.size) {
        if (i == position) {
          // The guard only turns false into true, so the tapped item always ends checked. For
          // example, tapping index 2 of three items leaves 0 and 1 false and 2 true.
          if(!repairTypeAdapter.data[i].isCheck) {
            repairTypeAdapter.data[i].isCheck = !repairTypeAdapter.data[i].isCheck
          }
        } else {
          repairTypeAdapter.data[i].isCheck = false
        }
      }
      repairTypeAdapter.setList(repairTypeAdapter.data)
      listener.onSelect(repairTypeAdapter.data[position])
      this.dismiss()
    }
    // toMutableList makes a new list but keeps the same entity objects, so the isCheck changes
    // also show through the caller's items.
    repairTypeAdapter.setNewInstance(items.toMutableList())
    this.tv_cancel.setOnClick { dismiss() }
  }

  interface OnRepairTypeSelectListener {
    fun onSelect(item: RepairTypeEntity)
  }

}
