package gesture.zoom

import kotlin.jvm.internal.Ref

// Rethrows a failed result, then hands back an empty reference holder.
fun <T> createRef(value: Result<T>): Ref.ObjectRef<T> {
    // The success value is discarded; the holder's element starts as null.
    value.getOrThrow()
    return Ref.ObjectRef<T>()
}
