/*
 * Callbacks for a car-park arrears record and for a car-park list.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.CarPark
import com.dortatia.community.module.CarParkArrears

interface CarParkView : LoadingView2 {

    fun onCarParkArrears(success: Boolean, data: CarParkArrears?, msg: String)
    /**
     * The list is non-null and mutable, so a failure must still pass a list, for example an empty
     * one.
     */
    fun onCarParkList(success: Boolean, list: MutableList<CarPark>, msg: String)

}
