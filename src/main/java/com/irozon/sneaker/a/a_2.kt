package com.irozon.sneaker.a

import android.view.View

/**
 * Single-method callback; implementers receive the View the event concerns.
 */
interface a_2 {

  fun a(view: View)
}
