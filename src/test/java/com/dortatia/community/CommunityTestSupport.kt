package com.dortatia.community

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dortatia.testing.shownTexts
import com.dortatia.testing.waitFor
import org.robolectric.shadows.ShadowDialog

fun View.findText(text: String): TextView? {
    if (this is TextView && this.text.toString() == text) return this
    if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
    return null
}

/** A text shown in the activity (a Sneaker message, a list row) or in its latest dialog. */
fun Activity.shown(text: String): TextView? =
    window.decorView.findText(text) ?: ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.findText(text)

fun Activity.waitShown(text: String): TextView {
    waitFor("\"$text\" in ${shownTexts(this)}") { shown(text) != null }
    return shown(text)!!
}
