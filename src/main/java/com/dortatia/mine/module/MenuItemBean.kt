/*
 * Holds an Int id and topLineShow, a name, and an info string that stays writable.
 */
package com.dortatia.mine.module

data class MenuItemBean(val id: Int, val name: String, var info: String, val topLineShow: Int)
