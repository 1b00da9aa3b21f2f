/*
 * Receives a nullable HouseFamily list, or a coded error, from the presenter.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.HouseFamily

interface FamilyListView : LoadingView2 {
    fun error(code: Int, msg: String)
    fun getListResult(success: Boolean, data: MutableList<HouseFamily>?, msg: String)
}
