package com.dortatia

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.dortatia.testing.ServerRule
import com.dortatia.testing.settle
import com.dortatia.testing.shownTexts
import com.dortatia.testing.waitFor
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
 * launcher SplashActivity under Robolectric, follows the screens it opens, prints what each shows and saves a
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

    private fun show(n: Int, a: Activity) {
        println("[start] screen $n: ${a.javaClass.name}")
        shownTexts(a).forEach { println("[start]   | $it") }
        try {
            val root = a.window.decorView
            val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            val out = File("target/screenshots/$n-${a.javaClass.simpleName}.png")
            out.parentFile.mkdirs()
            out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("[start]   screenshot ${out.absolutePath}")
        } catch (e: Throwable) {
            println("[start]   no screenshot: Robolectric can't draw here ($e)")
        }
    }
}
