/*
 * Receives a nullable area list or coded errors.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.routermodule.AreaBean

interface AreaView : LoadingView2 {
    fun error(code: Int, msg: String)
    fun areaListResult(success: Boolean, list: MutableList<AreaBean>?, msg: String)
    /**
     * Unlike areaListResult, the list here is non-null and comes with an index.
     */
    fun setDefaultAreaResult(success: Boolean,msg:String,list: MutableList<AreaBean>,index:Int)
}
