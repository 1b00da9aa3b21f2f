/*
 * Click handler that does nothing, given to already-signed buttons.
 */
package com.dortatia.mine

import android.view.View

object SignedClickAction: (View) -> Unit {
    override fun invoke(view: View) {}
}
