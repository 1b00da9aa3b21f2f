package com.dortatia

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.dortatia.testing.ServerRule
import com.dortatia.testing.settle
import com.dortatia.testing.shownTexts
import com.dortatia.testing.waitFor
import android.view.View
import city.worke.com.wokecity.R
import com.dortatia.wkcommunity.MainActivity
import com.dortatia.wkcommunity.SplashActivity
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README "Start the program"): starts the replacement server, launches AppAplication and the
 * launcher SplashActivity under Robolectric, follows the screens it opens to the main screen, prints what each screen and each main tab shows and saves a
 * screenshot of each to target/screenshots. Not a test (no *Test name): run it with -Dtest=StartProgram.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule()
    }

    @Test
    fun start() {
        println("[start] replacement server at ${ServerRule.server().url()}")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        var screen: Activity = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        for (n in 1..5) {
            settle(800)
            show(n, screen)
            if (screen is MainActivity) return showTabs(screen)
            val next = runCatching {
                waitFor("the next screen", 5000) { shadowOf(screen).peekNextStartedActivity() != null }
                shadowOf(screen).nextStartedActivity
            }.getOrNull()
            if (next == null) {
                println("[start] ${screen.javaClass.simpleName} opened no further screen")
                return
            }
            println("[start] -> ${next.component?.className}")
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            screen = Robolectric.buildActivity(cls, next).setup().get()
        }
    }

    /** Opens each of the main screen's five tabs in turn, prints what it shows and saves a screenshot of it. */
    private fun showTabs(main: MainActivity) {
        val tabs = listOf(R.id.ll_one to "community", R.id.ll_home to "social", R.id.ll_service to "service",
            R.id.ll_mall to "mall", R.id.ll_mine to "mine")
        for ((button, tag) in tabs) {
            main.findViewById<View>(button).performClick()
            settle(1500)
            val tab = main.supportFragmentManager.findFragmentByTag(tag)
            println("[start] tab $tag: ${tab?.javaClass?.name}")
            tab?.view?.let { v -> shownTexts(v).forEach { println("[start]   | $it") } }
            screenshot(main, "tab-$tag")
        }
    }

    private fun show(n: Int, a: Activity) {
        println("[start] screen $n: ${a.javaClass.name}")
        shownTexts(a).forEach { println("[start]   | $it") }
        screenshot(a, "$n-${a.javaClass.simpleName}")
    }

    private fun screenshot(a: Activity, name: String) {
        try {
            val root = a.window.decorView
            val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            val out = File("target/screenshots/$name.png")
            out.parentFile.mkdirs()
            out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("[start]   screenshot ${out.absolutePath}")
        } catch (e: Throwable) {
            println("[start]   no screenshot: Robolectric can't draw here ($e)")
        }
    }
}
