package com.dortatia.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView whose long text shows closed (collapsed to a few lines) until tapped; a tap toggles open and closed.
 */
class ExpandTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var open = false

    init {
        maxLines = CLOSED_LINES
        setOnClickListener {
            open = !open
            maxLines = if (open) Int.MAX_VALUE else CLOSED_LINES
        }
    }

    /** Shows [text] closed. */
    fun setCloseText(text: String?) {
        open = false
        maxLines = CLOSED_LINES
        setText(text)
    }

    private companion object {
        const val CLOSED_LINES = 4
    }
}
