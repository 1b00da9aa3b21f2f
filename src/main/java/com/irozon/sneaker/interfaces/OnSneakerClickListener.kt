/*
 * Callback interface that receives the clicked View.
 */
package com.irozon.sneaker.interfaces

import android.view.View

interface OnSneakerClickListener {

  fun onSneakerClick(view: View)
}
