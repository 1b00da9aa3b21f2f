/*
 * Adds a tap-to-clear icon to the end slot of the field's compound drawables. Both the text
 * listener and the focus listener call updateIcon, which shows the icon only while the field is
 * focused and non-empty, and keeps the other three drawables each time. onTouchEvent treats a
 * finger lift over that slot as a clear.
 */
package com.dortatia.common_ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText showing a clear icon at its end while it has focus and text; a tap on the icon empties it.
 */
class ClearEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.editTextStyle) :
    AppCompatEditText(context, attrs, defStyle) {

    /**
     * The icon is a square 1.2 times the text size, so 40 px text gives 48 px.
     * setCompoundDrawables draws with these bounds as they are.
     */
    private val clearIcon = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel)!!.apply {
        val size = (textSize * 1.2f).toInt()
        setBounds(0, 0, size, size)
    }

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) = updateIcon()
        })
        setOnFocusChangeListener { _, _ -> updateIcon() }
    }

    private fun updateIcon() {
        val d = compoundDrawables
        setCompoundDrawables(d[0], d[1], if (hasFocus() && !text.isNullOrEmpty()) clearIcon else null, d[3])
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The hit band runs from the start of the drawable to the inner edge of the end padding.
        // With width 300, totalPaddingRight 60 and paddingRight 12, a lift at x 240 to 288 clears.
        // setText then triggers afterTextChanged, which hides the icon.
        if (event.action == MotionEvent.ACTION_UP && compoundDrawables[2] != null &&
            event.x >= width - totalPaddingRight && event.x <= width - paddingRight
        ) {
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
