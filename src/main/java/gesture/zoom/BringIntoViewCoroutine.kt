/*
 * Suspends while passing the focused and adjusted bounds, unchanged and in order, to d.
 */
package gesture.zoom

import androidx.compose.foundation.gestures.ContentInViewModifier
import androidx.compose.ui.geometry.Rect

internal suspend fun ContentInViewModifier.BringIntoViewCoroutine(
    focusedBounds: Rect,
    adjustedBounds: Rect
) {
    d(focusedBounds, adjustedBounds)
}
