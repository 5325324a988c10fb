/*
 * Both functions return a new list of the same size. Every element is tested, and only the
 * matching ones are replaced. The second function passes the predicate's non-null result into
 * transform.
 */
package com.privovio.stockauthorityforum.utils.extfun

fun <T> Iterable<T>.replaceWhile(predicate: (T) -> Boolean, transform: (T) -> T): List<T> {
    return map { element ->
        if (predicate(element)) {
            transform(element)
        } else {
            element
        }
    }
}

fun <T, R> Iterable<T>.replaceWhileNotNull(
    predicate: (T) -> R?,
    transform: (T, R) -> T
): List<T> {
    return map { element ->
        val r = predicate(element)
        if (r != null) {
            transform(element, r)
        } else {
            element
        }
    }
}
