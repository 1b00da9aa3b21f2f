/*
 * Shows a bottom sheet with five visibility ranges and a cancel option. onCreate first tints the
 * option that matches rangeType, then wires each option so a tap sends its position and visible
 * label to the RangeListener and closes the sheet; cancel closes it without calling the listener.
 */
package com.dortatia.social.dialog

import android.content.Context
import com.dortatia.common.tools.click
import com.lxj.xpopup.core.BottomPopupView
import com.dortatia.social.R
import kotlinx.android.synthetic.main.dialog_visual_range.view.*

class VisualRangeDialog(
    context: Context,
    private val rangeType: Int,
    private val lis: RangeListener
) : BottomPopupView(context) {

    interface RangeListener {
        /**
         * rang carries the option's displayed text, so callers receive whatever string the layout
         * shows at that position.
         */
        fun onRangeSelected(index: Int, rang: String)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_visual_range
    }

    override fun onCreate() {
        super.onCreate()
        // Highlight the currently selected range
        when (rangeType) {
            0 -> {
                tv_1.setTextColor(resources.getColor(R.color.text_B2))
            }
            1 -> {
                tv_2.setTextColor(resources.getColor(R.color.text_B2))
            }
            2 -> {
                tv_3.setTextColor(resources.getColor(R.color.text_B2))
            }
            3 -> {
                tv_4.setTextColor(resources.getColor(R.color.text_B2))
            }
            4 -> {
                tv_5.setTextColor(resources.getColor(R.color.text_B2))
            }
        }
        tv_1.click {
            lis.onRangeSelected(0, tv_1.text.toString())
            dismiss()
        }
        tv_2.click {
            lis.onRangeSelected(1, tv_2.text.toString())
            dismiss()
        }
        tv_3.click {
            // For example, a tap on tv_3 sends index 2 together with tv_3's text.
            lis.onRangeSelected(2, tv_3.text.toString())
            dismiss()
        }
        tv_4.click {
            lis.onRangeSelected(3, tv_4.text.toString())
            dismiss()
        }
        tv_5.click {
            lis.onRangeSelected(4, tv_5.text.toString())
            dismiss()
        }
        tv_cancel.click {
            dismiss()
        }
    }
}
