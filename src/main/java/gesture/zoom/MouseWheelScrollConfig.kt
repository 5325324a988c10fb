/*
 * Converts mouse wheel events to scroll offsets of 64 dp per wheel unit.
 */
package gesture.zoom

import androidx.compose.foundation.gestures.ScrollConfig
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

object MouseWheelScrollConfig : ScrollConfig {
    override fun Density.calculateMouseWheelScroll(event: PointerEvent, bounds: IntSize): Offset {
        val scrollAmountValue = 64.dp.toPx()
        // Sums the scroll deltas of all changes and then negates them, so a delta of (0, 1) at
        // density 2 gives (0, -128).
        return -event.changes.fold(Offset.Zero) { a, b -> a + b.scrollDelta } * scrollAmountValue
    }
}
