/*
 * Turns an elapsed tick index into the remaining count, e.g. count 59, tick 3 gives 56.
 */
package com.dortatia.login.presenter

import io.reactivex.functions.Function

class CountdownMapper(private val count: Long) : Function<Long, Long> {
    override fun apply(t: Long): Long {
        return remainingSeconds(t)
    }

    private fun remainingSeconds(aLong: Long): Long {
        return count - aLong
    }
}
