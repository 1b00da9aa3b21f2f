/*
 * Holds a version string and a URL string, compared by value.
 */
package com.dortatia.mine.module

data class AppVersionEntity(val version: String, val url: String)
