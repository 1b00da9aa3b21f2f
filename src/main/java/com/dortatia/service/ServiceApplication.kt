/*
 * Module lifecycle hook: when the application starts, it initializes the service API caller and
 * then the pay API caller. Teardown does nothing.
 */
package com.dortatia.service

import android.app.Application

import com.dortatia.service.api.PayApiCaller
import com.dortatia.service.api.ServiceApiCaller
import com.xiaojinzi.component.application.IApplicationLifecycle

class ServiceApplication : IApplicationLifecycle {
    override fun onCreate(application: Application) {
        ServiceApiCaller.instance.init()
        PayApiCaller.instance.init()
    }

    override fun onDestroy() {
    }
}
