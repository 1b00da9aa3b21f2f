/*
 * Named option with an id whose checked state can change after creation.
 */
package com.dortatia.mine.module

data class SelectInfoBean(
        val id: String,
        val name: String,
        var isCheck: Boolean
)
