/*
 * Centered XPopup dialog that shows one of two tip texts, chosen by tipType, with a cancel control
 * that dismisses it. onCreate gets its views through findCachedView, which stores findViewById
 * hits in viewCache by id. These lookups need the layout from getImplLayoutId to be inflated
 * first.
 */
package com.dortatia.common_ui.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dortatia.common.tools.ViewClickUtils
import com.lxj.xpopup.core.CenterPopupView
import com.dortatia.common_ui.R
import java.util.LinkedHashMap

class InfoTipsDialog(context: Context, private val tipType: Int) :
    CenterPopupView(context) {

    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_info_tips
    }

    override fun onCreate() {
        super.onCreate()
        // Type 1 also sets the title and shows the first info text; any other value keeps the
        // layout's title and shows the second.
        if (tipType == 1) {
            (findCachedView(R.id.tv_title) as TextView).text = "提现规则"
            (findCachedView(R.id.tv_info1) as TextView).visibility = View.VISIBLE
            (findCachedView(R.id.tv_info2) as TextView).visibility = View.GONE
        } else {
            (findCachedView(R.id.tv_info1) as TextView).visibility = View.GONE
            (findCachedView(R.id.tv_info2) as TextView).visibility = View.VISIBLE
        }

        val cancelView = findCachedView(R.id.tv_cancel) as TextView
        ViewClickUtils.setClickListener(cancelView) {
            dismiss()
        }
    }

    //查找 View 并缓存
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        // A null lookup is not stored, so a missing id is searched again on every call.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

}
