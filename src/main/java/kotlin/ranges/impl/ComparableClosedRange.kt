/*
 * Closed range over any Comparable type, with both bounds inclusive.
 */
package kotlin.ranges.impl

import kotlin.ranges.ClosedRange

open class ComparableClosedRange<T : Comparable<T>>(
    override val start: T,
    override val endInclusive: T
) : ClosedRange<T> {
    override fun contains(value: T): Boolean = value >= start && value <= endInclusive

    /**
     * Empty when start exceeds end, as in 5..3; equal bounds hold exactly one value.
     */
    override fun isEmpty(): Boolean = start > endInclusive

    /**
     * Every empty range equals every other empty one whatever its bounds, so hashCode returns -1
     * for all of them.
     */
    override fun equals(other: Any?): Boolean =
        other is ComparableClosedRange<*> && (isEmpty() && other.isEmpty() ||
            start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()

    override fun toString(): String = "$start..$endInclusive"
}
