package kotlin.d

/**
 * Returns a progression from this value down to the specified [to] value with the step -1.
 */
infix fun Int.downTo(to: Int): IntProgression = IntProgression.fromClosedRange(this, to, -1)

/**
 * Returns a range from this value up to but excluding the specified [to] value.
 */
public infix fun Int.until(to: Int): IntRange {
    // to - 1 would overflow at Int.MIN_VALUE and wrap to MAX_VALUE, so an empty range is returned
    // instead. Example: 0 until 3 gives 0..2.
    return if (to <= Int.MIN_VALUE) IntRange.a() else IntRange(this, to - 1)
}

/**
 * Returns the greater of two values.
 */
public fun c(a: Int, b: Int): Int {
    // On a tie the first argument is returned.
    return if (a >= b) a else b
}

/**
 * Returns the smaller of two values.
 */
public fun d(a: Int, b: Int): Int {
    // On a tie the first argument is returned.
    return if (a <= b) a else b
}

/**
 * Ensures that this value lies between [rangeStart] and [rangeEnd].
 *
 * @return this value if it lies in the range, or [rangeStart] if this value is less than [rangeStart],
 * or [rangeEnd] if this value is greater than [rangeEnd].
 */
public fun Int.coerceIn(rangeStart: Int, rangeEnd: Int): Int {
    // Bounds are checked before the value is compared, so 5.coerceIn(3, 1) throws rather than
    // returning either bound.
    if (rangeStart > rangeEnd) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $rangeEnd is less than minimum $rangeStart.")
    return when {
        this < rangeStart -> rangeStart
        this > rangeEnd   -> rangeEnd
        else              -> this
    }
}
