/*
 * Toggles the host activity between portrait and landscape each time it is invoked, after logging
 * an analytics event. Being a () -> Unit, it can be passed wherever a no-argument callback is
 * expected.
 */
package app.observer2

import android.content.pm.ActivityInfo
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixtyMinutesKFragment

class SixtyMinuteKOrientationToggle(
    private val fragment: LinEnRuSixtyMinutesKFragment
) : () -> Unit {
    override fun invoke() {
        CombineAnalyticAdapter.logEvent("60MKE_60MinuteKEnlarge_15")
        // requireActivity throws if the fragment is not attached.
        val currentOrientation = fragment.requireActivity().requestedOrientation

        // Only an exact LANDSCAPE request switches to PORTRAIT; any other value, such as
        // unspecified or sensor, switches to LANDSCAPE.
        if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }
}
