/*
 * One callback passing a nullable list of PerpayVoucher entries with success flag and message.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.PerpayVoucher

interface PerpayVoucherView : LoadingView2 {

    fun arrearsResult(success: Boolean, list: List<PerpayVoucher>?, msg: String)

}
