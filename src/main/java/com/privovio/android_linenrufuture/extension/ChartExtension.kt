/*
 * Extension functions for MPAndroidChart that set up and feed the K-line page charts: a main
 * CombinedChart and the BarCharts shown with it. The init functions run once per chart and install
 * custom renderers, axis styles and gesture settings. The set*Chart functions are then called with
 * fresh data: each attaches the data, sets the zoom from the record count, scrolls to the last
 * entry, and installs an x-axis formatter that turns an x index back into a timestamp from the raw
 * list. The entry helpers append or replace the last entry during live updates, the day-crossing
 * helpers add dashed vertical limit lines, and asyncBarChartHighlight keeps the highlight in step
 * across charts.
 */
package com.privovio.android_linenrufuture.extension

import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.privovio.android_linenrufuture.R
import com.privovio.android_linenrufuture.utils.Logg
import com.privovio.android_linenrufuture.view.customerize.CustomCombinedChartRenderer
import com.privovio.android_linenrufuture.view.customerize.CustomizeLineChartRenderer
import com.privovio.android_linenrufuture.view.customerize.HighlightClosePriceCandleStickChartRenderer
import com.privovio.android_linenrufuture.view.customerize.VerticalHighlighterBarChartRender
import com.privovio.android_linenrufuture.view.indexandfuture.data.ChartSettingState
import com.privovio.android_linenrufuture.view.indexandfuture.data.LinEnRuSixtyMinuteKDTO
import com.privovio.android_linenrufuture.view.indexandfuture.data.TimestampEntry
import com.privovio.android_linenrufuture.view.indexandfuture.data.sixminutek.LinEnRuSixMinuteKDTO
import com.privovio.android_linenrufuture.view.mpchart.ChartYAxisRendererWithBullBearLine
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import java.util.Calendar

/**
 * k Line 預設顯示的visibleRangeCount, 在setMinMaxScaleX 時可以得到對應的Scale Value
 * */
private const val K_LINE_DEFAULT_SHOW_CANDLE_NUMBERS = 60

/**
 * 建立白色虛線的 LimitLine
 * */
fun Float.createDashedLimitLine(): LimitLine {
    // Dash length 2 and gap 3 with no phase offset; every day-crossing helper below draws its
    // separator through this function.
    return LimitLine(this).apply {
        lineColor = Color.WHITE
        enableDashedLine(2f, 3f, 0f)
    }
}

/**
 * 把 Float -> String 的轉換包成 [ValueFormatter]
 * */
fun valueFormatter(mapper: (Float) -> String): ValueFormatter {
    // The chart calls the formatter for each axis label it draws, so the mapper runs on every
    // redraw and should stay cheap.
    return object : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return mapper(value)
        }
    }
}

/**
 * 同步多張圖表的 highlight, CombinedChart 只標記 [mainChartTag] 的 K 棒收盤價
 * */
fun Array<BarLineChartBase<*>>.asyncBarChartHighlight(xValue: Float, mainChartTag: String) {
    // Every chart in the array gets the same x value, so a touch on one chart moves the marker on
    // all of them.
    this.forEach { chart ->
        if (xValue.isNaN()) {
            // A NaN x clears the highlight on every chart; passing false means the chart's
            // selection listener is not called, so syncing cannot trigger itself again.
            chart.highlightValue(null, false)
        } else if (chart is CombinedChart) {
            // Only CandleData children of the combined data give a highlight, placed at the close
            // price of the nearest entry in the data set labelled mainChartTag; dataIndex records
            // that child's position in allData so CombinedChart can tell which sub-data the
            // highlight belongs to. If no candle data or matching entry exists, the array is empty
            // and the highlight is cleared.
            val highlights = chart.data.allData.mapIndexedNotNull { index, data ->
                if (data is CandleData) {
                    data.getDataSetByLabel(mainChartTag, true)?.let { dataSet ->
                        dataSet.getEntryForXValue(xValue, Float.NaN)?.let { entry ->
                            Highlight(entry.x, entry.close, data.getIndexOfDataSet(dataSet)).apply {
                                dataIndex = index
                            }
                        }
                    }
                } else {
                    null
                }
            }
            chart.highlightValues(highlights.toTypedArray())
        } else {
            // Charts other than CombinedChart highlight data set 0 at the given x.
            chart.highlightValue(xValue, 0, false)
        }
    }
}

/**
 * 取得指定 label 的 data set, 找不到時回傳 null
 * */
fun CandleData.getDataSetByLabelOrNull(label: String, ignoreCase: Boolean = true): ICandleDataSet? {
    // The lookup already gives null for an unknown label; a NullPointerException raised during the
    // lookup is also turned into null, so callers only need a null check.
    return try {
        getDataSetByLabel(label, ignoreCase)
    } catch (e: NullPointerException) {
        null
    }
}

/**
 * 取得指定 label 的 data set, 找不到時回傳 null
 * */
fun LineData.getDataSetByLabelOrNull(label: String, ignoreCase: Boolean = true): ILineDataSet? {
    return try {
        getDataSetByLabel(label, ignoreCase)
    } catch (e: NullPointerException) {
        null
    }
}

/**
 * 取得指定 label 的 BarDataSet, 找不到或型別不符時回傳 null
 * */
fun BarData.getDataSetByLabelOrNull(label: String, ignoreCase: Boolean = true): BarDataSet? {
    // The safe cast also gives null when the matching set is an IBarDataSet that is not a
    // BarDataSet.
    return try {
        getDataSetByLabel(label, ignoreCase) as? BarDataSet
    } catch (e: NullPointerException) {
        null
    }
}

/**
 * Bar chart 的初始設定
 * */
fun BarChart.initBarChart(context: Context) {
    val barChart = this
    with(barChart) {
        legend.isEnabled = false
        description.isEnabled = false
        // The custom renderer replaces the default bar renderer; its highlight stroke width is set
        // to 0.8.
        renderer = VerticalHighlighterBarChartRender(
            this,
            this.animator,
            this.viewPortHandler,
        ).apply {
            setHighlightStrokeWidth(0.8f)
        }
        // These limits let the user zoom only between 20 and 300 x units in view.
        setVisibleXRangeMaximum(300f)
        setVisibleXRangeMinimum(20f)

        // The right axis is fixed at 43 wide, the same width initPageKChart gives the main chart's
        // right axis, and it shows exactly 5 forced labels.
        val yAxis = axisRight
        with(yAxis) {
            textSize = 10f
            this.textColor = ContextCompat.getColor(context, R.color.grey_189)
            this.setLabelCount(5, true)
            minWidth = 43f
            maxWidth = 43f
            setDrawGridLines(false)
            setDrawZeroLine(false)
            setDrawAxisLine(true)

            spaceTop = 5f
            spaceBottom = 5f

            // The y range always starts at zero, so volume-style bars grow up from the baseline
            // even when auto-scaling is on.
            axisMinimum = 0f
        }
        axisLeft.isEnabled = false
        // With auto-scale on, the y range is recomputed from the entries in view while the user
        // scrolls.
        this.setAutoScaleMinMaxEnabled(true)
        val xAxis = barChart.xAxis
        with(xAxis) {
            this.isEnabled = true
            this.setLabelCount(5, true)
            // Centred labels are placed between grid positions rather than on them, and
            // setAvoidFirstLastClipping keeps the edge labels inside the chart.
            this.setCenterAxisLabels(true)
            this.textColor = ContextCompat.getColor(context, R.color.grey_189)
            this.axisLineColor =
                ContextCompat.getColor(context, R.color.k_line_volume_chart_x_axis_line_color)
            this.position = XAxis.XAxisPosition.BOTTOM
            this.setAvoidFirstLastClipping(true)
            this.setDrawGridLines(false)
        }
    }
}

/**
 * K 線主圖的初始設定
 * */
fun CombinedChart.initPageKChart(contex: Context) {
    // The combined renderer is given factories for the line and candle sub-renderers, so lines and
    // candles are drawn by the custom classes.
    renderer = CustomCombinedChartRenderer(
        this,
        { CustomizeLineChartRenderer(contex, it, it.animator, it.viewPortHandler) },
        candleChartRendererFactory = { HighlightClosePriceCandleStickChartRenderer(it, it.animator, it.viewPortHandler) }
    )
    // setDefaultBullBearLineLabel casts rendererRightYAxis back to this type; if this assignment
    // has not run yet, its bull and bear updates do nothing.
    rendererRightYAxis = ChartYAxisRendererWithBullBearLine(
        contex,
        viewPortHandler,
        axisRight,
        getTransformer(YAxis.AxisDependency.RIGHT)
    )
    setNoDataText(contex.getString(R.string.data_loading_text))
    setDrawBorders(false)
    // setScaleEnabled(false) turns off scaling on both axes, and isScaleXEnabled = true below
    // turns horizontal scaling back on. Swapping the two calls would leave all scaling off.
    setScaleEnabled(false)
    setVisibleXRangeMaximum(300f)
    setVisibleXRangeMinimum(20f)
    isScaleXEnabled = true
    isDoubleTapToZoomEnabled = false
    isDragDecelerationEnabled = false

    // spaceMin and spaceMax add half an x unit before the first entry and after the last, so the
    // edge candles are drawn whole.
    with(xAxis) {
        position = XAxis.XAxisPosition.BOTTOM
        textColor = Color.WHITE
        setDrawGridLines(false)
        axisLineColor =
            ContextCompat.getColor(contex, R.color.k_line_volume_chart_x_axis_line_color)
        position = XAxis.XAxisPosition.BOTTOM
        labelCount = 5
        spaceMax = 0.5f
        spaceMin = 0.5f
        isEnabled = true
        textColor = ContextCompat.getColor(this@initPageKChart.context, R.color.grey_189)
        position = XAxis.XAxisPosition.BOTTOM
        setDrawGridLines(false)
        spaceMax = 0.5f
        spaceMin = 0.5f
    }

    with(axisLeft) {
        isEnabled = false
        textColor = ContextCompat.getColor(this@initPageKChart.context, R.color.grey_189)
    }
    legend.isEnabled = false

    val yAxis = axisRight
    yAxis.textColor = Color.WHITE
    yAxis.gridColor = ContextCompat.getColor(contex, R.color.black_444857)
    yAxis.gridLineWidth = 0.6f
    yAxis.setLabelCount(6, true)
    yAxis.spaceTop = 5f
    yAxis.spaceBottom = 5f
    yAxis.minWidth = 43f
    yAxis.maxWidth = 43f
    // Right-axis labels pass through toNumberFormat.
    yAxis.valueFormatter = valueFormatter { it.toNumberFormat() }
    setAutoScaleMinMaxEnabled(true)
}


/**
 * 加權的Bar chart, 基本的設定和前面的[BarChart.initBarChart]差不多<br></br>
 * 圖形直接顯示在最後位置
 * */
fun BarChart.setPowerIndexBarChart(
    barData: BarData,
    rawData: List<LinEnRuSixMinuteKDTO>
) {
    // The data must be set first: moveViewTo below reads data.xMax and data.yMax.
    this.data = barData

    // 把當前x軸放大到指定的大小
    val xScale = rawData.size.toFloat().let {
        // Zoom is one unit per 60 records. For example, 180 records give 180 / 60 = 3, a 3x zoom
        // showing about 60 bars; 40 records are below 60 and give 1, so everything shows.
        if (it < K_LINE_DEFAULT_SHOW_CANDLE_NUMBERS) {
            1f
        } else {
            it / K_LINE_DEFAULT_SHOW_CANDLE_NUMBERS
        }
    }
    // Setting the minimum and maximum to the same value clamps the current zoom to exactly xScale
    // right away.
    viewPortHandler.setMinMaxScaleX(xScale, xScale)

    // 把圖形顯示在最後位置
    this.moveViewTo(
        this.data.xMax, this.data.yMax,
        YAxis.AxisDependency.RIGHT
    )


    // These calls replace the scale limits set just above. The zoom already applied stays, but the
    // user can then zoom anywhere within 20 to 300 visible x units.
    this.setVisibleXRangeMaximum(300f)
    this.setVisibleXRangeMinimum(20f)

    //Set X axis
    this.xAxis.valueFormatter = valueFormatter {
        // The x value is cut to an Int index into rawData, so x = 12.7 labels rawData[12]; an
        // index outside the list shows "-". The timestamp is offset by 100 before getTaiwanTime
        // and shown as hour:minute.
        rawData.getOrNull(it.toInt())?.let { barEntry ->
            val taiwanTime = Calendar.getInstance().getTaiwanTime(barEntry.kData.timeStamp.plus(100))
            taiwanTime.time.toStringFormat(DateFormatStyle.HOUR_COLON_MINUTE_FORMATTER)
        } ?: "-"
    }
    this.invalidate()
}

/**
 * 第一張bar chart的設定, 基本上跟[BarChart.setPowerIndexBarChart] 相同
 * */
fun BarChart.setFirstBarChart(
    barData: BarData,
    rawData: List<LinEnRuSixMinuteKDTO>
) {
    // Same steps and order as setPowerIndexBarChart, with the same scale, scroll and hour:minute
    // label rules.
    this.data = barData

    // 把當前x軸放大到指定的大小
    val xScale = rawData.size.toFloat().let {
        if (it < K_LINE_DEFAULT_SHOW_CANDLE_NUMBERS) {
            1f
        } else {
            it / K_LINE_DEFAULT_SHOW_CANDLE_NUMBERS
        }
    }
    viewPortHandler.setMinMaxScaleX(xScale, xScale)

    // 把圖形顯示在最後位置
    this.moveViewTo(
        this.data.xMax, this.data.yMax,
        YAxis.AxisDependency.RIGHT
    )
    this.setVisibleXRangeMaximum(300f)
    this.setVisibleXRangeMinimum(20f)

    //Set X axis
    this.xAxis.valueFormatter = valueFormatter {
        rawData.getOrNull(it.toInt())?.let { barEntry ->
            val taiwanTime =
                Calendar.getInstance().getTaiwanTime(barEntry.kData.timeStamp.plus(100))
            taiwanTime.time.toStringFormat(DateFormatStyle.HOUR_COLON_MINUTE_FORMATTER)
        } ?: "-"
    }
    this.invalidate()
}

/**
 * 60分K 副圖的bar chart設定, X軸顯示月/日
 * */
fun BarChart.setSixtyKMinuteSubChart(
    barData: BarData,
    raData: List<LinEnRuSixtyMinuteKDTO>
) {
    // Same flow as the other bar setups, but the labels come from powerIndexDTO.timeStamp with no
    // offset and are shown as month/day.
    this.data = barData

    val xScale = raData.size.toFloat().let {
        if (it < K_LINE_DEFAULT_SHOW_CANDLE_NUMBERS) {
            1f
        } else {
            it / K_LINE_DEFAULT_SHOW_CANDLE_NUMBERS
        }
    }
    viewPortHandler.setMinMaxScaleX(xScale, xScale)

    // 把圖形顯示在最後位置
    this.moveViewTo(
        this.data.xMax, this.data.yMax,
        YAxis.AxisDependency.RIGHT
    )

    this.setVisibleXRangeMaximum(300f)
    this.setVisibleXRangeMinimum(20f)

    //Set X axis
    this.xAxis.valueFormatter = valueFormatter {
        raData.getOrNull(it.toInt())?.let { barEntry ->
            val taiwanTime =
                Calendar.getInstance().getTaiwanTime(barEntry.powerIndexDTO.timeStamp)
            taiwanTime.time.toStringFormat(DateFormatStyle.MONTH_SLASH_DAY_FORMATTER)
        } ?: "-"
    }
    this.invalidate()
}

/**
 * 把觸控矩陣的Y位移歸零
 * */
fun BarLineChartBase<*>.resetMatrixTransY(){
    // The touch matrix is copied out as its 9 values, only the vertical translation is zeroed, and
    // the values are written back, so the horizontal scroll and zoom stay as they were.
    val current = this.viewPortHandler.matrixTouch
    val values = FloatArray(9)
    current.getValues(values)
    values[Matrix.MTRANS_Y] =0f
    current.setValues(values)

    // refresh applies the changed matrix and keeps the viewport in bounds; false skips an
    // immediate redraw, so the caller must invalidate.
    this.viewPortHandler.refresh(current,this, false)
}

/**
 * K Line 設定
 * */
fun BarLineChartBase<*>.setPageCommonChartSetting() {
    this.setDrawGridBackground(false)
    // A null no-data text means nothing is drawn while the chart has no data.
    this.setNoDataText(null)
    description?.isEnabled = false
    legend?.isEnabled = false

    //圖表資訊 壓縮前位置
    this.minOffset = 0f
    this.extraTopOffset = 6f
    this.extraBottomOffset = 6f
    this.extraLeftOffset = 7f
    this.extraRightOffset = 6f
    // Tap and drag do not create highlights on this chart; its highlight has to be set from code,
    // such as asyncBarChartHighlight.
    this.isHighlightPerDragEnabled = false
    this.setHighlightPerTapEnabled(false)

    this.setDragEnabled(true)
    this.setScaleEnabled(true)
    this.isScaleXEnabled = true
    // Only horizontal zoom is allowed; pinch zoom is turned off below so both axes cannot be
    // pinched together.
    this.isScaleYEnabled = false
    this.isDoubleTapToZoomEnabled = false

    // Disable pinch zoom
    this.setPinchZoom(false)

    axisLeft.isEnabled = false
}

/**
 * 依設定切換各 line data set 的顯示
 * */
fun CombinedChart.setLineDataSetVisible(styles: List<ChartSettingState>) {
    // Each style may list several labels, and all of them follow the style's isSwitchOn.
    styles.forEach { style ->
        style.labels.forEach { label ->
            Logg.debugLog("chartSetting", "chart $label isVisible = ${style.isSwitchOn}")
            // The label match is case-sensitive here. With no line data, no matching set, or a set
            // that is not a line set, return@forEach skips to the next label instead of ending the
            // loop.
            val lineDataSet =
                this.lineData?.getDataSetByLabel(label, false) as? ILineDataSet ?: return@forEach
            lineDataSet.isVisible = style.isSwitchOn
        }
    }
    // A single invalidate after all changes redraws the chart once.
    this.invalidate()
}

/**
 * 設定右側Y軸的多空分界線數值
 * */
fun CombinedChart.setDefaultBullBearLineLabel(bullValue: Float, bearValue: Float){
    // Does nothing if the right-axis renderer is not the bull/bear one installed by
    // initPageKChart.
    val rightYAxisRenderer= rendererRightYAxis
    (rightYAxisRenderer as? ChartYAxisRendererWithBullBearLine)?.apply {
        updateBullLine(bullValue)
        updateBearLine(bearValue)
    }
}
/**
 * 線圖 DataSet 的共用設定
 * */
fun LineDataSet.setLineDataSet(context: Context,@ColorRes colorRes:Int,isVisibility:Boolean = true){
    // Lines use the right axis, like the candles set up in setMinuteKCandleDataSet, so both share
    // one y scale.
    this.axisDependency = YAxis.AxisDependency.RIGHT
    this.setDrawValues(false)
    this.setDrawCircles(false)
    this.color = ContextCompat.getColor(context, colorRes)
    // Turning off highlighting on lines leaves the highlight to the candle set.
    this.isHighlightEnabled= false
    this.isVisible = isVisibility
}

/**
 * 分K K棒的樣式設定
 * */
fun CandleDataSet.setMinuteKCandleDataSet(context:Context) {
    // Increasing and decreasing candles are filled with the up and down colours; neutral is used
    // when the close equals the open.
    this.color = Color.WHITE
    this.axisDependency = YAxis.AxisDependency.RIGHT
    this.highlightLineWidth = 1f
    this.setHighLightColor(Color.WHITE)
    this.setDrawValues(false)
    this.decreasingColor = context.getColorCompat(R.color.stock_down_color)
    this.decreasingPaintStyle = Paint.Style.FILL
    this.increasingColor = context.getColorCompat(R.color.stock_up_color)
    this.increasingPaintStyle = Paint.Style.FILL
    this.neutralColor = context.getColorCompat(R.color.white)
    // Shadows, the high-low wicks, take each candle's own colour instead of the white set above.
    this.setShadowColorSameAsCandle(true)
}

/**
 * 新增BarEntry, [index] 為最後一筆時先移除再新增
 * @param[index] 要取代的位置
 * @param[entry] 新的資料
 * @param[color] entry's color
 * */
fun <T : BarEntry> BarDataSet.addOrReplaceEntry(index: Int, entry: T, @ColorInt color: Int){
    // Only an index equal to the last position replaces an entry; any other index appends. With 10
    // entries, index 9 replaces the last bar, while index 10 or 3 adds an 11th bar at the end.
    if (index == this.entryCount - 1) {
        this.removeEntry(index)
        // A bar added by addAccumulateEntry has no colour of its own to remove.
        if (index < this.colors.size) this.colors.removeAt(index)
    }
    // The colour list is kept in step with the entries, one colour per bar in order, and is
    // assigned back through the setter.
    val colors = this.colors
    colors.add(color)
    this.colors = colors
    this.addEntry(entry)
}
/**
 * 新增BarEntry, [index] 為最後一筆時先移除再新增
 * @param[index] 要取代的位置
 * @param[entry] 新的資料
 * @param[colorValue] entry's color
 * */
fun <T : BarEntry> IBarDataSet.addOrReplaceEntry(index: Int, entry: T, colorValue: Int){
    // Same replace-or-append rule as the BarDataSet version, but the colour list is changed in
    // place through the interface.
    if (index == this.entryCount - 1) {
        this.removeEntry(index)
        if (index < this.colors.size) this.colors.removeAt(index)
    }
    this.colors.add(colorValue)
    this.addEntry(entry)
}

/**
 * 新增或取代line entry, [index] 為最後一筆時先移除再新增
 * @param[index] 要取代的位置
 * @param[entry] 新的資料
 * */
fun <T : Entry> ILineDataSet.addOrReplaceEntry(index: Int, entry: T) {
    // Same rule for line entries: the last entry is replaced only when index equals entryCount -
    // 1; otherwise the entry is appended.
    if (index == this.entryCount - 1) {
        this.removeEntry(index)
    }
    this.addEntry(entry)
}

/**
 * 新增accumulate 資料
 * @param[index]
 * @param[entry]
 * */
fun <T : BarEntry> BarDataSet.addAccumulateEntry(
    index: Int,
    entry: T,
) {
    // Same replace-or-append rule, but the colour list is not touched, so after this call the
    // colours can be fewer than the entries.
    if (index == this.entryCount - 1) {
        this.removeEntry(index)
    }
    this.addEntry(entry)
}

/**
 * 該點為日開盤的第一點時，在它前面設定日分界線
 * */
fun BarChart.setDayCrossingLine(
    timeEntry: TimestampEntry
){
    if (timeEntry.isDailyFirst) {
        //放在該點與前一點之間
        val lastXPosition = timeEntry.indexX - 0.5f
        // The line goes half a unit before the day's first point, between it and the previous
        // point; for indexX 30 it sits at 29.5. Each call adds a new line, so calling twice for
        // one entry draws it twice.
        this.xAxis.addLimitLine(lastXPosition.createDashedLimitLine())
    }
}

/**
 * 該點為日開盤的第一點時，在它前面設定日分界線
 * */
fun CombinedChart.setDayCrossingLine(
    timeEntry: TimestampEntry
){
    // Same rule as the BarChart version: a day's first point gets a dashed line at indexX - 0.5.
    if (timeEntry.isDailyFirst) {
        //放在該點與前一點之間
        val lastXPosition = timeEntry.indexX - 0.5f
        this.xAxis.addLimitLine(lastXPosition.createDashedLimitLine())
    }
}

/**
 * 找到每日開盤的第一點，在它與前一點的中間設定日分界線
 * */
fun BarChart.setDayCrossingLine(timeEntryList: List<TimestampEntry>) {
    // A NaN indexX marks that no earlier entry exists yet, so the first entry in the list never
    // gets a line, even if isDailyFirst is set.
    var previousEntry =
        TimestampEntry(Float.NaN, false,0L)

    // Each entry is compared with the one before it; previousEntry is updated at the end of every
    // pass.
    timeEntryList.forEach { currentEntry ->
        if (previousEntry.indexX.isNaN()) {
            //追下一點才能算開盤
        } else {
            //確認之前再加上分線
            if (currentEntry.isDailyFirst) {
                //塞進昨天資料的中間值
                val lastXPosition = (previousEntry.indexX + currentEntry.indexX) / 2
                // The line sits at the midpoint between the previous and current x, so points at 9
                // and 10 give 9.5; this also works when the indices are not consecutive.
                xAxis.addLimitLine(lastXPosition.createDashedLimitLine())
            }
        }
        previousEntry = currentEntry
    }
}

/**
 * 找到每日開盤的第一點，在它與前一點的中間設定日分界線
 * */
fun CombinedChart.setDayCrossingLine(timeEntries: List<TimestampEntry>) {
    //前一個TimestampEntry
    var iAmYesterday = TimestampEntry(
        indexX = Float.NaN,
        isDailyFirst = false,
        timestamp = 0L
    )

    // Same walk as the BarChart list version: a line goes at the midpoint before each day's first
    // point, except on the first entry.
    timeEntries.forEach { iAmToday ->
        if (iAmYesterday.indexX.isNaN()) {
            //追下一點才能算開盤
        } else {

            //確認之前再加上分線
            if (iAmToday.isDailyFirst) {
                //塞進昨天資料的中間值
                val lastXPosition = (iAmYesterday.indexX + iAmToday.indexX) / 2
                xAxis.addLimitLine(lastXPosition.createDashedLimitLine())
            }
        }
        iAmYesterday = iAmToday
    }
}

/**
 * 設定主K線圖資料與X軸日期格式，並把圖表x軸移動到最後
 * @receiver combine chart
 * */
fun CombinedChart.setMainKChart(
    combinedData: CombinedData,
    kChartTimeSeriesDataList: List<Long>,
    dateFormatStyle: DateFormatStyle,
) {
    //圖表重新組產的時候，要把舊的data 移掉
    if (!this.isEmpty) {

        //移除圖上使用過的
        this.clearValues()
        //資料更新標示
        this.notifyDataSetChanged()
    }

    //把資料放到圖面上
    this.data = combinedData

    //日期軸轉換
    this.xAxis.valueFormatter = valueFormatter {
        // The x value is cut to an Int index into the timestamp list, offset by 1000 before
        // getTaiwanTime, and formatted with the caller's dateFormatStyle; an index outside the
        // list shows "-".
        kChartTimeSeriesDataList.getOrNull(it.toInt())?.let { barEntry ->
            val taiwanTime =
                Calendar.getInstance().getTaiwanTime(barEntry.plus(1000L))
            taiwanTime.time.toStringFormat(dateFormatStyle)
        } ?: "-"
    }

    //将当前x轴放大到指定的大小
    val xScale = kChartTimeSeriesDataList.size.toFloat().let {
        // Same one-unit-per-60-records rule as the bar charts: 300 timestamps give a 5x zoom.
        if (it < K_LINE_DEFAULT_SHOW_CANDLE_NUMBERS) {
            1f
        } else {
            it / K_LINE_DEFAULT_SHOW_CANDLE_NUMBERS
        }
    }

    viewPortHandler.setMinMaxScaleX(xScale, xScale)
    // Zeroing the vertical offset first keeps an offset left from earlier data from carrying into
    // the new data; moveViewTo then scrolls to the last entry.
    resetMatrixTransY()
    this.moveViewTo(
        this.data.xMax, this.data.yMax,
        YAxis.AxisDependency.RIGHT
    )
    // As in the bar setups, these calls replace the fixed zoom limits with the 20 to 300 range
    // after the initial zoom is applied.
    this.setVisibleXRangeMaximum(300f)
    this.setVisibleXRangeMinimum(20f)
    // Redraws the chart once after the data, formatter, zoom and scroll changes.
    this.invalidate()
}
