/*
 * Holds a span object together with its start and end offsets.
 */
package app.span

internal data class SpanRange(
    val span: Any,
    val start: Int,
    val end: Int
)
