/*
 * Handles one touch gesture for a combined zoom, rotation and pan transform. For each pointer
 * event it computes the zoom, rotation and pan changes and adds them to refs the caller owns. Once
 * their combined motion passes the touch slop, it sends each later change to transformBy and
 * consumes the moved pointers. The refs keep their values across calls, so if pastTouchSlop is
 * already true at entry, changes are sent from the first event.
 */
package gesture.zoom

import androidx.compose.foundation.gestures.TransformScope
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChanged
import kotlin.math.abs
import kotlin.jvm.internal.Ref

// Accumulates zoom, rotation and pan until the touch slop is passed, then forwards each change to this transform scope.
suspend fun TransformScope.`DetectZoomBlock`(
    detectZoomScope: PointerInputScope,
    pastTouchSlop: Ref.BooleanRef,
    zoom: Ref.FloatRef,
    rotation: Ref.FloatRef,
    pan: Ref.ObjectRef<Offset>,
    touchSlop: Float,
    lockedToPanZoom: Ref.BooleanRef,
    panZoomLock: State<Boolean>,
) {
    detectZoomScope.awaitPointerEventScope {
        // The loop ends after an event in which some change was already consumed, or once no
        // pointer is still pressed.
        do {
            val event = awaitPointerEvent()
            // If another handler consumed any change, this event is not applied, and the loop then
            // exits.
            val canceled = event.changes.any { it.isConsumed }
            if (!canceled) {
                val zoomChange = event.calculateZoom()
                val rotationChange = event.calculateRotation()
                val panChange = event.calculatePan()

                if (!pastTouchSlop.element) {
                    // Zoom changes are ratios, so they multiply: two steps of 1.1 give 1.21.
                    zoom.element *= zoomChange
                    rotation.element += rotationChange
                    pan.element += panChange

                    val centroidSize = event.calculateCentroidSize(useCurrent = false)
                    // Turns the zoom ratio into pixels at the centroid's distance: zoom 1.2 with
                    // centroid size 100 gives 20.
                    val zoomMotion = abs(1 - zoom.element) * centroidSize
                    // Rotation is in degrees and becomes arc length at the centroid distance: 10
                    // degrees at size 100 gives about 17.45.
                    val rotationMotion = abs(rotation.element * kotlin.math.PI.toFloat() * centroidSize / 180f)
                    val panMotion = pan.element.getDistance()

                    if (zoomMotion > touchSlop ||
                        rotationMotion > touchSlop ||
                        panMotion > touchSlop
                    ) {
                        pastTouchSlop.element = true
                        // Set only once, when the slop is crossed: with panZoomLock on and
                        // rotation still under the slop, rotation stays suppressed for the rest of
                        // the gesture.
                        lockedToPanZoom.element = panZoomLock.value && rotationMotion < touchSlop
                    }
                }

                if (pastTouchSlop.element) {
                    val effectiveRotation = if (lockedToPanZoom.element) 0f else rotationChange
                    // Skips transformBy when the event changes nothing.
                    if (effectiveRotation != 0f ||
                        zoomChange != 1f ||
                        panChange != Offset.Zero
                    ) {
                        this@DetectZoomBlock.transformBy(zoomChange, panChange, effectiveRotation)
                    }
                    // Marks moved pointers as consumed so other handlers see this gesture as
                    // taken.
                    event.changes.forEach {
                        if (it.positionChanged()) {
                            it.consume()
                        }
                    }
                }
            }
        } while (!canceled && event.changes.any { it.pressed })
    }
}
