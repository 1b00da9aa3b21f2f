/*
 * Holds one car entry; equals and hashCode include the mutable isCheck field.
 */
package com.dortatia.mine.module

data class MyCar(val appBindFlag: Int,val id: String,val mobile: String,val name: String,val num: String,var isCheck: Boolean)
