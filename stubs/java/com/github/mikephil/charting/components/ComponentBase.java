// Stand-in for MPAndroidChart (served by no registry; see README): what every chart component has: on/off, text colour and size (given in dp).
package com.github.mikephil.charting.components;

import android.graphics.Color;
import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = Utils.convertDpToPixel(10f);

    public boolean isEnabled() { return mEnabled; }

    public void setEnabled(boolean enabled) { mEnabled = enabled; }

    public int getTextColor() { return mTextColor; }

    public void setTextColor(int color) { mTextColor = color; }

    /** In pixels. */
    public float getTextSize() { return mTextSize; }

    public void setTextSize(float sizeDp) { mTextSize = Utils.convertDpToPixel(sizeDp); }
}
