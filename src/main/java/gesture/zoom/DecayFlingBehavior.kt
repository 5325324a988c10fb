/*
 * Runs a fling as a decay animation that feeds each frame's distance into scrolling and returns
 * the velocity left when it stops.
 */
package gesture.zoom

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.math.abs

class DecayFlingBehavior(private val flingDecay: DecayAnimationSpec<Float>) : FlingBehavior {

    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        var velocityLeft: Float = initialVelocity

        // A velocity of 1 or less skips the animation, so the initial velocity comes back
        // unchanged.
        if (abs(initialVelocity) > 1f) {
            var lastValue = 0f
            AnimationState(
                initialValue = 0f,
                initialVelocity = initialVelocity
            ).animateDecay(flingDecay) {
                // The animation starts at 0, so values 10 then 25 scroll by 10 then 15.
                val delta = value - lastValue
                val consumed = scrollBy(delta)
                lastValue = value
                velocityLeft = velocity
                // Stops once scrolling falls more than half a pixel short of the delta, such as at
                // a content edge.
                if (abs(delta - consumed) > 0.5f) this.cancelAnimation()
            }
        }
        return velocityLeft
    }
}
