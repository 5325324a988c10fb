/*
 * Drives the six-minute K main chart from the view model's chart-event flow while the fragment is
 * resumed. The outer collect restarts the inner flow collection each time the fragment reaches
 * RESUMED and cancels it when the fragment leaves that state. The collector turns each event into
 * loading-layout visibility changes and chart redraws.
 */
package app.observer2

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixMinutesKFragment
import com.privovio.android_linenrufuture.viewmodels.SixMinuteKcChartEvent
import kotlinx.coroutines.flow.FlowCollector

object SixMinuteKResumedCollectLambda {

    suspend fun collect(fragment: LinEnRuSixMinutesKFragment) {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, so this call does not
        // return while the fragment lives.
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            SixMinuteKChartEventCollectLambda.collect(fragment)
        }
    }

    object SixMinuteKChartEventCollectLambda {

        suspend fun collect(fragment: LinEnRuSixMinutesKFragment) {
            fragment.sixMinuteKViewModel.flowSixMinuteKcChartEvent.collect(
                SixMinuteKChartEventCollector(fragment)
            )
        }

        class SixMinuteKChartEventCollector(
            private val fragment: LinEnRuSixMinutesKFragment
        ) : FlowCollector<SixMinuteKcChartEvent> {
            override suspend fun emit(value: SixMinuteKcChartEvent) {
                when (value) {
                    is SixMinuteKcChartEvent.OnLoading -> {
                        Logg.debugLog("SixMinuteKFragment", "恩如6分K_畫面讀取")
                        // Safe call: when the binding has no loading layout, only the log line
                        // runs.
                        fragment.binding.sixMinuteKLoadingLayout?.visibility = View.VISIBLE
                    }

                    is SixMinuteKcChartEvent.OnPacked -> {
                        Logg.debugLog("SixMinuteKFragment", "恩如6分K_畫面回補")
                        fragment.binding.sixMinuteKLoadingLayout?.visibility = View.GONE
                        // Only the packed event hides the loading layout; accumulating and
                        // real-time events redraw without touching it.
                        fragment.setMainCombineChart(value.data)
                    }

                    is SixMinuteKcChartEvent.OnAccumulating -> {
                        fragment.setMainCombineChart(value.data)
                    }

                    is SixMinuteKcChartEvent.OnRealTime -> {
                        fragment.setMainCombineChart(value.data)
                    }
                }
            }
        }
    }
}
