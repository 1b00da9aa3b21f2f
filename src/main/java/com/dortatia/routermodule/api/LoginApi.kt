package com.dortatia.routermodule.api

import android.content.Context
import com.xiaojinzi.component.bean.ActivityResult
import io.reactivex.Single

/**
 * Login routes. Every method returns a Single of ActivityResult, so the caller receives whatever
 * result the opened login screen sets.
 */
interface LoginApi {

    /**
     * 跳转到密码登录
     * @param pName 手机号
     */
    fun goToLoginPwd(context: Context, pName: Int): Single<ActivityResult>

    /**
     * 跳转到验证码登录
     * @param type 跳转到登录来源：0：非登录状态 1:登录状态
     */
    fun goToLoginPhone(context: Context, type: Int = 1): Single<ActivityResult>

    /**
     * 忘记密码
     * @param phone 手机号
     */
    fun geToEditPwd(context: Context, phone: String): Single<ActivityResult>


}
