/*
 * Callbacks for the prepay flow: arrears strings, an end date, arrears data, cost types and
 * resources, each with success flag and message.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.PerpayPayType
import com.dortatia.community.module.PerpayResource
import com.dortatia.community.module.PrepayArrears
import com.dortatia.community.module.PrepayEndDate

interface PrepayView : LoadingView2 {

    /**
     * This takes a concrete ArrayList that may be null and whose elements may themselves be null.
     */
    fun arrearsResult(success: Boolean, list: ArrayList<String?>?, msg: String)
    fun prepayPayEndDateResult(success: Boolean, data: PrepayEndDate?, msg: String)
    fun getArrResult(success: Boolean, data: PrepayArrears?, msg: String)
    /**
     * Cost types and resources arrive as nullable mutable lists, unlike the read-only lists used
     * elsewhere.
     */
    fun getCostTypeResult(success: Boolean, list: MutableList<PerpayPayType>?, msg: String)
    fun getResourceResult(success: Boolean, list: MutableList<PerpayResource>?, msg: String)

}
