/*
 * Wraps a single end date, kept as an unparsed String.
 */
package com.dortatia.community.module

data class PrepayEndDate(
    val endDate: String
)
