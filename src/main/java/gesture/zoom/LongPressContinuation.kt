/*
 * Waits until the given down pointer turns into a long press or is cancelled, returning the
 * library result.
 */
package gesture.zoom

import androidx.compose.foundation.gestures.awaitLongPressOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

suspend fun AwaitPointerEventScope.LongPressContinuation(initialDown: PointerInputChange) =
    awaitLongPressOrCancellation(initialDown)
