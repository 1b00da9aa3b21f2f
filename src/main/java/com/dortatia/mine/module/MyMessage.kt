/*
 * Holds one message; all fields are read-only, so changes need copy() to build a new instance.
 */
package com.dortatia.mine.module

data class MyMessage(val contentDesc: String,
                     val id: String,
                     val messageType: Int,
                     val time: String,
                     val title: String,
                     val readFlag: Int,
                     val kind: Int)
