/*
 * Parking-space counterpart of CarBindView: a nullable MyCarPark list, bind and unbind outcomes,
 * and coded errors reach the screen here.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.MyCarPark

interface CarParkBindView : LoadingView2 {
    fun error(code: Int, msg: String)
    //车位列表
    fun carParkListResult(success: Boolean, list: MutableList<MyCarPark>?, msg: String)
    //绑定车位
    fun bindCarParksResult(success: Boolean, msg: String)
    //解绑车位
    fun unBindCarParkResult(success: Boolean, msg: String)
}
