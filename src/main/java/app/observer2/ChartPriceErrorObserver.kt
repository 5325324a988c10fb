/*
 * Routes each value this Observer receives to one of three screens, chosen by which public
 * constructor built it. Each constructor stores a fixed kind code next to its target, and
 * onChanged switches on that code. It then casts both the target and the incoming value to the
 * types that branch expects, so the value must match the target it was registered for. Kind 0
 * appends live points to a sixty-minute combined chart, kind 1 refreshes a realtime price header,
 * and kind 2 passes an API error to the group-list fragment.
 */
package app.observer2

import androidx.lifecycle.Observer
import com.privovio.android_linenrufuture.extension.getDataSetByLabelOrNull
import com.privovio.android_linenrufuture.model.entity.RealtimeIndexPrice
import com.privovio.android_linenrufuture.view.indexandfuture.LinEnRuSixtyMinutesKFragment
import com.privovio.android_linenrufuture.view.indexandfuture.data.SixtyRealtimeChartData
import com.privovio.android_linenrufuture.view.monitor.MonitorMainActivity
import com.privovio.cunstomgroup.model.group.exception.CustomGroupApiErrorException
import com.privovio.cunstomgroup.page.edit.EditCustomGroupStockListFragment

/**
 * The private constructor means only the typed constructors below can create an instance, so kind
 * and target always agree with the casts in onChanged.
 */
class ChartPriceErrorObserver private constructor(private val kind: Int, private val target: Any) : Observer<Any> {
    constructor(target: LinEnRuSixtyMinutesKFragment) : this(0, target)
    constructor(target: MonitorMainActivity) : this(1, target)
    constructor(target: EditCustomGroupStockListFragment) : this(2, target)

    override fun onChanged(value: Any?) {
        when(kind) {

            0 -> {
                val fragment = target as LinEnRuSixtyMinutesKFragment
                // A null value or a value of another type makes this cast throw
                // ClassCastException.
                val data = value as SixtyRealtimeChartData
                val kChartEntry = data.kChartEntry
                val twentyMaLineEntry = data.twentyMaLineEntry
                val hundredMaLineEntry = data.hundredMaLineEntry
                val mainSixtyCombineChart = fragment.binding.mainSixtyCombineChart
                // Every append uses safe calls, so if the chart has no candle or line data, or no
                // data set with that label, the entry is dropped without error.
                mainSixtyCombineChart.candleData
                    ?.getDataSetByLabelOrNull("SIXTY_K_CHART_TAG", true)
                    ?.addEntry(kChartEntry)
                mainSixtyCombineChart.lineData
                    ?.getDataSetByLabelOrNull("SIXTY_K_20MA_TAG", true)
                    ?.addEntry(twentyMaLineEntry)
                mainSixtyCombineChart.lineData
                    ?.getDataSetByLabelOrNull("SIXTY_K_100MA_TAG", true)
                    ?.addEntry(hundredMaLineEntry)
                // The chart recomputes its data bounds before invalidate schedules the redraw, so
                // the new entries fall inside the axis range.
                mainSixtyCombineChart.notifyDataSetChanged()
                mainSixtyCombineChart.invalidate()
            }

            1 -> {
                val activity = target as MonitorMainActivity
                val price = value as RealtimeIndexPrice
                val indexTopRealtimePriceView = activity.binding.indexTopRealtimePriceView
                indexTopRealtimePriceView.setTitle(price.title)
                // Both the close price and the change price are passed in a single call.
                indexTopRealtimePriceView.setRealtimeValue(price.closePrice, price.changePrice)
            }

            2 -> {
                val fragment = target as EditCustomGroupStockListFragment
                fragment.handleApiError(value as CustomGroupApiErrorException)
            }

            else -> {}
        }

    }
}
