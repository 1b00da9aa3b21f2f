package com.dortatia.wkcommunity

import android.view.View
import com.dortatia.testing.ServerRule
import com.dortatia.testing.waitFor
import kotlinx.android.synthetic.main.activity_splash.*
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Splash ad: the launcher shows the server's open-screen picture with a skip button. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    /** Answers still in flight when a test ends would otherwise reach the looper during the next test's set-up. */
    @org.junit.After fun letLateAnswersLand() = com.dortatia.testing.settle(500)

    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule()
    }

    @Test
    fun showsTheServersOpenScreenPicture() {
        val a = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("open-screen ad") { a.tv_g.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, a.iv.visibility)
        assertEquals(View.GONE, a.tv.visibility)
        assertEquals("跳过", a.tv_g.text.toString())
    }
}
