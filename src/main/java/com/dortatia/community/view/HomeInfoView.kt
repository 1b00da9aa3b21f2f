/*
 * Callbacks for home info, an extra family-invite result and a nullable count, each with success
 * flag and message.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.FamilyInviteResult
import com.dortatia.community.module.HomeInfo

interface HomeInfoView : LoadingView2 {
    fun onHomeInfo(success: Boolean, data: HomeInfo?, msg: String)
    fun onHomeInfoExtra(success: Boolean, data: FamilyInviteResult?, msg: String)
    /**
     * This is the only getter here; it lets the implementer supply the title string.
     */
    fun getHomeTitle():String
    fun onHomeCount(success: Boolean, count: Int?, msg: String)
}
