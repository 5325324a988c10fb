/*
 * Iterates UInt values from first toward last by a signed step and stops after returning last.
 */
package kotlin.ranges.impl

/** An iterator over a sequence of values of type `UInt`. */
@SinceKotlin("1.3")
class UIntRangeIterator(first: UInt, last: UInt, step: Int) : Iterator<UInt> {
    private val finalElement: UInt = last
    /**
     * Empty when the step points away from last, e.g. first 5, last 3, step 2.
     */
    private var hasNext: Boolean = if (step > 0) first <= last else first >= last
    /**
     * A negative step becomes a large UInt, so wrapping addition moves downward.
     */
    private val step: UInt = step.toUInt()
    private var next: UInt = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    override fun next(): UInt {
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
