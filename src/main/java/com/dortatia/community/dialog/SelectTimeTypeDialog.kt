/*
 * Shows a bottom popup with two choices that report 1 for tv1 or 2 for tv2 to the listener. Cancel
 * only closes it.
 */
package com.dortatia.community.dialog

import android.content.Context
import com.dortatia.common.tools.setOnClick
import com.lxj.xpopup.core.BottomPopupView
import com.dortatia.community.R
import kotlinx.android.synthetic.main.dialog_select_type.view.*

class SelectTimeTypeDialog(context: Context, private val listener: OnTimeTypeSelectListener) :
  BottomPopupView(context) {
  override fun getImplLayoutId(): Int {
    return R.layout.dialog_select_type
  }

  override fun onCreate() {
    super.onCreate()
    this.tv_cancel.setOnClick {
      dismiss()
    }
    this.tv1.setOnClick {
      // The popup is asked to close before the listener runs, so the callback runs while the
      // dialog is closing.
      dismiss()
      listener.onSelect(1)
    }
    this.tv2.setOnClick {
      dismiss()
      listener.onSelect(2)
    }
  }

  interface OnTimeTypeSelectListener {
    fun onSelect(type: Int)
  }
}
