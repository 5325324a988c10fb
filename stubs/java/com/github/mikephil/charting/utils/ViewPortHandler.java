// Stand-in for MPAndroidChart (served by no registry; see README): the chart's content area and its touch matrix (x zoom and pan), kept within bounds.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * Unlike MPAndroidChart, no y scale limits or drag offsets can be set, so the y scale is only held
 * at 1 or more; and isFullyZoomedOut is true at a minimum x scale above 1, where the library
 * reports false.
 */
public class ViewPortHandler {
    protected final Matrix mMatrixTouch = new Matrix();
    protected final RectF mContentRect = new RectF();
    protected float mChartWidth;
    protected float mChartHeight;
    private float mMinScaleX = 1f;
    private float mMaxScaleX = Float.MAX_VALUE;
    private float mScaleX = 1f;
    private float mScaleY = 1f;
    private float mTransX;

    public void setChartDimens(float width, float height) {
        float left = offsetLeft(), top = offsetTop(), right = offsetRight(), bottom = offsetBottom();
        mChartWidth = width;
        mChartHeight = height;
        restrainViewPort(left, top, right, bottom);
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public boolean hasChartDimens() { return mChartWidth > 0 && mChartHeight > 0; }

    public float offsetLeft() { return mContentRect.left; }

    public float offsetRight() { return mChartWidth - mContentRect.right; }

    public float offsetTop() { return mContentRect.top; }

    public float offsetBottom() { return mChartHeight - mContentRect.bottom; }

    public float contentLeft() { return mContentRect.left; }

    public float contentRight() { return mContentRect.right; }

    public float contentTop() { return mContentRect.top; }

    public float contentBottom() { return mContentRect.bottom; }

    public float contentWidth() { return mContentRect.width(); }

    public float contentHeight() { return mContentRect.height(); }

    public RectF getContentRect() { return mContentRect; }

    public float getChartHeight() { return mChartHeight; }

    public Matrix getMatrixTouch() { return mMatrixTouch; }

    /** Takes newMatrix as the touch matrix (within bounds), writes the bounded one back into it; the touch matrix itself is kept as it is. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        if (newMatrix != mMatrixTouch) mMatrixTouch.set(newMatrix);
        limitTransAndScale(mMatrixTouch);
        if (invalidate && chart != null) chart.invalidate();
        if (newMatrix != mMatrixTouch) newMatrix.set(mMatrixTouch);
        return newMatrix;
    }

    public void limitTransAndScale(Matrix matrix) {
        float[] values = new float[9];
        matrix.getValues(values);
        mScaleX = Math.min(Math.max(mMinScaleX, values[Matrix.MSCALE_X]), mMaxScaleX);
        mScaleY = Math.max(1f, values[Matrix.MSCALE_Y]);
        float maxTransX = -mContentRect.width() * (mScaleX - 1f);
        mTransX = Math.min(Math.max(values[Matrix.MTRANS_X], maxTransX), 0f);
        float maxTransY = mContentRect.height() * (mScaleY - 1f);
        values[Matrix.MTRANS_X] = mTransX;
        values[Matrix.MSCALE_X] = mScaleX;
        values[Matrix.MTRANS_Y] = Math.max(Math.min(values[Matrix.MTRANS_Y], maxTransY), 0f);
        values[Matrix.MSCALE_Y] = mScaleY;
        matrix.setValues(values);
    }

    public void setMinMaxScaleX(float minScaleX, float maxScaleX) {
        mMinScaleX = Math.max(minScaleX, 1f);
        mMaxScaleX = maxScaleX == 0f ? Float.MAX_VALUE : maxScaleX;
        limitTransAndScale(mMatrixTouch);
    }

    public void setMinimumScaleX(float scaleX) {
        mMinScaleX = Math.max(scaleX, 1f);
        limitTransAndScale(mMatrixTouch);
    }

    public void setMaximumScaleX(float scaleX) {
        mMaxScaleX = scaleX == 0f ? Float.MAX_VALUE : scaleX;
        limitTransAndScale(mMatrixTouch);
    }

    public float getScaleX() { return mScaleX; }

    public float getScaleY() { return mScaleY; }

    public boolean isFullyZoomedOut() { return mScaleX <= mMinScaleX && mScaleY <= 1f; }
}
