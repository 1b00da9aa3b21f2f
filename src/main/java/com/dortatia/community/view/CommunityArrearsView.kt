package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.ArrearsPreview
import com.dortatia.community.module.Voucher

/**
 * Old pay page (CommunityPayFragment) with CommunityArrearsPresenter: the arrears under a voucher, and the vouchers.
 */
interface CommunityArrearsView : LoadingView2 {
    fun arrearsResult(success: Boolean, previews: List<ArrearsPreview>?, message: String)
    fun voucherResult(success: Boolean, vouchers: List<Voucher>?, message: String)
}
