/*
 * Car management callbacks: a nullable CarParkInfoDetail list, the delete outcome, and
 * arrearsToCarResult, which also passes an Int value back.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.CarParkInfoDetail

interface CarManageView : LoadingView2 {
    fun getCarsResult(success: Boolean, list: MutableList<CarParkInfoDetail>?, msg: String)

    fun deleteCarResult(success: Boolean, msg: String)

    fun arrearsToCarResult(success: Boolean, msg: String, value: Int)
}
