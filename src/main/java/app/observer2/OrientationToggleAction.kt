/*
 * Serves as the click action for the six-minute chart's enlarge control: each invoke logs an
 * analytics event and flips the host activity's requested orientation. Landscape becomes portrait,
 * and any other value, unspecified included, becomes landscape, so the first tap from an
 * unspecified orientation goes to landscape.
 */
package app.observer2

import android.content.pm.ActivityInfo
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixMinutesKFragment

class OrientationToggleAction : () -> Unit {
    var fragment: LinEnRuSixMinutesKFragment?

    constructor(fragment: LinEnRuSixMinutesKFragment) {
        this.fragment = fragment
    }

    override fun invoke() {
        CombineAnalyticAdapter.logEvent("6ME_6MinuteKEnlarge_14")
        if (fragment!!.requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            fragment!!.requireActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            fragment!!.requireActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

}
