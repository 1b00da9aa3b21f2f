/*
 * A closed Int range with step 1 built on IntProgression, in which any range whose start exceeds
 * its end is empty.
 */
package kotlin.d

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {
    public val start: Int get() = first
    public val endInclusive: Int get() = last

    public override fun isEmpty(): Boolean = start > endInclusive
    /**
     * All empty ranges are equal and hash to -1, so IntRange(5, 2) equals the shared 1..0 returned
     * by a().
     */
    public override fun equals(other: Any?): Boolean = other is IntRange && (this.isEmpty() && other.isEmpty() ||
            (start == other.start && endInclusive == other.endInclusive))
    public override fun hashCode(): Int = if (isEmpty()) -1 else (31 * start + endInclusive)
    public override fun toString(): String   = "$start..$endInclusive"

    
    public companion object {
        private val EMPTY: IntRange = IntRange(1, 0)
        
        public fun a(): IntRange {
            return EMPTY
        }
    }

}
