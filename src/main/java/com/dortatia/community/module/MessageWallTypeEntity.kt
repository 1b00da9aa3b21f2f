/*
 * Pairs an id with a name; data-class equality compares both fields.
 */
package com.dortatia.community.module

data class MessageWallTypeEntity (
        val id: String,
        val name: String
)
