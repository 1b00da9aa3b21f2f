/*
 * Yields first, first plus step, and so on, stopping only on a value equal to last, so last must
 * be reachable in whole steps. For example, 1 to 7 by 3 gives 1, 4, 7.
 */
package kotlin.d

import java.util.NoSuchElementException

class IntProgressionIterator(first: Int, private val last: Int, private val step: Int): IntIterator() {
    private var hasNextValue: Boolean = if (step > 0) first <= last else first >= last
    private var nextValue: Int = if (hasNextValue) first else last

    public override fun hasNext(): Boolean = hasNextValue

    public override fun nextInt(): Int {
        val value = nextValue
        if (value == last) {
            // An empty progression starts at last with hasNextValue false, so its first nextInt
            // throws.
            if (!hasNextValue) throw NoSuchElementException()
            hasNextValue = false
        }
        else {
            nextValue += step
        }
        return value
    }
}
