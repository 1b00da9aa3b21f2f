/*
 * Wraps a single visitor name in an immutable data class.
 */
package com.dortatia.community.module

data class VisitNameEntity(val name: String)
