// Stand-in for MPAndroidChart (served by no registry; see README): touch handling of charts with x/y axes: one finger drags (pans x) once it has moved
// past the trigger distance, or moves the highlight when dragging highlights; two fingers zoom x.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public class BarLineChartTouchListener extends ChartTouchListener<BarLineChartBase<?>> {
    private static final int NONE = 0, DRAG = 1, PINCH = 2, HIGHLIGHT_DRAG = 3;

    private final Matrix mMatrix;
    private final Matrix mSavedMatrix = new Matrix();
    private final float mDragTriggerDist;
    private int mTouchMode = NONE;
    private float mStartX, mStartY, mLastX, mSavedDist;

    public BarLineChartTouchListener(BarLineChartBase<?> chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart);
        mMatrix = touchMatrix;
        mDragTriggerDist = Utils.convertDpToPixel(dragTriggerDistance);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastGesture = ChartGesture.NONE;
            startAction(event);
        }
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mSavedMatrix.set(mMatrix);
                mStartX = mLastX = event.getX();
                mStartY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2 && mChart.isScaleXEnabled()) {
                    mSavedDist = Math.abs(event.getX(0) - event.getX(1));
                    if (mSavedDist > 10f) {
                        mSavedMatrix.set(mMatrix);
                        mTouchMode = PINCH;
                        mLastGesture = ChartGesture.X_ZOOM;
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                move(v, event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mTouchMode = NONE;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchMode = NONE;
                endAction(event);
                break;
        }
        return true;
    }

    private void move(View v, MotionEvent event) {
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        // The trigger compares the sum of x and y travel with the distance, where the library uses
        // the straight-line distance.
        if (mTouchMode == NONE && Math.abs(event.getX() - mStartX) + Math.abs(event.getY() - mStartY) > mDragTriggerDist) {
            if (mChart.isDragXEnabled() && !mChart.isFullyZoomedOut()) {
                mTouchMode = DRAG;
                mLastGesture = ChartGesture.DRAG;
            } else if (mChart.isHighlightPerDragEnabled()) {
                mTouchMode = HIGHLIGHT_DRAG;
                mLastGesture = ChartGesture.DRAG;
            }
        }
        if (mTouchMode == DRAG) {
            float dX = event.getX() - mStartX;
            mMatrix.set(mSavedMatrix);
            // Panning is x only here; the library also pans y when y dragging is on.
            mMatrix.postTranslate(dX, 0f);
            mChart.getViewPortHandler().refresh(mMatrix, mChart, true);
            if (l != null) l.onChartTranslate(event, event.getX() - mLastX, 0f);
        } else if (mTouchMode == HIGHLIGHT_DRAG) {
            Highlight h = mChart.getHighlightByTouchPoint(event.getX(), event.getY());
            if (h != null && !h.equalTo(mLastHighlighted)) {
                mLastHighlighted = h;
                mChart.highlightValue(h, true);
            }
        } else if (mTouchMode == PINCH && event.getPointerCount() >= 2) {
            // Zoom follows only the x gap between the fingers and always scales x alone; the
            // library picks x, y or both axes from the finger spacing.
            float dist = Math.abs(event.getX(0) - event.getX(1));
            float scale = dist / mSavedDist;
            float midX = (event.getX(0) + event.getX(1)) / 2f;
            mMatrix.set(mSavedMatrix);
            mMatrix.postScale(scale, 1f, midX, 0f);
            mChart.getViewPortHandler().refresh(mMatrix, mChart, true);
            if (l != null) l.onChartScale(event, scale, 1f);
        }
        mLastX = event.getX();
    }
}
