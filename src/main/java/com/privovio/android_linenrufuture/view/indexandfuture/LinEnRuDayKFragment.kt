/*
 * Shows a daily candlestick chart with 20 and 100 moving-average lines above a bar sub-chart of
 * power index values, and keeps the two charts in step through shared gestures and highlights.
 * Data comes from the shared DayKViewModel through LiveData: packed results rebuild a whole chart,
 * while realtime and accumulate results add or replace single entries, found by data set label.
 * onResume calls subscribe() and then attaches every observer to viewLifecycleOwner; onPause calls
 * unsubscribe(), clears the highlight and detaches them again, so charts only change between those
 * two calls. onViewCreated configures both charts and installs one gesture listener, touch
 * listener and value-selected listener on each. Long presses, taps and selections go through
 * setChartHighlight, and PopupWindowMotionState values posted to the view model drive the bottom
 * popup.
 */
package com.privovio.android_linenrufuture.view.indexandfuture

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.observer2.DayKChartTouchListener
import app.observer2.DayKDateFormatter
import app.observer2.DayKHighlightLayoutListener
import app.observer2.DayKOrientationToggle
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.databinding.FragmentLinEnRuDayKBinding
import com.privovio.android_linenrufuture.extension.DateFormatStyle
import com.privovio.android_linenrufuture.extension.addOrReplaceEntry
import com.privovio.android_linenrufuture.extension.getColorCompat
import com.privovio.android_linenrufuture.extension.getColorIdByPositiveOrNegative
import com.privovio.android_linenrufuture.extension.getDataSetByLabelOrNull
import com.privovio.android_linenrufuture.extension.setLineDataSet
import com.privovio.android_linenrufuture.extension.setMainKChart
import com.privovio.android_linenrufuture.extension.setMinuteKCandleDataSet
import com.privovio.android_linenrufuture.extension.valueFormatter
import com.privovio.android_linenrufuture.extension.asyncBarChartHighlight
import com.privovio.android_linenrufuture.extension.initBarChart
import com.privovio.android_linenrufuture.extension.initPageKChart
import com.privovio.android_linenrufuture.extension.scaleVisibleYAxisRange
import com.privovio.android_linenrufuture.extension.setPageCommonChartSetting
import com.privovio.android_linenrufuture.view.base.BaseViewBindingFragment
import com.privovio.android_linenrufuture.view.customerize.HighlightPopupWindow
import com.privovio.android_linenrufuture.view.customerize.OnChartsGestureListener
import com.privovio.android_linenrufuture.view.customerize.PopupWindowMotionState
import com.privovio.android_linenrufuture.view.customerize.PowerIndexFactory
import com.privovio.android_linenrufuture.viewmodels.DayKViewModel
import com.privovio.android_linenrufuture.viewmodels.MainViewModel
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * 日 k 線頁面.
 */
class LinEnRuDayKFragment : BaseViewBindingFragment<FragmentLinEnRuDayKBinding>() {

    companion object {
        /**
         * Lets Java callers use LinEnRuDayKFragment.newInstance() without the Companion qualifier;
         * it takes no arguments, so no bundle is set.
         */
        @JvmStatic
        fun newInstance() = LinEnRuDayKFragment()
    }

    /**
     * The generated inflate reference matches this (inflater, parent, attachToParent) signature.
     */
    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLinEnRuDayKBinding =
        FragmentLinEnRuDayKBinding::inflate

    //主要的 viewModel ，與 activity 共用.
    private val mainViewModel: MainViewModel by sharedViewModel()

    //日 k 的 viewModel.
    internal val dayKViewModel: DayKViewModel by sharedViewModel()

    //力道指標.
    private val powerIndexFactory: PowerIndexFactory
        // Built on each use, so binding.firstSubChartTopBarView is read from the current view,
        // which must exist by then.
        get() = PowerIndexFactory(
            subChartTopBar = binding.firstSubChartTopBarView
        )

    /**
     * 用來管理圖表的手勢事件, 延遲初始.
     */
    internal lateinit var chartsGestureListener: OnChartsGestureListener

    /**
     * 日 k 底部彈窗.
     */
    internal var highlightPopupWindow: HighlightPopupWindow? = null

    /**
     * 高亮圖表顯示 listener.
     */
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        DayKHighlightLayoutListener(
            fragment = this@LinEnRuDayKFragment
        )

    /**
     * 設置高亮圖表及彈窗.
     *
     * @param highlightX 高亮點在圖表上的 x 值.
     * @param chartsArray 圖表對象集合.
     */
    private fun setChartHighlight(
        highlightX: Float,
        chartsArray: Array<BarLineChartBase<*>>
    ) {
        //1,設置高亮點.
        val correctHighlightX: Float = highlightX
        // The x is passed on unchanged, and the same value goes to the view model and to every
        // chart in chartsArray. Callers pass Float.NaN to clear the highlight everywhere.
        dayKViewModel.setHighlightXIndex(correctHighlightX)

        //2,設置高亮線.
        chartsArray.asyncBarChartHighlight(correctHighlightX, "DAY_K_CHART_TAG")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base call runs first and its returned view is dropped; the view handed back is
        // always binding.root.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The data stream stops before observers are detached. onResume calls subscribe() again
        // before it observes anything.
        dayKViewModel.unsubscribe()
        //1,隱藏底部彈窗.
        dayKViewModel.clearHighlightMotionEvent()

        //2,隱藏高亮與十字線.
        val correctOnPauseCharts = arrayOf<BarLineChartBase<*>>(
            binding.mainCombineChart,
            binding.firstSubChartSignCombineChart
        )
        // NaN clears the highlight in the view model and on both charts, the same as
        // setChartHighlight(Float.NaN, ...), so no crosshair is left when the page returns.
        dayKViewModel.setHighlightXIndex(Float.NaN)
        correctOnPauseCharts.asyncBarChartHighlight(Float.NaN, "DAY_K_CHART_TAG")

        //3,停止觀察彈窗位置與圖表資料.
        dayKViewModel.livePopupWindowMotionState.removeObservers(viewLifecycleOwner)
        // onResume registers a new observer on each of these LiveData on every resume. Without
        // these removals, a second resume would stack another set, and each update would be
        // applied twice.
        dayKViewModel.packedDayK.removeObservers(viewLifecycleOwner)
        dayKViewModel.realtimeDayK.removeObservers(viewLifecycleOwner)
        dayKViewModel.accumulateDayKData.removeObservers(viewLifecycleOwner)
        dayKViewModel.packedDayKPowerIndex.removeObservers(viewLifecycleOwner)
        dayKViewModel.realtimeDayKPowerIndex.removeObservers(viewLifecycleOwner)
        dayKViewModel.accumulateEmptyPowerIndex.removeObservers(viewLifecycleOwner)
        dayKViewModel.livePopupWindowReadyState.removeObservers(viewLifecycleOwner)
        dayKViewModel.dayKHighlightShowData.removeObservers(viewLifecycleOwner)
        // livePopupWindowReadyState may have added this listener. It is removed here so the
        // listener does not outlive the paused page.
        binding.mainCombineChart.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Observers are registered with viewLifecycleOwner on every resume. onPause removes them, so
     * popup position and chart updates stop while paused and restart here.
     */
    override fun onResume() {
        // Runs on every resume, so everything below must stay balanced with the removals in
        // onPause.
        super.onResume()
        // The chart data flows while the page is shown.
        dayKViewModel.subscribe()
        //1,設定日 k 資料圖. An empty candle list leaves the chart untouched.
        dayKViewModel.packedDayK.observe(viewLifecycleOwner) { t ->
            if (t.kChartList.isEmpty()) return@observe
            // The label "DAY_K_CHART_TAG" is the key that the realtime and accumulate observers
            // use to find this set. setChartHighlight passes the same tag to the charts, so it
            // must stay identical everywhere.
            val candleDataSet = CandleDataSet(t.kChartList, "DAY_K_CHART_TAG").apply {
                setMinuteKCandleDataSet(requireContext())
            }
            // "DAY_K_20MA_TAG" and "DAY_K_100MA_TAG" are also looked up by the realtime observer.
            // A renamed label there makes its appends silently skip.
            val twentyMaLineDataSet = LineDataSet(t.twentyMaLineList, "DAY_K_20MA_TAG").apply {
                setLineDataSet(requireContext(), R.color.sixty_k_twenty_ma_line_color)
            }
            val hundredMaLineDataSet = LineDataSet(t.hundredMaLineList, "DAY_K_100MA_TAG").apply {
                setLineDataSet(requireContext(), R.color.sixty_k_hundred_ma_line_color)
            }
            // CombinedData holds the candles and both lines in one object, so the main chart draws
            // them on a shared x axis.
            val combinedData = CombinedData().apply {
                setData(CandleData(candleDataSet))
                setData(LineData(listOf<ILineDataSet>(twentyMaLineDataSet, hundredMaLineDataSet)))
            }
            // The timestamps travel with the data so the x axis can show month/day labels for each
            // candle index.
            binding.mainCombineChart.setMainKChart(combinedData, t.timeStampList, DateFormatStyle.MONTH_SLASH_DAY_FORMATTER)
        }

        //2,即時日 k 資料. A data set missing under its label makes that append skip.
        dayKViewModel.realtimeDayK.observe(viewLifecycleOwner) { t ->
            binding.mainCombineChart.apply {
                // Each addEntry appends to the end of its set. The three sets grow independently,
                // so a missing line set does not stop the candle append.
                candleData?.getDataSetByLabelOrNull("DAY_K_CHART_TAG", true)?.addEntry(t.kChartEntry)
                lineData?.getDataSetByLabelOrNull("DAY_K_20MA_TAG", true)?.addEntry(t.twentyMaLineEntry)
                lineData?.getDataSetByLabelOrNull("DAY_K_100MA_TAG", true)?.addEntry(t.hundredMaLineEntry)
                // The chart is told of the new entries before it redraws, so its axis ranges are
                // recalculated to include them.
                notifyDataSetChanged()
                invalidate()
            }
        }

        //3,累積日 k 資料. The last candle is replaced when the update belongs to it, else appended.
        dayKViewModel.accumulateDayKData.observe(viewLifecycleOwner) { data ->
            val index = data.index.toInt()
            val mainCombineChart = binding.mainCombineChart
            // Example: with 250 candles, index 249 removes entry 249 and adds the new one in its
            // place. Index 250 only appends. Any other index also only appends.
            mainCombineChart.candleData?.getDataSetByLabelOrNull("DAY_K_CHART_TAG", true)?.let { dataSet ->
                if (index == dataSet.entryCount - 1) {
                    dataSet.removeEntry(index)
                }
                dataSet.addEntry(data.kChartEntry)
            }
            mainCombineChart.notifyDataSetChanged()
            mainCombineChart.invalidate()
        }

        //4,力道指標資料. One colour per bar, by the sign of its power index.
        dayKViewModel.packedDayKPowerIndex.observe(viewLifecycleOwner) { packedData ->
            val dtoData = packedData.rawDtoData
            // Null or empty entries leave the previous bar data on screen.
            if (packedData.powerIndexEntries.isNullOrEmpty()) return@observe
            val barDataSet = BarDataSet(packedData.powerIndexEntries, "DAY_K_POWER_INDEX_TAG").apply {
                axisDependency = YAxis.AxisDependency.RIGHT
                setDrawValues(false)
                highLightColor = Color.WHITE
                // Colours are built in dtoData order, so colour i pairs with bar i when the two
                // lists run in the same order.
                colors = dtoData.map {
                    requireContext().getColorCompat(getColorIdByPositiveOrNegative(it.dayKPowerIndexDataDTO.powerIndex))
                }
            }
            val chart = binding.firstSubChartSignCombineChart
            chart.data = BarData(barDataSet)
            // Fixes the zoom at one step per 60 items, never below 1.
            val scaleX = if (dtoData.size / 60f < 1f) 1f else dtoData.size / 60f
            // Equal min and max lock the x scale at this value, so pinch zoom cannot change it.
            chart.viewPortHandler.setMinMaxScaleX(scaleX, scaleX)
            // Moves the viewport to the largest x value, so the newest bars are shown first.
            chart.moveViewTo(chart.data.xMax, chart.data.yMax, YAxis.AxisDependency.RIGHT)
            // The visible window is held between 20 and 300 x units.
            chart.setVisibleXRangeMaximum(300f)
            chart.setVisibleXRangeMinimum(20f)
            val dateFormatter = DayKDateFormatter(dtoData)
            // A new formatter is created for each packed update, so labels always match the
            // current dtoData list.
            chart.xAxis.valueFormatter = valueFormatter { dateFormatter(it) as String }
            chart.invalidate()
        }
        dayKViewModel.realtimeDayKPowerIndex.observe(viewLifecycleOwner) { realTimeCombineBarData ->
            val powerIndexData = realTimeCombineBarData.powerIndexData
            with(binding.firstSubChartSignCombineChart) {
                // The colour here comes from the resource id carried by the realtime data, not
                // from the sign lookup used for packed data.
                barData?.getDataSetByLabelOrNull("DAY_K_POWER_INDEX_TAG", true)?.addOrReplaceEntry(
                    index = powerIndexData.index.toInt(),
                    entry = powerIndexData.barEntry,
                    color = requireContext().getColorCompat(powerIndexData.showColorResourceId)
                )
                notifyDataSetChanged()
                invalidate()
            }
        }
        // The accumulating bar is kept transparent until its day closes.
        dayKViewModel.accumulateEmptyPowerIndex.observe(viewLifecycleOwner) { accumulateData ->
            val chart = binding.firstSubChartSignCombineChart
            // The transparent colour hides the bar at this index while the entry still occupies
            // its x slot.
            chart.barData?.getDataSetByLabelOrNull("DAY_K_POWER_INDEX_TAG", true)?.addOrReplaceEntry(
                accumulateData.index,
                accumulateData.barEntry,
                requireContext().getColorCompat(R.color.transparent)
            )
            chart.notifyDataSetChanged()
            chart.invalidate()
        }

        //5,底部彈窗資料: true unregisters the chart's layout listener, false registers it again.
        dayKViewModel.livePopupWindowReadyState.observe(viewLifecycleOwner) { isReady ->
            if (isReady) binding.mainCombineChart.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
            else binding.mainCombineChart.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        }

        //6,彈窗位置.
        dayKViewModel.livePopupWindowMotionState.observe(viewLifecycleOwner) { state ->
            highlightPopupWindow?.setHighlightPopupWindowVisible(state)
        }

        // Null data is ignored. When the popup is null, only the power index top bar is updated.
        dayKViewModel.dayKHighlightShowData.observe(viewLifecycleOwner) { showData ->
            showData?.let {
                highlightPopupWindow?.updateShowData(it)
                powerIndexFactory.setPowerIndex(it)
            }
        }
    }

    /**
     * The charts get a custom OnTouchListener below, which lint flags under this id.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //1,設定圖表.
        val chartArray = arrayOf<BarLineChartBase<*>>(
            binding.mainCombineChart,
            binding.firstSubChartSignCombineChart
        )
        // The common settings run on both charts before the chart-specific init calls below.
        chartArray.forEach { chart: BarLineChartBase<*> ->
            chart.setPageCommonChartSetting()
        }
        binding.mainCombineChart.initPageKChart(
            requireContext()
        )

        //副圖.
        val sunChartArray = arrayOf(
            binding.firstSubChartSignCombineChart
        )

        //初始化副圖.
        sunChartArray.forEach { chart: BarChart ->
            chart.initBarChart(requireContext())
        }


        //2,圖表手勢 listener.
        val lockableCombineChartArray = arrayOf<BarLineChartBase<*>>(
            binding.mainCombineChart,
            binding.firstSubChartSignCombineChart
        )
        // The lateinit field is assigned here, before the loop below hands it to each chart. One
        // instance serves both charts, so isHighlightActive and isDragging are shared between
        // them.
        chartsGestureListener = object : OnChartsGestureListener(
            charts = lockableCombineChartArray.toList()
        ) {
            //圖表滑動時.
            override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) {
                //1,同步圖表.
                syncChartsMatrix()

                //2,自動縮放主圖，已經滑到邊界時不縮放.
                interactChart?.apply {
                    //目前看到的最大值.
                    val highestVisibleX = this.highestVisibleX
                    //目前看到的最大值等於 x 軸上的最大值.
                    val isToMaxAxis = highestVisibleX == this.xAxis.mAxisMaximum
                    //目前看到的最小值等於 x 軸上的最小值.
                    val isToMinAxis =
                        (this.lowestVisibleX == this.xAxis.mAxisMinimum)
                    // autoScale runs unless the visible right edge already equals the x axis
                    // maximum while dX is negative, or the visible left edge equals the x axis
                    // minimum while dX is positive. When neither condition holds, the main chart's y range is rescaled
                    // on every translate.
                    if (!((isToMaxAxis && dX < 0) || (isToMinAxis && dX > 0))) {
                        // Example: at the right edge, a dX of -5 skips the rescale, while a dX of
                        // +5 rescales the chart.
                        binding.mainCombineChart.autoScale()
                    }
                }

                // Set on the first translate of a gesture; onGestureEnd resets it.
                if (!isDragging) {
                    isDragging = true
                }

                //3,更新彈窗位置.
                dayKViewModel.setHighlightMotionEvent(
                    PopupWindowMotionState(
                        me.x,
                        me.y,
                        isHighlightActive
                    )
                )
                // The sub-chart's y range follows the newly visible bars after each pan.
                binding.firstSubChartSignCombineChart.scaleVisibleYAxisRange()
            }

            //縮放時
            override fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) {
                //1,同步圖表.
                syncChartsMatrix()

                //2,自動設置 y 軸區間.
                binding.firstSubChartSignCombineChart.scaleVisibleYAxisRange()
            }

            /**
             * 是否正在顯示高亮.
             */
            private var isHighlightActive = false

            /**
             * 是否正在拖曳圖表.
             */
            private var isDragging = false

            //長按到圖表時.
            override fun onLongPressed(me: MotionEvent) {
                // While the finger stays down, dragging moves the highlight instead of panning the
                // chart. onGestureEnd turns both settings back.
                interactChart?.apply {
                    setHighlightPerDragEnabled(true)
                    setDragXEnabled(false)

                    //1,找到要移動的高亮座標.
                    val highlight: Highlight? =
                        this.getHighlightByTouchPoint(me.x, me.y)
                    // A null highlight means no entry lies under the finger, so the highlight and
                    // popup state are cleared.
                    if (highlight != null) {
                        // The popup state is posted only when the highlight turns on. Later
                        // long-press moves only shift the highlight.
                        if (!isHighlightActive) {
                            isHighlightActive = true
                            //2,顯示高亮彈窗.
                            dayKViewModel.setHighlightMotionEvent(
                                PopupWindowMotionState(
                                    me.x,
                                    me.y,
                                    isHighlightActive
                                )
                            )
                        }
                        //3,設置高亮.
                        setChartHighlight(highlightX = highlight.x, chartsArray = lockableCombineChartArray)
                    } else {
                        //取消高亮點.
                        isHighlightActive = false
                        // Posting false with the touch point tells the popup to hide.
                        dayKViewModel.setHighlightMotionEvent(
                            PopupWindowMotionState(me.x, me.y, isHighlightActive)
                        )
                        // Both charts lose their highlight together.
                        setChartHighlight(Float.NaN, lockableCombineChartArray)
                    }
                }
            }

            //單點時取消高亮點.
            override fun onSingleTapped(me: MotionEvent) {
                // A single tap always clears the highlight and posts an inactive popup state,
                // whatever was shown before.
                setChartHighlight(Float.NaN, lockableCombineChartArray)
                isHighlightActive = false
                dayKViewModel.setHighlightMotionEvent(
                    PopupWindowMotionState(me.x, me.y, isHighlightActive)
                )
            }

            // Double taps have no effect.
            override fun onDoubleTapped(me: MotionEvent) {

            }

            // on touch(ACTION_DOWN)
            override fun onGestureStart(
                me: MotionEvent,
                lastPerformedGesture: ChartTouchListener.ChartGesture
            ) {

            }

            // on touch(ACTION_UP)
            override fun onGestureEnd(
                me: MotionEvent,
                lastPerformedGesture: ChartTouchListener.ChartGesture
            ) {
                //開放圖表觸發方式.
                interactChart?.apply {
                    // Restores normal panning after a long-press highlight drag, whatever gesture
                    // just ended.
                    setHighlightPerDragEnabled(false)
                    setDragXEnabled(true)
                }
                //如果是正在移動的話就重置狀態.
                isDragging = false
            }

            // A fling moves the viewport after the finger lifts, so the charts are synced again
            // and the sub-chart y range is refitted.
            override fun onFling(
                me1: MotionEvent,
                me2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ) {
                //圖表手勢拋出.
                //1,同步圖表.
                syncChartsMatrix()

                //2,調整拋出後的 y 軸區間.
                binding.firstSubChartSignCombineChart.scaleVisibleYAxisRange()
            }

        }

        //3,設置元件選擇 listener.
        val onChartValueSelectedListener = object : OnChartValueSelectedListener {
            // A value selected on either chart highlights the same x on both.
            override fun onValueSelected(e: Entry, h: Highlight?) {
                //設定高亮圖線.
                setChartHighlight(e.x, lockableCombineChartArray)
            }

            // Losing the selection clears the highlight on both charts.
            override fun onNothingSelected() {
                setChartHighlight(Float.NaN, lockableCombineChartArray)
            }
        }

        //4,設定所有圖表監聽器.
        val allChartArray = arrayOf<BarLineChartBase<*>>(
            binding.mainCombineChart,
            binding.firstSubChartSignCombineChart
        )
        allChartArray.forEach { chart: BarLineChartBase<*> ->
            chart.apply {
                // Touch must be enabled for the gesture and selection callbacks below to fire.
                setTouchEnabled(true)
                // The same gesture listener is installed on both charts.
                onChartGestureListener = chartsGestureListener
                // A view's OnTouchListener sees each MotionEvent before the view's own
                // onTouchEvent.
                setOnTouchListener(
                    DayKChartTouchListener(
                        fragment = this@LinEnRuDayKFragment,
                        chart = chart
                    )
                )
                // One selection listener serves both charts, so a selection on either keeps them
                // in step.
                setOnChartValueSelectedListener(onChartValueSelectedListener)
            }
        }

        //5,直向,橫向切換鈕.
        binding.chartTopBarView?.setOrientationClickListener(
            DayKOrientationToggle(
                fragment =  this@LinEnRuDayKFragment
            ))
    }
}
