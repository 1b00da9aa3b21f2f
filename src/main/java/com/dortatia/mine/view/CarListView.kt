/*
 * Receives a nullable MyCar list, or a coded error, from the presenter.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.MyCar

interface CarListView : LoadingView2 {
    fun error(code: Int, msg: String)
    fun getCarListResult(success: Boolean, data: MutableList<MyCar>?, msg: String)
}
