package com.dortatia.community

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.routermodule.AreaBean
import com.dortatia.routermodule.AreaProvider
import com.dortatia.routermodule.LoginStateProvider
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.testing.ServerRule
import com.xiaojinzi.component.impl.service.ServiceManager
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.os.Looper.getMainLooper

/** Signs a seeded user in on the replacement server and stores the session and area as the login screens do. */
fun signIn(userId: String = "1"): UserLoginBean {
    val store = ServerRule.store()
    val user = store.table("users", "userId").get(userId)
    val bean = UserLoginBean(listOf(), store.login(user), 1, userId, user.str("userName"), "", user.str("mobile"), "")
    PreferenceStore.saveUserInfo(bean)
    PreferenceStore.saveArea(AreaBean("幸福路1号", "1", "阳光花园", "阳光物业", "1"))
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

/** Runs the main looper until [done] holds (requests answer on a background thread). */
fun waitFor(what: String, done: () -> Boolean) {
    repeat(1000) {
        shadowOf(getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    fail("timed out waiting for $what")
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
    waitFor("\"$text\" in ${texts(window.decorView)}") { shown(text) != null }
    return shown(text)!!
}

private fun texts(v: View): List<String> = if (v is TextView) listOf(v.text.toString())
    else if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOf()
