// Stand-in for MPAndroidChart (served by no registry; see README): a selected value: its x and y, the data set it belongs to and, in combined data, which
// of the chart's data it is in; the renderer records where it drew it.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.components.YAxis;

public class Highlight {
    private final float x;
    private final float y;
    private final int dataSetIndex;
    private int dataIndex = -1;
    private YAxis.AxisDependency axis;
    private float drawX;
    private float drawY;

    public Highlight(float x, float y, int dataSetIndex) {
        this.x = x;
        this.y = y;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() { return x; }

    public float getY() { return y; }

    public int getDataSetIndex() { return dataSetIndex; }

    public int getDataIndex() { return dataIndex; }

    public void setDataIndex(int dataIndex) { this.dataIndex = dataIndex; }

    public YAxis.AxisDependency getAxis() { return axis; }

    public void setAxis(YAxis.AxisDependency axis) { this.axis = axis; }

    public void setDraw(float x, float y) {
        drawX = x;
        drawY = y;
    }

    public boolean equalTo(Highlight h) {
        return h != null && h.x == x && h.dataSetIndex == dataSetIndex && h.dataIndex == dataIndex;
    }

    @Override
    public String toString() {
        return "Highlight(x=" + x + ", y=" + y + ", dataSetIndex=" + dataSetIndex + ", dataIndex=" + dataIndex + ")";
    }
}
