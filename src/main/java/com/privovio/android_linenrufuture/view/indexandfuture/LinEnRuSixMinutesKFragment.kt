/*
 * Shows a six-minute candlestick page: a main combined chart of candles and six named indicator
 * lines, plus a hidden power-index line, sits above two bar sub-charts that share gesture and
 * selection listeners. The setMainCombineChart and set...SubChartSignCombineChart overloads do one
 * of two things: they build a chart from a full batch, or they patch one index of existing data
 * sets, found by label, in place. A long press, tap or value selection sends an x through
 * setChartHighlight, which stores it in the shared SixMinuteKViewModel and highlights every chart;
 * the pop-up and the top bars follow that view model's LiveData. onViewCreated sets up the charts
 * and listeners once per view, while onResume subscribes and adds observers that onPause removes
 * again. A trial window covers the charts for users who are neither pro nor in a trial, and its
 * button opens the purchase screen.
 */
package com.privovio.android_linenrufuture.view.indexandfuture

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.FragmentLinEnRuSixMinutesKBinding
import com.privovio.android_linenrufuture.extension.DateFormatStyle
import com.privovio.android_linenrufuture.extension.addAccumulateEntry
import com.privovio.android_linenrufuture.extension.addOrReplaceEntry
import com.privovio.android_linenrufuture.extension.asyncBarChartHighlight
import com.privovio.android_linenrufuture.extension.getColorCompat
import com.privovio.android_linenrufuture.extension.getColorIdByPositiveOrNegative
import com.privovio.android_linenrufuture.extension.getDataSetByLabelOrNull
import com.privovio.android_linenrufuture.extension.initPageKChart
import com.privovio.android_linenrufuture.extension.scaleVisibleYAxisRange
import com.privovio.android_linenrufuture.extension.setDayCrossingLine
import com.privovio.android_linenrufuture.extension.setDefaultBullBearLineLabel
import com.privovio.android_linenrufuture.extension.setFirstBarChart
import com.privovio.android_linenrufuture.extension.setLineDataSet
import com.privovio.android_linenrufuture.extension.setLineDataSetVisible
import com.privovio.android_linenrufuture.logevent.CombineAnalyticAdapter
import com.privovio.android_linenrufuture.view.mpchart.ChartYAxisRendererWithBullBearLine
import com.privovio.android_linenrufuture.view.purchase.PurchaseActivity
import com.privovio.android_linenrufuture.extension.setMainKChart
import com.privovio.android_linenrufuture.extension.setMinuteKCandleDataSet
import com.privovio.android_linenrufuture.extension.setPageCommonChartSetting
import com.privovio.android_linenrufuture.extension.setPowerIndexBarChart
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.customerize.BullBearSignFactory
import com.privovio.android_linenrufuture.view.customerize.HighlightPopupWindow
import com.privovio.android_linenrufuture.view.customerize.OnChartsGestureListener
import com.privovio.android_linenrufuture.view.customerize.PopupWindowMotionState
import com.privovio.android_linenrufuture.view.customerize.PowerIndexFactory
import com.privovio.android_linenrufuture.view.customerize.StrongGapFactory
import com.privovio.android_linenrufuture.view.customerize.VerticalHighlighterBarChartRender
import com.privovio.android_linenrufuture.view.indexandfuture.data.ChartSettingState
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.PowerIndexViewData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKAccumulateChartData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKAccumulateCombineBarData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKCombinedChartData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKPackedCombineBarData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKRealtimeChartData
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.SixKStrongGapViewData
import com.privovio.android_linenrufuture.viewmodels.MainViewModel
import com.privovio.android_linenrufuture.viewmodels.SixMinuteKViewModel
import com.privovio.android_linenrufuture.viewmodels.TrialViewModel
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import app.observer2.ChartLayoutListener
import app.observer2.ChartSettingClickAction
import app.observer2.SixMinuteKChartTouchListener
import app.observer2.OrientationToggleAction
import app.observer2.SixMinuteKReloadAction
import app.observer2.SixMinuteKResumedCollectLambda
import app.observer2.SixMinuteSubChartResumedCollectLambda
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Holds three charts from the binding: mainCombineChart (candles and lines),
 * firstSubChartSignCombineChart (STRONG_GAP_TAG bars) and secondSubChartSignCombineChart
 * (POWER_INDEX_TAG bars). Every data-set lookup below goes by these exact labels, so a label
 * renamed in a builder must also be renamed in the matching updater.
 */
class LinEnRuSixMinutesKFragment :
    BaseViewBindingFragment<FragmentLinEnRuSixMinutesKBinding>() {

    private val mainViewModel by sharedViewModel<MainViewModel>()
    /**
     * Obtained through Koin's sharedViewModel, so it is shared with the activity and its
     * highlight, pop-up and setting state outlives this fragment.
     */
    val sixMinuteKViewModel by sharedViewModel<SixMinuteKViewModel>()
    /**
     * Supplies the trial remote-config texts, the pro-or-trial flag and the once-only times-up
     * flag that onActivityResult sets.
     */
    val trialViewModel by sharedViewModel<TrialViewModel>()

    /**
     * Each of these custom getters builds a new factory around the current binding view on every
     * access. No factory keeps state between updates, and each may only be read while the view
     * exists.
     */
    private val bullBearSignFactory get() = BullBearSignFactory(binding.mainChartTopBarView)
    private val strongGapFactory get() = StrongGapFactory(binding.firstSubChartTopBarView)
    private val powerIndexFactory get() = PowerIndexFactory(binding.secondSubChartTopBarView)

    /**
     * Lazy, so one sheet per fragment is created on first use, when setDefaultChartSetting runs in
     * onViewCreated, and the same sheet is reused for every later show.
     */
    private val chartSettingSheet by lazy { ChartSettingBottomSheetDialogFragment.newInstance() }
    /**
     * Stays null until something outside these methods assigns it; every observer calls it with
     * ?., so pop-up updates are dropped while it is null.
     */
    internal var highlightPopupWindow: HighlightPopupWindow? = null
    /**
     * Kept as one instance so that the ready-state observer and onPause remove the same object
     * that was added.
     */
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener = ChartLayoutListener(this)

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLinEnRuSixMinutesKBinding
        get() = FragmentLinEnRuSixMinutesKBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared view model may still hold a highlight-window flag from an earlier fragment,
        // so the flag is reset to false on every creation.
        sixMinuteKViewModel.setHighlightWindowState(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The root of the binding inflated through viewBindingFactory is returned as this
        // fragment's view.
        return binding.root
    }

    private fun isChartSettingEnabled(
        chartSettingList: List<ChartSettingState>,
        label: String
    ): Boolean {
        // Takes the first setting whose labels include the label and returns its switch; a label
        // that no setting lists counts as visible. Example: with the bull/bear setting off,
        // BEAR_LINE_LABEL gives false, while INVISIBLE_POWER_INDEX_LINE_LABEL, listed by none,
        // gives true.
        return chartSettingList.firstOrNull { it.labels.contains(label) }?.isSwitchOn ?: true
    }

    /**
     * 移除最後一筆 K 棒後放入新的 K 棒
     */
    fun ICandleDataSet.addLastCandleEntry(entry: CandleEntry) {
        // Replaces the newest candle: removeLast drops the entry at index entryCount - 1, then
        // addEntry appends the new one, so entryCount ends where it started.
        if (removeLast()) {
            addEntry(entry)
        } else {
            addLastCandleEntry(entry)
        }
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var chartsGestureListener: OnChartsGestureListener

    /**
     * Turns the library's value selection into one shared x, so selecting a bar or candle in any
     * chart highlights the same x on all of allPoolCharts.
     */
    private class ChartValueSelectedListener(
        val fragment: LinEnRuSixMinutesKFragment,
        val allPoolCharts: Array<BarLineChartBase<*>>
    ) : OnChartValueSelectedListener {

        override fun onValueSelected(
            e: Entry,
            h: Highlight?
        ) {
            fragment.setChartHighlight(e.x, allPoolCharts)
        }

        override fun onNothingSelected() {
            // NaN is the clear value: setChartHighlight stores it in the view model and passes it
            // on, which removes the highlight from every chart.
            fragment.setChartHighlight(Float.NaN, allPoolCharts)
        }
    }

    /**
     * 6分k 核心手勢邏輯
     */
    private class ChartsGestureListener(
        private val fragment: LinEnRuSixMinutesKFragment,
        private val allPoolCharts: Array<BarLineChartBase<*>>,
        stuff: List<BarLineChartBase<*>>
    ) : OnChartsGestureListener(stuff) {

        private var gestureActive = false

        /**
         * Tracks whether a highlight is shown. It decides whether onLongPressed posts a new motion
         * state, and it is sent with every motion state so the pop-up can show or hide.
         */
        private var highlightActive = false

        override fun onGestureStart(
            me: MotionEvent,
            lastPerformedGesture: ChartTouchListener.ChartGesture
        ) {
            //no-op
        }

        override fun onLongPressed(me: MotionEvent) {
            interactChart?.run {
                // While a long press holds, dragging moves the highlight instead of panning:
                // per-drag highlighting is turned on and x dragging off, until onGestureEnd
                // restores both.
                isHighlightPerDragEnabled = true
                isDragXEnabled = false
                // The highlight at the touch point, or null when no entry lies there.
                val highlight = getHighlightByTouchPoint(me.x, me.y)
                if (highlight != null) {
                    // Only the switch from inactive to active posts a motion state, so repeated
                    // long-press events over entries do not post it again; the highlight itself
                    // still moves to each new x.
                    if (!highlightActive) {
                        highlightActive = true
                        val moveState = PopupWindowMotionState(me.x, me.y, highlightActive)
                        fragment.sixMinuteKViewModel.setHighlightMotionEvent(moveState)
                    }
                    fragment.setChartHighlight(highlight.x, allPoolCharts)
                } else {
                    // Pressing on empty space ends the highlight: the inactive state is posted and
                    // NaN clears all charts.
                    highlightActive = false
                    val moveState = PopupWindowMotionState(me.x, me.y, highlightActive)
                    fragment.sixMinuteKViewModel.setHighlightMotionEvent(moveState)
                    fragment.setChartHighlight(Float.NaN, allPoolCharts)
                }
            }
        }

        /**
         * After a fling both sub charts rescale their visible y range; onScale and onTranslate
         * rescale only the second one.
         */
        override fun onFling(
            me1: MotionEvent,
            me2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ) {
            syncChartsMatrix()

            fragment.binding.firstSubChartSignCombineChart.also {
                it.scaleVisibleYAxisRange()
            }
            fragment.binding.secondSubChartSignCombineChart.also {
                it.scaleVisibleYAxisRange()
            }
        }

        override fun onScale(
            me: MotionEvent,
            scaleX: Float,
            scaleY: Float
        ) {
            syncChartsMatrix()

            //每次縮放需要更新 y 軸
            fragment.binding.secondSubChartSignCombineChart.also {
                it.scaleVisibleYAxisRange()
            }
        }

        /**
         * Each pan autoscales the main chart unless it is at an edge, rescales the second sub
         * chart and posts the motion state again, so the pop-up tracks the finger.
         */
        override fun onTranslate(
            me: MotionEvent,
            dX: Float,
            dY: Float
        ) {
            syncChartsMatrix()

            interactChart?.let { chart ->
                val isAtRightLimit = chart.highestVisibleX == chart.xAxis.mAxisMaximum
                val isAtLeftLimit = chart.lowestVisibleX == chart.xAxis.mAxisMinimum
                // At an edge, dragging further outward leaves the main chart's scale alone.
                // Example: at the right end (highestVisibleX equals the axis maximum) a leftward
                // drag with dX < 0 skips autoScale, while a rightward drag still autoscales.
                if ((isAtRightLimit && dX < 0) || (isAtLeftLimit && dX > 0)) {

                } else {
                    fragment.binding.mainCombineChart.autoScale()
                }
            }

            if (!gestureActive) {
                gestureActive = true
            }

            // The current highlightActive is sent unchanged, so an active highlight pop-up follows
            // the pan position.
            val moveState = PopupWindowMotionState(me.x, me.y, highlightActive)
            fragment.sixMinuteKViewModel.setHighlightMotionEvent(moveState)

            fragment.binding.secondSubChartSignCombineChart.also {
                it.scaleVisibleYAxisRange()
            }
        }

        override fun onGestureEnd(
            me: MotionEvent,
            lastPerformedGesture: ChartTouchListener.ChartGesture
        ) {

            // Undoes onLongPressed: the touched chart pans again and dragging no longer moves the
            // highlight.
            interactChart?.run {
                isHighlightPerDragEnabled = false
                isDragXEnabled = true
            }
            gestureActive = false
        }

        override fun onSingleTapped(me: MotionEvent) {
            // A single tap clears the highlight on all charts and posts an inactive state,
            // whatever was shown before.
            fragment.setChartHighlight(Float.NaN, allPoolCharts)
            highlightActive = false

            val moveState = PopupWindowMotionState(me.x, me.y, highlightActive)
            fragment.sixMinuteKViewModel.setHighlightMotionEvent(moveState)
        }

        override fun onDoubleTapped(me: MotionEvent) {
        }

    }

    /**
     * Clears the highlight and its stored x before the page goes away. The observers and the
     * layout listener added in `onResume` are removed here; `onResume` re-registers them.
     */
    override fun onPause() {
        super.onPause()
        sixMinuteKViewModel.unsubscribe()
        sixMinuteKViewModel.clearHighlightMotionEvent()
        val allPoolCharts = arrayOf<BarLineChartBase<*>>(
            binding.mainCombineChart,
            binding.firstSubChartSignCombineChart,
            binding.secondSubChartSignCombineChart
        )
        sixMinuteKViewModel.setHighlightXIndex(Float.NaN)
        allPoolCharts.asyncBarChartHighlight(Float.NaN, "K_CHART_TAG")
        // viewLifecycleOwner stays alive across a pause, so without these removals every resume
        // would add another observer to each LiveData observed in onResume. The two LiveData
        // observed in onViewCreated stay attached.
        sixMinuteKViewModel.livePopupWindowMotionState.removeObservers(viewLifecycleOwner)
        sixMinuteKViewModel.livePopupWindowReadyState.removeObservers(viewLifecycleOwner)
        sixMinuteKViewModel.sixMinuteKHighlightShowData.removeObservers(viewLifecycleOwner)
        sixMinuteKViewModel.liveBullLine.removeObservers(viewLifecycleOwner)
        sixMinuteKViewModel.liveBearLine.removeObservers(viewLifecycleOwner)
        sixMinuteKViewModel.sixLiveChartSettingList.removeObservers(viewLifecycleOwner)
        sixMinuteKViewModel.liveIsFutureMarketClosed.removeObservers(viewLifecycleOwner)
        sixMinuteKViewModel.flowCounting.removeObservers(viewLifecycleOwner)
        binding.mainCombineChart.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onResume() {
        super.onResume()
        // The chart data flows while the page is shown.
        sixMinuteKViewModel.subscribe()
        // Ready: the pop-up exists, so it no longer follows layouts; otherwise it is rebuilt on the
        // next layout.
        sixMinuteKViewModel.livePopupWindowReadyState.observe(viewLifecycleOwner) { isReady ->
            if (isReady) binding.mainCombineChart.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            else binding.mainCombineChart.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }
        // Every motion state from the gesture listener reaches the pop-up, which sets its own
        // visibility from it; with no pop-up, nothing happens.
        sixMinuteKViewModel.livePopupWindowMotionState.observe(viewLifecycleOwner) { state ->
            highlightPopupWindow?.setHighlightPopupWindowVisible(state)
        }
        // One highlight payload feeds four views: the pop-up and the top bars of the main, first
        // and second charts. A null payload is ignored, and the last values stay on screen.
        sixMinuteKViewModel.sixMinuteKHighlightShowData.observe(viewLifecycleOwner) { showData ->
            showData?.let {
                highlightPopupWindow?.updateShowData(it)
                bullBearSignFactory.setBullBearSign(it)
                strongGapFactory.setStrongGap(it)
                powerIndexFactory.setPowerIndex(it)
            }
        }
        // The bull and bear values reach the right y-axis renderer only when it is a
        // ChartYAxisRendererWithBullBearLine; with any other renderer the cast gives null and the
        // value is dropped.
        sixMinuteKViewModel.liveBullLine.observe(viewLifecycleOwner) { bullLine ->
            (binding.mainCombineChart.rendererRightYAxis as? ChartYAxisRendererWithBullBearLine)?.updateBullLine(bullLine)
        }
        sixMinuteKViewModel.liveBearLine.observe(viewLifecycleOwner) { bearLine ->
            (binding.mainCombineChart.rendererRightYAxis as? ChartYAxisRendererWithBullBearLine)?.updateBearLine(bearLine)
        }
        // A null or empty list is skipped so the line sets keep their current visibility; a
        // non-empty list is applied to the main chart's line data sets.
        sixMinuteKViewModel.sixLiveChartSettingList.observe(viewLifecycleOwner) { settings ->
            if (!settings.isNullOrEmpty()) binding.mainCombineChart.setLineDataSetVisible(settings)
        }

        // The countdown in the main top bar is shown only while the view model reports the future
        // market as closed; flowCounting below supplies its value.
        sixMinuteKViewModel.liveIsFutureMarketClosed.observe(viewLifecycleOwner) { isVisible ->
            binding.mainChartTopBarView.setCountVisible(isVisible)
        }
        sixMinuteKViewModel.flowCounting.observe(viewLifecycleOwner) { count ->
            binding.mainChartTopBarView.setCountdown(count)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 10 is the code used when the trial button opens PurchaseActivity; the
        // times-up flag is set for any result code, cancel included.
        if(requestCode == 10) {
            trialViewModel.timesUpDialogShowOnce = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Loading starts before the charts are set up. The data setters below use ?. on barData,
        // candleData and lineData, so an update that arrives before data exists skips the entry
        // change.
        sixMinuteKViewModel.startLoading()

        // The same three charts are handed to the gesture and selection listeners, so every
        // highlight and pan reaches all of them.
        val allBarLineCharts = arrayOf<BarLineChartBase<*>>(
            binding.mainCombineChart,
            binding.firstSubChartSignCombineChart,
            binding.secondSubChartSignCombineChart
        )

        allBarLineCharts.forEach {
            it.setPageCommonChartSetting()
        }

        // After the settings common to all three charts, the main chart gets its own K-chart
        // setup.
        binding.mainCombineChart.initPageKChart(requireContext())

        // The first sub chart turns its x-axis labels off; the second, set up below with the same
        // axis values, leaves that setting alone and colours its labels grey.
        val charts = arrayOf<BarChart>(
            binding.firstSubChartSignCombineChart
        )

        charts.forEach {
            it.legend.isEnabled = false
            it.description.isEnabled = false
            // Replaces the chart's default renderer with the vertical-highlighter one, which draws
            // the highlight line with a 0.8 stroke.
            val bottomRenderer = VerticalHighlighterBarChartRender(
                it,
                it.animator,
                it.viewPortHandler
            )
            bottomRenderer.setHighlightStrokeWidth(0.8f)
            it.renderer = bottomRenderer
            // The visible window is capped at 300 x units (60 × 5) and kept to at least 20 (10 ×
            // 2), which limits how far the chart zooms out and in.
            it.setVisibleXRangeMaximum(60f * 5f)
            it.setVisibleXRangeMinimum(10f * 2f)
            it.axisRight.run {
                textSize = 10f
                textColor = ContextCompat.getColor(requireContext(), R.color.grey_189)
                // Forces exactly two evenly spaced labels, so the axis shows only its bottom and
                // top values.
                setLabelCount(2, true)
                // A fixed 43 dp width keeps the plot width the same whatever the length of the
                // value labels.
                minWidth = 43f
                maxWidth = 43f
                setDrawGridLines(false)
                setDrawZeroLine(true)
                setDrawAxisLine(false)
                spaceTop = 5f
                spaceBottom = 5f
                // Pins the bottom of the axis at 0, while autoscale below still moves the top with
                // the visible bars.
                axisMinimum = 0f
            }
            it.axisLeft.isEnabled = false
            it.isAutoScaleMinMaxEnabled = true
            it.xAxis.run {
                setDrawLabels(false)
                axisLineColor =
                    ContextCompat.getColor(requireContext(), R.color.k_line_volume_chart_x_axis_line_color)
                position = XAxis.XAxisPosition.BOTTOM
                setDrawGridLines(false)
            }
        }

        val subCharts = arrayOf<BarChart>(
            binding.secondSubChartSignCombineChart
        )
        // Same renderer, zoom limits and right-axis values as the first sub chart; only the x-axis
        // label handling differs.
        subCharts.forEach { barChart ->
            barChart.legend.isEnabled = false
            barChart.description.isEnabled = false
            val bottomRenderer = VerticalHighlighterBarChartRender(
                barChart,
                barChart.animator,
                barChart.viewPortHandler
            )
            bottomRenderer.setHighlightStrokeWidth(0.8f)
            barChart.renderer = bottomRenderer
            barChart.run {
                setVisibleXRangeMaximum(60f * 5f)
                setVisibleXRangeMinimum(10f * 2f)
                axisRight.run {
                    textSize = 10f
                    textColor = ContextCompat.getColor(requireContext(), R.color.grey_189)
                    setLabelCount(2, true)
                    minWidth = 43f
                    maxWidth = 43f
                    setDrawGridLines(false)
                    setDrawZeroLine(true)
                    setDrawAxisLine(false)
                    spaceTop = 5f
                    spaceBottom = 5f
                    axisMinimum = 0f
                }
                isAutoScaleMinMaxEnabled = true
                axisLeft.isEnabled = false
                xAxis.run {
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.grey_189))
                    axisLineColor = ContextCompat.getColor(
                        requireContext(),
                        R.color.k_line_volume_chart_x_axis_line_color
                    )
                    position = XAxis.XAxisPosition.BOTTOM
                    setDrawGridLines(false)
                }
            }
        }

        // One gesture listener serves all three charts: allPoolCharts receives every highlight,
        // and the same charts go to the base class as a list.
        chartsGestureListener = ChartsGestureListener(
            this,
            allPoolCharts = allBarLineCharts,
            allBarLineCharts.toList()
        ) //設定事件

        val chartsListener = ChartValueSelectedListener(this, allBarLineCharts)

        allBarLineCharts.forEach { chart ->
            chart.setTouchEnabled(true)
            // Every chart shares the gesture and selection listeners but gets its own
            // SixMinuteKChartTouchListener, built for that chart.
            chart.onChartGestureListener = chartsGestureListener
            chart.setOnTouchListener(SixMinuteKChartTouchListener(this, chart))
            chart.setOnChartValueSelectedListener(chartsListener)
        }

        binding.let { binding ->
            binding.mainChartTopBarView.setSettingButtonClickListener(ChartSettingClickAction(this))
            binding.mainChartTopBarView.setOrientationClickListener(OrientationToggleAction(this))
            binding.mainChartTopBarView.setRefreshClickListener(SixMinuteKReloadAction(this))

        }

        // When the open flag turns true, the sheet is shown under a fixed tag and then the view
        // model is told of the click; a false value does nothing.
        sixMinuteKViewModel.liveChartSettingBottomSheetDialogFragmentOpen.observe(viewLifecycleOwner) { isOpen ->
            if (isOpen) {
                chartSettingSheet.show(parentFragmentManager, "ChartSettingBottomSheet")
                sixMinuteKViewModel.setOnClickChartSettingBottomSheetDialogFragment()
            }
        }

        // The trial window texts are read from the remote config once per view creation and are
        // not updated afterwards.
        val trialRemoteConfig = trialViewModel.trialRemoteConfig
        binding.sixMinuteKTrialWindowDialog.sixMinuteKTrialTimesUpTextView.text =
            trialRemoteConfig.pageText
        binding.sixMinuteKTrialWindowDialog.sixMinuteKTrialTimesUpButton.text =
            trialRemoteConfig.buttonText
        // A member who is neither paid nor in a trial sees the trial window over the chart.
        trialViewModel.liveIsProOrTrial.observe(viewLifecycleOwner) { isProOrTrial ->
            val visibility = if (isProOrTrial) View.GONE else View.VISIBLE
            binding.sixMinuteKTrialWindowLayout.visibility = visibility
            binding.sixMinuteKTrialWindowDialog.root.visibility = visibility
        }
        // The trial window is hidden before the purchase screen opens. The purchase result comes
        // back to this fragment under request code 10.
        binding.sixMinuteKTrialWindowDialog.sixMinuteKTrialTimesUpButton.setOnClickListener {
            binding.sixMinuteKTrialWindowDialog.root.visibility = View.GONE
            CombineAnalyticAdapter.logEvent("TMU_UpgradeVIP_062", mapOf("from" to "DLM_DelayMinutes_17"))
            startActivityForResult(PurchaseActivity.createIntent(requireContext()), 10)
        }
        // Four switches, each covering one or two line labels. The labels match the LineDataSet
        // labels built in setMainCombineChart, so the sheet's switches and isChartSettingEnabled
        // can find those sets. The hidden power-index line has no switch.
        sixMinuteKViewModel.initSixMinuteKChartSetting(
            listOf(
                ChartSettingState(
                    settingNameResourceId = R.string.chart_setting_title_bull_bear_line,
                    labels = listOf("BULL_LINE_LABEL", "BEAR_LINE_LABEL"),
                    isSwitchOn = true,
                    eventName = "6MB_6MinuteKBullBear_14"
                ),
                ChartSettingState(
                    settingNameResourceId = R.string.chart_setting_title_double_bull_bear_line,
                    labels = listOf("BULL_BOX_LABEL", "BEAR_BOX_LABEL"),
                    isSwitchOn = true,
                    eventName = "6MD_6MinuteKDoubleBullBear_14"
                ),
                ChartSettingState(
                    settingNameResourceId = R.string.chart_setting_title_strong_line,
                    labels = listOf("STRONG_LINE_LABEL"),
                    isSwitchOn = true,
                    eventName = "6MS_6MinuteKStrong_14"
                ),
                ChartSettingState(
                    settingNameResourceId = R.string.chart_setting_titile_reverse_line,
                    labels = listOf("REVERSE_LINE_LABEL"),
                    isSwitchOn = true,
                    eventName = "6MO_6MinuteKOverturn_14"
                ),
            )
        ).run {
            // Whatever initSixMinuteKChartSetting returns becomes the sheet's defaults; this is
            // also the first use that creates the lazy sheet.
            chartSettingSheet.setDefaultChartSetting(this@run)
        }

        // Both collectors run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed and start again with the next view.
        viewLifecycleOwner.lifecycleScope.launch { SixMinuteKResumedCollectLambda.collect(this@LinEnRuSixMinutesKFragment) }
        viewLifecycleOwner.lifecycleScope.launch { SixMinuteSubChartResumedCollectLambda.collect(this@LinEnRuSixMinutesKFragment) }
    }

    fun setChartHighlight(
        x: Float,
        charts: Array<BarLineChartBase<*>>
    ) {
        // Keeps the stored x and the charts' highlight in step: the view model gets x, then every
        // chart gets the same x under K_CHART_TAG. NaN clears both, as taps, empty presses and
        // onPause use it.
        sixMinuteKViewModel.setHighlightXIndex(x)
        charts.asyncBarChartHighlight(x, "K_CHART_TAG")
    }

    /**
     * 即時變更 first subChart, 搭配累積資料使用
     */
    fun setFirstSubChartSignCombineChart(
        data: SixKAccumulateCombineBarData
    ) {
        // Adds one accumulated strong-gap bar at data.index to the existing STRONG_GAP_TAG set,
        // without rebuilding the chart data.
        val barEntry = data.strongGapBarEntry
        val chart = binding.firstSubChartSignCombineChart
        val barData = chart.barData
        // `ignoreCase = true` lets a missing data set be skipped; the chart is still notified
        // either way.
        barData?.getDataSetByLabelOrNull(
            label = "STRONG_GAP_TAG",
            ignoreCase = true
        )?.let { dataSet ->
            dataSet.addAccumulateEntry(data.index, barEntry)
        }
        chart.notifyDataSetChanged()
    }

    /**
     * subChart, 即時變更 second subChart, 搭配累積資料使用
     */
    fun setSecondSubChartSignCombineChart(
        data: SixKAccumulateCombineBarData
    ) {
        // Same path as the first sub chart, with the power-index bar and the POWER_INDEX_TAG set.
        val barEntry = data.powerIndexBarEntry
        val chart = binding.secondSubChartSignCombineChart
        chart.barData
            ?.getDataSetByLabelOrNull(
                label = "POWER_INDEX_TAG",
                ignoreCase = true
            )?.let { dataSet ->
                dataSet.addAccumulateEntry(data.index, barEntry)
            }
        chart.notifyDataSetChanged()
    }

    /**
     * 單次補點 first subChart, 搭配 [SixKPackedCombineBarData] 使用
     */
    fun setFirstSubChartSignCombineChart(
        data: SixKPackedCombineBarData
    ) {
        val barData = data.strongGapEntries
        val oldDtoData = data.rawDtoData
        // A null or empty batch returns before anything changes, so the chart and its day-crossing
        // lines stay as they were.
        if (barData.isNullOrEmpty()) return
        val dataSet = BarDataSet(barData, "STRONG_GAP_TAG").apply {
            axisDependency = YAxis.AxisDependency.RIGHT
            setDrawValues(false)
            highLightColor = Color.WHITE
            // One colour per raw DTO, in order, taken from getColorIdByPositiveOrNegative of its
            // gapShowValue; colour i matches bar i only while rawDtoData and strongGapEntries line
            // up item by item.
            colors = mutableListOf<Int>().apply {
                oldDtoData.forEach { dto ->
                    add(requireContext().getColorCompat(getColorIdByPositiveOrNegative(dto.strongGapDataDTO.gapShowValue)))
                }
            }
        }
        val subChart =
            binding.firstSubChartSignCombineChart
        subChart.setDayCrossingLine(data.timeEntries) //重新替換進新的分割線
        // The chart gets a new BarData holding just this set, so the STRONG_GAP_TAG label that the
        // per-index updaters search for exists after this call.
        subChart.setFirstBarChart(BarData(dataSet), oldDtoData)
    }

    /**
     * 單次補點 second subChart, 搭配 [SixKPackedCombineBarData] 使用
     */
    fun setSecondSubChartSignCombineChart(
        data: SixKPackedCombineBarData
    ) {
        val barData = data.powerIndexEntries
        val oldDtoData = data.rawDtoData
        // Same early return on a null or empty batch as the first sub chart.
        if (barData.isNullOrEmpty()) return
        val dataSet = BarDataSet(barData, "POWER_INDEX_TAG").apply {
            axisDependency = YAxis.AxisDependency.RIGHT
            setDrawValues(false)
            highLightColor = Color.WHITE
            // Colours come straight from each DTO's showColorResourceId, one per raw item, in
            // order.
            colors =
                oldDtoData.map { dto ->
                    requireContext().getColorCompat(dto.powerIndexDataDTO.showColorResourceId)
                }
        }
        val subChart =
            binding.secondSubChartSignCombineChart
        subChart.setDayCrossingLine(data.timeEntries) //重新替換進新的分割線

        // After this call the POWER_INDEX_TAG set exists for the live and accumulate updaters to
        // patch.
        subChart.setPowerIndexBarChart(BarData(dataSet), oldDtoData)

    }


    /**
     * subChart, 即時變更 first subChart, 使用 [SixKStrongGapViewData]
     */
    fun setFirstSubChartSignCombineChart(
        data: SixKStrongGapViewData
    ) {
        // Adds or replaces the strong-gap bar at data.index and passes its own colour, so a live
        // update can recolour one bar without rebuilding the set.
        binding.firstSubChartSignCombineChart.barData
            ?.getDataSetByLabelOrNull(
                label = "STRONG_GAP_TAG",
                ignoreCase = true
            )
            ?.addOrReplaceEntry(
                index = data.index.toInt(),
                entry = data.barEntry,
                color = requireContext()
                    .getColorCompat(data.showColorResourceId)
            )
        // notifyDataSetChanged recalculates the chart's ranges from the changed set, and
        // invalidate redraws it.
        binding.firstSubChartSignCombineChart.run {
            notifyDataSetChanged()
            invalidate()
        }
    }

    /**
     * subChart, 即時變更 second subChart, 使用 [PowerIndexViewData]
     */
    fun setSecondSubChartSignCombineChart(
        data: PowerIndexViewData
    ) {
        // Power-index counterpart of the strong-gap updater above, with the same index and colour
        // handling.
        binding.secondSubChartSignCombineChart.barData
            ?.getDataSetByLabelOrNull(
                label = "POWER_INDEX_TAG",
                ignoreCase = true
            )
            ?.addOrReplaceEntry(
                index = data.index.toInt(),
                entry = data.barEntry,
                color = requireContext()
                    .getColorCompat(data.showColorResourceId)
            )
        binding.secondSubChartSignCombineChart.run {
            notifyDataSetChanged()
            invalidate()
        }
    }

    /**
     * 首次補點, 為使用 [SixKCombinedChartData] 作為資料源
     */
    fun setMainCombineChart(
        data: SixKCombinedChartData
    ) {
        // A full batch: the candles, six line series, a hidden power-index series, their time
        // stamps and the switch states the lines start from.
        val kChartList = data.kChartList
        val bullList = data.bullLineList
        val bearList = data.bearLineList
        val bullBoxList = data.bullBox
        val bearBoxList = data.bearBox
        val strongIndexList = data.strongIndexList
        val lineList = data.reverseLineList
        val timeStampList = data.timeStampList
        val timeEntries = data.timeEntries
        val defaultChartSettingList = data.defaultChartSetting
        val powerIndexLineList = data.powerIndexDTOList

        // An empty candle list leaves the chart untouched, so the line lists are never drawn
        // without candles.
        if (kChartList.isNotEmpty()) {
            val candleDataSet = CandleDataSet(kChartList, "K_CHART_TAG").apply {
                setMinuteKCandleDataSet(requireContext())
            }
            // Each visible line starts shown or hidden according to defaultChartSettingList
            // through isChartSettingEnabled; a label missing from that list starts shown.
            val bullLineDataSet =
                LineDataSet(bullList, "BULL_LINE_LABEL").apply {
                    setLineDataSet(
                        context = requireContext(),
                        colorRes = R.color.bull_line_color,
                        isVisibility = isChartSettingEnabled(defaultChartSettingList, "BULL_LINE_LABEL")
                    )
                }
            val bearLineDataSet =
                LineDataSet(bearList, "BEAR_LINE_LABEL").apply {
                    setLineDataSet(
                        requireContext(),
                        R.color.bear_line_color,
                        isChartSettingEnabled(defaultChartSettingList, "BEAR_LINE_LABEL")
                    )
                }
            val bullBoxLineDataSet =
                LineDataSet(bullBoxList, "BULL_BOX_LABEL").apply {
                    setLineDataSet(
                        requireContext(),
                        R.color.bull_box_line_color,
                        isChartSettingEnabled(defaultChartSettingList, "BULL_BOX_LABEL")
                    )
                }
            val bearBoxLineDataSet =
                LineDataSet(bearBoxList, "BEAR_BOX_LABEL").apply {
                    setLineDataSet(
                        requireContext(),
                        R.color.bear_box_line_color,
                        isChartSettingEnabled(defaultChartSettingList, "BEAR_BOX_LABEL")
                    )
                }
            val strongIndexDataSet =
                LineDataSet(strongIndexList, "STRONG_LINE_LABEL").apply {
                    setLineDataSet(
                        context = requireContext(),
                        colorRes = R.color.strong_line_color,
                        isVisibility = isChartSettingEnabled(
                            defaultChartSettingList,
                            "STRONG_LINE_LABEL"
                        )
                    )
                }

            val reverseLineDataSet =
                LineDataSet(lineList, "REVERSE_LINE_LABEL").apply {
                    setLineDataSet(
                        context = requireContext(),
                        colorRes = R.color.reverse_line_color,
                        isVisibility = isChartSettingEnabled(
                            defaultChartSettingList,
                            "REVERSE_LINE_LABEL"
                        )
                    )
                }
            // Hidden and tied to the left axis; it is carried in the line data and has no setting
            // switch.
            val powerIndexLineDataSet =
                LineDataSet(powerIndexLineList, "INVISIBLE_POWER_INDEX_LINE_LABEL").apply {
                    isVisible = false
                    axisDependency = YAxis.AxisDependency.LEFT
                }
            val lineData = LineData(
                bullLineDataSet,
                bearLineDataSet,
                bullBoxLineDataSet,
                bearBoxLineDataSet,
                strongIndexDataSet,
                reverseLineDataSet,
                powerIndexLineDataSet
            )
            // Candles and lines go into one CombinedData so they share the main chart's x axis.
            val chartData = CombinedData().apply {
                setData(CandleData(candleDataSet))
                setData(lineData)
            }
            val mainCombineChart = binding.mainCombineChart
            // Axis times are formatted as hour:minute from timeStampList. The bull and bear labels
            // set next use the last y of each list, or NaN when a list is empty.
            mainCombineChart.setMainKChart(
                combinedData = chartData,
                kChartTimeSeriesDataList = timeStampList,
                dateFormatStyle = DateFormatStyle.HOUR_COLON_MINUTE_FORMATTER
            )
            //set bull & bear line label
            mainCombineChart.setDefaultBullBearLineLabel(
                bullValue = bullList.lastOrNull()?.y ?: Float.NaN,
                bearValue = bearList.lastOrNull()?.y ?: Float.NaN
            )
            //set day crossing line
            mainCombineChart.setDayCrossingLine(timeEntries)
        }
    }

    /**
     * Live update for one index: the candle is appended, replaced or ignored according to its
     * position, then each line set gets its value at the same index and the day-crossing line is
     * reset from the pushed timestamp.
     */
    fun setMainCombineChart(
        data: SixKRealtimeChartData
    ) {
        Logg.debugLog("曉華6分K_即時", "observe update $data")
        val pushIndex = data.index.toInt()
        val mainCombineChart = binding.mainCombineChart
        mainCombineChart.candleData?.getDataSetByLabelOrNull(
            label = "K_CHART_TAG",
            ignoreCase = true
        )
            ?.let { inList ->
                val e = data.kChartEntry
                // Example: 120 candles give chartLastIndex 119; pushIndex 118 is in the past and
                // is ignored, 119 replaces the newest candle and 120 appends a new one. An empty
                // set gives -1, so any non-negative index appends.
                val chartLastIndex = inList.entryCount - 1
                when {
                    pushIndex < chartLastIndex -> {
                        //過去時間的資料不更新
                        Logg.debugLog(
                            "SixMinuteKFragment",
                            "即時_資料位置錯誤 $pushIndex / chartLastIndex = $chartLastIndex"
                        )
                        // let is inline, so this return leaves setMainCombineChart itself: a past
                        // index also skips the line sets, the day-crossing line and the redraw.
                        return
                    }
                    pushIndex == chartLastIndex -> {
                        inList.addLastCandleEntry(e)

                    }
                    else -> {
                        inList.addEntry(e)
                    }
                }
                // When no K_CHART_TAG set exists, the let is skipped without returning, and the
                // line sets below are still updated.
                mainCombineChart.notifyDataSetChanged()
            }

        // Each line set gets the same pushIndex as the candle, which keeps every line point
        // aligned with its candle.
        mainCombineChart.lineData?.getDataSetByLabelOrNull(
            label = "BULL_LINE_LABEL",
            ignoreCase = true
        )
            ?.addOrReplaceEntry(pushIndex, data.bullLineEnter)
        mainCombineChart.lineData?.getDataSetByLabelOrNull("BEAR_LINE_LABEL", true)
            ?.addOrReplaceEntry(pushIndex, data.bearLineEntry)
        mainCombineChart.lineData?.getDataSetByLabelOrNull("BULL_BOX_LABEL", true)
            ?.addOrReplaceEntry(pushIndex, data.bullBoxEntry)
        mainCombineChart.lineData?.getDataSetByLabelOrNull("BEAR_BOX_LABEL", true)
            ?.addOrReplaceEntry(pushIndex, data.bearBoxEntry)
        mainCombineChart.lineData?.getDataSetByLabelOrNull("STRONG_LINE_LABEL", true)
            ?.addOrReplaceEntry(pushIndex, data.strongIndexEntry)
        mainCombineChart.lineData?.getDataSetByLabelOrNull("REVERSE_LINE_LABEL", true)
            ?.addOrReplaceEntry(pushIndex, data.reverseLineEntry)

        // Unlike the accumulate overload, the live path resets the day-crossing line from
        // data.timestampEntry on every push.
        mainCombineChart.setDayCrossingLine(data.timestampEntry)
        mainCombineChart.notifyDataSetChanged()
        mainCombineChart.invalidate()
    }

    /**
     * 處理累積資料
     */
    fun setMainCombineChart(
        data: SixKAccumulateChartData
    ) {
        // Accumulated data follows the same index rules as the live overload: an index below the
        // last returns early, the last index is replaced and a higher one is appended.
        val pushIndex = data.index.toInt()
        val mainCombineChart = binding.mainCombineChart
        mainCombineChart.candleData?.getDataSetByLabelOrNull(
            label = "K_CHART_TAG",
            ignoreCase = true
        )
            ?.let { inList ->
                val e = data.kChartEntry
                val chartLastIndex = inList.entryCount - 1
                when {
                    pushIndex < chartLastIndex -> {
                        //過去時間的資料不更新
                        Logg.debugLog(
                            "SixMinuteKFragment",
                            "累積資料位置錯誤 $pushIndex / chartLastIndex = $chartLastIndex"
                        )
                        // Returning here also skips the six line-set updates and the redraw below.
                        return
                    }
                    pushIndex == chartLastIndex -> {
                        inList.addLastCandleEntry(e)

                    }
                    else -> {
                        inList.addEntry(e)

                    }
                }
                mainCombineChart.notifyDataSetChanged()
            }

        mainCombineChart.lineData?.getDataSetByLabelOrNull(
            label = "BULL_LINE_LABEL",
            ignoreCase = true
        )
            ?.addOrReplaceEntry(pushIndex, data.bullLineEntry)
        mainCombineChart.lineData?.getDataSetByLabelOrNull("BEAR_LINE_LABEL", true)
            ?.addOrReplaceEntry(pushIndex, data.bearLineEntry)
        mainCombineChart.lineData?.getDataSetByLabelOrNull("BULL_BOX_LABEL", true)
            ?.addOrReplaceEntry(pushIndex, data.bullBoxEntry)
        mainCombineChart.lineData?.getDataSetByLabelOrNull("BEAR_BOX_LABEL", true)
            ?.addOrReplaceEntry(pushIndex, data.bearBoxEntry)
        mainCombineChart.lineData?.getDataSetByLabelOrNull("STRONG_LINE_LABEL", true)
            ?.addOrReplaceEntry(pushIndex, data.strongIndexEntry)
        mainCombineChart.lineData?.getDataSetByLabelOrNull("REVERSE_LINE_LABEL", true)
            ?.addOrReplaceEntry(pushIndex, data.reverseLineEntry)

        // No day-crossing update happens here; only the data is recalculated and redrawn.
        mainCombineChart.notifyDataSetChanged()
        mainCombineChart.invalidate()
    }

    companion object {
        @JvmStatic
        fun newInstance() = LinEnRuSixMinutesKFragment()
    }
}
