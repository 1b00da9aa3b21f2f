package com.dortatia.mine

import android.app.Activity
import android.view.View
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.server.Store.Rec
import com.dortatia.testing.ServerRule
import com.dortatia.testing.clickText
import com.dortatia.testing.waitFor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A user of this test's own (no other test reads it) with these fields, signed in on the server and on the phone. */
fun newSignedInUser(vararg fields: Pair<String, Any>): Rec {
    val store = ServerRule.store()
    val id = store.nextId()
    val u = store.table("users", "userId").insert(Rec().with("userId", id).with("mobile", "166" + id.padStart(8, '0'))
        .with("nickName", "用户$id").with("realName", "王$id").with("password", "123456").apply { fields.forEach { put(it.first, it.second) } })
    PreferenceStore.saveLogin(UserLoginBean(emptyList(), store.login(u), 1, id, "u$id", "", u.str("mobile"), ""))
    return u
}

/** The screen the route opened from [from] (for a result or not), started. */
fun <T : Activity> opened(from: Activity, cls: Class<T>): T {
    val shadow = shadowOf(from)
    waitFor("${cls.simpleName} opened") { shadow.peekNextStartedActivity() != null }
    val intent = shadow.nextStartedActivity
    return Robolectric.buildActivity(cls, intent).setup().get()
}

/** Presses these keys on the app's number keyboard. */
fun type(keyboard: View, digits: String) = digits.forEach { clickText(keyboard, it.toString()) }
