package com.irozon.sneaker.a

/**
 * Single-method callback with no arguments and no result.
 */
interface b {

  fun a()
}
