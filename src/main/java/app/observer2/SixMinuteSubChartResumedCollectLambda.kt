/*
 * Feeds the six-minute K fragment's two sub charts from the view model's sub-chart event flow.
 * Collection runs only while the fragment is resumed and restarts on each return to RESUMED. Every
 * handled event redraws both sub charts, and unlike the main-chart flow, none of these events
 * changes a loading layout.
 */
package app.observer2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixMinutesKFragment
import com.privovio.android_linenrufuture.viewmodels.SixMinuteSubChartEvent
import kotlinx.coroutines.flow.FlowCollector

object SixMinuteSubChartResumedCollectLambda {

    suspend fun collect(fragment: LinEnRuSixMinutesKFragment) {
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            SixMinuteSubChartEventCollectLambda.collect(fragment)
        }
    }

    object SixMinuteSubChartEventCollectLambda {

        suspend fun collect(fragment: LinEnRuSixMinutesKFragment) {
            fragment.sixMinuteKViewModel.flowSixMinuteSubChartEvent.collect(
                SixMinuteSubChartEventCollector(fragment)
            )
        }

        class SixMinuteSubChartEventCollector(
            private val fragment: LinEnRuSixMinutesKFragment
        ) : FlowCollector<SixMinuteSubChartEvent> {
            override suspend fun emit(value: SixMinuteSubChartEvent) {
                when (value) {

                    is SixMinuteSubChartEvent.OnPacked -> {
                        // Packed and accumulating events hand the same data object to both
                        // sub-chart setters.
                        fragment.setFirstSubChartSignCombineChart(value.data)
                        fragment.setSecondSubChartSignCombineChart(value.data)
                    }

                    is SixMinuteSubChartEvent.OnRealTime -> {
                        // Real-time data arrives split: strongGapData goes to the first sub chart
                        // and powerIndexData to the second.
                        fragment.setFirstSubChartSignCombineChart(value.data.strongGapData)
                        fragment.setSecondSubChartSignCombineChart(value.data.powerIndexData)
                    }

                    is SixMinuteSubChartEvent.OnAccumulating -> {
                        fragment.setFirstSubChartSignCombineChart(value.data)
                        fragment.setSecondSubChartSignCombineChart(value.data)
                    }

                }
            }
        }
    }
}
