/*
 * House binding contract: a nullable HouseBean list, a bind result carrying an optional BindHouse,
 * the unbind outcome, and coded errors. Unlike the car and parking-space views, binding here
 * returns data.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.BindHouse
import com.dortatia.mine.module.HouseBean

interface HouseBindView : LoadingView2 {
    fun error(code: Int, msg: String)
    //获取房屋列表
    fun getHouseListResult(success: Boolean, list: MutableList<HouseBean>?, msg: String)
    //绑定房屋
    fun binHouseResult(success: Boolean, data: BindHouse?, msg: String)
    //解绑房屋
    fun unBindHouseResult(success: Boolean, msg: String)
}
