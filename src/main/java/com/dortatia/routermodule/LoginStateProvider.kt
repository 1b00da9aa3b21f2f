/*
 * Exposes the current login bean and login flag, plus methods to log in and out.
 */
package com.dortatia.routermodule

interface LoginStateProvider {
    val login: UserLoginBean?
    val isLogin: Boolean
    fun loginOut()
    fun login(bean: UserLoginBean?)
}
