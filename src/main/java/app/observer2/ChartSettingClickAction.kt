/*
 * Each time this function object is invoked, it logs an analytics event and then calls
 * setOnClickChartSettingBottomSheetDialogFragment on the six-minute K view model of the fragment
 * given at construction.
 */
package app.observer2

import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixMinutesKFragment

class ChartSettingClickAction : () -> Unit {
    var fragment: LinEnRuSixMinutesKFragment?

    constructor(fragment: LinEnRuSixMinutesKFragment) {
        this.fragment = fragment
    }

    override fun invoke() {
        CombineAnalyticAdapter.logEvent("6MS_6MinuteKSetting_14")
        fragment!!.sixMinuteKViewModel.setOnClickChartSettingBottomSheetDialogFragment()
    }
}
