/*
 * Callbacks for two visitor lists, applications and received ones, each nullable with success flag
 * and message.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.VisitorsApplyEntity

interface VisitorApplyListView: LoadingView2 {

    fun applyDataResult(success: Boolean, list: List<VisitorsApplyEntity>?, msg: String)
    fun receiveDataResult(success: Boolean, list: List<VisitorsApplyEntity>?, msg: String)


}
