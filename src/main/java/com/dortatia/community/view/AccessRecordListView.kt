/*
 * Callback contract for a loaded access-record list, with success flag, nullable list and message.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.AccessRecordEntity

interface AccessRecordListView: LoadingView2{

    fun getListResult(success: Boolean, list: List<AccessRecordEntity>?, msg: String)

}
