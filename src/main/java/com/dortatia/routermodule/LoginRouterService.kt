/*
 * Declares logout and a login call with context, numeric type and optional credentials.
 */
package com.dortatia.routermodule

import android.content.Context

interface LoginRouterService {
    fun loginOut()
    fun loginCall(context: Context,type:Int,account: String?,password: String?)
}
