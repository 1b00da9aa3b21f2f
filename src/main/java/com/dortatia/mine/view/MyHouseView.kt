/*
 * Receives the house query outcome: a success flag, a nullable HouseBean list and a message.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.HouseBean

interface MyHouseView : LoadingView2 {
    fun queryMyHouseResult(success: Boolean, data: MutableList<HouseBean>?, msg: String)
}
