/*
 * Contract that ForgetPwdPresenter drives: it supplies phone, code and passwords, and receives
 * results and button updates; getPhone may return null.
 */
package com.dortatia.login.view

import com.dortatia.common.base.LoadingView2

interface ResetPwdView : LoadingView2 {
    fun error(code: Int, msg: String)
    fun getPhone():String?
    fun getCode():String
    fun verrificationCodeResult(b: Boolean,msg:String,verifyPhone:String)
    fun setButtonText(l:String)
    fun setButtonEnable(b:Boolean)
    fun getNewPwd():String
    fun getNewConfirmPwd():String
    fun editPwdResult(success:Boolean,msg: String)
}
