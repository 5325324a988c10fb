/*
 * Wraps a rotary-scroll handler as a focus-aware event callback: rotary events go to the handler
 * and return its Boolean result, while any other event type throws.
 */
package focus.rotary

import androidx.compose.ui.input.focus.FocusAwareEvent
import androidx.compose.ui.input.rotary.RotaryScrollEvent

class FocusAwareRotaryCallback(
    private val focusAwareCallback: (RotaryScrollEvent) -> Boolean
) : (FocusAwareEvent) -> Boolean {

    override fun invoke(e: FocusAwareEvent): Boolean {
        return if (e is RotaryScrollEvent) {
            focusAwareCallback(e)
        } else {
            error("FocusAwareEvent is dispatched to the wrong FocusAwareParent.")
        }
    }

}
