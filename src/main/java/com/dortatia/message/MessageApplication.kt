/*
 * Module lifecycle hook that initialises MessageApiCaller when the application is created and does
 * nothing on destroy.
 */
package com.dortatia.message

import android.app.Application

import com.xiaojinzi.component.application.IApplicationLifecycle

class MessageApplication : IApplicationLifecycle {

	override fun onCreate(app: Application) {
		MessageApiCaller.init()
	}

	override fun onDestroy() {
	}

}
