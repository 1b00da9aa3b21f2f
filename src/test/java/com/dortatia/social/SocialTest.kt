package com.dortatia.social

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.dortatia.common.base.BaseApplication
import com.dortatia.common.tools.PreferenceStore
import com.dortatia.routermodule.UserLoginBean
import com.dortatia.testing.ServerRule
import org.junit.Before
import org.junit.ClassRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Social screens against the replacement server, signed in as user 1, with the module's start-up run. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
abstract class SocialTest {
    companion object {
        @ClassRule @JvmField val SERVER = ServerRule()
    }

    val store get() = ServerRule.store()

    @Before
    fun signIn() {
        SocialApplication().onCreate(RuntimeEnvironment.getApplication())
        val user = store.table("users", "userId").get("1")
        PreferenceStore.saveLogin(UserLoginBean(emptyList(), store.login(user), 1, "1", "zhangsan", "", "13800138000", ""))
    }

    /** Runs the main looper until the condition holds (requests answer on I/O threads). */
    fun waitFor(what: String = "condition", cond: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (cond()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Lets the click helpers' repeat interval pass before the same view is tapped again. */
    fun later() = Thread.sleep(600)

    fun texts(v: View?): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun shows(v: View?, text: String) = texts(v).any { it.contains(text) }

    fun dialogView(): View = ShadowDialog.getLatestDialog().window!!.decorView
}
