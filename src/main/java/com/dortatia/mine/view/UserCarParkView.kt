/*
 * Receives a nullable list of MyCarPark entries, or a coded error, from the presenter.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.MyCarPark

interface UserCarParkView : LoadingView2 {
    fun error(code: Int, msg: String)
    fun userCarParkResult(success: Boolean, data: MutableList<MyCarPark>?, msg: String)
}
