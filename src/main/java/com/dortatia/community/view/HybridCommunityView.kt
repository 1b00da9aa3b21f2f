/*
 * Callbacks for a hybrid community entity and for a family-invite result, each nullable with
 * success flag and message; it uses the same invite type as HomeInfoView.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.FamilyInviteResult
import com.dortatia.community.module.HybridCommuntEntity

interface HybridCommunityView : LoadingView2 {

    fun onHybridCommunity(success: Boolean, data: HybridCommuntEntity?, msg: String)
    fun onHybridCommunityExtra(success: Boolean, data: FamilyInviteResult?, msg: String)

}
