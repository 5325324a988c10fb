// Stand-in for MPAndroidChart (served by no registry; see README): the animation phases. The charts never animate, so both phases stay at 1.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public float getPhaseX() { return mPhaseX; }

    public float getPhaseY() { return mPhaseY; }
}
