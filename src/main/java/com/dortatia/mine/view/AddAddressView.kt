/*
 * Lets a presenter read the address form fields from the screen and report back the save outcome
 * or coded errors.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2

interface AddAddressView : LoadingView2 {
    fun error(code: Int, msg: String)
    fun getAddress(): String

    fun getAddressDetail(): String

    fun getName(): String

    fun getPhone(): String

    fun getDefaultFlag(): Int

    fun addAddressResult(success: Boolean, msg: String)
}
