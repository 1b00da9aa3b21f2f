package com.dortatia.common_ui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text shown closed: at most [CLOSED_LINES] lines, ending in an ellipsis when longer.
 */
class ExpandTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun setCloseText(text: String?) {
        maxLines = CLOSED_LINES
        ellipsize = TextUtils.TruncateAt.END
        setText(text)
    }

    companion object {
        const val CLOSED_LINES = 4
    }
}
