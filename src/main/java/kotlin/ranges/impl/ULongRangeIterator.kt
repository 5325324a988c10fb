/*
 * Iterates ULong values from first toward last by a signed step and stops after returning last.
 */
package kotlin.ranges.impl

/** An iterator over a sequence of values of type `ULong`. */
@SinceKotlin("1.3")
class ULongRangeIterator(first: ULong, last: ULong, step: Long) : Iterator<ULong> {
    private val finalElement: ULong = last
    /**
     * Empty when the step points away from last, e.g. first 5, last 3, step 2.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    /**
     * A negative step becomes a large ULong, so wrapping addition moves downward.
     */
    private val step: ULong = step.toULong()
    private var next: ULong = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): ULong {
        val value = next
        // Iteration relies on last being reachable from first in whole steps.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
