/*
 * Callbacks delivering the full hybrid-app list, nullable with success flag and message, or a
 * coded error.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.AllHybridAppEntity

interface AllHybridAppView : LoadingView2 {
    fun error(code: Int, msg: String)

    fun getAllAppResult(success: Boolean, list: List<AllHybridAppEntity>?, msg: String)

}
