package com.dortatia.testing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (where network answers arrive) until the condition holds, or fails after timeoutMs. */
fun waitFor(what: String, timeoutMs: Long = 20000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for: $what")
        Thread.sleep(20)
    }
}

/** Texts of the shown TextViews (Buttons and EditTexts too) under the activity's window, in layout order. */
fun shownTexts(activity: Activity): List<String> = shownTexts(activity.window.decorView)

fun shownTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Waits until the activity shows this text (a screen message, a label). */
fun waitForText(activity: Activity, text: String) = waitFor("'$text' on ${activity.javaClass.simpleName}") {
    shownTexts(activity).any { it.contains(text) }
}

/** Lets the screen work for ms (network answers, timers) while the main looper runs. */
fun settle(ms: Long) {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Clicks the shown TextView (or Button) under root whose text is exactly this. */
fun clickText(root: View, text: String) {
    fun find(v: View): View? = when {
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
        else -> null
    }
    (find(root) ?: throw AssertionError("no '$text' shown")).performClick()
}
