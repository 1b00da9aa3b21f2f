/*
 * Shows a centred popup using the open_door layout and starts the DiffuseView animation as soon as
 * the popup is created.
 */
package com.dortatia.wkcommunity

import android.content.Context
import city.worke.com.wokecity.R
import com.lxj.xpopup.core.CenterPopupView

class ScanDoorDialog(context: Context) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.open_door
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<DiffuseView>(com.dortatia.wkcommunity.R.id.diffuseView).start()

    }
}
