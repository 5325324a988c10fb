/*
 * Range helpers: a positive-step check and rangeTo operators for comparable, Double and Float
 * values.
 */
package kotlin.ranges.impl

import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.ClosedRange

/**
 * Throws IllegalArgumentException naming the step when isPositive is false; callers decide the
 * sign.
 */
fun checkStepIsPositive(isPositive: Boolean, step: Number) {
    require(isPositive) { "Step must be positive, was: $step." }
}

operator fun <T : Comparable<T>> T.rangeTo(that: T): ClosedRange<T> = ComparableClosedRange(this, that)


@SinceKotlin("1.1")
operator fun Double.rangeTo(that: Double): ClosedFloatingPointRange<Double> = DoubleRange(this, that)


@SinceKotlin("1.1")
operator fun Float.rangeTo(that: Float): ClosedFloatingPointRange<Float> = FloatRange(this, that)
