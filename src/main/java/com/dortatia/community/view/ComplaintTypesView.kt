/*
 * Callbacks for loading complaint types and for the outcome of submitting a complaint, plus coded
 * errors.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.ComplaintsTypesEntity

interface ComplaintTypesView : LoadingView2 {
    fun error(code: Int, msg: String)

    fun getTypesResult(success: Boolean, list: List<ComplaintsTypesEntity>?, msg: String)
    fun submitResult(success: Boolean, msg: String)

}
