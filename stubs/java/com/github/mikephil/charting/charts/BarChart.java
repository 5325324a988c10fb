// Stand-in for MPAndroidChart (served by no registry; see README): a bar chart; the x axis leaves half a bar of room at each end.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> implements com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void init() {
        super.init();
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        mXAxis.calculate(mData.getXMin() - 0.5f, mData.getXMax() + 0.5f);
    }

    @Override
    public BarData getBarData() { return mData; }
}
