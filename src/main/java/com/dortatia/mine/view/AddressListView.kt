/*
 * Receives a nullable MyAddress list and the outcome of deleting an address.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.MyAddress

interface AddressListView : LoadingView2 {
    fun getListResult(success: Boolean, data: MutableList<MyAddress>?, msg: String)

    fun deleteAddressResult(success: Boolean, msg: String)
}
