/*
 * Shows one visitor application per row, with the applicant, the visitor, the visit period, car,
 * matter, creation time and area. The item's status string picks which of four action blocks is
 * visible, and status "3" also dims the row. Taps on the three action buttons are passed back
 * through the adapter's child-click path with the row position, so the hosting screen handles them
 * with one listener.
 */
package com.dortatia.community.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortatia.common.tools.ViewClickUtils
import com.dortatia.community.R
import com.dortatia.community.module.VisitorsApplyEntity

class VisitorsApplyAdapter : BaseQuickAdapter<VisitorsApplyEntity, BaseViewHolder>(R.layout.item_apply_visitors) {
    override fun convert(helper: BaseViewHolder, item: VisitorsApplyEntity) {
        helper.setText(R.id.tv_name, item.proposeName)
        helper.setText(R.id.tv_phone, item.proposePhone)
        helper.setText(R.id.tv_name2, item.name)
        helper.setText(R.id.tv_phone2, item.phone)
        // Visit period is shown as start + "至" + end, for example "08:00至10:00".
        helper.setText(R.id.tv_time, item.visitStartTime + "至" + item.visitEndTime)
        helper.setText(R.id.tv_car, item.car)
        helper.setText(R.id.tv_info, item.visitMatter)
        helper.setText(R.id.tv_info2, item.createTime)
        // The same areaName fills four views, one for each action block that may be shown.
        helper.setText(R.id.tv_area, item.areaName)
        helper.setText(R.id.tv_area1, item.areaName)
        helper.setText(R.id.tv_area3, item.areaName)
        helper.setText(R.id.tv_area4, item.areaName)
        // Exactly one block stays visible per known status: "0" shows ll1, "1" shows ll3, "2"
        // shows ll2, and "3" shows ll4 with ll at half alpha. Any other status leaves every block
        // and the alpha as they were.
        when(item.status){
            "0"->{
                helper.setGone(R.id.ll4,true)
                helper.setGone(R.id.ll1,false)
                helper.setGone(R.id.ll2,true)
                helper.setGone(R.id.ll3,true)
                helper.getView<View>(R.id.ll).alpha = 1f
            }
            "1"->{
                helper.setGone(R.id.ll4,true)
                helper.setGone(R.id.ll1,true)
                helper.setGone(R.id.ll2,true)
                helper.setGone(R.id.ll3,false)
                helper.getView<View>(R.id.ll).alpha = 1f
            }
            "2"->{
                helper.setGone(R.id.ll4,true)
                helper.setGone(R.id.ll1,true)
                helper.setGone(R.id.ll2,false)
                helper.setGone(R.id.ll3,true)
                helper.getView<View>(R.id.ll).alpha = 1f
            }
            "3"->{
                helper.setGone(R.id.ll4,false)
                helper.setGone(R.id.ll1,true)
                helper.setGone(R.id.ll2,true)
                helper.setGone(R.id.ll3,true)
                helper.getView<View>(R.id.ll).alpha = 0.5f
            }

        }

        // each button hands its click back to the adapter with the row position
        helper.itemView.findViewById<TextView>(R.id.tv_fkpz).also {
            ViewClickUtils.setOnClick(it){view->
                view?.let {
                    // adapterPosition is read when the click happens, not at bind time, so it
                    // follows rows moved by later inserts or removals.
                    setOnItemChildClick(it, helper.adapterPosition)
                }
            }
        }
        helper.itemView.findViewById<TextView>(R.id.tv_scrl).also {
            ViewClickUtils.setOnClick(it){view->
                view?.let {
                    setOnItemChildClick(it, helper.adapterPosition)
                }
            }
        }
        helper.itemView.findViewById<TextView>(R.id.tv_chexiao).also {
            ViewClickUtils.setOnClick(it){view->
                view?.let {
                    setOnItemChildClick(it, helper.adapterPosition)
                }
            }
        }


    }


}
