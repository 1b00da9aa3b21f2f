/*
 * Keeps up to six entered strings in a buffer and shows one dot per entry in six equal-width
 * cells. The entries themselves are read only through text. addDigit and addString fill the next
 * cell, deleteLast and removeString blank the last one, and clear resets both the buffer and the
 * cells.
 */
package com.dortatia.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Six-cell payment password field: each entered digit shows as a dot in its cell; text is the digits entered.
 */
class PayEditText(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val digits = StringBuilder()

    private val cells = List(6) {
        TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 20f
            setBackgroundResource(android.R.drawable.edit_text)
        }
    }

    val text: String get() = digits.toString()

    init {
        orientation = HORIZONTAL
        cells.forEach { addView(it, LayoutParams(0, (48 * resources.displayMetrics.density).toInt(), 1f)) }
    }

    fun addDigit(digit: String) {
        // Input after the sixth digit is dropped. The cell to mark is the new length minus one, so
        // the third digit marks cells[2].
        if (digits.length < cells.size) {
            digits.append(digit)
            cells[digits.length - 1].text = "●"
        }
    }

    fun addString(digit: String) = addDigit(digit)

    fun deleteLast() {
        if (digits.isNotEmpty()) {
            // The cell is blanked before the character is removed, because its index comes from
            // the current length.
            cells[digits.length - 1].text = ""
            digits.deleteCharAt(digits.length - 1)
        }
    }

    fun removeString() = deleteLast()

    fun clear() {
        digits.setLength(0)
        cells.forEach { it.text = "" }
    }
}
