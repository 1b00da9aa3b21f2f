/*
 * Shows an XPopup attach popup with three sort options; tapping one passes its position (0, 1 or
 * 2) to the SortListener and closes the popup.
 */
package com.dortatia.social.dialog

import android.content.Context
import com.dortatia.common.tools.click
import com.lxj.xpopup.core.AttachPopupView
import com.dortatia.social.R
import kotlinx.android.synthetic.main.dialog_select_sort.view.*

class SelectSortDialog(context: Context, private val listener: SortListener) :
    AttachPopupView(context) {

    interface SortListener {
        fun onSortSelected(index: Int)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_sort
    }

    override fun onCreate() {
        super.onCreate()
        // The listener is called before dismiss(), while the popup is still showing.
        tv_1.click {
            listener.onSortSelected(0)
            dismiss()
        }
        tv_2.click {
            listener.onSortSelected(1)
            dismiss()
        }
        tv_3.click {
            listener.onSortSelected(2)
            dismiss()
        }
    }
}
