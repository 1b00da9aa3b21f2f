/*
 * Bottom popup that offers a two-entry, non-wrapping wheel. Cancel dismisses it. Confirm reports
 * the selected entry to the listener as a number starting at 1, but does not close the popup.
 */
package com.dortatia.mine.dialog

import android.content.Context
import android.widget.TextView
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.lxj.xpopup.core.BottomPopupView
import com.dortatia.mine.R

class SelectSexDialog(context: Context) : BottomPopupView(context) {
    private var listener: OnSexSelectListener? = null
    fun setOnSelectSexListener(listener: OnSexSelectListener) {
        this.listener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_sex
    }

    override fun onCreate() {
        super.onCreate()
        // With isCyclic set to false, the wheel stops at both ends instead of wrapping from the
        // last entry back to the first.
        findViewById<com.contrarywind.view.WheelView>(R.id.wheelview).isCyclic = false
        val sexList = listOf("男", "女")
        findViewById<com.contrarywind.view.WheelView>(R.id.wheelview).adapter = ArrayWheelAdapter(sexList)
        val tvNo = findViewById<TextView>(R.id.tv_no)
        com.dortatia.common.tools.ViewClickUtils.click(tvNo) { dismiss() }
        val tvOk = findViewById<TextView>(R.id.tv_ok)
        com.dortatia.common.tools.ViewClickUtils.click(tvOk) { if (listener != null) {
            // currentItem counts from zero, so the first label gives 1 and the second gives 2.
            listener!!.onSexSelected(findViewById<com.contrarywind.view.WheelView>(R.id.wheelview).currentItem + 1)
        } }
    }

    interface OnSexSelectListener {
        fun onSexSelected(sex: Int)
    }
}
