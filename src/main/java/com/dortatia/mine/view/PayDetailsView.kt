/*
 * Receives one nullable PayDetails object, or a coded error, for the payment detail screen.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.PayDetails

interface PayDetailsView : LoadingView2 {
    fun error(code: Int, msg: String)
    fun getDataResult(success: Boolean, data: PayDetails?, msg: String)
}
