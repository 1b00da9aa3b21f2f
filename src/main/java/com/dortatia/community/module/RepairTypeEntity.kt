/*
 * Holds a repair type's id and name plus a mutable check flag that defaults to false; toggling it
 * changes data-class equality.
 */
package com.dortatia.community.module

data class RepairTypeEntity(val id: String, val name: String, var isCheck: Boolean = false)
