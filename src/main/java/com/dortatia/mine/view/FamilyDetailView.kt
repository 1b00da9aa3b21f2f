/*
 * Receives one nullable HouseFamily record, the outcome of deleting it, or a coded error from the
 * presenter.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.HouseFamily

interface FamilyDetailView : LoadingView2 {
    fun error(code: Int, msg: String)

    fun getDetailResult(success: Boolean, data: HouseFamily?, msg: String)

    fun deleteFamilyResult(success: Boolean, msg: String)
}
