/*
 * Builds a three-column grid of text keys from an array and sends each tap to one callback with
 * the key's index and label. setKeyboardKeys replaces all keys on each call. The callback is read
 * when a key is tapped, so it may be set before or after the keys.
 */
package com.dortatia.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.GridLayout
import android.widget.TextView

/**
 * Number pad: one key per entry of setKeyboardKeys, three to a row; a tap reports the key's position and text.
 */
class Keyboard(context: Context, attrs: AttributeSet?) : GridLayout(context, attrs) {

    private var listener: ((Int, String) -> Unit)? = null

    init {
        columnCount = 3
    }

    fun setKeyboardKeys(keys: Array<String>) {
        removeAllViews()
        val height = (52 * resources.displayMetrics.density).toInt()
        keys.forEachIndexed { pos, key ->
            addView(TextView(context).apply {
                text = key
                textSize = 22f
                gravity = Gravity.CENTER
                setOnClickListener { listener?.invoke(pos, key) }
            }, LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f)).apply {
                width = 0
                this.height = height
            })
        }
    }

    fun setOnClickKeyboardListener(listener: (Int, String) -> Unit) {
        this.listener = listener
    }
}
