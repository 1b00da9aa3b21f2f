package com.dortatia.common.base

/**
 * What every screen offers its presenter: a loading popup and a message (type 0 success, 1 warning, 2 error).
 */
interface LoadingView2 {
    fun loading()
    fun stopLoad()
    fun showToast(msg: String, type: Int)
}
