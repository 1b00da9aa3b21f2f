/*
 * Receives three separate asset lists: houses, cars and parking spaces. Each has its own success
 * flag and nullable data, and there is also a coded error callback.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.HouseBean
import com.dortatia.mine.module.MyCar
import com.dortatia.mine.module.MyCarPark

interface AssetListView : LoadingView2 {
    fun error(code: Int, msg: String)
    fun houseResult(success: Boolean, data: MutableList<HouseBean>?, msg: String)

    fun carResult(success: Boolean, data: MutableList<MyCar>?, msg: String)

    fun carParkResult(success: Boolean, data: MutableList<MyCarPark>?, msg: String)
}
