/*
 * Combines the house, car and parking-space callbacks of HouseBindView, CarBindView and
 * CarParkBindView into one contract with the same signatures, so one page can handle all three
 * asset kinds. It declares no error(code, msg) callback, so failures arrive only through each
 * result's success flag and msg.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.BindHouse
import com.dortatia.mine.module.HouseBean
import com.dortatia.mine.module.MyCar
import com.dortatia.mine.module.MyCarPark

interface HouseCarBindView : LoadingView2 {
    //获取房屋列表
    fun getHouseListResult(success: Boolean, list: MutableList<HouseBean>?, msg: String)
    //绑定房屋
    fun binHouseResult(success: Boolean, data: BindHouse?, msg: String)
    //解绑房屋
    fun unBindHouseResult(success: Boolean, msg: String)
    //获取车牌列表
    fun getCarListResult(success: Boolean, list: MutableList<MyCar>?, msg: String)
    //解绑车子
    fun unBindCarsResult(success: Boolean, msg: String)
    //绑定车子
    fun bindCarsResult(success: Boolean, msg: String)
    //车位列表
    fun carParkListResult(success: Boolean, list: MutableList<MyCarPark>?, msg: String)
    //绑定车位
    fun bindCarParksResult(success: Boolean, msg: String)
    //解绑车位
    fun unBindCarParkResult(success: Boolean, msg: String)
}
