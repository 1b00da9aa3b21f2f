/*
 * Click handler that ignores its view and does nothing when invoked.
 */
package com.dortatia.mine

import android.view.View

object NoopClickAction: (View) -> Unit {
    override fun invoke(view: View) {}
}
