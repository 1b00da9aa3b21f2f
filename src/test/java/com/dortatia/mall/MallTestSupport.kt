package com.dortatia.mall

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.mall.fragment.MallFragment
import com.dortatia.routermodule.AreaBean
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.testing.ServerRule
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.Config
import com.xiaojinzi.component.impl.application.ModuleManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * User 1 signed in, with community 1 chosen (what login and mine/selectArea leave behind). Until AppAplication is in the
 * build (tests run on BaseApplication), the router is set up here as AppAplication does it, with the hosts these screens use.
 */
fun signInWithArea() {
    Component.init(false, Config.with(RuntimeEnvironment.getApplication() as Application).defaultScheme("router").build())
    ModuleManager.getInstance().registerArr("mall", "mine")
    val user = ServerRule.store().table("users", "userId").get("1")
    PreferenceStore.saveLogin(UserLoginBean(emptyList(), ServerRule.store().login(user), 1, "1", "zhangsan", "", "13800138000", ""))
    PreferenceStore.saveArea(AreaBean("幸福路1号", "1", "阳光花园", "阳光物业", "1"))
}

/** The main screen's mall tab (MainActivity builds it with newInstance), shown in an activity. */
fun openMallTab(): FragmentActivity {
    val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, MallFragment.newInstance(Bundle())).commitNow()
    return host
}

/** Runs the main looper (answers, frames) until cond holds. */
fun until(what: String, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 8000
    while (!cond()) {
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for: $what")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

fun texts(v: View): List<String> = when {
    !v.isShown -> emptyList()
    v is TextView -> listOf(v.text.toString())
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

fun untilShown(v: View, text: String) = until("'$text' shown") { texts(v).any { it.contains(text) } }
