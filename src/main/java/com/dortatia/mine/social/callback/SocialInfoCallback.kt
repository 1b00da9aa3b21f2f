/*
 * Loading-aware view contract with three independent results, for order counts, sign creation and
 * page data, each with success flag, nullable entity and message.
 */
package com.dortatia.mine.social.callback

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.OrderNumEntity
import com.dortatia.mine.module.social.CreateSignEntity
import com.dortatia.mine.module.social.MyPageEntity

interface SocialInfoCallback : LoadingView2 {
    fun onOrderNumResult(success: Boolean, entity: OrderNumEntity?, msg: String)
    fun onCreateSignResult(success: Boolean, entity: CreateSignEntity?, msg: String)
    fun onMyPageResult(success: Boolean, entity: MyPageEntity?, msg: String)
}
