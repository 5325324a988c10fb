/*
 * Shows a sixty-minute candlestick page: a main combined chart of candles with two moving-average
 * lines, and a sub chart of power-index bars, both fed by LiveData from a view model shared with
 * the host activity. onResume subscribes the view model and attaches observers. Some observers
 * rebuild a chart from a packed snapshot; others append or replace single entries as realtime or
 * accumulated values arrive. onPause undoes all of this: it unsubscribes, clears the highlight and
 * removes the observers and the layout listener. onViewCreated sets up both charts and one shared
 * gesture listener that routes scrolling, long-press, tap and selection into a single highlight X
 * kept in the view model.
 */
package com.privovio.android_linenrufuture.view.indexandfuture

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.FragmentLinEnRuSixtyMinutesKBinding
import com.privovio.android_linenrufuture.extension.DateFormatStyle
import com.privovio.android_linenrufuture.extension.addOrReplaceEntry
import com.privovio.android_linenrufuture.extension.getColorCompat
import com.privovio.android_linenrufuture.extension.getColorIdByPositiveOrNegative
import com.privovio.android_linenrufuture.extension.getDataSetByLabelOrNull
import com.privovio.android_linenrufuture.extension.setLineDataSet
import com.privovio.android_linenrufuture.extension.setMainKChart
import com.privovio.android_linenrufuture.extension.setMinuteKCandleDataSet
import com.privovio.android_linenrufuture.extension.setSixtyKMinuteSubChart
import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnRuSixtyMinuteKDTO
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.privovio.android_linenrufuture.extension.asyncBarChartHighlight
import com.privovio.android_linenrufuture.extension.initBarChart
import com.privovio.android_linenrufuture.extension.initPageKChart
import com.privovio.android_linenrufuture.extension.scaleVisibleYAxisRange
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.customerize.BullBearSignFactory
import com.privovio.android_linenrufuture.view.customerize.HighlightPopupWindow
import com.privovio.android_linenrufuture.view.customerize.OnChartsGestureListener
import com.privovio.android_linenrufuture.view.customerize.PopupWindowMotionState
import com.privovio.android_linenrufuture.view.customerize.PowerIndexFactory
import com.privovio.android_linenrufuture.viewmodels.SixtyMinuteKViewModel
import app.observer2.HighlightLayoutListener
import app.observer2.SixtyMinuteKOrientationToggle
import app.observer2.SixtyMinuteKChartTouchListener
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LinEnRuSixtyMinutesKFragment :
    BaseViewBindingFragment<FragmentLinEnRuSixtyMinutesKBinding>() {
    companion object {
        fun newInstance() = LinEnRuSixtyMinutesKFragment()
        /**
         * Label used both to build the bar data set and to look it up in the realtime and
         * accumulated observers, so these uses must stay identical or the updates silently find no
         * set.
         */
        const val SIXTY_POWER_INDEX_TAG = "SIXTY_POWER_INDEX_TAG"
    }

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLinEnRuSixtyMinutesKBinding =
        FragmentLinEnRuSixtyMinutesKBinding::inflate

    /**
     * sharedViewModel scopes the view model to the host activity, so its subscription and
     * highlight state outlive this fragment's view and are shared with anything else using it
     * there.
     */
    internal val sixtyViewModel: SixtyMinuteKViewModel by sharedViewModel()
    private val bullBearSignFactory: BullBearSignFactory by lazy {
        BullBearSignFactory(binding.mainChartTopBarView)
    }
    /**
     * A custom getter, not lazy like the field above, so each read builds a new PowerIndexFactory
     * around firstSubChartTopBarView.
     */
    private val powerIndexFactory: PowerIndexFactory
        get() = PowerIndexFactory(binding.firstSubChartTopBarView)
    /**
     * Added or removed on the main chart's view tree as livePopupWindowReadyState changes, and
     * always removed in onPause.
     */
    internal val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        HighlightLayoutListener(this)
    /**
     * Not assigned in this class; every use goes through a safe call, so popup visibility and data
     * updates do nothing while it is null.
     */
    var highlightPopupWindow: HighlightPopupWindow? = null
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chartsGestureListener: OnChartsGestureListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        sixtyViewModel.unsubscribe()
        sixtyViewModel.clearHighlightMotionEvent()
        val charts = arrayOf<BarLineChartBase<*>>(
            binding.mainSixtyCombineChart,
            binding.firstSixtySubChartSignCombineChart
        )
        // NaN is the value used throughout for "no highlight". The stored X and the drawn
        // highlight on both charts are both reset, so a stale crosshair is not shown when the page
        // resumes.
        sixtyViewModel.setHighlightXIndex(Float.NaN)
        charts.asyncBarChartHighlight(Float.NaN, "SIXTY_K_CHART_TAG")
        // The observers are removed here and attached again in onResume, so popup motion and
        // chart updates are handled only while the fragment is resumed.
        sixtyViewModel.livePopupWindowMotionState.removeObservers(viewLifecycleOwner)
        sixtyViewModel.packedSixtyK.removeObservers(viewLifecycleOwner)
        sixtyViewModel.realtimeSixtyK.removeObservers(viewLifecycleOwner)
        sixtyViewModel.accumulateSixtyData.removeObservers(viewLifecycleOwner)
        sixtyViewModel.sixtyKPowerIndex.removeObservers(viewLifecycleOwner)
        sixtyViewModel.realtimeSixtyPowerIndex.removeObservers(viewLifecycleOwner)
        sixtyViewModel.accumulatePowerIndex.removeObservers(viewLifecycleOwner)
        sixtyViewModel.livePopupWindowReadyState.removeObservers(viewLifecycleOwner)
        sixtyViewModel.sixtyMinuteKHighlightShowData.removeObservers(viewLifecycleOwner)
        // Removed here as well because the ready state may never have turned true, and the
        // listener would otherwise stay attached after pause.
        binding.mainSixtyCombineChart.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onResume() {
        super.onResume()
        // The chart data flows while the page is shown.
        sixtyViewModel.subscribe()
        sixtyViewModel.packedSixtyK.observe(viewLifecycleOwner) { packed ->
            if (packed.kChartList.isEmpty()) return@observe
            // The labels given here are the keys the realtime and accumulated observers use to
            // find these sets again, and "SIXTY_K_CHART_TAG" is also the key passed to
            // asyncBarChartHighlight.
            val candleDataSet = CandleDataSet(packed.kChartList, "SIXTY_K_CHART_TAG")
            candleDataSet.setMinuteKCandleDataSet(requireContext())
            val twentyMaLineDataSet = LineDataSet(packed.twentyMaLineList, "SIXTY_K_20MA_TAG")
            twentyMaLineDataSet.setLineDataSet(requireContext(), R.color.sixty_k_twenty_ma_line_color)
            val hundredMaLineDataSet = LineDataSet(packed.hundredMaLineList, "SIXTY_K_100MA_TAG")
            hundredMaLineDataSet.setLineDataSet(requireContext(), R.color.sixty_k_hundred_ma_line_color)
            // Candles and both moving-average lines share one CombinedData, so they draw on the
            // same x scale. The time stamps are passed alongside for month/day axis labels.
            val combinedChartData = CombinedData()
            combinedChartData.setData(CandleData(candleDataSet))
            combinedChartData.setData(LineData(twentyMaLineDataSet, hundredMaLineDataSet))
            binding.mainSixtyCombineChart.setMainKChart(
                combinedData = combinedChartData,
                kChartTimeSeriesDataList = packed.timeStampList,
                dateFormatStyle = DateFormatStyle.MONTH_SLASH_DAY_FORMATTER,
            )
        }
        // Each data set is looked up by its label; a missing set drops that entry.
        sixtyViewModel.realtimeSixtyK.observe(viewLifecycleOwner) { data ->
            val chart = binding.mainSixtyCombineChart
            // Realtime values are only ever appended, to the candle set and to both moving-average
            // sets together, so all three grow by one entry per update.
            chart.candleData?.getDataSetByLabelOrNull("SIXTY_K_CHART_TAG", true)?.addEntry(data.kChartEntry)
            chart.lineData?.getDataSetByLabelOrNull("SIXTY_K_20MA_TAG", true)?.addEntry(data.twentyMaLineEntry)
            chart.lineData?.getDataSetByLabelOrNull("SIXTY_K_100MA_TAG", true)?.addEntry(data.hundredMaLineEntry)
            chart.notifyDataSetChanged()
            chart.invalidate()
        }

        // The last candle is replaced only when index equals its position; otherwise the entry is
        // appended.
        sixtyViewModel.accumulateSixtyData.observe(viewLifecycleOwner) { value ->
            val index = value.index.toInt()
            val chart = binding.mainSixtyCombineChart
            chart.candleData?.getDataSetByLabelOrNull("SIXTY_K_CHART_TAG", true)?.apply {
                if (index == entryCount - 1) {
                    removeEntry(index)
                }
                addEntry(value.kChartEntry)
            }
            // notifyDataSetChanged recomputes the chart's ranges after the entry change, and
            // invalidate redraws it.
            chart.notifyDataSetChanged()
            chart.invalidate()
        }

        // A full snapshot replaces the whole bar chart through updateSixtyKMinuteChart rather than
        // editing entries.
        sixtyViewModel.sixtyKPowerIndex.observe(viewLifecycleOwner) { updateSixtyKMinuteChart(it) }
        sixtyViewModel.realtimeSixtyPowerIndex.observe(viewLifecycleOwner) { newValue ->
            binding.firstSixtySubChartSignCombineChart.run {
                // Here the bar colour comes ready-made as a resource id in the value, while the
                // accumulated observer below derives it from the sign of the power index.
                barData?.getDataSetByLabelOrNull(SIXTY_POWER_INDEX_TAG, true)?.addOrReplaceEntry(
                    index = newValue.index.toInt(),
                    entry = newValue.barEntry,
                    color = requireContext().getColorCompat(newValue.showColorResourceId)
                )
                notifyDataSetChanged()
                invalidate()
            }
        }
        // The pair is destructured into the bar entry and the data that supplies both the target
        // index and the power index used for the colour.
        sixtyViewModel.accumulatePowerIndex.observe(viewLifecycleOwner) { (barEntry, kData) ->
            binding.firstSixtySubChartSignCombineChart.run {
                barData?.getDataSetByLabelOrNull(SIXTY_POWER_INDEX_TAG, true)?.addOrReplaceEntry(
                    index = kData.kData.index,
                    entry = barEntry,
                    color = requireContext().getColorCompat(getColorIdByPositiveOrNegative(kData.powerIndexDTO.powerIndex))
                )
                notifyDataSetChanged()
                invalidate()
            }
        }
        // While the popup is not ready, the listener is attached so it runs on every layout pass
        // of the main chart; once ready it is detached.
        sixtyViewModel.livePopupWindowReadyState.observe(viewLifecycleOwner) { isReady ->
            if (isReady) binding.mainSixtyCombineChart.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            else binding.mainSixtyCombineChart.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
        sixtyViewModel.livePopupWindowMotionState.observe(viewLifecycleOwner) { state ->
            highlightPopupWindow?.setHighlightPopupWindowVisible(state)
        }
        // Null show data is ignored, leaving the popup and the power-index bar with their last
        // content.
        sixtyViewModel.sixtyMinuteKHighlightShowData.observe(viewLifecycleOwner) { showData ->
            showData?.let {
                highlightPopupWindow?.updateShowData(it)
                powerIndexFactory.setPowerIndex(it)
            }
        }
    }

    /**
     * Builds the power-index bars, one colour per bar by the sign of its power index.
     */
    private fun updateSixtyKMinuteChart(powerIndexChartEntriesPair: Pair<List<BarEntry>?, List<LinEnRuSixtyMinuteKDTO>>) {
        val (entries, dto) = powerIndexChartEntriesPair
        // A null or empty entry list leaves the sub chart as it was.
        if (entries.isNullOrEmpty()) return
        val set1 = BarDataSet(entries, SIXTY_POWER_INDEX_TAG)
        with(set1) {
            // Bars are plotted against the right axis.
            axisDependency = YAxis.AxisDependency.RIGHT
            setDrawValues(false)
            highLightColor = Color.WHITE
            // Colours are mapped from dto in list order, and MPAndroidChart applies a data set's
            // colours by entry index, wrapping when the list is shorter. So dto must match the
            // entries in length and order for each bar to get its own sign colour.
            colors = dto.map { requireContext().getColorCompat(getColorIdByPositiveOrNegative(it.powerIndexDTO.powerIndex)) }
        }
        binding.firstSixtySubChartSignCombineChart.setSixtyKMinuteSubChart(BarData(set1), dto)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arrayOf(binding.mainSixtyCombineChart).forEach { it.initPageKChart(requireContext()) }
        arrayOf(binding.firstSixtySubChartSignCombineChart).forEach {
            it.initBarChart(requireContext())
        }
        val charts = arrayOf<BarLineChartBase<*>>(
            binding.mainSixtyCombineChart,
            binding.firstSixtySubChartSignCombineChart
        )

        // Single place where the highlight changes: it stores X in the view model and applies it
        // to both charts, keyed by the candle set label. Passing NaN clears it.
        fun setChartHighlight(
            highlightX: Float
        ) {
            sixtyViewModel.setHighlightXIndex(highlightX)
            charts.asyncBarChartHighlight(highlightX, "SIXTY_K_CHART_TAG")
        }
        // One object serves both charts as gesture listener and value-selected listener, so a
        // gesture on either chart is mirrored on the other through syncChartsMatrix.
        chartsGestureListener = object : OnChartsGestureListener(charts.toList()),

            OnChartValueSelectedListener {

            private var translating = false
            // True only between a long press that hit an entry and the next tap, miss or
            // nothing-selected. Every PopupWindowMotionState sent to the view model carries this
            // flag.
            private var hasHighlight = false

            override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) {
                syncChartsMatrix()
                interactChart?.let { chart ->
                    val isScrollingToLatestIndex =
                        chart.highestVisibleX == chart.xAxis.mAxisMaximum
                    val isScrollingToOldestIndex =
                        chart.lowestVisibleX == chart.xAxis.mAxisMinimum
                    // Example: at the newest edge with dX = -12, there is nothing further to
                    // reveal, so isBlock is true and autoScale is skipped; with dX = 12 it runs.
                    // The equality checks compare floats exactly.
                    val isBlock = (isScrollingToLatestIndex && (dX < 0)) ||
                            (isScrollingToOldestIndex && (dX > 0))
                    if (isBlock.not()) {
                        binding.mainSixtyCombineChart.autoScale()
                    }
                }
                if (translating.not()) {
                    translating = true
                }
                val state = PopupWindowMotionState(me.x, me.y, hasHighlight)
                sixtyViewModel.setHighlightMotionEvent(state)
                // The sub chart's visible Y range is rescaled after every pan, scale and fling, so
                // its bars fit the newly visible x range.
                binding.firstSixtySubChartSignCombineChart.scaleVisibleYAxisRange()
            }

            override fun onScale(
                me: MotionEvent,
                scaleX: Float,
                scaleY: Float
            ) {
                syncChartsMatrix()
                binding.firstSixtySubChartSignCombineChart.scaleVisibleYAxisRange()
            }

            override fun onSingleTapped(me: MotionEvent) {
                // A tap drops the long-press highlight, reports the reset motion state and clears
                // the highlight on both charts.
                lifecycleScope.launch {
                    hasHighlight = false
                    val state = PopupWindowMotionState(me.x, me.y, hasHighlight)
                    sixtyViewModel.setHighlightMotionEvent(state)
                    setChartHighlight(Float.NaN)
                }
            }

            override fun onLongPressed(me: MotionEvent) {
                interactChart?.let { chart ->
                    chart.setHighlightPerDragEnabled(true)
                    chart.setDragXEnabled(false)
                    val highlight = chart.getHighlightByTouchPoint(me.x, me.y)
                    if (highlight != null) {
                        // The motion state is sent only on the change from no highlight to
                        // highlight, not on every repeated long-press callback.
                        if (hasHighlight.not()) {
                            hasHighlight = true
                            val state =
                                PopupWindowMotionState(me.x, me.y, hasHighlight)
                            sixtyViewModel.setHighlightMotionEvent(state)
                        }
                        setChartHighlight(highlight.x)
                    } else {
                        hasHighlight = false
                        val state =
                            PopupWindowMotionState(me.x, me.y, hasHighlight)
                        sixtyViewModel.setHighlightMotionEvent(state)
                        setChartHighlight(Float.NaN)
                    }
                }
            }

            override fun onGestureEnd(
                me: MotionEvent,
                lastPerformedGesture: ChartTouchListener.ChartGesture
            ) {
                interactChart?.let { chart ->
                    chart.setHighlightPerDragEnabled(false)
                    chart.setDragXEnabled(true)
                }
                translating = false
            }

            override fun onGestureStart(
                me: MotionEvent,
                lastPerformedGesture: ChartTouchListener.ChartGesture
            ) = Unit

            /** 雙擊 */
            override fun onDoubleTapped(me: MotionEvent) = Unit

            override fun onValueSelected(
                entry: Entry?,
                highlight: Highlight?
            ) {
                entry?.let {
                    // A selection is followed only while a long-press highlight is active; any
                    // other selection clears the highlight instead, so a plain tap never leaves
                    // one drawn.
                    if (hasHighlight) {
                        setChartHighlight(it.x)
                    } else {
                        setChartHighlight(Float.NaN)
                    }
                } ?: return
            }

            override fun onNothingSelected() {
                // Clears the highlight on both charts when the library reports no selection.
                setChartHighlight(Float.NaN)
            }


            override fun onFling(
                me1: MotionEvent,
                me2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ) {
                // A fling moves the viewport like a pan, so the charts are synced and the sub
                // chart's Y range is refitted.
                syncChartsMatrix()
                binding.firstSixtySubChartSignCombineChart.scaleVisibleYAxisRange()
            }
        }

        // Both charts get the same gesture listener, and each gets its own touch listener built
        // with this fragment.
        charts.forEach {
            it.setTouchEnabled(true)
            it.onChartGestureListener = chartsGestureListener
            it.setOnTouchListener(
                SixtyMinuteKChartTouchListener(
                    fragment = this,
                    chart = it
                )
            )
            (chartsGestureListener as? OnChartValueSelectedListener)?.let { listener ->
                it.setOnChartValueSelectedListener(listener)
            }
        }

        // The top bar's orientation button is handled by a toggle that is given this fragment.
        binding.mainChartTopBarView.setOrientationClickListener(
            SixtyMinuteKOrientationToggle(fragment = this)
        )
    }


}
