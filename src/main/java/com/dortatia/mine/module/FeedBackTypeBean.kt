/*
 * Holds an id and name plus a boolean field that can change after creation.
 */
package com.dortatia.mine.module

data class FeedBackTypeBean(val id: String, val name: String, var boolean: Boolean)
