package com.dortatia.community

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.testing.shownTexts
import com.dortatia.testing.signIn
import com.dortatia.testing.waitFor
import com.xiaojinzi.component.impl.service.ServiceManager
import org.robolectric.shadows.ShadowDialog

/** testing's signIn, with the login state and area services the screens ask ServiceManager for. */
fun signInWithProviders(userId: String = "1"): UserLoginBean {
    val bean = signIn(userId)
    // Until the login and mine modules register theirs at start-up: the same reads of the stored session.
    if (ServiceManager.get(LoginStateProvider::class.java) == null) ServiceManager.register(LoginStateProvider::class.java, "") {
        object : LoginStateProvider {
            override val login get() = PreferenceStore.getLogin()
            override val isLogin get() = login != null
            override fun loginOut() = PreferenceStore.clearUserLogin()
            override fun login(bean: UserLoginBean?) {}
        }
    }
    if (ServiceManager.get(AreaProvider::class.java) == null) ServiceManager.register(AreaProvider::class.java, "") {
        object : AreaProvider { override fun getArea() = PreferenceStore.getArea()!! }
    }
    return bean
}

fun View.findText(text: String): TextView? {
    if (this is TextView && this.text.toString() == text) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
    return null
}

/** A text shown in the activity (a Sneaker message, a list row) or in its latest dialog. */
fun Activity.shown(text: String): TextView? =
    window.decorView.findText(text) ?: ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.findText(text)

fun Activity.waitShown(text: String): TextView {
    waitFor("\"$text\" in ${shownTexts(this)}") { shown(text) != null }
    return shown(text)!!
}
