/*
 * Loading-aware view contract that receives a fans lookup result with its entity, and a status
 * query result carrying an integer status.
 */
package com.dortatia.mine.social.callback

import com.dortatia.common.base.LoadingView2
import com.dortatia.mine.module.social.FansEntity

interface FansAuthCallback : LoadingView2 {
    fun onFansResult(success: Boolean, entity: FansEntity?, msg: String)
    fun onStatusResult(success: Boolean, msg: String, status: Int)

}
