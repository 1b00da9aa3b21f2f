/*
 * One callback delivering visitor QR data, nullable, with success flag and message.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.VisitorsQrEntity

interface VisitorQrView : LoadingView2 {

    fun getQrResult(success: Boolean, data: VisitorsQrEntity?, msg: String)

}
