/*
 * Bottom sheet with two columns: the next seven dates and four fixed time slots. It tracks the
 * chosen index in each column, and both start at 0, which is today and the first slot. Confirm
 * dismisses the sheet, then reports the chosen date as zero-padded strings plus the slot label.
 */
package com.dortatia.community.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.dortatia.common.tools.setOnClick
import com.lxj.xpopup.core.BottomPopupView
import com.dortatia.community.R
import java.util.Calendar

/**
 * Booking time for a repair: one of the next seven days and a time slot; confirm reports year, month, day and slot.
 */
class RepairTimesDialog(context: Context, private val listener: OnRepairTimesSelectListener) :
  BottomPopupView(context) {
  private val times = listOf("08:00-10:00", "10:00-12:00", "14:00-16:00", "16:00-18:00")
  /**
   * Each entry is a new Calendar, set to now plus 0 to 6 days, built once when the sheet is
   * created. add rolls over month and year, so January 29 plus 5 gives February 3.
   */
  private val days = (0 until 7).map { Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, it) } }
  private var day = 0
  private var time = 0

  override fun getImplLayoutId(): Int {
    return R.layout.dialog_repair_times
  }

  override fun onCreate() {
    super.onCreate()
    fill(findViewById(R.id.ll_days), days.map { "${it.get(Calendar.MONTH) + 1}月${it.get(Calendar.DAY_OF_MONTH)}日" }, { day }) { day = it }
    fill(findViewById(R.id.ll_times), times, { time }) { time = it }
    findViewById<TextView>(R.id.tv_cancel).setOnClick { dismiss() }
    findViewById<TextView>(R.id.tv_confirm).setOnClick {
      dismiss()
      val c = days[day]
      // Calendar months start at zero, hence the +1. %02d turns March 5 into 03 and 05.
      listener.onSelect(c.get(Calendar.YEAR).toString(), "%02d".format(c.get(Calendar.MONTH) + 1),
        "%02d".format(c.get(Calendar.DAY_OF_MONTH)), times[time])
    }
  }

  /** One row per label; the chosen one is shown in blue. */
  private fun fill(column: LinearLayout, labels: List<String>, chosen: () -> Int, choose: (Int) -> Unit) {
    labels.forEachIndexed { i, label ->
      column.addView(TextView(context).apply {
        text = label
        gravity = Gravity.CENTER
        setPadding(0, 24, 0, 24)
        setOnClickListener {
          choose(i)
          // Each tap recolors every row of this column, so only the tapped row stays blue. The
          // other column is not touched.
          for (k in 0 until column.childCount) (column.getChildAt(k) as TextView).setTextColor(if (k == i) Color.BLUE else Color.DKGRAY)
        }
        setTextColor(if (i == chosen()) Color.BLUE else Color.DKGRAY)
      })
    }
  }

  interface OnRepairTimesSelectListener {
    fun onSelect(y: String, m: String, d: String, time: String)
  }
}
