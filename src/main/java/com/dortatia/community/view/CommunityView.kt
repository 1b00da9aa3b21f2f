/*
 * Callbacks through which a presenter reads the current area id. It also delivers home info, the
 * result of joining a house by invite, and the unbound-house count tip.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.FamilyInviteResult
import com.dortatia.community.module.HomeInfo

/**
 * Old home screen (CommunityFragment) with CommunityPresenter.
 */
interface CommunityView : LoadingView2 {
    fun getCurrentAreaId(): String?
    fun showHomeInfo(success: Boolean, info: HomeInfo?, msg: String)
    fun onJoinResult(success: Boolean, response: FamilyInviteResult?, msg: String)
    fun showUnboundHouseTip(has: Boolean, count: Int?, msg: String)
}
