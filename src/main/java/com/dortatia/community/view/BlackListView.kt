/*
 * Callbacks for three separately loaded block-list result sets and for add and remove outcomes.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.BlackEntity

interface BlackListView: LoadingView2 {

    fun getList1Result(success: Boolean, list: List<BlackEntity>?, msg: String)
    fun getList1Result2(success: Boolean, list: List<BlackEntity>?, msg: String)
    fun getList1Result3(success: Boolean, list: List<BlackEntity>?, msg: String)
    /**
     * The id is passed back on add and remove so the implementer can find the affected entry; msg
     * may be null.
     */
    fun removeResult(success: Boolean, msg: String?, id: Int)
    fun addResult(success: Boolean, msg: String?, id: Int)
}
