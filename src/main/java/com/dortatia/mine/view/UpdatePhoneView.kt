/*
 * The presenter reads the phone and code inputs, drives the code button, and gets back a String
 * result with a message.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2

interface UpdatePhoneView : LoadingView2 {

    fun getPhone(): String

    fun getCode(): String

    fun setButtonEnable(isSelect: Boolean)

    fun setButtonText(text: String)

    fun updatePhoneResult(success: Boolean, data: String, msg: String)
}
