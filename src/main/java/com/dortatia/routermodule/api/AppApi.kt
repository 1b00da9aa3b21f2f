package com.dortatia.routermodule.api

import android.content.Context
import io.reactivex.Completable

/**
 * app跳转接口
 */
interface AppApi {

    /**
     * 专门跳转 首页
     */
    fun goToAppMain(context: Context): Completable
}
