/*
 * Module lifecycle hook that calls LoginApiCaller.init() when the application is created; destroy
 * does nothing.
 */
package com.dortatia.login

import android.app.Application
import com.dortatia.login.api.LoginApiCaller
import com.xiaojinzi.component.application.IApplicationLifecycle

class LoginApplication:IApplicationLifecycle {
    override fun onCreate(app: Application) {
        LoginApiCaller.init()
    }

    override fun onDestroy() {
    }
}
