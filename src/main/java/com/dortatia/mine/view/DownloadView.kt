/*
 * Reports a download's success and message, or a coded error, to the screen.
 */
package com.dortatia.mine.view

import com.dortatia.common.base.LoadingView2

interface DownloadView : LoadingView2 {
    fun error(code: Int, msg: String)
    fun getDownloadResult(success: Boolean, msg: String)
}
