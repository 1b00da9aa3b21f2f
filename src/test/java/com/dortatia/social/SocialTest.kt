package com.dortatia.social

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.dortatia.common.base.BaseApplication
import com.dortatia.testing.ServerRule
import org.junit.After
import org.junit.Before
import org.junit.ClassRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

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
        com.dortatia.testing.signIn(withArea = false)
    }

    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @After
    fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    /** testing's waitFor with the looper's clock moving (the screens' timers). */
    fun waitFor(what: String = "condition", cond: () -> Boolean) = com.dortatia.testing.waitFor(what, tickMs = 20, cond = cond)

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
