package com.privovio.android_linenrufuture.view.indexandfuture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.lifecycle.lifecycleScope
import com.privovio.android_linenrufuture.databinding.FragmentLinEnRuSixtyMinutesKBinding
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
import app.launch.LaunchScreenObserver
import app.observer.EventObserver
import app.observer.FragmentObserver
import app.observer.ViewUpdateObserver
import app.observer2.ChartPriceErrorObserver
import app.observer2.ForumSearchObserver
import app.observer2.FragmentEventObserver3
import app.observer2.FragmentLiveDataObserver
import app.observer2.HighlightLayoutListener
import app.observer2.OrientationToggleAction2
import app.observer2.PopupListSearchObserver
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
        const val SIXTY_POWER_INDEX_TAG = "SIXTY_POWER_INDEX_TAG"
    }

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLinEnRuSixtyMinutesKBinding =
        FragmentLinEnRuSixtyMinutesKBinding::inflate

    private val sixtyViewModel: SixtyMinuteKViewModel by sharedViewModel()
    /**
     * Lazy because it reads binding, so it must not be touched before the view exists.
     */
    private val bullBearSignFactory: BullBearSignFactory by lazy {
        BullBearSignFactory(binding.mainChartTopBarView)
    }
    private val powerIndexFactory: PowerIndexFactory by lazy {
        PowerIndexFactory(binding.firstSubChartTopBarView)
    }
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        HighlightLayoutListener(this)
    var highlightPopupWindow: HighlightPopupWindow? = null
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
        sixtyViewModel.clearHighlightMotionEvent()
        val charts = arrayOf(
            binding.mainSixtyCombineChart,
            binding.firstSixtySubChartSignCombineChart
        )
        // NaN is the "no highlight" value; the view model and both charts are reset together so
        // they agree on which x is highlighted.
        sixtyViewModel.setHighlightXIndex(Float.NaN)
        charts.asyncBarChartHighlight(Float.NaN, "SIXTY_K_CHART_TAG")
        // The motion-state observer is removed here and attached again in onResume, so popup
        // motion is handled only while the fragment is resumed.
        sixtyViewModel.livePopupWindowMotionState.removeObservers(viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        sixtyViewModel.packedSixtyK.observe(viewLifecycleOwner, FragmentEventObserver3(this))
        sixtyViewModel.realtimeSixtyK.observe(
            viewLifecycleOwner,
            ChartPriceErrorObserver(this)
        )

        sixtyViewModel.accumulateSixtyData.observe(
            viewLifecycleOwner,
            LaunchScreenObserver(this)
        )

        sixtyViewModel.sixtyKPowerIndex.observe(viewLifecycleOwner, FragmentObserver(this))
        sixtyViewModel.realtimeSixtyPowerIndex.observe(
            viewLifecycleOwner,
            ViewUpdateObserver(this)
        )
        sixtyViewModel.accumulatePowerIndex.observe(viewLifecycleOwner, EventObserver(this))
        sixtyViewModel.livePopupWindowReadyState.observe(
            viewLifecycleOwner,
            FragmentLiveDataObserver(this)
        )
        sixtyViewModel.livePopupWindowMotionState.observe(
            viewLifecycleOwner,
            PopupListSearchObserver(this)
        )
        sixtyViewModel.sixtyMinuteKHighlightShowData.observe(
            viewLifecycleOwner,
            ForumSearchObserver(
                fragment = this
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Charts are initialised before the shared gesture listener is attached to them.
        arrayOf(binding.mainSixtyCombineChart).forEach { initPageKChart(it, requireContext()) }
        arrayOf(binding.firstSixtySubChartSignCombineChart).forEach {
            initBarChart(
                it,
                requireContext()
            )
        }
        val charts = arrayOf(
            binding.mainSixtyCombineChart,
            binding.firstSixtySubChartSignCombineChart
        )

        // This is the single path for changing the highlight. It writes the view model index and
        // both charts at once, and NaN clears all of them.
        fun setChartHighlight(
            highlightX: Float
        ) {
            sixtyViewModel.setHighlightXIndex(highlightX)
            charts.asyncBarChartHighlight(highlightX, "SIXTY_K_CHART_TAG")
        }
        chartsGestureListener = object : OnChartsGestureListener(charts.toList()),

            OnChartValueSelectedListener {

            private var translating = false
            private var hasHighlight = false

            override fun onTranslate(me: MotionEvent, dX: Float, dY: Float) {
                syncChartsMatrix()
                interactChart?.let { chart ->
                    val isScrollingToLatestIndex =
                        chart.highestVisibleX == chart.xAxis.mAxisMaximum
                    val isScrollingToOldestIndex =
                        chart.highestVisibleX == chart.xAxis.mAxisMinimum
                    val isBlock = (isScrollingToLatestIndex && (dX < 0)) ||
                            (isScrollingToOldestIndex && (dX > 0))
                    if (isBlock.not()) {
                        binding.mainSixtyCombineChart.autoScale()
                    }
                }
                if (translating.not()) {
                    translating = true
                }
                // Sends the finger position with the current hasHighlight, so the popup state
                // tracks panning too.
                val state = PopupWindowMotionState(me.x, me.y, hasHighlight)
                sixtyViewModel.setHighlightMotionEvent(state)
                // The sub chart's y range is refitted after every pan, zoom and fling, so it
                // matches the bars now in view.
                scaleVisibleYAxisRange(binding.firstSixtySubChartSignCombineChart)
            }

            override fun onScale(
                me: MotionEvent,
                scaleX: Float,
                scaleY: Float
            ) {
                syncChartsMatrix()
                scaleVisibleYAxisRange(binding.firstSixtySubChartSignCombineChart)
            }

            override fun onSingleTapped(me: MotionEvent) {
                // A single tap always drops the highlight and tells the popup state that none is
                // shown.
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
                        // The motion state is sent only when the highlight first appears. Later
                        // long presses just move the highlight.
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
                // Undoes the long-press drag mode on whichever chart was touched, whatever gesture
                // ended.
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
                    // A value selection sets the highlight only while a long-press highlight is
                    // active. Any other selection clears it.
                    if (hasHighlight) {
                        setChartHighlight(it.x)
                    } else {
                        setChartHighlight(Float.NaN)
                    }
                } ?: return
            }

            override fun onNothingSelected() {
                setChartHighlight(Float.NaN)
            }


            override fun onFling(
                me1: MotionEvent,
                me2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ) {
                syncChartsMatrix()
                scaleVisibleYAxisRange(binding.firstSixtySubChartSignCombineChart)
            }
        }

        // All charts share one gesture listener and one touch listener type, so panning, zooming
        // and highlighting stay in step across them.
        charts.forEach {
            it.setTouchEnabled(true)
            it.onChartGestureListener = chartsGestureListener
            it.setOnTouchListener(
                SixtyMinuteKChartTouchListener(
                    fragment = this,
                    mainChart = it
                )
            )
            (chartsGestureListener as? OnChartValueSelectedListener)?.let { listener ->
                it.setOnChartValueSelectedListener(listener)
            }
        }

        binding.mainChartTopBarView.setOrientationClickListener(
            OrientationToggleAction2(fragment = this)
        )
    }


}
