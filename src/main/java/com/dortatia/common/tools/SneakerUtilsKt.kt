/*
 * Shows a Sneaker banner from an Activity, a Fragment or a ViewGroup. Type 0 shows success, 1
 * shows a warning and 2 shows an error. The three extensions have the same body and differ only in
 * the receiver passed to Sneaker.with. An empty message, or any other type value, shows nothing.
 */
package com.dortatia.common.tools

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.irozon.sneaker.Sneaker

fun Activity.showMessage(msg: String, type: Int) {
    // msg is a non-null String, so this only filters out empty text.
    if (TextUtils.isEmpty(msg)) return
    when (type) {
        0 -> Sneaker.with(this)
            .setTitle(msg)
            .sneakSuccess()
        1 -> Sneaker.with(this)
            .setTitle(msg)
            .sneakWarning()
        2 -> Sneaker.with(this)
            .setTitle(msg)
            .sneakError()
    }
}

fun Fragment.showMessage(msg: String, type: Int) {
    if (TextUtils.isEmpty(msg)) return
    when (type) {
        0 -> Sneaker.with(this)
            .setTitle(msg)
            .sneakSuccess()
        1 -> Sneaker.with(this)
            .setTitle(msg)
            .sneakWarning()
        2 -> Sneaker.with(this)
            .setTitle(msg)
            .sneakError()
    }
}

fun ViewGroup.showMessage(msg: String, type: Int) {
    if (TextUtils.isEmpty(msg)) return
    when (type) {
        0 -> Sneaker.with(this)
            .setTitle(msg)
            .sneakSuccess()
        1 -> Sneaker.with(this)
            .setTitle(msg)
            .sneakWarning()
        2 -> Sneaker.with(this)
            .setTitle(msg)
            .sneakError()
    }
}

/**
 * Needed because ViewGroup.showMessage compiles to a static method with this same JVM signature.
 */
@JvmName("showMessageIn")
fun showMessage(view: ViewGroup, msg: String, type: Int) = view.showMessage(msg, type)
