package com.dortatia.mall

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.dortatia.mall.fragment.MallFragment
import com.dortatia.testing.shownTexts
import com.dortatia.testing.signIn
import com.dortatia.testing.waitFor
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.Config
import com.xiaojinzi.component.impl.application.ModuleManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric

/**
 * User 1 signed in, with community 1 chosen (what login and mine/selectArea leave behind). Until AppAplication is in the
 * build (tests run on BaseApplication), the router is set up here as AppAplication does it, with the hosts these screens use.
 */
fun signInWithArea() {
    Component.init(false, Config.with(RuntimeEnvironment.getApplication() as Application).defaultScheme("router").build())
    ModuleManager.getInstance().registerArr("mall", "mine")
    signIn()
}

/** The main screen's mall tab (MainActivity builds it with newInstance), shown in an activity. */
fun openMallTab(): FragmentActivity {
    val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    host.supportFragmentManager.beginTransaction().add(android.R.id.content, MallFragment.newInstance(Bundle())).commitNow()
    return host
}

fun untilShown(v: View, text: String) = waitFor("'$text' shown", tickMs = 50) { shownTexts(v).any { it.contains(text) } }
