/*
 * Car binding screen contract: a nullable MyCar list, success and message callbacks for binding
 * and unbinding, and coded errors.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.MyCar

interface CarBindView : LoadingView2 {
    fun error(code: Int, msg: String)
    //获取车牌列表
    fun getCarListResult(success: Boolean, list: MutableList<MyCar>?, msg: String)
    //解绑车子
    fun unBindCarsResult(success: Boolean, msg: String)
    //绑定车子
    fun bindCarsResult(success: Boolean, msg: String)
}
