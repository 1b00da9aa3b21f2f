/*
 * Declares one no-argument callback, onDismiss, that implementers must supply.
 */
package com.irozon.sneaker.interfaces

interface OnSneakerDismissListener {

  fun onDismiss()
}
