/*
 * Callbacks for loading one identify-card entity, which may be null, plus coded errors.
 */
package com.dortatia.community.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.community.module.IdentifyCardEntity

interface IdentifyCardView : LoadingView2 {
    fun error(code: Int, msg: String)

    fun getDataResult(success: Boolean, data: IdentifyCardEntity?, msg: String)

}
