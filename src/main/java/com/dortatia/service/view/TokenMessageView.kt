package com.dortatia.service.view

import com.dortatia.common.base.LoadingView2
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.service.module.MessageDetail

interface TokenMessageView : LoadingView2 {
    /**
     * token and userload are null when the request failed.
     */
    fun getTokenResult(success: Boolean, token: String?,msg:String,userload:UserLoginBean?)
    fun messageDetailResult(success: Boolean, detail: MessageDetail?, msg: String)
}
