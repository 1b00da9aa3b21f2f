/*
 * Two-way contract: result callbacks for repair types, houses, user info and submission, plus
 * getters through which the implementer exposes its form values.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.HouseBean
import com.dortatia.community.module.RePairType
import com.dortatia.community.module.UserUP

interface RepairView : LoadingView2 {
    fun getRepairTypeResult(success: Boolean, data: RePairType?, msg: String)
    fun getHouseResult(success: Boolean, list: List<HouseBean>?, msg: String)
    fun getUserInfoResult(success: Boolean, data: UserUP?, msg: String)
    fun submitResult(success: Boolean, msg:String)
    /**
     * Each getter returns the form's current value; all of them are strings except the Int repair
     * type.
     */
    fun getRepairItem():String
    fun getRepairType():Int
    fun getTextInfo():String
    fun projectId():String
    fun getHouseId():String
    fun bookingTime():String
    fun getMobile():String
    fun getUserName():String
}
