// Stand-in for MPAndroidChart (served by no registry; see README): the base of every chart view: its data, highlights, listeners, offsets and renderer;
// without data it shows its no-data text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected ViewPortHandler mViewPortHandler;
    protected ChartAnimator mAnimator;
    protected ChartTouchListener mChartTouchListener;
    protected DataRenderer mRenderer;
    protected XAxis mXAxis;
    protected Legend mLegend;
    protected Description mDescription;
    protected Highlight[] mIndicesToHighlight;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Paint mInfoPaint;
    protected final List<Runnable> mJobs = new ArrayList<>();
    private OnChartGestureListener mGestureListener;
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private boolean mHighLightPerTapEnabled = true;
    private float mExtraTopOffset, mExtraRightOffset, mExtraBottomOffset, mExtraLeftOffset;

    public Chart(Context context) {
        super(context);
        init();
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /** Called by every constructor; subclasses make their axes, renderers and touch listener here. */
    public void init() {
        setWillNotDraw(false);
        mAnimator = new ChartAnimator();
        mViewPortHandler = new ViewPortHandler();
        mXAxis = new XAxis();
        // The legend and description only keep their settings here; no code in these charts lays
        // them out or draws them, unlike MPAndroidChart.
        mLegend = new Legend();
        mDescription = new Description();
        mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mInfoPaint.setColor(Color.rgb(247, 189, 51));
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public T getData() { return mData; }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        if (data != null) notifyDataSetChanged();
        invalidate();
    }

    public abstract void notifyDataSetChanged();

    public void clear() {
        mData = null;
        mIndicesToHighlight = null;
        invalidate();
    }

    public void clearValues() {
        if (mData != null) mData.clearValues();
        invalidate();
    }

    public boolean isEmpty() { return mData == null || mData.getEntryCount() <= 0; }

    public void setNoDataText(String text) { mNoDataText = text; }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null && !TextUtils.isEmpty(mNoDataText)) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mInfoPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            mViewPortHandler.setChartDimens(w, h);
            notifyDataSetChanged();
            // Deferred jobs such as moveViewTo run at once on the resize, whereas MPAndroidChart
            // posts them to the view's message queue.
            for (Runnable job : new ArrayList<>(mJobs)) job.run();
            mJobs.clear();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mChartTouchListener == null || mData == null || !mTouchEnabled) return false;
        return mChartTouchListener.onTouch(this, event);
    }

    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }

    public ChartTouchListener getOnTouchListener() { return mChartTouchListener; }

    public void setOnTouchListener(ChartTouchListener listener) { mChartTouchListener = listener; }

    public OnChartGestureListener getOnChartGestureListener() { return mGestureListener; }

    public void setOnChartGestureListener(OnChartGestureListener listener) { mGestureListener = listener; }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { mSelectionListener = listener; }

    public boolean isHighlightPerTapEnabled() { return mHighLightPerTapEnabled; }

    public void setHighlightPerTapEnabled(boolean enabled) { mHighLightPerTapEnabled = enabled; }

    public Highlight[] getHighlighted() { return mIndicesToHighlight; }

    public boolean valuesToHighlight() {
        return mIndicesToHighlight != null && mIndicesToHighlight.length > 0 && mIndicesToHighlight[0] != null;
    }

    public abstract Highlight getHighlightByTouchPoint(float x, float y);

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        setLastHighlighted(highs);
        invalidate();
    }

    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        if (mData == null || dataSetIndex < 0 || dataSetIndex >= mData.getDataSetCount()) highlightValue(null, callListener);
        else highlightValue(new Highlight(x, Float.NaN, dataSetIndex), callListener);
    }

    /** Selects high (or nothing when null or not in the data) and tells the selection listener if asked. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = high == null || mData == null ? null : mData.getEntryForHighlight(high);
        if (e == null) {
            high = null;
            mIndicesToHighlight = null;
        } else {
            mIndicesToHighlight = new Highlight[]{high};
        }
        setLastHighlighted(mIndicesToHighlight);
        if (callListener && mSelectionListener != null) {
            if (e == null) mSelectionListener.onNothingSelected();
            else mSelectionListener.onValueSelected(e, high);
        }
        invalidate();
    }

    protected void setLastHighlighted(Highlight[] highs) {
        if (mChartTouchListener != null) mChartTouchListener.setLastHighlighted(highs == null || highs.length == 0 ? null : highs[0]);
    }

    public DataRenderer getRenderer() { return mRenderer; }

    public void setRenderer(DataRenderer renderer) { mRenderer = renderer; }

    public XAxis getXAxis() { return mXAxis; }

    public Legend getLegend() { return mLegend; }

    public Description getDescription() { return mDescription; }

    public ChartAnimator getAnimator() { return mAnimator; }

    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }

    public float getExtraTopOffset() { return mExtraTopOffset; }

    public void setExtraTopOffset(float offsetDp) { mExtraTopOffset = Utils.convertDpToPixel(offsetDp); }

    public float getExtraRightOffset() { return mExtraRightOffset; }

    public void setExtraRightOffset(float offsetDp) { mExtraRightOffset = Utils.convertDpToPixel(offsetDp); }

    public float getExtraBottomOffset() { return mExtraBottomOffset; }

    public void setExtraBottomOffset(float offsetDp) { mExtraBottomOffset = Utils.convertDpToPixel(offsetDp); }

    public float getExtraLeftOffset() { return mExtraLeftOffset; }

    public void setExtraLeftOffset(float offsetDp) { mExtraLeftOffset = Utils.convertDpToPixel(offsetDp); }
}
