/*
 * Callbacks for arrears previews, either single or listed, and for voucher lists.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.ArrearsPreview
import com.dortatia.community.module.Voucher

interface ArrearsPreviewView: LoadingView2 {

    /**
     * Unlike the list callbacks, entity is non-null here, so a value must be passed even on
     * failure; type may be null.
     */
    fun onArrearsPreview(success: Boolean, type: String?, msg: String, entity: ArrearsPreview)
    fun onArrearsPreviewList(success: Boolean, list: List<ArrearsPreview>?, msg: String)
    fun getVoucherListResult(success: Boolean, list: List<Voucher>?, msg: String)

}
