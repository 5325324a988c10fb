// Stand-in for MPAndroidChart (served by no registry; see README): the base of charts with an x axis and two y axes: ranges, offsets, x zoom and pan
// through the viewport's touch matrix, highlight by touch, and plain drawing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarLineScatterCandleBubbleDataSet;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import java.util.Collections;
import java.util.List;

public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IBarLineScatterCandleBubbleDataSet<? extends Entry>>>
        extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected XAxisRenderer mXAxisRenderer;
    private boolean mAutoScaleMinMaxEnabled = false;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mDragXEnabled = true;
    private boolean mDragYEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDragDecelerationEnabled = true;
    /**
     * Only stored here: nothing reads it, since there is no getter, while MPAndroidChart uses it
     * to zoom both axes by one pinch.
     */
    private boolean mPinchZoomEnabled = false;
    /**
     * This flag and mDrawBorders are stored but nothing draws from them, whereas MPAndroidChart
     * fills the content area and strokes its borders when they are set.
     */
    private boolean mDrawGridBackground = false;
    private boolean mDrawBorders = false;
    private float mMinOffset = 15f;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mChartTouchListener = new BarLineChartTouchListener(this, mViewPortHandler.getMatrixTouch(), 3f);
    }

    @Override
    public T getData() { return super.getData(); }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        mData.notifyDataChanged();
        if (mRenderer != null) mRenderer.initBuffers();
        calcMinMax();
        calculateOffsets();
    }

    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    /** Fits the y axes to the entries in view. */
    public void autoScale() {
        if (mData == null) return;
        mData.calcMinMaxY(getLowestVisibleX(), getHighestVisibleX());
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        if (mAxisLeft.isEnabled()) mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        if (mAxisRight.isEnabled()) mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        calculateOffsets();
    }

    /** Room for the axis labels (and the extra offsets) around the content, then the matrices. */
    public void calculateOffsets() {
        float left = getExtraLeftOffset(), right = getExtraRightOffset(), top = getExtraTopOffset(), bottom = getExtraBottomOffset();
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) left += requiredWidth(mAxisLeft);
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) right += requiredWidth(mAxisRight);
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            // A fixed guess of 1.5 times the text size, where MPAndroidChart measures the label
            // height (after any rotation) and adds the axis y offset; legend room is never added
            // here either.
            float height = mXAxis.getTextSize() * 1.5f;
            XAxis.XAxisPosition position = mXAxis.getPosition();
            if (position == XAxis.XAxisPosition.BOTTOM || position == XAxis.XAxisPosition.BOTH_SIDED) bottom += height;
            if (position == XAxis.XAxisPosition.TOP || position == XAxis.XAxisPosition.BOTH_SIDED) top += height;
        }
        float minOffset = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(Math.max(minOffset, left), Math.max(minOffset, top),
                Math.max(minOffset, right), Math.max(minOffset, bottom));
        mLeftAxisTransformer.prepareMatrixOffset();
        mRightAxisTransformer.prepareMatrixOffset();
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
        mViewPortHandler.limitTransAndScale(mViewPortHandler.getMatrixTouch());
    }

    private float requiredWidth(YAxis axis) {
        Paint paint = new Paint();
        paint.setTextSize(axis.getTextSize());
        float width = 0f;
        for (int i = 0; i < axis.mEntryCount; i++) width = Math.max(width, paint.measureText(axis.getFormattedLabel(i)));
        width += Utils.convertDpToPixel(6f);
        float min = Utils.convertDpToPixel(axis.getMinWidth());
        float max = axis.getMaxWidth() == Float.POSITIVE_INFINITY ? width : Utils.convertDpToPixel(axis.getMaxWidth());
        return Math.max(min, Math.min(width, max));
    }

    /**
     * Unlike MPAndroidChart, this draws no x grid lines, no y-axis limit lines, no legend and no
     * description, so those settings change nothing on screen.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mRenderer == null) return;
        if (mAutoScaleMinMaxEnabled) autoScale();
        if (mXAxis.isEnabled()) mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        mXAxisRenderer.renderLimitLines(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        canvas.restoreToCount(save);
        mRenderer.drawValues(canvas);
        mRenderer.drawExtras(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
    }

    /** The entry nearest the touch in x (then in y) among the visible data sets that may be highlighted. */
    @Override
    @SuppressWarnings("unchecked")
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // Unlike MPAndroidChart's highlighter, there is no maximum highlight distance: the entry
        // nearest in x is picked however far the touch lies from it.
        if (mData == null) return null;
        float xValue = (float) getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(x, y).x;
        List<BarLineScatterCandleBubbleData> all = mData instanceof CombinedData
                ? ((CombinedData) mData).getAllData() : Collections.<BarLineScatterCandleBubbleData>singletonList(mData);
        Highlight best = null;
        float bestDx = Float.MAX_VALUE, bestDy = Float.MAX_VALUE;
        for (int d = 0; d < all.size(); d++) {
            List<IBarLineScatterCandleBubbleDataSet<? extends Entry>> sets = all.get(d).getDataSets();
            for (int s = 0; s < sets.size(); s++) {
                IBarLineScatterCandleBubbleDataSet<? extends Entry> set = sets.get(s);
                if (!set.isVisible() || !set.isHighlightEnabled()) continue;
                Entry e = set.getEntryForXValue(xValue, Float.NaN);
                if (e == null) continue;
                float dx = Math.abs(e.getX() - xValue);
                float dy = Math.abs((float) getTransformer(set.getAxisDependency()).getPixelForValues(e.getX(), e.getY()).y - y);
                if (dx < bestDx || (dx == bestDx && dy < bestDy)) {
                    best = new Highlight(e.getX(), e.getY(), s);
                    best.setAxis(set.getAxisDependency());
                    if (mData instanceof CombinedData) best.setDataIndex(d);
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        return best;
    }

    /** Pans so that xValue is at the left edge (or as far as the data allows). */
    public void moveViewTo(final float xValue, final float yValue, final YAxis.AxisDependency axis) {
        if (!mViewPortHandler.hasChartDimens()) {
            mJobs.add(() -> moveViewTo(xValue, yValue, axis));
            return;
        }
        float px = (float) getTransformer(axis).getPixelForValues(xValue, yValue).x;
        Matrix matrix = new Matrix(mViewPortHandler.getMatrixTouch());
        // The y translation is always 0, so yValue only feeds the x pixel; MPAndroidChart also
        // moves the view so that yValue is centred vertically.
        matrix.postTranslate(mViewPortHandler.contentLeft() - px, 0f);
        mViewPortHandler.refresh(matrix, this, false);
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mViewPortHandler.setMinimumScaleX(mXAxis.mAxisRange / maxXRange);
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        mViewPortHandler.setMaximumScaleX(mXAxis.mAxisRange / minXRange);
    }

    @Override
    public float getLowestVisibleX() {
        float x = (float) getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(mViewPortHandler.contentLeft(), mViewPortHandler.contentBottom()).x;
        return Math.max(mXAxis.mAxisMinimum, x);
    }

    @Override
    public float getHighestVisibleX() {
        float x = (float) getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(mViewPortHandler.contentRight(), mViewPortHandler.contentBottom()).x;
        return Math.min(mXAxis.mAxisMaximum, x);
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    public YAxis getAxisLeft() { return mAxisLeft; }

    public YAxis getAxisRight() { return mAxisRight; }

    public YAxis getAxis(YAxis.AxisDependency axis) { return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight; }

    public YAxisRenderer getRendererRightYAxis() { return mAxisRendererRight; }

    public void setRendererRightYAxis(YAxisRenderer renderer) { mAxisRendererRight = renderer; }

    public boolean isFullyZoomedOut() { return mViewPortHandler.isFullyZoomedOut(); }

    public boolean isAutoScaleMinMaxEnabled() { return mAutoScaleMinMaxEnabled; }

    public void setAutoScaleMinMaxEnabled(boolean enabled) { mAutoScaleMinMaxEnabled = enabled; }

    public boolean isHighlightPerDragEnabled() { return mHighlightPerDragEnabled; }

    public void setHighlightPerDragEnabled(boolean enabled) { mHighlightPerDragEnabled = enabled; }

    public void setDragEnabled(boolean enabled) {
        mDragXEnabled = enabled;
        mDragYEnabled = enabled;
    }

    public boolean isDragXEnabled() { return mDragXEnabled; }

    public void setDragXEnabled(boolean enabled) { mDragXEnabled = enabled; }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() { return mScaleXEnabled; }

    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }

    public boolean isScaleYEnabled() { return mScaleYEnabled; }

    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }

    public boolean isDoubleTapToZoomEnabled() { return mDoubleTapToZoomEnabled; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }

    public boolean isDragDecelerationEnabled() { return mDragDecelerationEnabled; }

    public void setDragDecelerationEnabled(boolean enabled) { mDragDecelerationEnabled = enabled; }

    public void setPinchZoom(boolean enabled) { mPinchZoomEnabled = enabled; }

    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }

    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }

    public float getMinOffset() { return mMinOffset; }

    public void setMinOffset(float minOffsetDp) { mMinOffset = minOffsetDp; }
}
