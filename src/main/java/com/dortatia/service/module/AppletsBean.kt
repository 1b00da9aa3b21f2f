/*
 * Holds an app id, a path and a second app id as immutable values.
 */
package com.dortatia.service.module

data class AppletsBean(
        val appId: String,
        val path: String,
        val appId2: String)
