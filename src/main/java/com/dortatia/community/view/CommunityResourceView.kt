/*
 * Single callback delivering the community-resource list, nullable, with success flag and message.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.CommunityResource

interface CommunityResourceView: LoadingView2 {

    fun CommunityResourceResult(success: Boolean, list: List<CommunityResource>?, msg: String)

}
