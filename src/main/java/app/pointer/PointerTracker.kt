/*
 * Converts raw pointer input into Compose PointerInputChange objects that carry both current and
 * previous values, keyed by pointer id, and wraps them with the input in an InternalPointerEvent.
 * The pointerStates map persists between calls to process. An entry is written while a pointer is
 * down and removed when it reports up, so a pointer's next event after release counts as new.
 */
package app.pointer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.InternalPointerEvent
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputEvent
import androidx.compose.ui.input.pointer.PositionCalculator

// Remembers the last state of every pressed pointer so the next change can report its previous values.
class PointerTracker {
    val pointerStates = mutableMapOf<PointerId, PointerRecord>()

    fun process(input: PointerInputEvent, calculator: PositionCalculator) = InternalPointerEvent(
        mutableMapOf<PointerId, PointerInputChange>().also { mutableMap ->
            input.pointers.forEach { data ->
                val (prevUpTime, prevPos, prevDown) = pointerStates[data.id]?.let {
                    // Stored positions are in screen space and are converted with this call's
                    // calculator, while the current position is used as given.
                    Triple(it.uptime, calculator.screenToLocal(it.position), it.down)
                } ?: Triple(data.uptime, data.position, false)

                // For a pointer with no record, the previous time and position equal the current
                // ones and previous down is false, so a first press reads as a fresh down.
                mutableMap[data.id] = PointerInputChange(
                    data.id,
                    data.uptime,
                    data.position,
                    data.down,
                    prevUpTime,
                    prevPos,
                    prevDown,
                    false,
                    type = data.type,
                    historical = data.historical,
                    scrollDelta = data.scrollDelta,
                )

                if (data.down) {
                    // The screen position is kept rather than the local one, so each later call
                    // can convert it with its own calculator.
                    pointerStates[data.id] = PointerRecord(
                        data.uptime,
                        data.positionOnScreen,
                        data.down,
                    )
                } else {
                    // Released pointers are forgotten so the map holds only pressed pointers.
                    pointerStates.remove(data.id)
                }
            }
        },
        input,
    )

    class PointerRecord(
        val uptime: Long,
        val position: Offset,
        val down: Boolean,
    )
}
