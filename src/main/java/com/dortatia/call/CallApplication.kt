/*
 * Component-framework application hook that initializes the video and call SDKs at startup, but
 * only when the private "first" preferences hold 1.
 */
package com.dortatia.call

import android.app.Application
import android.content.Context

import com.xiaojinzi.component.application.IComponentApplication

class CallApplication : IComponentApplication {

    override fun onCreate(app: Application) {

        // A missing key reads as 0, so initialization is skipped until the value 1 has been
        // stored.
        app.getSharedPreferences("first", Context.MODE_PRIVATE).getInt("first", 0).let {
            if (it == 1) {
                SdkInitializer.init(app)
            }
        }
    }

    override fun onDestroy() {}

}
