package com.dortatia.common.tools

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that calls the blocks set on it: callback after each change, the text listener on each change.
 */
class SimpleTextWatcher : TextWatcher {
    var callback: (Editable?) -> Unit = {}
    private var textChanged: (CharSequence?, Int, Int, Int) -> Unit = { _, _, _, _ -> }

    fun onAfterTextChanged(block: (Editable?) -> Unit) {
        callback = block
    }

    fun setTextChangeListener(block: (CharSequence?, Int, Int, Int) -> Unit) {
        textChanged = block
    }

    fun setOnAfterTextChanged(block: (CharSequence?, Int, Int, Int) -> Unit) = setTextChangeListener(block)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = textChanged(s, start, before, count)

    override fun afterTextChanged(s: Editable?) = callback(s)
}
