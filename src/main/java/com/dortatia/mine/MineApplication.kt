/*
 * Module lifecycle hook that initialises the user, file and wallet API callers when the
 * application starts. Its destroy hook does nothing.
 */
package com.dortatia.mine

import android.app.Application
import com.dortatia.common.net.FileCaller
import com.dortatia.mine.api.UserApiCaller
import com.dortatia.mine.api.WalletApiCaller
import com.xiaojinzi.component.application.IApplicationLifecycle

class MineApplication : IApplicationLifecycle {
    override fun onCreate(app: Application) {
        UserApiCaller.instance.init()
        FileCaller.init()
        WalletApiCaller.instance.init()
    }

    override fun onDestroy() {
    }
}
