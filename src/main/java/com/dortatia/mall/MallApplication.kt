/*
 * A module lifecycle hook that sets up the mall network caller when the host application is
 * created; its destroy callback does nothing.
 */
package com.dortatia.mall

import android.app.Application

import com.xiaojinzi.component.application.IApplicationLifecycle

/***********************************************************
 * Class Name：MallApplication
 * Description：模块初始化application
 ***********************************************************/
class MallApplication : IApplicationLifecycle{

    override fun onCreate(app: Application) {
        MallCaller.init()
    }

    override fun onDestroy() {

    }

}
