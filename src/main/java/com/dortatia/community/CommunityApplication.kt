/*
 * Runs CommunityCaller.init() when the host Application is created, and does nothing on destroy,
 * as a module lifecycle hook.
 */
package com.dortatia.community

import android.app.Application

import com.dortatia.community.api.CommunityCaller
import com.xiaojinzi.component.application.IApplicationLifecycle

class CommunityApplication : IApplicationLifecycle {
    override fun onDestroy() {
    }

    override fun onCreate(app: Application) {
        CommunityCaller.init()
    }
}
