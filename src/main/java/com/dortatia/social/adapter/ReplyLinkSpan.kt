package com.dortatia.social.adapter

import android.view.View
import com.dortatia.social.dialog.HighlightClickableSpan

/**
 * Clickable span over the name of the user being replied to.
 */
class ReplyLinkSpan internal constructor() : HighlightClickableSpan() {

    /**
     * Empty, so tapping the name starts no action of its own.
     */
    override fun onClick(widget: View) {
    }

}
