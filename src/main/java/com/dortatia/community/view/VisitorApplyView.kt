/*
 * Has the same two list callbacks as VisitorApplyListView, plus outcomes for opening a door,
 * denying, agreeing and deleting.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.VisitorsApplyEntity

interface VisitorApplyView : LoadingView2 {

    fun applyDataResult(success: Boolean, list: List<VisitorsApplyEntity>?, msg: String)
    fun receiveDataResult(success: Boolean, list: List<VisitorsApplyEntity>?, msg: String)
    /**
     * The id is echoed back alongside the entity, which may be null; deleteResult likewise returns
     * the id of the deleted entry.
     */
    fun openDoorResult(success: Boolean,data: VisitorsApplyEntity?, id:Int, msg: String)
    fun denyVisitResult(success: Boolean, msg: String)
    fun agreeVisitResult(success: Boolean, msg: String)
    fun deleteResult(success: Boolean, msg: String, id:Int)

}
