/*
 * Checks three values for null in order and throws on the first null one, naming it by its paired
 * name.
 */
package app.util

import kotlin.jvm.internal.Intrinsics

fun checkNotNullPairs(
    value1: String?, name1: String?,
    value2: String?, name2: String?,
    value3: String?, name3: String?
) {
    Intrinsics.checkNotNullParameter(value1, name1)
    Intrinsics.checkNotNullParameter(value2, name2)
    Intrinsics.checkNotNullParameter(value3, name3)
}
