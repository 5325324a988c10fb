/*
 * Switches the host activity between landscape and portrait on each call, and logs an analytics
 * event before switching.
 */
package app.observer2

import android.content.pm.ActivityInfo
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuDayKFragment

class DayKOrientationToggle(private val fragment: LinEnRuDayKFragment) : () -> Unit {
    override fun invoke() {
        CombineAnalyticAdapter.logEvent("DME_DayMinuteKEnlarge_16")
        with(fragment) {
            // Only an explicit landscape request flips to portrait; any other requested
            // orientation, including unspecified, goes to landscape. requireActivity throws if the
            // fragment is detached.
            if(requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            else{
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
        }
    }
}
