/*
 * Pairs an info string with a mutable check flag, which data-class equality and hashing include.
 */
package com.dortatia.community.module

data class SelectItem(val info: String, var isCheck: Boolean)
