/*
 * Centered popup that shows the apply-success layout and closes itself when tv_success is tapped;
 * it takes no listener, so callers are not told of the tap.
 */
package com.dortatia.community.dialog

import android.content.Context
import android.widget.TextView
import com.dortatia.common.tools.click
import com.lxj.xpopup.core.CenterPopupView
import com.dortatia.community.AppResources

class ApplySuccessDialog(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return AppResources.Layout2.dialog_apply_success
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(AppResources.Id.tv_success).click {
            dismiss()
        }
    }


}
