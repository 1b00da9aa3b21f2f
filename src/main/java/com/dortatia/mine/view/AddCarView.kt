/*
 * The presenter reads the add-car form inputs, drives the code button's enabled state and label,
 * and reports the add outcome.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2

interface AddCarView : LoadingView2 {
    fun error(code: Int, msg: String)

    fun getName(): String

    fun getPhone(): String

    fun getCarNum(): String

    fun getCode(): String

    fun setButtonEnable(isSelect: Boolean)

    fun setButtonText(text: String)

    fun addCarResult(success:Boolean,msg:String)
}
