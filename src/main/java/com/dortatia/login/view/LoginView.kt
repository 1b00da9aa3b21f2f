/*
 * Contract for a login screen: it supplies phone, password, code and registration id, receives the
 * login result, and controls the code button.
 */
package com.dortatia.login.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.routermodule.UserLoginBean

interface LoginView :LoadingView2{
    fun getPhoneNum():String
    fun getPwd ():String
    fun getCode():String
    fun getRegId() :String?
    fun loginResult(success:Boolean,response: UserLoginBean?,msg:String)
    fun setButtonText(l:String)
    fun setButtonEnable(b:Boolean)
}
