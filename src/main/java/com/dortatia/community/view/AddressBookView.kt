/*
 * Callbacks for an address-book load, giving a nullable entry list with success flag and message,
 * plus a coded error.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.AddressBookEntity

interface AddressBookView : LoadingView2 {
    fun error(code: Int, msg: String)

    fun getAddressBookResult(success: Boolean, list: List<AddressBookEntity>?, msg: String)

}
