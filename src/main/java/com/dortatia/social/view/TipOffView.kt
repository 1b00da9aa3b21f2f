/*
 * Callback contract for a tip-off submission, with a coded error callback and a success result.
 */
package com.dortatia.social.view

import com.dortatia.common.base.LoadingView2

interface TipOffView : LoadingView2 {
    fun error(code: Int, msg: String)
    fun tipOffPostResult(success: Boolean, message: String)
}
