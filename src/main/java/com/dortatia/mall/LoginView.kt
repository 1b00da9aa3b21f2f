/*
 * Contract for receiving a login outcome; on failure the string holds an error message.
 */
package com.dortatia.mall

import com.dortatia.common.base.LoadingView2

interface LoginView : LoadingView2 {

    fun loginResult(succes: Boolean, ticket: String?)

}
